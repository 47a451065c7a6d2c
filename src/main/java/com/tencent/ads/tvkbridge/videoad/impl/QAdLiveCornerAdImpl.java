/*
 * Live-stream corner ad built on the frame-ad base class. loadAd stores the corner info taken from
 * the stream and starts the base load. customAdRequest copies a message generated from that info
 * into the outgoing request. onReceiveAd lets the base class handle the items, then posts a task
 * that attaches the ad view to the parent view. Apart from the constructor and the runnable's
 * initializer, a method that gets a redirector from PatchRedirectCenter hands the whole call to it
 * and skips its own body.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.tvkbridge.videoad.QAdLiveCornerInfoFromM3u8;
import com.tencent.ads.view.AdRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class QAdLiveCornerAdImpl extends QAdBaseFrameImpl {

    /**
     * Set only by loadAd, and only with a non-null value, then read by customAdRequest. It stays
     * null until the first accepted loadAd.
     */
    private QAdLiveCornerInfoFromM3u8 mQAdLiveCornerInfoFromM3u8;

    public QAdLiveCornerAdImpl(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22299, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, viewGroup);
        }
    }

    @Override
    public void customAdRequest(AdRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22299, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, request);
            return;
        }
        // If either is null the request is left untouched, so a request built before any loadAd
        // carries no live-spot message.
        if (request != null && mQAdLiveCornerInfoFromM3u8 != null) {
            request.setLiveSpotMsg(mQAdLiveCornerInfoFromM3u8.generatorForAdRequest());
        }
    }

    @Override
    public int getAdType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22299, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 18;
    }

    public synchronized void loadAd(QAdLiveCornerInfoFromM3u8 adInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22299, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, adInfo);
            return;
        }
        // A null adInfo neither replaces the stored info nor starts a load.
        if (adInfo == null) {
            return;
        }
        // Stored before super.loadAd so the info is already in place while the base load runs.
        mQAdLiveCornerInfoFromM3u8 = adInfo;
        super.loadAd();
    }

    @Override
    public void onReceiveAd(AdVideoItem[] adVideoItemArray, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22299, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, adVideoItemArray, count);
            return;
        }
        super.onReceiveAd(adVideoItemArray, count);

        if (mParentView == null) {
            return;
        }
        // Attaching is posted to the parent view's queue, so it runs on that view's UI thread
        // after the base handling finishes. mAdView is read when the task runs, not when it is
        // posted.
        mParentView.post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22298, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, QAdLiveCornerAdImpl.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(22298, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                if (mAdView != null) {
                    mAdView.attachTo(mParentView);
                }
            }
        });
    }
}
