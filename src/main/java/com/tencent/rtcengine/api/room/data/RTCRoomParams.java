package com.tencent.rtcengine.api.room.data;

/**
 * 进房参数：应用 id、用户 id 与签名、房间号、角色（0 主播，1 观众）与场景（0 视频通话，1 视频直播，
 * 2 语音通话，3 语音聊天室）。
 */
public class RTCRoomParams {

    private int sdkAppId;
    private String userId;
    private String userSig;
    private long roomId;
    private int role;
    private int scene;

    public RTCRoomParams(int sdkAppId, String userId, String userSig, long roomId, int role, int scene) {
        this.sdkAppId = sdkAppId;
        this.userId = userId;
        this.userSig = userSig;
        this.roomId = roomId;
        this.role = role;
        this.scene = scene;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRole() {
        return role;
    }

    public int getScene() {
        return scene;
    }
}
