/*
 * Hosts an ad landing page as a full-screen RelativeLayout: a title bar (close area, hidden back
 * button, title text, share/refresh button, progress strip) sits above a pull-down content view
 * that later receives the web view. loadWebView creates the AdWebViewWrapper, sets cookies and the
 * user agent through prepareCookie, installs the page clients and loads the URL. When H5 is
 * supported, an AdCoreJsBridge is passed this page as its Handler, so page script reaches it
 * through callbacks such as notifyPageReady, viewMore and callbackShareStatus. Closing runs
 * closeLandingView or doClose, then an optional slide-down animation, then removeSelf. removeSelf
 * destroys the web view and reports the close to AdCorePageListener or, when there is no listener
 * and the page is in the player, by local broadcast. Fields such as mWebViewWrapper, mJsBridge,
 * mLnrError, mAdQuality and hasRemovedSelf are shared by these paths, and most methods null-check
 * them.
 */
package com.tencent.ams.adcore.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.plugin.AdCoreBaseMraidAdView.ActiveType;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreCookie;
import com.tencent.ams.adcore.service.AdCoreQuality;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.AdShareInfoHelper;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.adcore.webview.AdWebViewWrapper;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Listens for clicks on the right title button, whose Boolean tag selects share or refresh, and
 * implements AdCoreJsBridge.Handler so the bridge can call back into the page it was built with.
 */
public class AdCorePage extends RelativeLayout implements View.OnClickListener, AdCoreJsBridge.Handler {

    private static final String TAG = "AdCorePage";

    /*
     * 按钮相关<br>
     */
    public static final int TitleId = 99;

    private static final int WebViewId = 101;

    // 角标按钮id
    private static final int leftCloseImgId = 104;
    /**
     * View id of the left close container; buildPreviousTitleButton places the back button
     * RIGHT_OF this id, so the id must be set before that call.
     */
    public static final int leftButtonId = 105;

    /**
     * Handled by MyHandler: clears the bridge and reloads the web view, unless the block error
     * page is showing.
     */
    private static final int MESSAGE_RELOAD_PAGE = 1000;
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCODE_FOR_L = 1002;
    /**
     * Posted 2000 ms later by the reload path when the block error page is visible, in place of a
     * reload.
     */
    public static final int MESSAGE_AUTO_DISMISS_LOADING = 1003;
    /**
     * MyHandler routes this to doDetectRemoveHalfPage, which does nothing in this class.
     */
    public static final int MESSAGE_DETECT_REMOVE_HALF_PAGE = 1004;

    /**
     * Duration in milliseconds of both the slide-in in popupFromBottom and the slide-out in
     * doClose.
     */
    private static final int ANIM_DURATION = 200;

    /**
     * Error-page body text, the title shown for a blocked page, and the title shown while loading.
     */
    private static final String TEXT_EXCEPTION = "该页面无法正常访问";
    private static final String TEXT_EXCEPTION_TITLE = "推广页面";
    public static final String TEXT_LOADING = "正在载入...";

    /**
     * Values of mErrorType; showErrorPage uses them to pick the error image and title, and
     * ERROR_BLOCK also hides the web view.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_BLOCK = 2;

    /**
     * Values put in the "landing_broadcast_notify_type" extra of the local broadcasts, which are
     * sent only when there is no AdCorePageListener and isInPlayer is true.
     */
    public static final int BROADCAST_TYPE_CLOSED = 1;
    public static final int BROADCAST_TYPE_QUALITY = 2;
    public static final int BROADCAST_TYPE_CLOSING = 3;

    /**
     * URL last passed to loadWebView; updateLoginCookie uses it both for the domain test and as
     * the target of the cookies it sets.
     */
    private String mUrl;

    /**
     * MyHandler for this page; reloadWebView posts its reload requests here.
     */
    public Handler mHandler;

    public Context mContext;

    /**
     * Set from the constructor's isFromInWindow flag; when true, closing finishes the host
     * Activity instead of removing the view, and the slide animations are skipped.
     */
    public boolean isIndependentActivity;

    /**
     * When non-null, receives the presented, will-close, closed and page-finished events; when
     * null, the close events go out as local broadcasts instead.
     */
    public AdCorePageListener mAdPageListener = null;

    public boolean isLoadFinished;

    /**
     * Receives mind pings (oid plus ping type) and the exception caught in
     * attachToCurrentActivity; every call site checks it for null.
     */
    private ReportListener reportListener;

    /**
     * Sent in every local broadcast, copied into mAdQuality.reqId and used by getUserKey.
     */
    private String requestId;

    /**
     * Mind pings in doMindPing and callbackShareStatus are sent only when oid is non-empty;
     * onGetWechatCoupon sends it without checking.
     */
    public String oid;
    /**
     * Written by setLCookie as a "soid" cookie when non-empty.
     */
    public String soid;

    public TextView titleView;
    public View mImgBtnRight;
    public View mImgBtnPrevious;
    public ImageView mLoadingView;
    public AdWebViewWrapper mWebViewWrapper;

    /**
     * Error page; built lazily on the first showErrorPage call and laid out below the title bar
     * with mParamsBlock.
     */
    public LinearLayout mLnrError;//错误页面
    /**
     * Layout params for the error page, filled in initView, so showErrorPage relies on initView
     * having run.
     */
    private RelativeLayout.LayoutParams mParamsBlock;
    private ImageView mImgError;

    public RelativeLayout trl;//标题栏
    public AdCorePullDownContentView mContentView;

    /**
     * File-upload state for the web view; releaseUploadMsg clears all three fields together.
     */
    public String mCameraFilePath;

    public ValueCallback<Uri> mUploadMessage;

    public ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Null until needStatQuality runs; loadWebView and removeSelf only record timing when it
     * exists.
     */
    public AdCoreQuality mAdQuality;

    /**
     * Title restored when the back button hides the error page, and passed to AdShareInfoHelper
     * when share info is built from the page.
     */
    public String mLastTitle;

    public int mErrorType = ERROR_NETWORK;

    /**
     * Set only by closeLandingView; removeSelf calls onLandingViewClosed only when it is true, so
     * a direct doClose call does not report a normal close.
     */
    private boolean isNormalClosed = false;

    /**
     * Makes removeSelf run once even if it is reached from both the animation end and a direct
     * call; onLandingViewPresented resets it.
     */
    private boolean hasRemovedSelf = false;

    /**
     * User agent given to appendUserAgentString before the web view existed; prepareCookie appends
     * it when the wrapper is created.
     */
    private String externalUserAgent;

    /**
     * Null when AdCoreUtils.isH5Supported() is false.
     */
    public AdCoreJsBridge mJsBridge = null;

    public AdCoreServiceHandler adServiceHandler;

    /**
     * Share info set from outside, or cached from the page by validateShareInfo when none was set.
     */
    public AdShareInfo shareInfo = null;
    public boolean isShowAnimation = true;
    /**
     * When false, and no listener is set, removeSelf and doClose send no local broadcasts.
     */
    private boolean isInPlayer = true; // 是否在视频内，默认是

    // 当前页面是否已经被detached
    public boolean isDetached;

    /**
     * Callback used to send mind pings and to report the exception caught in
     * attachToCurrentActivity.
     */
    public interface ReportListener {
        void onMindPing(String oid, String pingType);

        void onException(Throwable e, String extra);
    }

    /**
     * Creates the handler and, if H5 is supported, the JS bridge before building the views. The
     * bridge is registered for login status so updateLoginCookie can be called with fresh cookies,
     * and doClose unregisters it.
     */
    public AdCorePage(Context context, AdCorePageListener listener, boolean isFromInWindow,
            boolean isJsLogCollected, AdCoreServiceHandler adServiceHandler) {
        super(context);
        mContext = context;
        mAdPageListener = listener;
        isIndependentActivity = isFromInWindow;
        this.adServiceHandler = adServiceHandler;
        mHandler = new MyHandler(this);

        if (AdCoreUtils.isH5Supported()) {
            mJsBridge = new AdCoreJsBridge("mraid",
                    isJsLogCollected, this, adServiceHandler);

            if (adServiceHandler != null) {
                adServiceHandler.registerLoginStatusListener(mJsBridge);
            }
        }

        initialize();
    }

    // 初始化
    private void initialize() {
        // Runs before initView, which sizes every title-bar element from AdCoreUtils.sDensity.
        AdCoreUtils.initParams(mContext);
        initView();
    }

    /**
     * Holds the page through a WeakReference so a queued message does not keep a removed page
     * reachable; if the page has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {

        private WeakReference<AdCorePage> mAdCorePageRef;

        public MyHandler(AdCorePage adCorePage) {
            mAdCorePageRef = new WeakReference<>(adCorePage);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            if (mAdCorePageRef == null) {
                return;
            }

            AdCorePage adCorePage = mAdCorePageRef.get();

            if (adCorePage == null) {
                return;
            }

            switch (msg.what) {
                case MESSAGE_RELOAD_PAGE: {
                    // The bridge is cleared before every reload request, including one that ends
                    // up not reloading.
                    if (adCorePage.mJsBridge != null) {
                        adCorePage.mJsBridge.clear();
                    }

                    // A blocked URL was never loaded into the web view, so instead of reloading,
                    // the handler posts MESSAGE_AUTO_DISMISS_LOADING after 2000 ms and stops.
                    if (adCorePage.mLnrError != null && adCorePage.mHandler != null
                            && adCorePage.mLnrError.isShown()
                            && adCorePage.mErrorType == AdCorePage.ERROR_BLOCK) {
                        adCorePage.mHandler.sendEmptyMessageDelayed(MESSAGE_AUTO_DISMISS_LOADING, 2000);
                        return;
                    }

                    if (adCorePage.mWebViewWrapper != null) {
                        // Reload failures are only logged, so a dead web view cannot crash the
                        // main thread's message loop.
                        try {
                            adCorePage.mWebViewWrapper.reload();
                        } catch (Throwable e) {
                            SLog.e(TAG, e.getMessage());
                        }
                    }
                }
                break;
                case MESSAGE_DETECT_REMOVE_HALF_PAGE: {
                    adCorePage.doDetectRemoveHalfPage();
                }
                break;
            }
        }
    }

    // 从底部弹出的动画
    private void popupFromBottom() {
        // Y runs from 1 to 0 of the page's own height, so the page starts one full height lower
        // and slides up into place.
        TranslateAnimation inAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setDuration(ANIM_DURATION);
        // FillAfter keeps the end position after the animation finishes.
        inAnimation.setFillAfter(true);
        this.startAnimation(inAnimation);
    }

    /**
     * 落地页展示时的处理<br>
     */
    public void onLandingViewPresented() {
        // Resets the removal guard so a page that was removed earlier can be presented and torn
        // down again.
        hasRemovedSelf = false;
        if (mAdPageListener != null) {
            mAdPageListener.onLandingViewPresented();
        }
    }

    /***********************************
     * title bar
     *************************************/

    public void addTitleBar() {
        // The title bar is 45 dp tall; the content view and the error page are both placed BELOW
        // TitleId.
        trl = new RelativeLayout(mContext);
        trl.setId(TitleId);
        setTitleBackgroundColor();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (45 * AdCoreUtils.sDensity));
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.addView(trl, lp);

        // showLoading returns true here; an override returning false skips the divider and the
        // progress strip, leaving mLoadingView null so updateProgress returns early.
        if (showLoading()) {
            // 分割线
            TextView split = new SafeTextView(mContext);
            RelativeLayout.LayoutParams paramsLine = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (int) (1 * AdCoreUtils.sDensity));
            paramsLine.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            split.setBackgroundColor(0x21000000);
            trl.addView(split, paramsLine);

            // 加载条
            mLoadingView = new ImageView(mContext);
            mLoadingView.setBackgroundColor(0xffff7000);
            // The strip starts 0 px wide; updateProgress sets its width as a share of the page
            // width.
            RelativeLayout.LayoutParams lpLoading = new RelativeLayout.LayoutParams(0,
                    (int) (2 * AdCoreUtils.sDensity));
            lpLoading.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            trl.addView(mLoadingView, lpLoading);
        }

        // Container for the close icon and the optional close text; buildLeftImage gives it the
        // leftButtonId id and the click listener.
        RelativeLayout rtmp = new RelativeLayout(mContext);
        buildLeftImage(rtmp);
        RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int leftRightMargin = (int) (12 * AdCoreUtils.sDensity);
        lpLeft.leftMargin = leftRightMargin;
        lpLeft.addRule(RelativeLayout.CENTER_VERTICAL);
        lpLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        trl.addView(rtmp, lpLeft);

        FrameLayout frameLayout = buildTitleView();
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Equal 88 dp margins on both sides keep the title centered and clear of the left and
        // right controls.
        titleLayoutParams.leftMargin = (int) (88 * AdCoreUtils.sDensity);
        titleLayoutParams.rightMargin = (int) (88 * AdCoreUtils.sDensity);
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        trl.addView(frameLayout, titleLayoutParams);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        buildRightTitleButtons(linearLayout);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.setMargins(0, 0, leftRightMargin, 0);
        trl.addView(linearLayout, rightParams);

        // Called last because it adds to trl and anchors the back button to leftButtonId, which
        // buildLeftImage has just set.
        buildPreviousTitleButton();
    }

    // 左侧角标
    public void buildLeftImage(RelativeLayout layout) {

        // 关闭图标
        ImageButton btnLeftClose = createImageButton(
                "adcore/images/ad_close.png");
        // The icon is not clickable, so taps on it reach the container's click listener.
        btnLeftClose.setClickable(false);
        btnLeftClose.setId(leftCloseImgId);
        RelativeLayout.LayoutParams lpLeftClose = new RelativeLayout.LayoutParams(
                (int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        lpLeftClose.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(btnLeftClose, lpLeftClose);

        // 关闭文字
        if (AdCoreConfig.getInstance().isCloseButtonAlwaysVisible()) {
            TextView leftPageTextView = buildLeftTv();
            RelativeLayout.LayoutParams lpLeftText = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lpLeftText.addRule(RelativeLayout.CENTER_VERTICAL);
            lpLeftText.addRule(RelativeLayout.RIGHT_OF, leftCloseImgId);
            layout.addView(leftPageTextView, lpLeftText);
        }

        layout.setId(leftButtonId);
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                EventCollector.getInstance().onViewClickedBefore(arg0);
                // In its own Activity the page closes by finishing that Activity; embedded, it
                // runs the normal close, which sets isNormalClosed.
                if (isIndependentActivity) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                } else {
                    closeLandingView();
                }
                EventCollector.getInstance().onViewClicked(arg0);
            }
        });
    }

    private TextView buildLeftTv() {
        SafeTextView tvLeftClose = new SafeTextView(mContext);
        tvLeftClose.setGravity(Gravity.CENTER);
        tvLeftClose.setPadding(AdCoreUtils.dip2px(10), 0, 0, 0);
        tvLeftClose.setText("关闭");
        tvLeftClose.setSingleLine(true);
        tvLeftClose.setTextColor(Color.parseColor("#1F1F1F"));
        tvLeftClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return tvLeftClose;
    }

    // 构造标题文字
    public FrameLayout buildTitleView() {
        // The title starts with the loading text and keeps it until something else sets titleView.
        FrameLayout layout = new FrameLayout(mContext);
        titleView = new SafeTextView(mContext);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setSingleLine();
        titleView.setEllipsize(TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(TEXT_LOADING);
        setTitleTextColor();
        FrameLayout.LayoutParams lpTitle = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lpTitle.gravity = Gravity.CENTER;
        layout.addView(titleView, lpTitle);
        return layout;
    }

    // 重新加载按钮
    public void buildRightTitleButtons(LinearLayout toolLayout) {
        // Starts GONE with tag false, meaning refresh; onClick reads the Boolean tag, and
        // updateRightImgButton switches it to share and shows the button.
        mImgBtnRight = createImageButton("adcore/images/ad_refresh.png");
        mImgBtnRight.setVisibility(View.GONE);
        mImgBtnRight.setOnClickListener(this);
        mImgBtnRight.setTag(false);
        LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(
                (int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        toolLayout.addView(mImgBtnRight, lpRight);
    }

    // 构建返回上一页的按钮
    public void buildPreviousTitleButton() {

        // The back button is added to trl directly, not to the left container, and starts hidden.
        mImgBtnPrevious = createImageButton("adcore/images/ad_back.png");

        // params
        int backButtonSize = (int) (24 * AdCoreUtils.sDensity);
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
                backButtonSize, backButtonSize);
        backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButtonParams.addRule(RelativeLayout.RIGHT_OF, AdCorePage.leftButtonId);
        // marginleft 添加单位是dp
        backButtonParams.setMargins((int) (12 * AdCoreUtils.sDensity), 0, 0, 0);

        // customizing actions
        mImgBtnPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                EventCollector.getInstance().onViewClickedBefore(arg0);
                // If the error page is showing, back hides it and brings back the web view and the
                // last title instead of navigating. The button hides itself when the web view has
                // no history left.
                if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                    if (mLnrError != null && mLnrError.isShown()) {
                        mLnrError.setVisibility(View.GONE);
                        if (!mWebViewWrapper.canGoBack()) {
                            hidePreviousButton();
                        }
                        titleView.setText(mLastTitle);
                        mWebViewWrapper.getWebview().setVisibility(View.VISIBLE);
                    } else {
                        mWebViewWrapper.goBack();
                    }
                }
                EventCollector.getInstance().onViewClicked(arg0);
            }
        });

        trl.addView(mImgBtnPrevious, backButtonParams);
        hidePreviousButton();
    }

    public void hidePreviousButton() {
        if (mImgBtnPrevious != null) {
            mImgBtnPrevious.setVisibility(View.GONE);
        }
    }

    public void showPreviousButton() {
        if (mImgBtnPrevious != null) {
            mImgBtnPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The background color is cleared before the asset drawable is applied at scale 1.0, so the
     * button shows only the asset image.
     */
    public ImageButton createImageButton(String uri) {
        ImageButton button = new ImageButton(
                mContext);
        button.setBackgroundColor(0);
        button.setBackgroundDrawable(AdCoreUtils
                .drawableFromAssets(uri, 1.0f));
        return button;
    }

    /**
     * Fills the area below the title bar; loadWebView later hands it the web view with setWebview.
     */
    private void addContentView() {
        mContentView = new AdCorePullDownContentView(mContext);
        RelativeLayout.LayoutParams lpReal = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lpReal.addRule(RelativeLayout.BELOW, TitleId);
        addView(mContentView, lpReal);
    }

    public void setTitleBackgroundColor() {
        if (trl != null) {
            trl.setBackgroundColor(Color.WHITE);
        }
    }

    public void setTitleTextColor() {
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#222222"));
        }
    }

    /**
     * Picks the client factory by the wrapper's isX5 flag and needs mWebViewWrapper to be
     * non-null, so it is called only after loadWebView has created the wrapper.
     */
    private void setWebViewClient() {
        boolean isX5 = mWebViewWrapper.isX5();
        mWebViewWrapper.setWebViewClient(isX5 ? AdCoreWebViewHelper.createAppPageWebViewClient(mJsBridge, this) :
                AdCoreWebViewHelper.createAdCorePageWebViewClient(mJsBridge, this));
    }

    /**
     * Same isX5 choice as setWebViewClient, applied through setJsWebChromeClient so the bridge is
     * wired into the chrome client.
     */
    private void setWebChromeClient() {
        boolean isX5 = mWebViewWrapper.isX5();
        AdCoreWebViewHelper.setJsWebChromeClient(mWebViewWrapper, mJsBridge,
                isX5 ? AdCoreWebViewHelper.createAppPageWebChromeClient(mJsBridge, this) :
                AdCoreWebViewHelper.createAdCorePageWebChromeClient(mJsBridge, this));
    }

    /**
     * The close announcement goes to the listener if set, otherwise a CLOSING broadcast goes out
     * when in the player. The bridge is then unregistered and destroyed before the view is
     * removed, so page script no longer reaches this page during the slide-out.
     */
    public void doClose() {
        if (mAdPageListener != null) {
            mAdPageListener.onLandingViewWillClose();
        } else if (isInPlayer) {
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSING);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }

        if (adServiceHandler != null) {
            adServiceHandler.unregisterLoginStatusListener(mJsBridge);
        }

        if (mJsBridge != null) {
            mJsBridge.destory();
        }

        // Only an embedded page with animation enabled slides down by its own height, and
        // removeSelf runs when the animation ends; otherwise it runs at once.
        if (!isIndependentActivity && isShowAnimation) {
            TranslateAnimation outAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            outAnimation.setDuration(ANIM_DURATION);
            outAnimation.setFillAfter(true);
            AdCorePage.this.startAnimation(outAnimation);

            outAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeSelf();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        } else {
            removeSelf();
        }
    }

    /**
     * Teardown order: quality exit and QUALITY broadcast, detach from parent, remove web view and
     * error page, blank and destroy the web view, stop cookie sync, then the closed notification.
     * Each removal swallows its own exception so later steps still run.
     */
    private void removeSelf() {
        if (hasRemovedSelf) {
            return;
        }
        SLog.d(TAG, "doRemove");
        hasRemovedSelf = true;
        if (mAdQuality != null) {
            mAdQuality.exit();
            // Quality data is broadcast only when there is no listener and the page is in the
            // player, the same rule the CLOSING and CLOSED broadcasts follow.
            if (mAdPageListener == null && isInPlayer) {
                Intent intent = new Intent();
                intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_QUALITY);
                intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
                intent.putExtra("landing_broadcast_quality", mAdQuality);
                sendLocalBroadcast(intent);
            }
        }
        if (getParent() != null) {
            try {
                ((ViewGroup) getParent()).removeView(this);
            } catch (Throwable e) {
            }
        }
        if (mContentView != null) {
            if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                try {
                    mContentView.removeView(mWebViewWrapper.getWebview());
                } catch (Throwable e) {
                }
            }
        }

        try {
            removeView(mLnrError);
        } catch (Throwable e) {
        }

        if (mWebViewWrapper != null) {
            mWebViewWrapper.removeAllViews();
            mWebViewWrapper.clearHistory();
            // The wrapper loads "about:blank" after its history is cleared and before it is
            // destroyed.
            mWebViewWrapper.loadUrl("about:blank");
            mWebViewWrapper.destroy();
        }
        try {
            CookieSyncManager.getInstance().stopSync();
        } catch (Throwable e) {
        }
        // onLandingViewClosed fires only for closes started by closeLandingView.
        if (mAdPageListener != null && isNormalClosed) {
            mAdPageListener.onLandingViewClosed();
        }

        if (mAdPageListener == null && isInPlayer) {
            Intent intent = new Intent();
            intent.putExtra("landing_broadcast_notify_type", BROADCAST_TYPE_CLOSED);
            intent.putExtra("landing_broadcast_notify_ad_requestid", requestId);
            sendLocalBroadcast(intent);
        }
    }

    /**
     * Every broadcast shares the "landing_broadcast_action" action and is sent through
     * LocalBroadcastManager, so only receivers in this app process get it.
     */
    private void sendLocalBroadcast(Intent intent) {
        intent.setAction("landing_broadcast_action");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * An empty id is stored but not copied into mAdQuality; needStatQuality also copies requestId,
     * so the two calls can come in either order.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
        if (!TextUtils.isEmpty(requestId)) {
            if (mAdQuality != null) {
                mAdQuality.reqId = requestId;
            }
        }
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setShareInfo(AdShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        // Non-null info switches the right button to the share icon, null to refresh; either way
        // it stays hidden while adServiceHandler is null.
        updateRightImgButton(shareInfo != null, mImgBtnRight, true);
    }

    /**
     * Returns "" for an empty URL; Uri.getHost may return null, for example for "about:blank", so
     * callers must handle null.
     */
    public String getDomain(String url) {
        String domain = "";
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            domain = uri.getHost();
        }
        return domain;
    }

    public void setBackgroundColor() {
        setBackgroundColor(Color.WHITE);
    }

    public void setInPlayer(boolean inPlayer) {
        isInPlayer = inPlayer;
    }

    /**
     * Flow: block check, quality start, progress reset, wrapper creation, content attach, cookies
     * and user agent, clients, download listener, then loadUrl. The order matters because the
     * cookies, the user agent and the clients must be in place before the first request.
     */
    public void loadWebView(String url) {
        mUrl = url;
        SLog.d(TAG, "loadWebView url: " + url);
        // A blocked URL shows the block error page and returns before any web view exists, so
        // mWebViewWrapper stays null.
        if (blockUrl(url)) {
            return;
        }
        // 记录详情页打开时间
        if (mAdQuality != null) {
            mAdQuality.startLoadLp();
        }

        updateProgress(0);

        try {
            // Creation failures are caught and logged; the null check below then closes the page.
            mWebViewWrapper = AdWebViewWrapper.create(mContext, true);
        } catch (Throwable th) {
            SLog.w(TAG, "init AdWebView failed: " + th.toString());
        }

        // Without a web view the page cannot work, so it closes itself the same way the close
        // button does.
        if (mWebViewWrapper == null) {
            if (isIndependentActivity) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } else {
                closeLandingView();
            }
            return;
        }

        RelativeLayout.LayoutParams mWebLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (mContentView != null && mWebViewWrapper != null) {
            mContentView.setWebview(mWebViewWrapper, mWebLp);
        }
        mWebViewWrapper.setBuiltInZoomControls(true);
        if (mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }

        prepareCookie(mUrl);

        setWebViewClient();
        setWebChromeClient();

        mWebViewWrapper.setDownloadListener(new AdWebViewWrapper.AdDownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url)) {
                    // Downloads are not handled in the page: they go to gotoGooglePlay when
                    // isForGoogle is set, otherwise to an ACTION_VIEW intent whose launch errors
                    // are swallowed.
                    if (AppAdCoreConfig.getInstance().isForGoogle()) {
                        AppAdCoreConfig.getInstance().getAdServiceHandler().gotoGooglePlay(
                                getActivity(), url);
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            mContext.startActivity(intent);
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        });

        // Android 4.4 上先加载空白页
        if (Build.VERSION.SDK_INT == 19) {
            mWebViewWrapper.loadUrl("about:blank");
        }

        mWebViewWrapper.loadUrl(mUrl);

        if (mContentView != null) {
            // The pull-down text names the host of the loaded URL, as extracted by getDomain.
            mContentView.setPullDownText("网页由 " + getDomain(url) + " 提供");
        }

        if (mWebViewWrapper.getWebview() != null) {
            // Only a long press on an image with an http URL offers to save it; the listener
            // returns false, so the web view's default long-press handling still runs.
            mWebViewWrapper.getWebview().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventCollector.getInstance().onViewLongClickedBefore(v);
                    boolean isHitTestResultInImageOrImageAnchor
                            = mWebViewWrapper.isHitTestResultInImageOrImageAnchor();
                    SLog.d(TAG, "onLongClick, isHitTestResultInImageOrImageAnchor: "
                            + isHitTestResultInImageOrImageAnchor);
                    if (isHitTestResultInImageOrImageAnchor) { // 确定所单击项目的类型为图片
                        String url = mWebViewWrapper.getHitTestResultExtra();
                        if (AdCoreUtils.isHttpUrl(url)) {
                            SLog.d(TAG, "onLongClick, hit: " + url);
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("是否要保存图片？");
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The permission check, the download and the file
                                            // write run on a pooled worker thread, and the toast
                                            // is posted back to the UI thread.
                                            WorkThreadManager.getInstance().getCachedThreadPool().execute(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            String msg;
                                                            if (!AdCoreUtils.checkPermission(mContext,
                                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                                msg = "没有存储权限，请授予权限后重试";
                                                            } else {
                                                                String fileName = url.substring(
                                                                        url.lastIndexOf('/') + 1, url.length());
                                                                String filePath = Environment.getExternalStorageDirectory().getPath() +
                                                                        File.separator + "DCIM" + File.separator + fileName;
                                                                SLog.d(TAG, "onLongClick, filePath: " + filePath);
                                                                int result = AdCoreUtils.imageUrlToFile(url, filePath);
                                                                // imageUrlToFile returns 1 for saved and -1 for
                                                                // already existing; any other value is shown as a
                                                                // failure.
                                                                if (result == 1) {
                                                                    msg = "图片保存成功";
                                                                } else if (result == -1) {
                                                                    msg = "图片已经存在";
                                                                } else {
                                                                    msg = "图片保存失败";
                                                                }
                                                            }

                                                            final String toastMsg = msg;
                                                            AdCoreUtils.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Toast.makeText(mContext, toastMsg,
                                                                            Toast.LENGTH_LONG).show();
                                                                }
                                                            }, 0);
                                                        }
                                                    });
                                        }
                                    });
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();
                        }
                    }

                    EventCollector.getInstance().onViewLongClicked(v);
                    return false;
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private void prepareCookie(String url) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (mWebViewWrapper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebViewWrapper.setAcceptThirdPartyCookies(true);
        }
        cookieSyncManager.startSync();

        StringBuffer userAgentStr = new StringBuffer();
        userAgentStr.append(mWebViewWrapper.getUserAgentString());

        userAgentStr.append(" TadChid/").append(AdCoreSetting.getChid());

        PackageManager packageManager = getContext().getPackageManager();
        try {
            // Inside the try block, a context that is not an Activity throws, the error is logged
            // and the AppVersion part is left out.
            PackageInfo packageInfo = PackageInfoMonitor.getPackageInfo(packageManager,
                    ((Activity) getContext()).getApplication().getPackageName(), 0);
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                userAgentStr.append(" AppVersion/").append(packageInfo.versionName);
            }
        } catch (Throwable th) {
            SLog.e(TAG, th.getMessage());
        }

        if (!TextUtils.isEmpty(externalUserAgent)) {
            boolean isExternalUaExists = userAgentStr.toString().contains(externalUserAgent);
            if (!isExternalUaExists) {
                userAgentStr.append(" ").append(externalUserAgent);
            }
            SLog.d(TAG, "prepareCookie, current ua: " + userAgentStr +
                    ", externalUserAgent: " + externalUserAgent + ", isExternalUaExists: " + isExternalUaExists);
        }

        mWebViewWrapper.setUserAgentString(userAgentStr.toString());

        // Login cookies from AdCoreStore are written only when the page host passes isQQDomain.
        if (isQQDomain(url)) {
            updateLoginCookie(AdCoreStore.getInstance().getLoginCookie());
        }

        setLCookie(cookieManager);

        cookieSyncManager.sync();
    }

    /**
     * Uses a suffix match, so every subdomain passes; a null host, such as for "about:blank",
     * fails.
     */
    private boolean isQQDomain(String url) {
        String domain = getDomain(url);
        SLog.d(TAG, "isQQDomain domain: " + domain);
        return domain != null && domain.endsWith("qq.com");
    }

    // 将 l.qq.com 下的 cookie 及 soid 写入 WebView
    private void setLCookie(CookieManager cookieManager) {
        // Copies the cookies stored in AdCoreCookie for the fixed l-domain URI into the WebView
        // cookie store as domain-wide cookies, plus soid when set. Any exception is swallowed, so
        // a bad cookie never stops the page load.
        try {
            URI uri = new URI("http://l.qq.com");
            List<HttpCookie> cooks = AdCoreCookie.getInstance().getCookieListByUri(uri);
            if (!AdCoreUtils.isEmpty(cooks)) {
                for (HttpCookie cookie : cooks) {
                    if (cookie != null) {
                        cookieManager.setCookie(".l.qq.com",
                                cookie.getName() + "=" + cookie.getValue() + ";");
                    }
                }
            }

            if (!TextUtils.isEmpty(soid)) {
                cookieManager.setCookie(".l.qq.com", "soid=" + soid + ";");
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean handleIntentUri(String uri) {
        if (isIndependentActivity) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } else {
            closeLandingView();
        }

        if (adServiceHandler != null) {
            return adServiceHandler.handleIntentUri(getContext(), uri);
        }

        return false;
    }

    @Override
    public void openCanvasAd(String params) {
    }

    @Override
    public void viewMore(final String url) {
        SLog.d(TAG, "viewMore: " + url);

        if (mWebViewWrapper == null) {
            return;
        }

        if (mWebViewWrapper.getWebview() == null) {
            return;
        }

        mWebViewWrapper.getWebview().post(new Runnable() {
            @Override
            public void run() {
                if (mWebViewWrapper != null) {
                    mWebViewWrapper.clearHistory();
                    mWebViewWrapper.loadUrl(url);
                    SLog.d(TAG, "viewMore loadUrl: " + url);
                }
            }
        });
    }

    @Override
    public void setObjectViewable(int uiNumber, boolean fullScreen) {
        SLog.d(TAG, "mraid uiNumber:" + uiNumber + " viewable:" + fullScreen);
    }

    @Override
    public Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return (Activity) getRootView().getContext();
    }

    /**
     * Each call replaces the previous quality object, so timing recorded by an earlier one is
     * lost.
     */
    public void needStatQuality(long time, int index) {
        mAdQuality = new AdCoreQuality();

        mAdQuality.setAdDidShownTime(time);
        mAdQuality.index = index;
        mAdQuality.reqId = requestId;
    }

    public void releaseUploadMsg() {
        mUploadMessage = null;
        mCameraFilePath = null;
        mUploadCallbackAboveL = null;
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return mUploadCallbackAboveL;
    }

    public AdCoreQuality getAdQuality() {
        return mAdQuality;
    }

    /**
     * Clamps progress to 0..100 and sets the strip width to progress * page width / 100; for
     * example, 45 on a 1080 px page gives 486 px. Before layout getWidth() is 0, so the width is
     * 0. At 100 the strip becomes INVISIBLE.
     */
    public void updateProgress(int progress) {
        SLog.d(TAG, "newProgress: " + progress);
        if (mLoadingView == null) {
            return;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        ViewGroup.LayoutParams llp = mLoadingView.getLayoutParams();
        llp.width = progress * getWidth() / 100;
        mLoadingView.setLayoutParams(llp);

        invalidate();
        if (progress >= 100) {
            mLoadingView.setVisibility(View.INVISIBLE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        // JavaScript is turned off on the wrapper when the page leaves the window, and the error
        // is logged if that fails.
        isDetached = true;

        if (mWebViewWrapper != null) {
            try {
                mWebViewWrapper.setJavaScriptEnabled(false);
            } catch (Exception e) {
                SLog.e(TAG, e.getMessage());
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Hook read by addTitleBar to decide whether to build the divider and progress strip.
     */
    public boolean showLoading() {
        return true;
    }

    /**
     * Only views whose tag is a Boolean are handled, which in this class means the right title
     * button. For share, info set by setShareInfo wins over info built from the bridge, title and
     * web view; without either, only a log line is written.
     */
    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getTag() != null && v.getTag() instanceof Boolean) {
            if ((Boolean) v.getTag()) {
                AdShareInfo si = shareInfo;
                if (si == null) {
                    si = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
                }

                if (si != null) {
                    SLog.v(TAG, "shareImgBtn onClick");
                    mJsBridge.showSharePanel(si.getTitle(),
                            si.getSubtitle(), si.getUrl(),
                            si.getLogo(), true, null);
                } else {
                    SLog.v(TAG, "share info is null while share button is clicked.");
                }
            } else {
                SLog.v("refreshImgBtn onClick");
                reloadWebView();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Marks the close as normal before running doClose, so removeSelf later calls
     * onLandingViewClosed.
     */
    public void closeLandingView() {
        isNormalClosed = true;
        doClose();
    }

    public boolean hasLandingView() {
        SLog.d(TAG, "hasLandingView " + !hasRemovedSelf);
        return !hasRemovedSelf;
    }

    /**
     * True only when the URL's "tadmindclick" parameter is exactly "true".
     */
    public boolean isMindClick(String url) {
        return "true".equals(AdCoreUtils.getValueFromLink(url, "tadmindclick"));
    }

    /**
     * The reload runs later on the handler, while the right button is reset at once to share or
     * refresh according to shareInfo.
     */
    public void reloadWebView() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MESSAGE_RELOAD_PAGE);
            updateRightImgButton(shareInfo != null, mImgBtnRight, true);
        }
    }

    /**
     * Builds the error layout once and reuses it. Network errors clear the title; block errors set
     * the block title, hide the web view and show the back button, whose click hides the error
     * page again. Text size 36 and margin 75 are raw pixels.
     */
    public void showErrorPage() {
        if (mLnrError == null) {
            mLnrError = new LinearLayout(mContext);
            mLnrError.setGravity(Gravity.CENTER);
            mLnrError.setOrientation(LinearLayout.VERTICAL);
            mImgError = new ImageView(mContext);
            TextView textView = new SafeTextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setText(TEXT_EXCEPTION);
            textView.setTextColor(Color.rgb(103, 110, 117));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
            LinearLayout.LayoutParams imgError = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mLnrError.addView(mImgError, imgError);
            LinearLayout.LayoutParams lpTv = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lpTv.topMargin = 75;
            mLnrError.addView(textView, lpTv);
            addView(mLnrError, mParamsBlock);
        }

        if (mErrorType == ERROR_NETWORK) {
            titleView.setText(null);
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(
                    "images/ad_network_error.png", 1.0f));
        } else {
            titleView.setText(TEXT_EXCEPTION_TITLE);

            if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                mWebViewWrapper.getWebview().setVisibility(View.GONE);
                mImgBtnPrevious.setVisibility(View.VISIBLE);
            }
            mImgError.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(
                    "images/ad_intercept_error.png", 1.0f));
        }
        mLnrError.setVisibility(View.VISIBLE);
    }

    // 拦截被屏蔽的链接并展示错误页
    private boolean blockUrl(String url) {
        if (AdCoreUtils.isIntercepted(url)) {
            mErrorType = ERROR_BLOCK;
            showErrorPage();
            return true;
        }
        return false;
    }

    /**
     * The tag is updated together with the icon because onClick reads it to choose share or
     * refresh. The button is hidden whenever show is false or adServiceHandler is null, and
     * visibility changes only when isShown differs.
     */
    public void updateRightImgButton(boolean isShare, View button, boolean show) {
        if (button == null) {
            return;
        }
        // Update image button.
        String drawablePath = isShare ? "adcore/images/ad_share.png" : "adcore/images/ad_refresh.png";
        button.setBackgroundDrawable(
                AdCoreUtils.drawableFromAssets(drawablePath, 1.0f));
        // Update tag which indicates current function is share or refresh.
        button.setTag(isShare);
        // Update visibility.
        if (!show || adServiceHandler == null) {
            if (button.isShown()) {
                button.setVisibility(View.GONE);
            }
        } else {
            if (!button.isShown()) {
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    // 分享状态回调
    @Override
    public void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem shareItem) {
        switch (action) {
            case shareClicked:
                switch (shareItem) {
                    case refresh:
                        reloadWebView();
                        break;
                    default:
                        if (!TextUtils.isEmpty(oid)) {
                            if (reportListener != null) {
                                reportListener.onMindPing(oid, "10233");
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void adRemoveRichAd() {
    }

    @Override
    public void onGetWechatCoupon() {
        SLog.d(TAG, "onGetWechatCoupon, reportListener: " + reportListener);
        if (reportListener != null) {
            reportListener.onMindPing(oid, "100624");
        }
    }

    @Override
    public String getParams() {
        return null;
    }

    /**
     * With a web view the UA is appended at once unless already contained. Without one it is
     * stored in externalUserAgent for prepareCookie, and a later call replaces the stored value.
     */
    public void appendUserAgentString(String ua) {
        SLog.d(TAG, "appendUserAgentString, ua: " + ua);
        if (TextUtils.isEmpty(ua)) {
            return;
        }

        if (mWebViewWrapper != null) {
            StringBuffer curUa = new StringBuffer();
            curUa.append(mWebViewWrapper.getUserAgentString());

            boolean isExternalUaExists = curUa.toString().contains(ua);
            if (!isExternalUaExists) {
                curUa.append(" ").append(ua);

                mWebViewWrapper.setUserAgentString(curUa.toString());

                SLog.d(TAG, "appendUserAgentString success, ua: " + curUa);
            }
        } else {
            externalUserAgent = ua;
        }
    }

    @Override
    public void notifyPageReady() {
        SLog.d(TAG, "notifyPageReady");
        if (mJsBridge != null) {
            int shareType = mJsBridge.getShareType();
            SLog.d(TAG, "notifyPageReady, shareType: " + shareType);
            if (shareType > -1) {
                if (mImgBtnRight != null && mImgBtnRight.getTag() != null) {
                    if (validateShareInfo()) {
                        updateRightImgButton(true, mImgBtnRight, true);
                    }
                }
            }
        }
    }

    /**
     * Valid means the derived info has a non-empty title and URL; it is cached into shareInfo only
     * when none was set, so setShareInfo keeps priority.
     */
    public boolean validateShareInfo() {
        boolean isValid = false;
        AdShareInfo si = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
        if (si != null) {
            isValid = !TextUtils.isEmpty(si.getTitle()) && !TextUtils.isEmpty(si.getUrl());
            if (isValid) {
                if (shareInfo == null) {
                    shareInfo = si;
                    SLog.d(TAG, "validateShareInfo, shareInfo from js, shareInfo: " + si);
                }
            }
        }

        return isValid;
    }

    @Override
    public String getUserKey() {
        return AdCoreUtils.getUserData(requestId);
    }

    @Override
    public void updateLoginCookie(String cookie) {
        if (isQQDomain(mUrl)) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] cookieStrList = cookie.split(";");
                for (String cookieStr : cookieStrList) {
                    CookieManager.getInstance().setCookie(mUrl, cookieStr
                            + ";domain=.qq.com;path=/");
                }
            }
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Forwards to the bridge; activeType is not used.
     */
    public void onApplicationBecomeActive(Enum<ActiveType> activeType) {
        SLog.d(TAG, "onApplicationBecomeActive");

        if (mJsBridge != null) {
            mJsBridge.fireApplicationBecomeActive();
        }
    }

    public void onApplicationResignActive(Enum<ActiveType> activeType) {
        SLog.d(TAG, "onApplicationResignActive");

        if (mJsBridge != null) {
            mJsBridge.fireApplicationResignActive();
        }
    }


    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        SLog.d(TAG, "onVisibilityChanged: " + visibility);
        switch (visibility) {
            case View.VISIBLE: {
                onApplicationBecomeActive(ActiveType.BACKGROUND);
                break;
            }
            case View.GONE:
            case View.INVISIBLE: {
                onApplicationResignActive(ActiveType.BACKGROUND);
                break;
            }
        }
    }

    public String makeNativeUrl(String url) {
        if (!isAllowJump(url)) {
            return null;
        }

        if (url.startsWith("txvideo") || url.startsWith("tenvideo2") || url.startsWith("qqlive")) {
            if (!url.contains("sender=self")) {
                url = url + "&sender=self";
            }
        }

        return url;
    }

    /**
     * Empty URLs are always refused. With blocking disabled in config every jump is allowed;
     * otherwise only URLs starting with an entry of the comma-separated scheme list pass, and an
     * empty list allows none. Entries are not trimmed.
     */
    public boolean isAllowJump(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!AdCoreConfig.getInstance().isEnableLandingViewBlockAppJump()) {
            SLog.i(TAG, "isAllowJump -> allow app jump(block config is close): " + url);
            return true;
        }

        String enableJumpSchemes = AdCoreConfig.getInstance().getEnableLandingViewBlockAppJumpSchemes();
        SLog.i(TAG, "isAllowJump -> enableJumpSchemes: " + enableJumpSchemes);
        if (!TextUtils.isEmpty(enableJumpSchemes)) {
            String[] schemes = enableJumpSchemes.split(",");
            for (String scheme : schemes) {
                if (url.startsWith(scheme)) {
                    SLog.i(TAG, "isAllowJump -> allow app jump(block scheme - '" + scheme + "'): " + url);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Forwards to the listener; without one the event is dropped.
     */
    public void onPageFinished(String url) {
        if (mAdPageListener != null) {
            mAdPageListener.onPageFinished(url);
        }
    }

    public void doMindPing() {
        if (!TextUtils.isEmpty(oid)) {
            if (reportListener != null) {
                reportListener.onMindPing(oid, "16001");
            }
        }
    }

    /**
     * Target of MESSAGE_DETECT_REMOVE_HALF_PAGE; has no body in this class.
     */
    public void doDetectRemoveHalfPage() {
    }

    /**
     * The touch listener consumes every touch, so taps never reach views beneath the page. The
     * title bar is added before the content view because the content and error layouts are placed
     * BELOW TitleId.
     */
    public void initView() {
        setBackgroundColor();
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                return true;
            }
        });
        addTitleBar();
        addContentView();
        mParamsBlock = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mParamsBlock.addRule(RelativeLayout.BELOW, TitleId);
    }

    /**
     * onLandingViewPresented runs first to reset the removal guard. The page is detached from any
     * old parent before addContentView, because a view can have only one parent. A failure,
     * including a non-Activity context, goes to the report listener, and the slide-in runs only
     * for an embedded page with animation enabled.
     */
    public void attachToCurrentActivity() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        onLandingViewPresented();

        try {
            Activity activity = (Activity) mContext;
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            activity.addContentView(this, lp);
        } catch (Exception e) {
            if (reportListener != null) {
                reportListener.onException(e, "attachToCurrentActivity");
            }
        }

        if (!isIndependentActivity && isShowAnimation) {
            popupFromBottom();
        }
    }
}
