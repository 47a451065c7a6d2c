package com.tencent.qqlive.tvkplayer.vinfo.vod;

/**
 * The error part of a vinfo answer: the server's error code (0 when the answer holds a video
 * info), its message, what the user is told to do, and the region limit it names.
 */
public class PushTokenHandler {

    private final int errCode;
    private final String errMsg;
    private final String errInstruction;
    private final String ipLimitationInfo;

    public PushTokenHandler(int errCode, String errMsg, String errInstruction, String ipLimitationInfo) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.errInstruction = errInstruction;
        this.ipLimitationInfo = ipLimitationInfo;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrInstruction() {
        return errInstruction;
    }

    public String getIpLimitationInfo() {
        return ipLimitationInfo;
    }
}
