/*
 * Corner frame ad that reports type 9 when built as a super corner and 5 otherwise, loads against
 * a break time and attaches its view to the parent once an ad arrives.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.tvkbridge.videoad.breakAd.QAdBreakTimeInfo;

public class QAdIvbCornerImpl extends QAdBaseFrameImpl {
    private boolean isSuperCorner;

    public QAdIvbCornerImpl(Context context, ViewGroup parentView, boolean isSuperCorner) {
        super(context, parentView);
        this.isSuperCorner = isSuperCorner;
    }

    @Override
    public int getAdType() {
        return isSuperCorner ? 9 : 5;
    }

    /**
     * Stores the break time before calling super.loadAd, so customAdRequest copies its index and
     * time into the request. Status 2 is sent whenever a view exists, even if super.loadAd
     * returned early.
     */
    public synchronized void loadAd(QAdBreakTimeInfo breakTimeInfo) {
        if (mQAdUserInfo == null || mQAdVideoInfo == null || breakTimeInfo == null) {
            return;
        }
        mAdBreakTimeInfo = breakTimeInfo;
        super.loadAd();
        if (mAdView != null) {
            mAdView.informPlayerStatus(2);
        }
    }

    @Override
    public void onReceiveAd(AdVideoItem[] adVideoItems, int adType) {
        super.onReceiveAd(adVideoItems, adType);
        if (mParentView == null) {
            return;
        }
        // Attachment is posted to the parent's queue. The runnable reads mAdView again when it
        // runs, so a view released in the meantime is not attached.
        mParentView.post(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.attachTo(mParentView);
                }
            }
        });
    }
}
