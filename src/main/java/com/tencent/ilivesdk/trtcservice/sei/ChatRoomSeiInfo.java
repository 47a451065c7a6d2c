package com.tencent.ilivesdk.trtcservice.sei;

/**
 * A chat room SEI message's data: its sub type (e.g. "volume"), the seat user it is about and that
 * user's volume.
 */
public class ChatRoomSeiInfo {
    public String subType;
    public String userId;
    public long volume;
}
