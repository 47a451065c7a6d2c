/*
 * Shows an image ad over a paused video player. Loading is skipped when the global pause-ad switch
 * is off or the request carries a disable flag. fetchFodder preloads the first item's image for
 * most ad types. showAdView then builds the UI through a lazily created NewsAdUI and wraps it in a
 * PauseImageView placed at the bottom-start corner. It may add rich-media containers, reparents
 * this view into the anchor (the video view's parent) and fires the exposure ping. A configuration
 * change re-derives the anchor from the weakly held video view and rebuilds the UI on a posted
 * runnable.
 */
package com.tencent.ads.v2.normalad.pause;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.DownloadItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.provider.AdReportProvider;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAdUI;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.v2.normalad.PauseAd;
import com.tencent.ads.v2.ui.news.NewsAdUI;
import com.tencent.ads.v2.ui.view.PauseImageView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;

public class PauseAdView extends NormalAdView implements PauseAd {
    private static final String TAG = PauseAdView.class.getSimpleName();
    
    /**
     * Created on first use and reused for every later rebuild of the pause UI.
     */
    private PlayerAdUI adUI;
    /**
     * Set only when the first ad item is a blur-background ad and blurring succeeds.
     */
    private Bitmap mPlayerCapture;
    /**
     * Holds the root last passed to findAnchor, so a configuration change can recompute the anchor
     * without keeping the video view alive.
     */
    private WeakReference<ViewGroup> videoViewRef;

    public PauseAdView(Context context) {
        super(context);
    }

    @Override
    public void doLoadAd(AdRequest adRequest) {
        if(!AdConfig.getInstance().getPauseAdSwitch()) {
            // pause ads are switched off, do not load
            return; 
        }
        // Only the exact, case-sensitive value "true" under "disablePauseAd" suppresses the load;
        // a missing map or any other value lets it proceed.
        if(adRequest.getRequestInfoMap() != null
                && "true".equals(adRequest.getRequestInfoMap().get("disablePauseAd"))) {
            return;
        }
        super.doLoadAd(adRequest);
    }

    @Override
    public ErrorCode fetchFodder(AdItem[] adItems) {
        // Returns null here, which is also what every success path returns.
        if (mAdRequest == null) {
            return null;
        }
        AdMonitor adMonitor = mAdRequest.getAdMonitor();
        // Only the first item is examined, and adItems must hold at least one element.
        AdItem adItem = adItems[0];
        // An oid of 1 marks an empty result, which is recorded in the monitor and reported as
        // error 101.
        if (adItem.getOid() == 1) {
            adMonitor.addOid("1");
            return new ErrorCode(101, "no ad for this vid.");
        }
        // these ad types need no image preloaded here
        if (mAdType != 5 && mAdType != 8) {
            if (mAdType == 6 && AdCoreSetting.getApp() == AdCoreSetting.APP.TV) {
                return null;
            }
        } else {
            return null;
        }
        // The elapsed time covers only FileCache.loadImage and is recorded only when a bitmap
        // comes back.
        long oid2imgStart = System.currentTimeMillis();
        String imgUrl = adItem.getResourceUrl0();
        if (! TextUtils.isEmpty(imgUrl)) {
            Bitmap back = FileCache.loadImage(imgUrl);
            long oid2imgEnd = System.currentTimeMillis();
            if (back != null) {
                adMonitor.setOid2img(oid2imgEnd - oid2imgStart);
                adItem.setAdImage(back);
                return null;
            }
        }
        // An empty URL and a failed image load both end here with code 220.
        return new ErrorCode(220, "Failed loading ad image or video failed.");
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        // After the base handling, the error goes to the report provider against a fresh item
        // whose loid is 1002; nothing is reported when either the provider or errorCode is null.
        super.fireFailedEvent(errorCode);
        AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
        AdItem adItem = new AdItem();
        adItem.setLoid(1002);
        if (adReportProvider != null && errorCode != null) {
            adReportProvider.onAdErrorReport(mContext, adItem, errorCode.getCode());
        }
    }

    @Override
    public void showAdView() {
        super.showAdView();
        // addPauseAd can return early, in which case nothing is attached to the anchor.
        addPauseAd();
    }

    @Override
    public void doClick(String from, AdResponse adResponse, int carousel,
            ReportClickItem[] reportClickItemArray, int userEventType) {
        // An index past the end of the item array drops the click silently.
        if (carousel >= adResponse.getAdItemArray().length) {
            return;
        }
        AdItem adItem = adResponse.getAdItemArray()[carousel];
        if (adItem == null) {
            return;
        }
        AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
        if (adReportProvider == null) {
            return;
        }
        String oriClickUrl = adItem.getClickUrl();
        // The resolved URL is written back onto the item before the provider sees it, so the
        // stored item keeps the replaced URL afterwards.
        oriClickUrl = AdPing.replaceUrlTemplate(oriClickUrl, "", adItem.getChannel());
        adItem.setClickUrl(oriClickUrl);
        adReportProvider.onAdClicked(mContext, adItem, userEventType);
        AdPing.doClickSSPPing(from, adItem, adResponse);
    }

    @Override
    public void handlerDownloadAdClick(AdItem adItem, String title,
            String desc, AdResponse adResponse, int carousel,
            ReportClickItem[] reportClickItemArray, int userEventType) {
        super.handlerDownloadAdClick(adItem, title, desc, adResponse, carousel,
                reportClickItemArray, userEventType);
        DownloadItem downloadItem = adItem.getDownloadItem();
        if (downloadItem == null) {
            return;
        }
        // After the base download handling, download type 2 also closes the pause ad.
        if (downloadItem.type == 2) {
            close();
        }
    }

    @Override
    public ViewGroup findAnchor(ViewGroup root) {
        // The root is recorded on every call, and its parent becomes the anchor, so the ad is
        // added beside the video view; a non-ViewGroup parent gives null, which stops addPauseAd.
        videoViewRef = new WeakReference<ViewGroup>(root);
        if (root.getParent() instanceof ViewGroup) {
            return (ViewGroup) root.getParent();
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rebuild is posted, so it runs after this call returns; lastOrientation is assigned
        // synchronously below, so the runnable already sees the new orientation.
        post(new Runnable() {
            @Override
            public void run() {
                removeAdView();
                if (videoViewRef != null && videoViewRef.get() != null) {
                    mAnchor = findAnchor(videoViewRef.get());
                }
                showUI();
            }
        });
        lastOrientation = newConfig.orientation;
    }

    @Override
    public void onLandingViewWillClose() {
        super.onLandingViewWillClose();
        // Closing the landing page in portrait closes the pause ad too; in landscape the ad stays.
        if (! OrientationDetector.isLandscape(getContext())) {
            close();
        }
    }

    private void addPauseAd() {
        // The anchor must be at least 80% of the screen width, e.g. 864 px on a 1080 px screen;
        // when getScreenWidth yields 0, any non-negative width passes.
        if (mContext == null
                || mAdResponse == null
                || mAdResponse.getAdItemArray().length == 0
                || mAnchor == null
                || mAnchor.getWidth() < 0.8 * getScreenWidth()) {
            return;
        }
        try {
            if (adUI == null) {
                adUI = new NewsAdUI(getContext());
            }
            // This two-argument call binds the UI to this view, and any throwable from it is
            // swallowed.
            adUI.createUI(this, getAdType());
        } catch (Throwable e) {
        }
        AdItem adItem = mAdResponse.getAdItemArray()[0];

        AdMonitor adMonitor = mAdMonitor;
        adMonitor.setAdQualityArray(mAdResponse.getMediaItemStats());
        adMonitor.addOid(String.valueOf(adItem.getOid()));

        View adView = adUI.createUI(getAdType());
        // Falls back to an empty PauseImageView when the UI returns some other view type.
        PauseImageView pauseImageView = adView instanceof PauseImageView
                ? (PauseImageView) adView : new PauseImageView(mContext);

        pauseImageView.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Both listeners respect mIsEnableClick and wrap their work between the
                // EventCollector before and after calls.
                if (mIsEnableClick) {
                    doClick(mAdResponse, 0);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        pauseImageView.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mIsEnableClick) {
                    reportCloseClick();
                    close();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        pauseImageView.setData(adItem, lastOrientation);

        FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        // Landscape uses a 72dp bottom margin and a 55dp left margin; every other orientation uses
        // 40dp and 15dp.
        layoutParams.bottomMargin = Utils.dip2px(lastOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? 72 : 40);
        layoutParams.leftMargin = Utils.dip2px(lastOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? 55 : 15);
        addView(pauseImageView, layoutParams);

        // For rich-media items, layout1 goes inside the image container at child index 1, and
        // layout2 covers this whole view; the last argument is 0 when X5 is allowed for pause ads
        // and 2 otherwise.
        if (Utils.isH5Supported()) {
            AdItem item = getCurrentAdItem();
            if (item != null && item.isRichMediaAd()) {
                String url = item.getRichMediaUrl();

                FrameLayout layout1 = new FrameLayout(mContext);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pauseImageView.getAdImageContainer().addView(layout1, 1, layoutParams1);

                FrameLayout layout2 = new FrameLayout(mContext);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(layout2, layoutParams2);

                boolean pauseAdUseX5 = AdConfig.getInstance().isAllowPauseAdUseX5();
                showMraidAdView(url, item.useSafeInterface(), layout1, layout2,
                        pauseAdUseX5 ? 0 : 2);
            }
        }

        // The view is attached and focused before the exposure ping fires.
        add2Anchor();
        setFocusable(true);
        requestFocus();
        handleExposurePing(mAdRequest, 0, 0, true, false);
    }

    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        // Delegates to the view's own onTouchEvent, so the listener result matches normal touch
        // handling.
        return onTouchEvent(event);
    }

    private void add2Anchor() {
        ViewGroup.MarginLayoutParams params = null;
        // A FrameLayout anchor gets bottom-start placement and a RelativeLayout anchor gets
        // centered placement; any other anchor type leaves this view unattached.
        if (mAnchor instanceof FrameLayout) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.START | Gravity.BOTTOM;
            params = frameParams;
        } else if (mAnchor instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            params = relativeParams;
        }
        if (params == null) {
            return;
        }
        if (mAnchor != null) {
            // Removing this view from the anchor first lets a rebuild add it again without the
            // already-has-a-parent error, as long as the previous parent was this same anchor.
            mAnchor.removeView(this);
            setTag("emptyView");
            mAnchor.addView(this, params);
        }
    }

    /**
     * Returns the measured width of the activity's content view, or 0 when that view is missing or
     * not yet measured in both dimensions.
     */
    private int getScreenWidth() {
        View view = getMeasureView(mContext);
        if(view == null) {
            return 0;
        }
        int w = view.getMeasuredWidth();
        if (view.getMeasuredHeight() > 0 && w > 0) {
            return w;
        }
        return 0;
    }

    private View getMeasureView(Context context) {
        Activity activity;
        // A non-Activity context falls back to the host app's top activity, taken from the ad core
        // service handler.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            AdCoreServiceHandler adCoreService = AppAdCoreConfig.getInstance().getAdServiceHandler();
            if (adCoreService == null) {
                return null;
            }
            activity = adCoreService.getHostAppTopActivity();
        }
        if (activity != null) {
            View view = activity.findViewById(android.R.id.content);
            if (view instanceof ViewGroup) {
                return (ViewGroup) view;
            }
        }
        return null;
    }

    @Override
    public void setPlayerCapture(Bitmap bitmap) {
        // A blur is attempted only for a blur-background first item, and a blur failure is
        // swallowed, leaving mPlayerCapture unchanged.
        if (bitmap != null && mAdResponse != null
                && mAdResponse.getAdItemArray() != null && mAdResponse.getAdItemArray().length > 0) {
            AdItem adItem = mAdResponse.getAdItemArray()[0];
            if (adItem != null && adItem.isBlurBgAd()) {
                try {
                    mPlayerCapture = Utils.blurImage(bitmap);
                } catch (Exception e) {

                }
            }
        }
        // The incoming bitmap is recycled only when no capture is held, so a capture kept from an
        // earlier call leaves a new bitmap unrecycled.
        if (mPlayerCapture == null && bitmap != null) {
            bitmap.recycle();
        }
    }

    private void reportCloseClick() {
        AdItem adItem = getCurrentAdItem();
        if (adItem == null) {
            return;
        }
        // Sends a mind ping with the current item's oid and a fixed action code; nothing is sent
        // when there is no current item.
        AdPing.doMindPing(String.valueOf(adItem.getOid()), "1000031");
    }
}
