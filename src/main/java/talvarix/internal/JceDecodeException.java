package talvarix.internal;

/**
 * Thrown while decoding a struct when a required tag is missing or a field does not hold the type that is read.
 */
public class JceDecodeException extends RuntimeException {

    public JceDecodeException(String message) {
        super(message);
    }
}
