package com.tencent.ads.v2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.ReportClickItem;

import com.tencent.ads.mraid.MraidAdView;
import com.tencent.ads.plugin.RichMediaAdView;
import com.tencent.ads.provider.AdReportProvider;
import com.tencent.ads.provider.SpaLandingPageProvider;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.adpage.HalfAdPage;
import com.tencent.ads.v2.utils.GetUrlsForVidsRunnable;
import com.tencent.ads.v2.utils.UIHandler;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdPage;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.AdViewBase;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.ams.adcore.service.AdCoreQuality;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;

/**
 * Base view of the player ads (normal, pause, corner, pre-roll, post-roll ...): holds the context,
 * the service handler the host sets, the view state and the MRAID web view of a rich-media ad; the
 * ad request and its answer run through AdViewBase.
 */
public abstract class PlayerAdView extends AdViewBase implements PlayerAd, RichMediaAdView, AdCorePageListener {

    /**
     * Life of the ad view: DEFAULT before it is shown (and again after a reload), OPENED while it
     * stands in its anchor, DESTROYED once it is torn down.
     */
    public enum ViewState {
        DEFAULT,
        OPENED,
        DESTROYED
    }

    public Context mContext;

    public ViewState mViewState = ViewState.DEFAULT;

    public AdCoreBaseMraidAdView mBaseMraidAdView;

    protected AdServiceHandler mAdServiceHandler;

    /** The request being served, its ad type and monitor (set by loadAd). */
    public AdRequest mAdRequest;

    public int mAdType;

    public AdMonitor mAdMonitor;

    /** The answer of the request, once it came in. */
    public AdResponse mAdResponse;

    /** Why the ad failed, or null while it has not. */
    public ErrorCode mErrorCode;

    public AdListener mAdListener;

    /** Whether the monitor ping of this load has gone out (it goes once a load). */
    public boolean hasMonitorPinged;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The view the ad stands in (found by attachTo through findAnchor). */
    public ViewGroup mAnchor;

    /** Runs the ad's UI messages (UIHandler's codes) on the main thread through runMessageOnUiThread. */
    public UIHandler uiHandler = new UIHandler() {
        @Override
        public void handleMessage(Message msg) {
            runMessageOnUiThread(msg.what);
        }
    };

    /** Whether the ad takes clicks (the host turns them off, e.g. while its controls show). */
    public boolean mIsEnableClick = true;

    /** Whether the player shows as a small window. */
    public boolean mIsMiniView;

    /** The screen orientation the ad was last laid out for. */
    public int lastOrientation;

    /** The landing page opened inside the player's window, while it stands. */
    public AdCorePage mAdPage;

    /** The sports app opens no landing page by itself. */
    public boolean mIsSportsApp = AdCoreSetting.getApp() == AdCoreSetting.APP.SPORTS;

    /** Whether the rich-media page reported its exposure. */
    public boolean isRichMediaPinged;

    /** Whether the rich-media page plays a video of its own. */
    public boolean isRichmediaVideoPlaying;

    /** The player's last PLAYER_* code. */
    public int mPlayerStatus;

    public PlayerAdView(Context context) {
        super(context);
        this.mContext = context;
        this.lastOrientation = context.getResources().getConfiguration().orientation;
    }

    public int getAdType() {
        return mAdType;
    }

    public AdResponse getAdResponse() {
        return mAdResponse;
    }

    /**
     * Puts the ad in the container that the player gives: finds its anchor there and shows it.
     */
    @Override
    public void attachTo(ViewGroup container) {
        if (container == null) {
            return;
        }
        mAnchor = findAnchor(container);
        lastOrientation = getResources().getConfiguration().orientation;
        showUI();
    }

    /** Shows the ad view on the main thread (UIHandler.MESSAGE_SHOW_UI). */
    public void showUI() {
        uiHandler.sendEmptyMessage(UIHandler.MESSAGE_SHOW_UI);
    }

    /** Builds the ad's views in its anchor; subclasses add their own after this. */
    public void showAdView() {
        mViewState = ViewState.OPENED;
    }

    /** Takes the ad's views out and the ad view out of its anchor (a rebuild follows, e.g. after a rotation). */
    public void removeAdView() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Tears the views down: pending UI messages, the landing page, the rich-media view and the ad view. */
    public void destroyUI() {
        uiHandler.removeCallbacksAndMessages(null);
        closeLandingView();
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.destroy();
            mBaseMraidAdView = null;
        }
        removeAdView();
    }

    /** Takes the rich-media web view out and destroys it. */
    public void removeRichMediaView() {
        if (mBaseMraidAdView != null) {
            if (mBaseMraidAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBaseMraidAdView.getParent()).removeView(mBaseMraidAdView);
            }
            mBaseMraidAdView.destroy();
            mBaseMraidAdView = null;
        }
    }

    /** Lays the ad out for the new orientation; subclasses move or hide their views. */
    public void refreshLayout(int orientation) {
        lastOrientation = orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != lastOrientation) {
            refreshLayout(newConfig.orientation);
        }
    }

    /** Runs the task now on the main thread, else posts it there. */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Handles a UIHandler message on the main thread; subclasses handle their own codes. */
    public void runMessageOnUiThread(int what) {
        switch (what) {
            case UIHandler.MESSAGE_SHOW_UI:
                if (mViewState != ViewState.DESTROYED) {
                    showAdView();
                }
                break;
            case UIHandler.MESSAGE_REMOVE:
                removeAdView();
                break;
            case UIHandler.MESSAGE_CLOSE_LANDING:
                closeLandingView();
                break;
            default:
                break;
        }
    }

    /** Sends the click reports of the ad. */
    public void handleClickPing(ReportClickItem[] reportClickItems) {
        AdPing.doClickPing(reportClickItems);
    }

    /** Sends the exposure reports of the ad's item at index (played time in ms). */
    public void handleExposurePing(AdRequest adRequest, int index, int time, boolean force, boolean finished) {
        AdPing.handleExposurePing(adRequest, index, time, force, finished);
    }

    /** The click address of the item, or null when it has none. */
    public String getAdClickUrl(AdItem adItem) {
        if (adItem == null || TextUtils.isEmpty(adItem.getClickUrl())) {
            return null;
        }
        return adItem.getClickUrl();
    }

    /** Whether the answer's item at carousel exists and takes clicks. */
    public boolean isAdClicked(AdResponse adResponse, int carousel) {
        if (adResponse == null || adResponse.getAdItemArray() == null
                || carousel < 0 || carousel >= adResponse.getAdItemArray().length) {
            return false;
        }
        AdItem adItem = adResponse.getAdItemArray()[carousel];
        return adItem != null && adItem.isClicked();
    }

    public void doClick(AdResponse adResponse, int carousel) {
        if (adResponse == null || adResponse.getAdItemArray() == null
                || carousel < 0 || carousel >= adResponse.getAdItemArray().length) {
            return;
        }
        doClick(getAdClickUrl(adResponse.getAdItemArray()[carousel]), adResponse, carousel);
    }

    public void doClick(String clickUrl, AdResponse adResponse, int carousel) {
        if (adResponse == null || adResponse.getAdItemArray() == null
                || carousel < 0 || carousel >= adResponse.getAdItemArray().length) {
            return;
        }
        AdItem adItem = adResponse.getAdItemArray()[carousel];
        doClick(clickUrl, adResponse, carousel, adItem == null ? null : adItem.getReportClickItems());
    }

    public void doClick(String clickUrl, AdResponse adResponse, int carousel, ReportClickItem[] reportClickItems) {
        doClick(clickUrl, adResponse, carousel, reportClickItems, CLICK_OTHER);
    }

    /**
     * A click on the ad's item at carousel: a download item goes to handlerDownloadAdClick, any other
     * sends the click reports and opens the landing page at clickUrl (when jumps are enabled).
     */
    public void doClick(String clickUrl, AdResponse adResponse, int carousel,
            ReportClickItem[] reportClickItems, int userEventType) {
        if (!isAdClicked(adResponse, carousel)) {
            return;
        }
        AdItem adItem = adResponse.getAdItemArray()[carousel];
        if (adItem.getDownloadItem() != null) {
            handlerDownloadAdClick(adItem, adItem.getTitle(), adItem.getClickTextDesc(), adResponse,
                    carousel, reportClickItems, userEventType);
            return;
        }
        handleClickPing(reportClickItems);
        AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
        if (adReportProvider != null) {
            adReportProvider.onAdClickReport(mContext, adItem, userEventType, clickUrl);
        }
        if (!TextUtils.isEmpty(clickUrl) && Utils.isEnableAdJump()) {
            openLandingPage(clickUrl, false, adItem, reportClickItems);
        }
    }

    /**
     * A click on an app-download ad: sends the click reports and hands the item to the host's
     * report provider, which runs the download.
     */
    public void handlerDownloadAdClick(AdItem adItem, String title, String desc, AdResponse adResponse,
            int carousel, ReportClickItem[] reportClickItems, int userEventType) {
        handleClickPing(reportClickItems);
        AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
        if (adReportProvider != null) {
            adReportProvider.onAdClicked(mContext, adItem, userEventType);
        }
    }

    /**
     * Opens the landing page at url: in the system browser when asked, through the host's
     * mini-app page when the item has one, else as a page in the player's window (a half page below
     * the player when the item asks for it and that layer exists).
     */
    public void openLandingPage(String url, boolean useSysBrowser, AdItem adItem, ReportClickItem[] reportClickItems) {
        if (TextUtils.isEmpty(url) || mContext == null) {
            return;
        }
        if (useSysBrowser) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                AdPing.doExcptionPing(e, "openLandingPage");
            }
            return;
        }
        SpaLandingPageProvider spaLandingPageProvider = PlayerAdManager.getSpaLandingPageProvider();
        if (adItem != null && adItem.getSpaParams() != null && spaLandingPageProvider != null
                && spaLandingPageProvider.jumpToSpaLandingPage(mContext, url, adItem)) {
            return;
        }
        closeLandingView();
        ViewGroup landingContainer = adItem != null && adItem.isHalfAdPage() ? findLandingContrainer(mAnchor) : null;
        mAdPage = landingContainer != null
                ? new HalfAdPage(mContext, this, true, false, mAdServiceHandler)
                : new AdPage(mContext, this, false, false, mAdServiceHandler);
        if (adItem != null) {
            mAdPage.setOid(String.valueOf(adItem.getOid()));
            mAdPage.setShareInfo(adItem.getShareInfo());
        }
        if (mAdResponse != null) {
            mAdPage.setRequestId(mAdResponse.getRequestId());
        }
        mAdPage.loadWebView(url);
        onLandingViewWillPresent();
        if (landingContainer != null) {
            landingContainer.setVisibility(View.VISIBLE);
            landingContainer.addView(mAdPage, new FrameLayout.LayoutParams(-1, -1));
            onLandingViewPresented();
        } else {
            mAdPage.attachToCurrentActivity();
        }
    }

    /** The layer below the player that a half landing page opens in: the view tagged "player_ad_root_lower_layout", or null. */
    public ViewGroup findAdRootLowerLayout(ViewGroup container) {
        if (container == null) {
            return null;
        }
        View lowerView = container.getRootView().findViewWithTag("player_ad_root_lower_layout");
        return lowerView instanceof ViewGroup ? (ViewGroup) lowerView : null;
    }

    /** The container of a half landing page beside the anchor: the player's lower ad layer. */
    public ViewGroup findLandingContrainer(ViewGroup anchor) {
        return findAdRootLowerLayout(anchor);
    }

    /** The quality record of a closed landing page; the ads that report it override this. */
    public void receiveLandingPageQuality(AdCoreQuality quality) {
    }

    @Override
    public void onLandingViewWillPresent() {
        if (mAdListener != null) {
            mAdListener.onLandingViewWillPresent();
        }
    }

    @Override
    public void onLandingViewPresented() {
        if (mAdListener != null) {
            mAdListener.onLandingViewPresented();
        }
    }

    @Override
    public void onLandingViewWillClose() {
        if (mAdPage != null) {
            receiveLandingPageQuality(mAdPage.getAdQuality());
        }
    }

    @Override
    public void onLandingViewClosed() {
        mAdPage = null;
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.onLandingPageClosed();
        }
        if (mAdListener != null) {
            mAdListener.onLandingViewClosed();
        }
    }

    @Override
    public void onCloseButtonClicked() {
        closeLandingView();
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public boolean hasLandingView() {
        return mAdPage != null && mAdPage.hasLandingView();
    }

    @Override
    public void closeLandingView() {
        if (mAdPage != null) {
            mAdPage.closeLandingView();
        }
    }

    /** Closes the ad: its landing page, and the load's monitor ping goes out. */
    @Override
    public void close() {
        closeLandingView();
        handleMonitorPing();
    }

    @Override
    public void informAppStatus(int status) {
        if (mBaseMraidAdView == null) {
            return;
        }
        if (status == APP_BACKGROUND) {
            mBaseMraidAdView.onApplicationResignActive(AdCoreBaseMraidAdView.ActiveType.BACKGROUND);
        } else if (status == APP_FOREGROUND) {
            mBaseMraidAdView.onApplicationBecomeActive(AdCoreBaseMraidAdView.ActiveType.BACKGROUND);
        }
    }

    /** Keeps the player's status; a size change lays the ad out again. */
    @Override
    public void informPlayerStatus(int status) {
        mPlayerStatus = status;
        if (status == PLAYER_SIZE_CHANGE) {
            refreshLayout(getResources().getConfiguration().orientation);
        }
    }

    /** A touch that the player hands on: the rich-media page takes it when there is one. */
    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        if (!mIsEnableClick || mBaseMraidAdView == null) {
            return false;
        }
        return mBaseMraidAdView.onTouchEvent(view, motionEvent);
    }

    @Override
    public void setEnableClick(boolean enable) {
        mIsEnableClick = enable;
    }

    @Override
    public void setMiniView(boolean miniView) {
        mIsMiniView = miniView;
    }

    /** A button drawn with the image at the assets path. */
    public Button createButton(String assetPath) {
        Button button = new Button(mContext);
        button.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(assetPath, 1.0f));
        return button;
    }

    // The rich-media page's calls (AdCoreRichMediaAdView).

    @Override
    public AdTickerInfo getTickerInfo() {
        return null;
    }

    @Override
    public void viewMore(String url) {
        if (mIsEnableClick && mAdResponse != null) {
            doClick(url, mAdResponse, 0);
        }
    }

    @Override
    public int getPlayedPosition() {
        return 0;
    }

    @Override
    public float getVideoPlayedProgress() {
        return 0;
    }

    @Override
    public void onH5SkipAd() {
        close();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onRichMediaPageLoaded() {
    }

    @Override
    public void setRichmediaVideoPlaying(boolean isRichmediaVideoPlaying) {
        this.isRichmediaVideoPlaying = isRichmediaVideoPlaying;
    }

    @Override
    public void seekVideo(int position) {
        if (mAdListener != null) {
            mAdListener.onSeekAd(position);
        }
    }

    @Override
    public void richMediaClickPing(boolean isMiniCanvas) {
        AdItem adItem = getCurrentAdItem();
        if (adItem != null) {
            handleClickPing(adItem.getReportClickItems());
        }
    }

    @Override
    public void richMediaViewPing() {
        if (!isRichMediaPinged) {
            isRichMediaPinged = true;
            handleExposurePing(mAdRequest, 0, 0, true, false);
        }
    }

    @Override
    public void setObjectViewable(int totalElementCount, boolean isViewable) {
    }

    @Override
    public void openCanvasAd(String url) {
        AdItem adItem = getCurrentAdItem();
        openLandingPage(url, false, adItem, adItem == null ? null : adItem.getReportClickItems());
    }

    @Override
    public void getUrlsForVids(String[] vids, String type) {
        if (vids == null || vids.length == 0 || mAdRequest == null) {
            return;
        }
        new Thread(new GetUrlsForVidsRunnable(vids, mAdRequest, mBaseMraidAdView, type)).start();
    }

    @Override
    public void removeRichAd() {
        removeRichMediaView();
    }

    @Override
    public String getUserKey() {
        return AdCoreUtils.getUserData(mAdResponse == null ? null : mAdResponse.getRequestId());
    }

    @Override
    public void cancelSplashAdCountdown() {
    }

    @Override
    public String getParams() {
        AdItem adItem = getCurrentAdItem();
        return adItem == null ? "" : adItem.getControlParams();
    }

    @Override
    public AdListener getAdListener() {
        return mAdListener;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        this.mAdListener = adListener;
    }

    /**
     * Starts a load: keeps the request, its type and monitor, forgets the last answer and error, and
     * hands on to doLoadAd; no request fails at once with 103.
     */
    @Override
    public void loadAd(AdRequest adRequest) {
        mAdResponse = null;
        mErrorCode = null;
        hasMonitorPinged = false;
        mAdRequest = adRequest;
        if (adRequest == null) {
            fireFailedEvent(new ErrorCode(ErrorCode.EC103, ErrorCode.EC103_MSG));
            return;
        }
        mAdType = adRequest.getAdType();
        mAdMonitor = adRequest.getAdMonitor();
        doLoadAd(adRequest);
    }

    /**
     * Runs the pre-play checks; a check that fails sets mErrorCode and fails the load, so subclasses
     * request the ad only while mErrorCode stays null.
     */
    public void doLoadAd(AdRequest adRequest) {
        mErrorCode = new AdPreChecker().check(adRequest);
        if (mErrorCode != null) {
            fireFailedEvent(mErrorCode);
        }
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        super.handlerAdResponse(adResponse);
        mAdResponse = adResponse;
    }

    /**
     * Keeps the error, ends the loading, sends the monitor ping and tells the listener on the main
     * thread.
     */
    @Override
    public void fireFailedEvent(final ErrorCode errorCode) {
        mErrorCode = errorCode;
        isAdLoadingFinished = true;
        handleMonitorPing();
        final AdListener listener = mAdListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(errorCode);
                }
            });
        }
    }

    /** Sends the load's monitor ping, once. */
    public void handleMonitorPing() {
        if (hasMonitorPinged || mAdMonitor == null) {
            return;
        }
        hasMonitorPinged = true;
        AdPing.doMonitorPing(mAdMonitor);
    }

    /** The first item of the answer, or null while there is none. */
    public AdItem getCurrentAdItem() {
        if (mAdResponse == null || mAdResponse.getAdItemArray() == null || mAdResponse.getAdItemArray().length == 0) {
            return null;
        }
        return mAdResponse.getAdItemArray()[0];
    }

    /** The view the ad stands in: the given root itself (subclasses look for a better one). */
    public ViewGroup findAnchor(ViewGroup rootView) {
        return rootView;
    }

    /** The player's ad layer: the view tagged "player_ad_root_layout" in the container's window, or null. */
    public ViewGroup findAdRootLayout(ViewGroup container) {
        if (container == null) {
            return null;
        }
        View adRootView = container.getRootView().findViewWithTag("player_ad_root_layout");
        return adRootView instanceof ViewGroup ? (ViewGroup) adRootView : null;
    }

    /** Takes the ad view out of its parent, on the main thread. */
    public void remove() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(PlayerAdView.this);
                }
            }
        });
    }

    /** Stops a pending request, tears the views down on the main thread and marks it destroyed. */
    public void destroy() {
        cancelRequestAd();
        mViewState = ViewState.DESTROYED;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyUI();
            }
        });
    }

    @Override
    public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        this.mAdServiceHandler = adServiceHandler;
    }

    public AdServiceHandler getVideoAdServieHandler() {
        return mAdServiceHandler;
    }

    /**
     * Builds the MRAID web view of a rich-media ad, loads url into it and puts it beneath the
     * container's children; h5ExpandContainer receives the page when it expands.
     */
    public void showMraidAdView(final String url, final boolean isSafe, final FrameLayout container,
            final FrameLayout h5ExpandContainer, final int webviewType) {
        /*
         * A worker thread whose only job is to post view creation to the main looper, because views
         * must be built on the UI thread.
         */
        new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                // The Handler is bound to the main looper explicitly because this thread has no
                // looper of its own.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    /*
                     * Runs on the main thread because it creates and adds views; the context check
                     * prevents building a web ad after the owner's context has been cleared.
                     */
                    @Override // java.lang.Runnable
                    public void run() {
                        if (PlayerAdView.this.mContext == null || PlayerAdView.this.mViewState == ViewState.DESTROYED) {
                            return;
                        }
                        // An earlier web view is taken out and destroyed here, not through the
                        // overridable removeRichMediaView, which in IvbAdView closes the ad.
                        AdCoreBaseMraidAdView oldView = PlayerAdView.this.mBaseMraidAdView;
                        if (oldView != null) {
                            if (oldView.getParent() instanceof ViewGroup) {
                                ((ViewGroup) oldView.getParent()).removeView(oldView);
                            }
                            oldView.destroy();
                        }
                        PlayerAdView playerAdView = PlayerAdView.this;
                        Context context = playerAdView.mContext;
                        // The MRAID view is stored on the owner before loading, so the owner holds
                        // it even if loading or adding fails.
                        playerAdView.mBaseMraidAdView = new MraidAdView(context, playerAdView, h5ExpandContainer, playerAdView.getVideoAdServieHandler(), isSafe, false, webviewType);
                        PlayerAdView.this.mBaseMraidAdView.loadRichAdUrl(url);
                        // Index 0 places the web view beneath existing children, filling the
                        // container (-1 is MATCH_PARENT).
                        container.addView(PlayerAdView.this.mBaseMraidAdView, 0, new FrameLayout.LayoutParams(-1, -1));
                    }
                });
            }
        }.start();
    }
}
