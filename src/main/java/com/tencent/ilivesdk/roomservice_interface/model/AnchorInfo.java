package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * 直播间主播的资料: 直播账号(uid/uin及类型), 业务账号id, 昵称头像, 所在房间
 */
public class AnchorInfo {
    public long uid;
    public long uin;
    public String uidType;
    public String businessUid;
    public String nick;
    public String headUrl;
    public long roomId;
    /** The room's short number, the id shown to users (see ExplicitIdModule). */
    public long explicitId;
    /** The client the anchor broadcasts from; 0 when the server gave none. */
    public int clientType;
    /** The server's time (ms) when the room's info was read, 0 when the server gave none. */
    public long serverTime;

    @Override
    public String toString() {
        return "AnchorInfo{uid=" + uid + ", businessUid=" + businessUid + ", nick=" + nick + ", roomId=" + roomId + "}";
    }
}
