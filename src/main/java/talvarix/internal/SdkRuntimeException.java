/*
 * Unchecked exception that only forwards its message to RuntimeException.
 */
package talvarix.internal;

public final class SdkRuntimeException extends RuntimeException {
	
	public SdkRuntimeException(String message) {
        super(message);
	}
}
