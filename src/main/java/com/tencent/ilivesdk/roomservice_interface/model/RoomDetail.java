package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The room's own data as the server returns it on entering.
 */
public class RoomDetail {
    public long roomId;
    public long anchorId;
    public int roomType;
    public String programId;
    public String roomTitle;
    public String icon16x9;
    public String content;
    public boolean giftEnabled;

    @Override
    public String toString() {
        return "RoomDetail{roomId=" + roomId + ", anchorId=" + anchorId + ", roomType=" + roomType
                + ", programId=" + programId + ", roomTitle=" + roomTitle + "}";
    }
}
