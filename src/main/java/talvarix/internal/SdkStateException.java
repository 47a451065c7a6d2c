/*
 * Unchecked exception type carrying just a message, with no cause or extra state.
 */
package talvarix.internal;

public final class SdkStateException extends RuntimeException {
	
	public SdkStateException(String message) {
		super(message);
	}
}
