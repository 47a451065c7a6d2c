package talvarix.internal;

/**
 * A request's callback that takes both the decoded answer (onResult) and the raw answer
 * (the other onResult), as the process proxy hands answers back to another process.
 */
public interface PushResultListener extends ResultCallback2, ExtendedCallback {
}
