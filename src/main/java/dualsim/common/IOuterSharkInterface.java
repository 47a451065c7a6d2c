package dualsim.common;

/**
 * The shark (push and request) channel the host hands to the SDK: requests, server pushes and
 * conch (cloud command) pushes with their results.
 */
public interface IOuterSharkInterface {

    String getGuid();

    String getVid();

    void pullConch(int cmdId);

    void registerConchPush(int cmdId, IConchPushListener listener);

    void registerSharkPush(int cmdId, int flag, ISharkPushListenerPro listener);

    void reportConchResult(long taskId, long taskSeqno, int cmdId, int conchSeqno, int phase, int result);

    void sendShark(int cmdId, byte[] req, int flag, ISharkCallBackPro callback);

    void sendShark(int cmdId, byte[] req, int flag, ISharkCallBackPro callback, long timeoutMillis);

    void sendSharkPushResult(int scSashimiSeqNo, long pushId, int cmdId, byte[] pushResult);

    void unRegisterConchPush(int cmdId);

    void unregisterSharkPush(int cmdId);

    interface IConchPushListener {
        void onRecvPush(int cmdId, long taskId, long taskSeqno, byte[] pushData);
    }

    interface ISharkPushListenerPro {
        Triple<Long, Integer, byte[]> onRecvPush(int seq, long pushId, int cmdId, byte[] data);
    }

    interface ISharkCallBackPro {
        void onFinish(int resultCode, int flowStatient, int sequence, int appSeq, byte[] rsp);
    }
}
