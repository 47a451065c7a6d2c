package pelmelix.common.gourd.vine.cirrus;

import pelmelix.common.gourd.model.Triple;

/**
 * Receives a server push through the plug-in host's shark channel and gives the reply to send
 * back (null: no reply).
 */
public interface ISharkPushListener {
    Triple<Long, Integer, byte[]> onRecvPush(int pushCmd, long pushId, int seqNo, byte[] data);
}
