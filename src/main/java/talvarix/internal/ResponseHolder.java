package talvarix.internal;

/**
 * The handle of one queued request, given to the caller as a weak reference: its sequence number
 * and its state (0 queued, 1 handed to the engine, 2 answered).
 */
public final class ResponseHolder {
    public final int seqNo;
    public volatile int state;

    public ResponseHolder(int seqNo) {
        this.seqNo = seqNo;
    }

    /** True once the request has left the queue (sent or answered). */
    public boolean isReady() {
        return state != 0;
    }

    public void setState(int state) {
        this.state = state;
    }
}
