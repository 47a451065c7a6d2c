package talvarix.internal;

/**
 * A two-way byte cipher with its key built in: what encrypt gives, decrypt turns back.
 */
public interface CryptoAlgorithm {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
