package talvarix.internal;

/**
 * The public key the key exchange encrypts the session key with: its type (0 = an encoded key,
 * 1 = a 128-character hex SM2 key), the key text and its id.
 */
public final class KeyInfo {
    private final int type;
    private final String publicKey;
    private final String keyId;

    public KeyInfo(int type, String publicKey, String keyId) {
        this.type = type;
        this.publicKey = publicKey;
        this.keyId = keyId;
    }

    public int getType() {
        return type;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getKeyId() {
        return keyId;
    }
}
