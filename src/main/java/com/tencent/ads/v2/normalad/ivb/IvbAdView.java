/*
 * Shows an IVB ad full-size over the anchor, as a rich-media MRAID view when the first ad item is
 * rich media, and removes that view after a timeout if isRichMediaPinged is still false by then.
 * Requests go through AnchorAdHelper when anchor ads are both supported and enabled in AdConfig;
 * otherwise they go through the parent path. An anchor response records the creative named by its
 * first binding order, and that creative's report items are added to the exposure and click pings.
 * While an MRAID view exists, touches go to it instead of normal dispatch. destroyUI cancels any
 * pending timeout check.
 */
package com.tencent.ads.v2.normalad.ivb;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.normalad.IvbAd;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class IvbAdView extends NormalAdView implements IvbAd {

    private static final String TAG = IvbAdView.class.getSimpleName();

    /**
     * Set only by handlerAdResponse for anchor responses; while it is null, exposure and click
     * pings behave exactly as in the parent.
     */
    private CreativeItem currentCreativeItem;

    public IvbAdView(Context context) {
        super(context);
    }

    /**
     * RichMedia广告展现
     */
    private void addIvbAd() {
        // Only the first ad item is used, and an empty array returns before any monitor update,
        // view attach or timeout.
        if (mAdResponse == null || mAdResponse.getAdItemArray().length == 0) {
            return;
        }

        final AdItem ivbAdItem = mAdResponse.getAdItemArray()[0];

        mAdMonitor.setAdQualityArray(mAdResponse.getMediaItemStats());
        mAdMonitor.addOid(String.valueOf(ivbAdItem.getOid()));

        // Attaching, focusing and showing views touch the view hierarchy, so they run on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                setFocusable(true);
                requestFocus();

                // The null-parent check prevents a second addView, which Android rejects for a
                // view that already has a parent.
                if (mAnchor != null && getParent() == null) {
                    mAnchor.setBackgroundColor(Color.TRANSPARENT);
                    mAnchor.addView(IvbAdView.this, params);
                }

                if (ivbAdItem != null && ivbAdItem.isRichMediaAd()) {
                    String richMediaUrl = ivbAdItem.getRichMediaUrl();
                    // The error is preset to code 240, "not pinged", before the MRAID view is
                    // shown.
                    mErrorCode =
                            new ErrorCode(240, "Richmedia is not pinged.");
                    final boolean allowIvbAdUseX5 = AdConfig.getInstance().isAllowIvbAdUseX5();
                    // The load mode is 0 when AdConfig allows X5 for IVB ads and 2 otherwise.
                    int htmlLoadMode = allowIvbAdUseX5 ? 0 : 2;
                    showMraidAdView(
                            richMediaUrl,
                            ivbAdItem.useSafeInterface(),
                            IvbAdView.this,
                            null,
                            htmlLoadMode);
                    // The removal timer starts only after the MRAID view has been requested, and
                    // only for rich-media items.
                    checkRichMediaTimeout();
                }
            }
        });
    }


    private void checkRichMediaTimeout() {
        int timeout = getRomoveRichMediaViewTimeout();
        // A timeout of zero or less disables the check; the default 15000 ms posts it 15 s ahead,
        // and ClickBuyAdView posts it 30 s ahead.
        if (timeout > 0) {
            postDelayed(delayCheckRunnable, timeout);
        }
    }

    public int getRomoveRichMediaViewTimeout() {
        return 15 * 1000;
    }

    /**
     * Kept in a field so destroyUI can cancel this same instance with removeCallbacks.
     */
    private Runnable delayCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRichMediaPinged) {
                removeRichMediaView();
            }
        }
    };

    @Override
    public void destroyUI() {
        // Cancel the pending check before teardown so it cannot remove or close an already
        // destroyed view.
        removeCallbacks(delayCheckRunnable);
        super.destroyUI();
    }

    @Override
    public void removeRichMediaView() {
        super.removeRichMediaView();
        // After the parent removes the view, the listener is told the IVB ad ended, and then the
        // ad is closed.
        if (mAdListener != null) {
            mAdListener.onIvbDestoryed();
        }

        close();
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        // 锚点广告相关
        if (FeatureUtils.isSupportAnchorAd() && AdConfig.getInstance().isJoinAnchorAd()) {
            // Both the feature check and the config flag must be true; otherwise the parent
            // request logic runs.
            handlerAnchorAdResponse(adRequest);
        } else {
            // 原有逻辑
            super.requestAd(adRequest);
        }
    }

    public void handlerAnchorAdResponse(AdRequest adRequest) {
        AnchorAdHelper.createAdResponse(adRequest, new AnchorAdHelper.CreateAdResponseListener() {

            @Override
            public void onCreateFinish(AdResponse adResponse) {
                // The loading flag is set on success and on failure alike, before the response or
                // error is handled.
                isAdLoadingFinished = true;
                handlerAdResponse(adResponse, true);
            }

            @Override
            public ErrorCode onCreateFinishInThread(AdResponse adResponse) {
                // Returns the ErrorCode from fetchFodder over the response's ad items.
                return fetchFodder(adResponse.getAdItemArray());
            }

            @Override
            public void onCreateFailed(AdResponse adResponse, ErrorCode errorCode) {
                isAdLoadingFinished = true;
                fireFailedEvent(errorCode);
                // 锚点广告，做空曝
                if (errorCode.getCode() == 101) {
                    // Only code 101 sends an empty ping, using the response's first ad item.
                    AdPing.doEmptyPing(adResponse, adResponse.getAdItemArray()[0]);
                }
            }
        });
    }


    public void handlerAdResponse(AdResponse adResponse, boolean isAnchorAd) {
        // Parent handling runs first; the anchor step only picks the creative used by later pings.
        super.handlerAdResponse(adResponse);
        // 锚点广告相关
        if (isAnchorAd) {
            AdItem adItem = getCurrentAdItem();
            if (adItem == null) {
                return;
            }
            NewAnchorBindingItem[] anchorBindingItems = adResponse.getAnchorBindingItems();
            if (anchorBindingItems == null || anchorBindingItems.length == 0) {
                return;
            }
            NewAnchorBindingItem newAnchorBindingItem = anchorBindingItems[0];
            if (newAnchorBindingItem == null || newAnchorBindingItem.getOrderList() == null
                    || newAnchorBindingItem.getOrderList().length <= 0) {
                return;
            }
            // Only the first order is used. For example, orders [o1, o2] look up o1's creId in the
            // current ad item; a null o1 leaves the field unchanged.
            NewAnchorBindingItem.OrderListItem orderListItem = newAnchorBindingItem.getOrderList()[0];
            if (orderListItem != null) {
                currentCreativeItem = adItem.getCreativeItem(orderListItem.getCreId());
            }
        }
    }

    @Override
    public void handleExposurePing(AdRequest adRequest, int onScreenRatio, int playedTime, boolean isOnScreen, boolean isPlaying) {
        // After the parent's pings, each other-report item goes to doThirdPing and each SDK item
        // goes to doSdkPing, with the same played time and playing flag.
        super.handleExposurePing(adRequest, onScreenRatio, playedTime, isOnScreen, isPlaying);
        if (currentCreativeItem != null) {
            if (currentCreativeItem.getReportOtherItems() != null) {
                for (ReportItem otherItem : currentCreativeItem.getReportOtherItems()) {
                    AdPing.doThirdPing(otherItem, playedTime, isPlaying);
                }
            }
            if (currentCreativeItem.getReportSdkItems() != null) {
                for (ReportItem reportItem : currentCreativeItem.getReportSdkItems()) {
                    AdPing.doSdkPing(reportItem, playedTime, isPlaying);
                }
            }
        }
    }

    @Override
    public void handleClickPing(ReportClickItem[] reportClickItemArray) {
        if (currentCreativeItem != null) {
            // Merges the given click items first and the creative's items after them; for example,
            // 2 given plus 1 from the creative become an array of 3, and a null input keeps only
            // the creative's items.
            List<ReportClickItem> reportClickItemList = new ArrayList<>();
            if (reportClickItemArray != null) {
                for (ReportClickItem reportClickItem : reportClickItemArray) {
                    reportClickItemList.add(reportClickItem);
                }
            }
            if (currentCreativeItem.getReportClickItems() != null) {
                for (ReportClickItem reportClickItem : currentCreativeItem.getReportClickItems()) {
                    reportClickItemList.add(reportClickItem);
                }
            }
            super.handleClickPing(reportClickItemList.toArray(new ReportClickItem[0]));
        } else {
            super.handleClickPing(reportClickItemArray);
        }
    }

    @Override
    public AdTickerInfo getTickerInfo() {
        // The request's ZC time and index are used only when both are non-negative; otherwise the
        // parent's ticker info is returned.
        if (mAdRequest != null && mAdRequest.getZCTime() > -1 && mAdRequest.getZCIndex() > -1) {
            return new AdTickerInfo(mAdType, -1, mAdRequest.getZCTime(), mAdRequest.getZCIndex());
        } else {
            return super.getTickerInfo();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false stops this view and its children from receiving touches while the MRAID
        // view exists.
        if (mBaseMraidAdView != null) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * 交给webview去处理
     */
    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        if (mBaseMraidAdView != null) {
            // Touches are forwarded to the MRAID view and its result is returned.
            return mBaseMraidAdView.onTouchEvent(v, event);
        } else {
            return super.onTouchEvent(v, event);
        }
    }

    @Override
    public void showAdView() {
        super.showAdView();
        // The parent shows the view first, then the IVB content is attached.
        addIvbAd();
    }

}
