package com.tencent.ilivesdk.linkmicavservice_interface;

/**
 * What the link-mic audio/video controller needs to show one link-mic user: the room, the user
 * (uid, or selfUid for the viewer's own stream) with the time the user joined, the push mode of the
 * link, and the signature the link-mic request returned (userSig, valid from sigTime).
 */
public class LinkMicAvParams {
    public long roomId;
    public long selfUid;
    public long uid;
    public long joinTime;
    public int pushMode;
    public byte[] userSig;
    public long sigTime;
}
