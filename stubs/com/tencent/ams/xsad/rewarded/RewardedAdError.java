package com.tencent.ams.xsad.rewarded;

/**
 * Stand-in for the error object of the rewarded-video ad SDK (outside code): a code, a sub code
 * and a message, as the app's callbacks read them.
 */
public class RewardedAdError {

    private final int code;

    private final String message;

    /**
     * The stand-in's errors carry no sub code.
     */
    private final int subCode = 0;

    public RewardedAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    @Override
    public String toString() {
        return "RewardedAdError{code=" + code + ", subCode=" + subCode + ", message=" + message + "}";
    }
}
