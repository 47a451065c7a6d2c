/*
 * Extends the offline preroll ad view so that a listener implementing LinkageAdListener is told of
 * each ad item as it starts or switches, along with a companion LinkageView built from that item's
 * linkage info, and is told when the ad finishes or is skipped. onStartAd and onSwitchAd both go
 * through adSwitch, which reads the item from the shared ad response and posts the callback to the
 * main thread. A click on the companion view's download button records a click and sends a ping
 * for the item currently playing.
 */
package com.tencent.ads.v2.videoad.preroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.LinkageInfo;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.v2.videoad.VideoAd;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.linkage.LinkageAdListener;
import com.tencent.ads.view.linkage.LinkageView;

public class LinkageAdView extends OfflinePrerollAdView {
    private static final String TAG = "LinkageAdView";
    /**
     * Bound to the main looper, so listener callbacks and LinkageView creation run on the UI
     * thread whichever thread calls onStartAd or onSwitchAd.
     */
    private Handler handler;

    public LinkageAdView(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
    }

    private void adSwitch(int adItemIndex) {
        int adItemCount = mAdResponse.getAdItemArray().length;
        // Out-of-range indexes are silently ignored; with 3 items, an index of -1 or 3 posts
        // nothing.
        if (!(adItemIndex < 0 || adItemIndex >= adItemCount)) {
            final AdItem adItem = mAdResponse.getAdItemArray()[adItemIndex];
            if (adItem != null) {
                final LinkageInfo linkageInfo = adItem.getLinkageInfo();
                if (handler != null) {
                    // Captured now, so a later change to mAdListener does not change which
                    // listener the posted task reaches.
                    final AdListener tmpAdListener = mAdListener;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A plain AdListener gets no switch callback; the LinkageView is built
                            // inside the posted task and may be null when there is no context or
                            // linkage info.
                            if (tmpAdListener != null && tmpAdListener instanceof LinkageAdListener) {
                                ((LinkageAdListener) tmpAdListener).onSwitchAd(mAdType, adItem.getAdVideoItem(), makeLinkageView(linkageInfo));
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Records the click with doClick(1), then looks up the item at mCurrentAdItemIndex and pings
     * its oid; the ping is skipped when that index is out of range or the oid string is empty.
     */
    private void doLinkageViewDownloadClick(String url, AdResponse adResponse, int curAdItemIndex) {
        doClick(1);
        int adItemCount = mAdResponse.getAdItemArray().length;
        if (!(mCurrentAdItemIndex < 0 || mCurrentAdItemIndex >= adItemCount)) {
            String oid = String.valueOf(mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getOid());
            if (!TextUtils.isEmpty(oid)) {
                AdPing.doMindPing(oid, "10841");
            }
        }
    }

    private LinkageView makeLinkageView(LinkageInfo linkageInfo) {
        if (mContext == null || linkageInfo == null) {
            return null;
        } else {
            LinkageView linkageView = new LinkageView(mContext);
            final LinkageInfo tmpLinkageInfo = linkageInfo;
            linkageView.setInternalListener(new LinkageView.InternalListener() {
                @Override
                public void onDownloadClicked() {
                    // mCurrentAdItemIndex is read when the button is clicked, not when the view is
                    // built.
                    doLinkageViewDownloadClick(tmpLinkageInfo.getActionUrl(), mAdResponse, mCurrentAdItemIndex);
                }
            });
            linkageView.fillViewWithData(linkageInfo);
            return linkageView;
        }
    }

    public void finishAd() {
        try {
            // Any exception from the listener is swallowed, so the parent's finish and skip
            // handling in the overrides below still runs.
            if (mAdListener instanceof LinkageAdListener) {
                ((LinkageAdListener) mAdListener).onFinishAd(mAdType);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void informAdFinished() {
        // The listener hears of the finish before the parent handles it.
        finishAd();
        super.informAdFinished();
    }

    @Override
    public void informAdSkipped(VideoAd.SkipCause skipCause) {
        finishAd();
        super.informAdSkipped(skipCause);
    }

    @Override
    public void onStartAd(int adItemIndex) {
        adSwitch(adItemIndex);
    }

    @Override
    public void onSwitchAd(int adItemIndex) {
        adSwitch(adItemIndex);
    }

}
