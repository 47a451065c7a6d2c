package pelmelix.common.gourd.vine;

/**
 * Byte encryption offered to plugins: a key made from a seed, and encrypt/decrypt with a key.
 */
public interface ICryptor {
    byte[] makePassword(byte[] seed);

    byte[] encrypt(byte[] data, byte[] key);

    byte[] decrypt(byte[] data, byte[] key);
}
