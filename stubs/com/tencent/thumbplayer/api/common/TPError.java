package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's error: its type and code.
 */
public class TPError {
    private final int errorType;
    private final int errorCode;

    public TPError(int errorType, int errorCode) {
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
