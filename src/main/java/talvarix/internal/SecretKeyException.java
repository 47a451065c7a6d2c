package talvarix.internal;

/**
 * Thrown when the session secret cannot be built or encrypted.
 */
public final class SecretKeyException extends Exception {
    public SecretKeyException(String message) {
        super(message);
    }
}
