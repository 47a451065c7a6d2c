package com.tencent.ilivesdk.roomservice_interface;

/**
 * Result of a room request (enter, leave).
 */
public interface RoomCallback {
    void onSuccess();

    void onFail(int errCode, String errMsg);
}
