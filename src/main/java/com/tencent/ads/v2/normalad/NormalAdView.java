/*
 * Base player ad view for the NormalAd types. It requests ads, treats the first AdItem of the
 * response as the current item, and preloads that item's image for most ad types. It reports
 * failures to the monitor and the listener, and destroys itself after a failure or a close. Each
 * method first asks PatchRedirectCenter for a redirector under id 22366 plus its own short code;
 * if one is returned, the call goes to it instead of the logic below.
 */
package com.tencent.ads.v2.normalad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public class NormalAdView extends PlayerAdView implements NormalAd {
    /**
     * Set only in the static block, and only when no redirector exists; TAG() appends the runtime
     * class name.
     */
    private static String TAG;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            TAG = NormalAdView.class.getSimpleName();
        }
    }

    /**
     * Combines the static TAG with the runtime simple class name, so a subclass Foo logs as
     * "NormalAdView (Foo)".
     */
    private String TAG() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return TAG + " (" + getClass().getSimpleName() + ")";
    }

    public NormalAdView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Every failure reported through this view also runs destroy() after the superclass handling.
     */
    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, errorCode);
            return;
        }
        super.fireFailedEvent(errorCode);
        destroy();
    }

    @Override
    public void onH5StageReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Sends the duration divided by 1000 using integer division, so 15500 becomes 15; skipped
        // when there is no H5 view or no current item.
        if (mBaseMraidAdView != null) {
            AdItem adItem = getCurrentAdItem();
            if (adItem != null) {
                mBaseMraidAdView.onVideoDurationChanged(adItem.getDuration() / 1000);
            }
        }
    }

    /**
     * Without a redirector this does nothing, so the base class builds no UI here.
     */
    @Override
    public void createUI(ViewGroup anchor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, anchor);
        }
    }

    @Override
    public ErrorCode fetchFodder(VideoInfo video) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 7);
        if (redirector != null) {
            return (ErrorCode) redirector.redirect((short) 7, this, video);
        }
        // Delegates to the array overload; a null result means the fodder is ready.
        return fetchFodder(video.getAdItem());
    }

    /**
     * Returns null on success or when no request exists, otherwise an ErrorCode. Only element 0 is
     * read, so an empty array throws.
     */
    public ErrorCode fetchFodder(AdItem[] adItemArray) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 8);
        if (redirector != null) {
            return (ErrorCode) redirector.redirect((short) 8, this, adItemArray);
        }
        if (mAdRequest == null) {
            return null;
        }
        AdMonitor monitor = mAdRequest.getAdMonitor();
        AdItem adItem = adItemArray[0];
        if (adItem.getOid() == 1L) {
            // oid 1 means there is no ad for this video
            monitor.addOid("1");
            return new ErrorCode(101, "no ad for this vid.");
        }

        // these ad types need no preloaded image (type 6 only on TV)
        if (mAdType != 5
                && mAdType != 8
                && (mAdType != 6 || AdCoreSetting.getApp() != AdCoreSetting.APP.TV)) {
            // Only the first URL is loaded from the cache, checked against the item's MD5. The
            // elapsed milliseconds reach the monitor only when the bitmap loads, and the bitmap is
            // kept on the item.
            long kt1 = System.currentTimeMillis();
            ArrayList<String> imageList = adItem.getUrlList();
            if (imageList != null && imageList.size() > 0) {
                Bitmap adImage = FileCache.loadImage(imageList.get(0), adItem.getMd5());
                long kt2 = System.currentTimeMillis();
                if (adImage != null) {
                    monitor.setOid2img(kt2 - kt1);
                    adItem.setAdImage(adImage);
                    return null;
                }
            }
            // Reached for a null or empty URL list or a failed load; for example, an item with no
            // URLs gets error 220.
            return new ErrorCode(220, "Failed loading ad image or video failed.");
        }
        return null;
    }

    @Override
    public ViewGroup findAnchor(ViewGroup rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 9);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 9, this, rootView);
        }
        // Prefers the ad root layout found inside rootView and falls back to the superclass anchor
        // only when none exists.
        ViewGroup adRootLayout = findAdRootLayout(rootView);
        if (adRootLayout != null) {
            return adRootLayout;
        } else {
            return super.findAnchor(rootView);
        }
    }

    @Override
    public void handleMonitorPing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Records and pings the error only before the first monitor ping, and only when both an
        // error and a monitor exist; the superclass call runs in every case.
        if (!hasMonitorPinged) {
            if (mErrorCode != null) {
                if (mAdMonitor != null) {
                    mAdMonitor.setErrorCode(mErrorCode);
                    AdPing.doStepPing(mAdRequest, mErrorCode, 0, getCurrentAdItem());
                }
            }
        }
        super.handleMonitorPing();
    }

    @Override
    public void close() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Same teardown as fireFailedEvent: superclass handling first, then destroy().
        super.close();
        destroy();
    }
    
    @Override
    public void doLoadAd(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, adRequest);
            return;
        }
        super.doLoadAd(adRequest);
        // The superclass may set mErrorCode, and a new request is made only when it did not.
        if (mErrorCode == null) {
            // Clears the previous ad and resets mViewState to DEFAULT before requesting, so the
            // new response starts from a fresh state.
            remove();
            mViewState = ViewState.DEFAULT;
            requestAd(adRequest);
        }
    }
    
    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, adResponse);
            return;
        }
        super.handlerAdResponse(adResponse);
        if (mAdListener != null) {
            try {
                // The reported type starts as mAdType and becomes -1 for a blur-background item.
                int adType = mAdType;
                if (mAdResponse != null) {
                    // Example: a request in the VIP case whose response fails isVip and has an
                    // item fires error 230, which also destroys the view, and onReceiveAd is never
                    // called. With no item, the code falls through to onReceiveAd with mAdType,
                    // because the blur check sits behind else-if.
                    if (Utils.isTencentVideoVip(mAdRequest) && !Utils.isVip(mAdResponse, mAdRequest)) {
                        if (getCurrentAdItem() != null) {
                            fireFailedEvent(new ErrorCode(230, "User is vip with Ad."));
                            return;
                        }
                    } else if (getCurrentAdItem() != null && getCurrentAdItem().isBlurBgAd()) {
                        adType = -1;
                    }
                }
                mAdListener.onReceiveAd(null, adType);
            } catch (Exception e) {
                // Exceptions from the checks or the listener are logged and swallowed, so this
                // method does not throw.
                Log.e(TAG(), "handlerAdResponse failed", e);
            }
        }
    }
    
    @Override
    public AdItem getCurrentAdItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22366, (short) 11);
        if (redirector != null) {
            return (AdItem) redirector.redirect((short) 11, this);
        }
        // Null when the response or its item array is missing or empty; otherwise the first item.
        if (mAdResponse == null || mAdResponse.getAdItemArray() == null || mAdResponse.getAdItemArray().length == 0) {
            return null;
        }
        return mAdResponse.getAdItemArray()[0];
    }
}
