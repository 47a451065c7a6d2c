/*
 * Carries the details of an ad failure: a message, a play time and whether no ad was given for
 * strategy reasons. Setters return this so the values can be chained in one expression.
 */
package com.tencent.ads.tvkbridge.data;

public class QAdErrorInfo {

    private boolean mIsNoAdForStrategy;
    private long mPlayTime;
    private String mErrorMsg;

    /**
     * Fields keep Java defaults until set: false, 0 and a null message.
     */
    public QAdErrorInfo() {
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public long getPlayTime() {
        return mPlayTime;
    }

    public boolean isIsNoAdForStrategy() {
        return mIsNoAdForStrategy;
    }

    public QAdErrorInfo setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
        return this;
    }

    public QAdErrorInfo setIsNoAdForStrategy(boolean isNoAdForStrategy) {
        mIsNoAdForStrategy = isNoAdForStrategy;
        return this;
    }

    public QAdErrorInfo setPlayTime(long playTime) {
        this.mPlayTime = playTime;
        return this;
    }
}
