package talvarix.internal;

/**
 * Lets a caller follow one queued request: the send loop sets state 1 while the bytes are written
 * and 2 once the write has returned; a cancelled waiter makes the loop skip the request.
 */
public final class RequestWaiter {
    public volatile int state;
    public volatile boolean cancelled;

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
