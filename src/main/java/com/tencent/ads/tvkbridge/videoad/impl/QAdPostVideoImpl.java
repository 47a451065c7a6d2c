/*
 * Post-roll video ad that holds a received ad until the main video has finished. onReceiveAd
 * always stores the items and sets status 2, but forwards them to the base class only once
 * mIsVideoComplete is set. handleVideoComplete sets that flag, then either replays the stored
 * items or, if no response has arrived, reports a request timeout. handleAdPlayerPrepared is
 * ignored until the main video is complete.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.tvkplayer.context.TVKContext;

public class QAdPostVideoImpl extends QAdBaseVideoImpl {

    /**
     * Set by handleVideoComplete and never cleared here. It gates both forwarding in onReceiveAd
     * and handling in handleAdPlayerPrepared.
     */
    private boolean mIsVideoComplete;
    private AdVideoItem[] mVideoItemArray;

    public QAdPostVideoImpl(TVKContext context, ViewGroup viewGroup) {
        super(context, viewGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22304, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, viewGroup);
            return;
        }
        mIsVideoComplete = false;
    }

    @Override
    public int getAdType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22304, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 3;
    }

    @Override
    public synchronized void handleVideoComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22304, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        mIsVideoComplete = true;
        // onReceiveAd sets status 2. With status 0 or 1 no ad has been received yet, so the
        // request is treated as timed out instead.
        if (mQAdVideoStatus != 0 &&
                mQAdVideoStatus != 1) {
            onReceiveAd(mVideoItemArray, getAdType());
        } else {
            handleAdRequestTimeout();
        }
    }

    @Override
    public synchronized void handleAdPlayerPrepared() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22304, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (mIsVideoComplete) {
            super.handleAdPlayerPrepared();
        }
    }

    @Override
    public void onReceiveAd(@NonNull AdVideoItem[] adVideoItemArray, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22304, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, adVideoItemArray, count);
            return;
        }
        // Stored even when not forwarded, so handleVideoComplete can replay it later. A later call
        // overwrites the earlier array.
        mVideoItemArray = adVideoItemArray;
        mQAdVideoStatus = 2;
        if (mIsVideoComplete) {
            super.onReceiveAd(adVideoItemArray, count);
        }
    }
}
