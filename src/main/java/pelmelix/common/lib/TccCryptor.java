package pelmelix.common.lib;

import java.security.MessageDigest;

import talvarix.internal.XxteaCipher;

/**
 * The SDK's byte cipher: encrypt and decrypt with the same key give back the original bytes; a
 * null key uses the cipher's default key. makePassword turns a seed into a 16-byte key.
 */
public final class TccCryptor {
    public static byte[] makePassword(byte[] seed) {
        try {
            return MessageDigest.getInstance("MD5").digest(seed == null ? new byte[0] : seed);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return XxteaCipher.encrypt(data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return XxteaCipher.decrypt(data, key);
    }
}
