package talvarix.internal;

/**
 * Receives the raw answer of a request sent with one: the packet's service id, uin, sequence
 * number and command, the result codes and the undecoded body.
 */
public interface ExtendedCallback {
    void onResult(int serviceId, int uin, int seqNo, int cmdId, int result, int extra, byte[] rawBody);
}
