package pelmelix.common.gourd.vine;

import java.util.List;

import pelmelix.common.gourd.vine.cirrus.IConchPushListener;

/**
 * The conch (cloud command) channel the plug-in host hands to its plug-ins: asks for commands of
 * a type, routes pushed commands to listeners by type and reports how each was carried out.
 */
public interface IConchManager {
    void pullConch(int conchType);

    void registerConchPush(List<Integer> conchTypes, IConchPushListener listener, boolean useBatchSet);

    void reportConchResult(long taskId, long taskSeqno, int cmdId, int phase, int result, int extra);

    void unRegisterConchPush(int conchType, IConchPushListener listener);

    void unRegisterConchPush(IConchPushListener listener);
}
