/*
 * Pause-screen ad built on the frame-ad base class, with its visibility governed by one flag.
 * onReceiveAd lets the base class process the items, then posts a task that attaches the ad view
 * only if the flag is still set when the task runs. onEvent sets the flag again for events 2 and
 * 9. For a fixed list of other events it clears the flag and closes the ad. onReturnClicked closes
 * the ad without touching the flag.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class QAdPauseVideoImpl extends QAdBaseFrameImpl {

    /**
     * True from construction and read at attach time. An event that clears it between receiving
     * the ad and the posted task running keeps the ad from being attached.
     */
    private boolean canShowPauseAd;

    public QAdPauseVideoImpl(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22303, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, viewGroup);
            return;
        }
        canShowPauseAd = true;
    }

    @Override
    public int getAdType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22303, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 2;
    }

    @Override
    public void onReceiveAd(@NonNull AdVideoItem[] adVideoItemArray, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22303, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, adVideoItemArray, count);
            return;
        }
        super.onReceiveAd(adVideoItemArray, count);

        if (mParentView == null) {
            return;
        }
        mParentView.post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22302, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, QAdPauseVideoImpl.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(22302, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                // The flag is checked inside the task rather than before posting, so its latest
                // value decides.
                if (canShowPauseAd && mAdView != null) {
                    mAdView.attachTo(mParentView);
                }
            }
        });
    }

    @Override
    public void onEvent(int what, int extra, int id, String message, Object payload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22303, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(what), Integer.valueOf(extra),
                    Integer.valueOf(id), message, payload);
            return;
        }
        // Event codes not listed here leave both the flag and the ad as they are.
        switch (what) {
            case 2:
            case 9:
                canShowPauseAd = true;
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 15:
            case 18:
            case 19:
                // these events hide the pause ad and close it
                canShowPauseAd = false;
                // Closes with the same skip cause that onReturnClicked uses.
                closeAd(AdView.SkipCause.USER_RETURN);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the closing events in onEvent, this leaves canShowPauseAd unchanged, so an ad
     * received later can still attach.
     */
    @Override
    public void onReturnClicked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22303, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        //关闭当前暂停广告
        closeAd(AdView.SkipCause.USER_RETURN);
    }
}
