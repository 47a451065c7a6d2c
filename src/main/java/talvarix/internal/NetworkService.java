package talvarix.internal;

/**
 * The SDK's network channel: started and stopped as a whole, it sends requests (plain, raw or
 * with a timeout), answers and unregisters pushes, and hands out the GUID.
 */
public interface NetworkService {
    void requestPush(JceStruct request, TripleFactory factory);

    void stop();

    void start();

    void sendPushResult(int command, long sequence, int flags, byte[] data);

    void unregisterPush(int command);

    void sendRaw(int command, byte[] data, int flags, RawCallback callback);

    void sendRequest(int command, JceStruct request, JceStruct response, int flags, ResponseCallback callback);

    void provideGuid(GuidCallback callback);

    void registerPush(int command, int status, PushListener listener);

    void sendRequestTimed(int command, JceStruct request, JceStruct response, ResponseCallback callback, long timeout);

    String getGuid();
}
