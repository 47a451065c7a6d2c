package pelmelix.common.gourd.vine.cirrus;

/**
 * Told of the answer to a request sent through the plug-in host's shark channel.
 */
public interface ISharkCallBack {
    void onFinish(int seqNo, int resultCmd, int retCode, int dataRetCode, byte[] result);
}
