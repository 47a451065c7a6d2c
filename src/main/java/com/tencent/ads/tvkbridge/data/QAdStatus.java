/*
 * Mutable holder for an ad's player status, ad type and preload flag. The constructor zeroes the
 * status and type and clears the flag, and the setters accept any value without checks.
 */
package com.tencent.ads.tvkbridge.data;

public class QAdStatus {

    private int mQAdPlayerStatus;
    private int mAdType;

    private boolean mIsPreload;

    public QAdStatus() {
        this.mQAdPlayerStatus = 0;
        this.mAdType = 0;

        this.mIsPreload = false;
    }

    public int getAdType() {
        return mAdType;
    }

    public int getQAdPlayerStatus() {
        return mQAdPlayerStatus;
    }

    public boolean isPreload() {
        return mIsPreload;
    }

    public void setAdType(int mAdType) {
        this.mAdType = mAdType;
    }

    public void setIsPreload(boolean mIsPreload) {
        this.mIsPreload = mIsPreload;
    }

    public void setQAdPlayerStatus(int mQAdPlayerStatus) {
        this.mQAdPlayerStatus = mQAdPlayerStatus;
    }

}
