package pelmelix.common.gourd.vine.cirrus;

import java.util.ArrayList;

/**
 * Receives a pushed conch (cloud command): its task, the pack's result code and count, and the
 * command's parameters.
 */
public interface IConchPushListener {
    void onRecvPush(long taskId, long taskSeqno, int resultCode, int count, ArrayList<String> params);
}
