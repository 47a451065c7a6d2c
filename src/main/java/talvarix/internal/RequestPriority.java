package talvarix.internal;

/**
 * Weight of a queued request's priority in the send queue; the queue sends higher weights first.
 */
public final class RequestPriority {
    public static int weightOf(int priority) {
        return priority;
    }
}
