package com.tencent.ilivesdk.roomservice.request;

/**
 * A room request that failed: the channel's or the room server's error code and message.
 */
public class RoomServiceException extends Exception {

    private final int errorCode;

    public RoomServiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
