package com.tencent.ams.adcore.mraid;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import com.tencent.ams.adcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.ams.adcore.plugin.AdCoreRichMediaAdView;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.adcore.view.AdServiceListener;
import com.tencent.ams.adcore.webview.AdWebViewWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rich-media (MRAID) ad page: a web view made by AdCoreMraidWebViewHelper with an
 * AdCoreMraidJsBridge, filling this view. The page's calls reach the rich media ad view that hosts
 * it (ready, loaded, skip, landing page, video state, pings); the host's state goes back to the
 * page as MRAID events (play start, network, activity, viewable). Expanding, resizing, storing
 * pictures and calendar events are not offered to a splash page and are only logged.
 */
public class AdCoreMraidAdView extends AdCoreBaseMraidAdView
        implements AdCoreMraidJsBridge.Handler, AdCoreMraidWebViewHelper.Handler {

    private static final String TAG = "AdCoreMraidAdView";

    private static final String IMPORT_KEY = "mraid.js";

    private final AdCoreServiceHandler serviceHandler;
    protected final AdCoreMraidJsBridge mraidBridge;
    private final AdCoreMraidWebViewHelper webViewHelper = new AdCoreMraidWebViewHelper();
    private AdWebViewWrapper webViewWrapper;

    public AdCoreMraidAdView(Context context, AdCoreRichMediaAdView richMediaAdView, ViewGroup parent,
            AdCoreServiceHandler serviceHandler, boolean isSafe, boolean supportCrossProcess, int appType) {
        super(context, richMediaAdView);
        this.serviceHandler = serviceHandler;
        mraidBridge = new AdCoreMraidJsBridge(IMPORT_KEY, isSafe, this, serviceHandler);
        webViewHelper.handler = this;
        webViewWrapper = webViewHelper.create(context, supportCrossProcess, mraidBridge, appType);
        if (webViewWrapper != null) {
            mraidBridge.setWebView(webViewWrapper);
            View webView = webViewWrapper.getWebview();
            if (webView != null) {
                addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** Where the ad sits: in the page's flow, or over the whole screen. */
    public enum PlacementType {
        INLINE,
        INTERSTITIAL
    }

    /** Whether the page may expand. */
    public enum ExpandType {
        ENABLED,
        DISABLED
    }

    /** The MRAID view states, sent to the page by their lower-case names. */
    public enum ViewState {
        LOADING,
        DEFAULT,
        EXPANDED,
        RESIZED,
        HIDDEN;

        public String getValue() {
            return name().toLowerCase(Locale.US);
        }
    }

    protected PlacementType mPlacementType = PlacementType.INLINE;
    protected ExpandType mExpandType = ExpandType.ENABLED;
    protected ViewState mViewState = ViewState.LOADING;

    public AdCoreMraidAdView(Context context, AdCoreRichMediaAdView richMediaAdView, ViewGroup parent,
            AdCoreServiceHandler serviceHandler, boolean isSafe, boolean supportCrossProcess,
            PlacementType placementType, ExpandType expandType) {
        this(context, richMediaAdView, parent, serviceHandler, isSafe, supportCrossProcess, 0);
        if (placementType != null) {
            mPlacementType = placementType;
        }
        if (expandType != null) {
            mExpandType = expandType;
        }
    }

    /**
     * Tells a loaded page its starting state; subclasses send the fuller MRAID set-up (placement,
     * supports, size, ready).
     */
    public void initMraidBridge() {
        mViewState = ViewState.DEFAULT;
        mraidBridge.fireStateChange(mViewState.getValue());
    }

    /** Tells the page which device features it may use: none of expand/resize/store/calendar. */
    protected void fireSetSupports() {
        JSONObject supports = new JSONObject();
        try {
            supports.put("sms", false);
            supports.put("tel", false);
            supports.put("calendar", false);
            supports.put("storePicture", false);
            supports.put("inlineVideo", true);
        } catch (JSONException e) {
        }
        mraidBridge.firePropertyEvent("setSupports", supports.toString());
    }

    /** Tells the page which ad calls it may make on the host. */
    protected void fireSetApiSupports() {
        JSONArray apis = new JSONArray();
        apis.put("viewMore");
        apis.put("skipAd");
        apis.put("richMediaClickPing");
        apis.put("richMediaViewPing");
        apis.put("videoSeek");
        apis.put("pause");
        apis.put("resume");
        mraidBridge.firePropertyEvent("setApiSupports", apis.toString());
    }

    /** Tells the page this view's size. */
    protected void updateSizeChanged() {
        mraidBridge.fireSizeChange(getWidth(), getHeight());
    }

    /** An interstitial page is shown over its parent's other children. */
    protected void showInterstital() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    @Override
    public void loadRichAdUrl(String richMediaAdUrl) {
        SLog.i(TAG, "loadRichAdUrl: " + richMediaAdUrl);
        if (webViewWrapper != null) {
            webViewWrapper.loadUrl(richMediaAdUrl);
        }
    }

    /** Tells the page that the ad starts playing (videoId names what plays, e.g. "splash"). */
    public void startPlay(String videoId) {
        mraidBridge.fireStartPlay(videoId);
        mraidBridge.fireViewableChange(true);
    }

    @Override
    public void injectJavaScript(String js) {
        mraidBridge.injectJavaScript(js);
    }

    @Override
    public void onNetworkStatusChange(String netType) {
        super.onNetworkStatusChange(netType);
        mraidBridge.fireNetworkStatusChanged(netType);
    }

    @Override
    public void onApplicationResignActive(Enum<ActiveType> activeType) {
        mraidBridge.fireApplicationResignActive();
    }

    @Override
    public void onApplicationBecomeActive(Enum<ActiveType> activeType) {
        mraidBridge.fireApplicationBecomeActive();
    }

    @Override
    public void onLandingPageClosed() {
        mraidBridge.fireLandingPageDismiss();
    }

    @Override
    public void onVideoClosed() {
        mraidBridge.fireViewableChange(false);
    }

    @Override
    public boolean onTouchEvent(View adContainer, MotionEvent event) {
        return false;
    }

    @Override
    public void onVideoDurationChanged(int duration) {
        mraidBridge.fireVideoDurationChange(duration);
    }

    @Override
    public void stop() {
        mraidBridge.fireViewableChange(false);
    }

    @Override
    public void destroy() {
        if (webViewWrapper != null) {
            webViewWrapper.loadUrl("about:blank");
            webViewWrapper.destroy();
            webViewWrapper = null;
        }
        removeAllViews();
        mRichMediaAdView = null;
    }

    // ---- the page's calls (AdCoreJsBridge.Handler) ----

    @Override
    public Activity getActivity() {
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    @Override
    public void viewMore(String viewMoreUrl) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.viewMore(viewMoreUrl);
        }
    }

    @Override
    public String getUserKey() {
        return null;
    }

    @Override
    public boolean handleIntentUri(String intentUri) {
        return serviceHandler != null && serviceHandler.handleIntentUri(mContext, intentUri);
    }

    @Override
    public void adRemoveRichAd() {
        mraidSkipAd();
    }

    @Override
    public String getParams() {
        return null;
    }

    @Override
    public void notifyPageReady() {
        mraidStageReady();
    }

    @Override
    public void setObjectViewable(int index, boolean viewable) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.setObjectViewable(index, viewable);
        }
    }

    @Override
    public void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem item) {
        SLog.d(TAG, "callbackShareStatus: " + action + ", " + item);
    }

    @Override
    public void updateLoginCookie(String loginCookie) {
    }

    @Override
    public void openCanvasAd(String json) {
    }

    @Override
    public void onGetWechatCoupon() {
    }

    // ---- MRAID calls (AdCoreMraidJsBridge.Handler) ----

    @Override
    public void mraidClose() {
        mraidSkipAd();
    }

    @Override
    public void mraidExpand(int width, int height, boolean useCustomClose, boolean isModal, String url) {
        SLog.w(TAG, "mraidExpand is not offered");
    }

    @Override
    public void mraidUseCustomClose(Boolean useCustomClose) {
    }

    @Override
    public void mraidOpen(String url) {
        viewMore(url);
    }

    @Override
    public void mraidResize(int width, int height, int offsetX, int offsetY, String customClosePosition,
            boolean allowOffscreen) {
        SLog.w(TAG, "mraidResize is not offered");
    }

    @Override
    public void mraidPlayVideo(String videoURL) {
        viewMore(videoURL);
    }

    @Override
    public void mraidStorePicture(String url) {
        SLog.w(TAG, "mraidStorePicture is not offered");
    }

    @Override
    public void mraidCreateCalendarEvent(String description, String summary, String location, String start,
            String end) {
        SLog.w(TAG, "mraidCreateCalendarEvent is not offered");
    }

    @Override
    public int adGetPlayedPosition() {
        return mRichMediaAdView != null ? mRichMediaAdView.getPlayedPosition() : 0;
    }

    @Override
    public float adGetProgress() {
        return adGetPlayedPosition();
    }

    @Override
    public void adVideoSeek(int seekTime) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.seekVideo(seekTime);
        }
    }

    @Override
    public void adPauseVideo() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.pause();
        }
    }

    @Override
    public void adResumeVideo() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.resume();
        }
    }

    @Override
    public void adSetRichmediaVideoPlaying(boolean playing) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.setRichmediaVideoPlaying(playing);
        }
    }

    @Override
    public void adGetUrlsForVids(String[] vids, String handler) {
        SLog.w(TAG, "adGetUrlsForVids is not offered");
    }

    @Override
    public void mraidStageReady() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.onH5StageReady();
        }
    }

    @Override
    public void mraidLoaded() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.onRichMediaPageLoaded();
        }
    }

    @Override
    public void mraidSkipAd() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.onH5SkipAd();
        }
    }

    @Override
    public void mraidCancelSplashAdCountdown() {
        SLog.d(TAG, "mraidCancelSplashAdCountdown");
    }

    @Override
    public void mraidSetOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
    }

    @Override
    public void mraidRichMediaClickPing(boolean onoff) {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.richMediaClickPing(onoff);
        }
    }

    @Override
    public void mraidRichMediaViewPing() {
        if (mRichMediaAdView != null) {
            mRichMediaAdView.richMediaViewPing();
        }
    }

    @Override
    public void mraidRichMediaArea(float x, float y, float w, float h) {
        SLog.d(TAG, "mraidRichMediaArea: " + x + ", " + y + ", " + w + ", " + h);
    }

    // ---- web view callbacks (AdCoreMraidWebViewHelper.Handler) ----

    @Override
    public boolean webViewShouldOverrideUrlLoading(AdWebViewWrapper wrapper, String url) {
        return false;
    }

    @Override
    public void webViewReceivedError(AdWebViewWrapper wrapper, int error, String message, String url) {
        SLog.w(TAG, "webViewReceivedError: " + error + ", " + message + ", " + url);
    }

    @Override
    public void webViewPageStarted(AdWebViewWrapper view) {
    }

    @Override
    public void webViewPageFinished(AdWebViewWrapper view) {
        initMraidBridge();
    }
}
