package talvarix.internal;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Reads the server's RSA public key, given as Base64 text of its X.509 (DER) form.
 */
public final class AsymmetricCrypto {

    /**
     * The public key, or null when the text is not such a key.
     */
    public static PublicKey decodeKey(String base64Key) {
        try {
            byte[] der = Base64.decode(base64Key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            return null;
        }
    }
}
