package com.tencent.ams.fusion.service.resdownload;

/**
 * Why a resource download failed: the code the download service gives, with an optional message.
 */
public class ResDownloadError {

    private final int errorCode;
    private final String errorMsg;

    public ResDownloadError(int errorCode) {
        this(errorCode, null);
    }

    public ResDownloadError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg != null ? errorMsg : "error code " + errorCode;
    }
}
