package pelmelix.common.gourd.vine;

import pelmelix.common.gourd.vine.cirrus.ISharkCallBack;
import pelmelix.common.gourd.vine.cirrus.ISharkPushListener;

/**
 * The shark (request and push) channel the plug-in host hands to its plug-ins: the device's ids,
 * requests with their answers and server pushes with the replies to them.
 */
public interface ISharkQueue {
    String getGuid();

    byte[] getPhoneType();

    byte[] getUserInfo();

    void registerSharkPush(int cmdId, ISharkPushListener listener);

    void sendShark(int cmdId, byte[] data, ISharkCallBack callback);

    void sendSharkPushResult(int cmdId, long pushId, int seqNo, byte[] data);

    void unregisterSharkPush(int cmdId);
}
