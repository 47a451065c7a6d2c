/*
 * Takes the RSA public key out of encoded X.509 certificate bytes and encrypts data with it using
 * PKCS#1 v1.5 padding; both methods return null on the failures they catch instead of throwing.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

public final class RsaCertUtil {

    public static RSAPublicKey parsePublicKey(byte[] certificate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39193, (short) 1);
        if (redirector != null) {
            return (RSAPublicKey) redirector.redirect((short) 1, certificate);
        }
        RSAPublicKey key = null;
        try {
            // A certificate whose key is not RSA throws ClassCastException, which this catch does
            // not cover.
            return (RSAPublicKey) X509Certificate.getInstance(certificate).getPublicKey();
        } catch (CertificateException ignored) {
            return key;
        }
    }

    public static byte[] encryptRsa(byte[] data, RSAPublicKey publicKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39193, (short) 2);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 2, data, publicKey);
        }
        byte[] output = null;
        // A null key or any cipher error gives null. PKCS#1 v1.5 accepts at most the key size in
        // bytes minus 11, so a 2048-bit key takes up to 245 bytes of input.
        if (publicKey != null) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE; that is what this call requests.
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                output = cipher.doFinal(data);
            } catch (Exception ignored) {
            }
        }
        return output;
    }
}
