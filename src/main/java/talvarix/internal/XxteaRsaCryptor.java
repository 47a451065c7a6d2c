/*
 * ByteCipher that hands its symmetric encrypt and decrypt calls to XxteaCipher and, in sign,
 * encrypts data with an RSA public key. Each method defers to a PatchRedirectCenter redirector
 * when one is present.
 */
package talvarix.internal;

import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class XxteaRsaCryptor implements ByteCipher {
    public XxteaRsaCryptor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38929, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public final byte[] decrypt(byte[] data, byte[] key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38929, (short) 2);
        // Passes the data and key straight to XxteaCipher, with no checks of its own.
        return redirector != null ? (byte[]) redirector.redirect((short) 2, this, data, key) : XxteaCipher.encrypt(data, key);
    }

    @Override
    public final byte[] encrypt(byte[] data, byte[] key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38929, (short) 3);
        return redirector != null ? (byte[]) redirector.redirect((short) 3, this, data, key) : XxteaCipher.decrypt(data, key);
    }

    @Override
    public final byte[] sign(byte[] data, byte[] publicKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38929, (short) 4);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 4, this, data, publicKey);
        }
        byte[] result = null;
        try {
            // The key bytes must be an X.509 SubjectPublicKeyInfo encoding. Other bytes throw, and
            // the method returns null.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. PKCS#1 v1.5 padding limits input to the key size
            // minus 11 bytes, for example 117 bytes for a 1024-bit key, and longer data throws.
            cipher.init(1, key);
            result = cipher.doFinal(data);
        } catch (Exception e) {
            Log.i("XXteaRSACryptor", "[shark_e]asymmetricEncrypt fail", e);
        }
        // Null signals any failure, and the cause is only logged.
        return result;
    }
}
