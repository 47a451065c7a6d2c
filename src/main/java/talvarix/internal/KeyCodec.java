package talvarix.internal;

import java.security.PublicKey;

/**
 * Gives a public key in the X.509 byte form that ByteCipher.sign encrypts with; null for no key.
 */
public final class KeyCodec {

    public static byte[] encodeKey(PublicKey key) {
        return key == null ? null : key.getEncoded();
    }
}
