package talvarix.internal;

/**
 * Session callbacks. Calls tied to one command carry its number, while onConnected, onClosed and
 * onError do not. sessionId() names the session.
 */
public interface NetworkService {
    void onAttach(JceStruct request, TripleFactory factory);

    void onClosed();

    void onConnected();

    void onData(int command, long sequence, int flags, byte[] data);

    void onError(int errorCode);

    void onPacket(int command, byte[] data, int flags, RawCallback callback);

    void onRequest(int command, JceStruct request, JceStruct response, int flags, ResponseCallback callback);

    void onResult(GuidCallback callback);

    void onStatus(int command, int status, PushListener listener);

    void onTransfer(int command, JceStruct request, JceStruct response, ResponseCallback callback, long value);

    String sessionId();
}
