/*
 * Wraps a recyclable web view with offline-package URL interception, delegation of touch and
 * scroll hooks, and lifecycle guards. Each constructor creates the horizontal-conflict handler and
 * the offline interceptor before calling init. init applies mixed-content, DOM storage, font and
 * layer settings, caches the Chrome major version once per process and starts exposure reporting.
 * loadUrl passes the URL through the offline interceptor and sets file-access flags from offline
 * use; innerLoadUrl then either evaluates a "javascript:" URL or loads the page. Touch, scroll and
 * over-scroll events are offered to externally set handlers around the superclass behaviour, and
 * the shared mHasDestroy flag stops loads and background changes after destroy.
 */
package com.tencent.news.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.TextSizeUtils;
import com.tencent.news.ui.view.OverScrollView;
import com.tencent.news.ui.view.OverScrollHandler;
import com.tencent.news.ui.view.Scrollable;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.web.WebOfflineInterceptor;
import com.tencent.news.webview.api.OnDoubleClickListener;
import com.tencent.news.webview.api.RecyclableWebView;
import com.tencent.news.utils.WebViewVersion;
import com.tencent.news.webview.utils.IWebViewTouchHelper;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;

import rx.functions.Action1;
import rx.functions.Func0;

public class BaseWebView extends RecyclableWebView {
    private static final String TAG = "BaseWebView";
    /**
     * Chrome major version parsed from the user agent. It is static, so instances after the first
     * reuse it, and it stays 0 until a parse returns a non-zero value.
     */
    private static int sChromeVersion;
    private DoubleClickHanler doubleClickHanler;
    /**
     * Public hook fields are also set through the setters below; null means the event goes
     * straight to the superclass.
     */
    public TouchInterceptor mBaseWebViewTouchEventHandler;
    public Scrollable mComputeScrollHandler;
    // 下拉回弹的回调接口
    public OverScrollHandler mOverScrollHandler;
    /**
     * Set by destroy and never reset; innerLoadUrl and setBackgroundColor check it before touching
     * the engine.
     */
    private boolean mHasDestroy;
    public IWebViewHorScrollConflictHandler mHorConflictHandler;
    /**
     * While true, canScrollHorizontally reports false for every direction, regardless of page
     * content.
     */
    private boolean mForbidHorizontalScroll;
    private WebOfflineInterceptor mOfflineInterceptor;
    private IWebViewTouchHelper mTouchHelper;// touch helper

    // 调整网页回调宽高比的回调
    private OnAdjustWebViewInfoCallBack mOnAdjustAspectRatioCallBack;

    static {
        // Runs once when the class loads, so it precedes the settings work of every instance.
        UserInfoManager.enableFileSchemeCookies();
    }

    /**
     * Only this constructor wraps init in time tracking; the other constructors run the same field
     * setup and init without it.
     */
    public BaseWebView(final Context context) {
        super(context);
        mHasDestroy = false;
        mHorConflictHandler = new WebViewHorConflictHandler(this);// 初始化水平滑动冲突处理
        mForbidHorizontalScroll = false;
        mOfflineInterceptor = new WebOfflineInterceptor();

        mTimeTracker.startAction("BaseWebView-initView");
        init();
        mTimeTracker.endAction("BaseWebView-initView");
    }


    private void allowMixedContent() {
        // The mixed-content setter is only reached on API 21 and up, and mode 0 is applied only
        // when the settings object is not null.
        if (Build.VERSION.SDK_INT >= 21) {
            final WebSettings settings = getSettings();
            if (settings != null) {
                settings.setMixedContentMode(0);
            }
        }
    }

    /**
     * 从父布局中移除，避免 WebView 内存泄漏
     */
    private void fixMemoryLeakOnAndroid51() {
        // Detaching here runs before super.destroy, so a destroyed view is no longer held by its
        // parent; the cast assumes any parent is a ViewGroup.
        final ViewGroup parent = (ViewGroup) this.getParent();
        if (null != parent) {
            parent.removeView(this);
        }
    }

    public static int getChromeVersion() {
        return sChromeVersion;
    }

    private void init() {
        allowMixedContent();
        initChromeVersion();
        setDefaultSetting();
        // 根据需要设置图层类型.
        setDefaultLayerType();

        AutoReportKt.reportExposureFull(this, "em_webview", false, false, null);

        doubleClickHanler = new DoubleClickHanler();

        if (AppUtil.isDebugMode()) {
            mOfflineInterceptor.showDebugLabel(this);
        }
    }

    private void initChromeVersion() {
        // Only the first instance reads the user agent. If that parse yields 0, the next instance
        // tries again.
        if (sChromeVersion == 0) {
            final String ua = WebViewVersion.getUserAgent(this);
            sChromeVersion = DeviceIdHelper.getChromeVersion(ua);
        }
    }

    /**
     * 固定网页文字缩放比例，并同步字号设置
     */
    private void setDefaultFontSetting() {
        final WebSettings settings = this.getSettings();
        if (settings != null) {
            // Text zoom is pinned at 100 percent, and font sizing is left to TextSizeUtils. It is
            // applied now and once more 200 ms later through the task dispatcher.
            settings.setTextZoom(100);
        }
        TextSizeUtils.applyFontScaleToAll();

        // 延迟再同步一次字号
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                TextSizeUtils.applyFontScaleToAll();
            }
        }, 200L);
    }

    private void setDefaultSetting() {
        setDomStorageEnabled();
        setDefaultFontSetting();
    }

    private void setDomStorageEnabled() {
        final WebSettings settings = getSettings();
        if (settings != null) {
            // DOM storage follows a remote switch, while file access is always enabled here.
            // loadUrl later adjusts the file-URL cross-access flags separately.
            settings.setDomStorageEnabled(RemoteValueConfig.isWebViewLocalStorageEnabled());// 打开本地DOM存储特性.
            settings.setAllowFileAccess(true);// 设置允许访问文件数据.
        }
    }

    private void setUrlTips(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // URL tips are shown only when the direct parent is an OverScrollView; for any other
        // parent, or none, the call does nothing.
        if (getParent() == null || !(getParent() instanceof OverScrollView)) {
            return;
        }

        // Only the host reaches the tips. A string without an authority part gives a null host,
        // which is passed on as is.
        Uri uri = Uri.parse(url);

        if (uri != null) {
            String host = uri.getHost();
            ((OverScrollView) getParent()).setUrlTips(host);
        }
    }

    /**
     * {@inheritDoc}
     * 禁止水平滚动时不允许横向滑动
     */
    @Override
    public boolean canScrollHorizontally(final int direction) {
        // Direction 0 is treated as no horizontal scroll. Negative and positive directions go to
        // the forbid flag and then to the superclass.
        if (direction == 0) {
            return false;
        }
        if (mForbidHorizontalScroll) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public void computeScroll() {
        // When set, the external scroll handler runs before the superclass computeScroll on every
        // call.
        if (mComputeScrollHandler != null) {
            mComputeScrollHandler.computeScroll();
        }
        super.computeScroll();
    }

    @Override
    public void destroy() {
        try {
            // The flag is set first, so isDestroy reports true even if detaching or super.destroy
            // throws. Such exceptions are only logged.
            mHasDestroy = true;
            fixMemoryLeakOnAndroid51();
            super.destroy();
        } catch (Exception e) {
            SLog.printStackTrace(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An interceptor that consumes the event ends dispatch with true. The boolean argument
        // tells it whether the page is at its top, meaning web scroll Y is at most 0.
        if (mBaseWebViewTouchEventHandler != null &&
                mBaseWebViewTouchEventHandler.interceptTouch(ev, getWebScrollY() <= 0)) {
            return true;
        }
        boolean ret = true;
        // If the superclass dispatch throws, ret stays true and the event counts as consumed.
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // 忽略分发时的异常，按已消费处理
        }
        return ret;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void evaluateJavascript(final String script, final ValueCallback<String> resultCallback) {
        // Calls are routed through AppUtil.runOnMainThread before the superclass evaluates the
        // script, and the result callback may be null.
        AppUtil.runOnMainThread(new Runnable() {//统一投放到主线程执行
            @Override
            public void run() {
                BaseWebView.super.evaluateJavascript(script, resultCallback);
            }
        });
    }

    public WebOfflineInterceptor getOffline() {
        return mOfflineInterceptor;
    }

    @Override
    public String getUrl() {
        // While the interceptor holds a non-empty current URL key, that key is reported instead of
        // the engine's URL. isUseOffline depends on this.
        String offlineUrl = mOfflineInterceptor.getCurrentUrlKey();
        if (!StringUtil.isEmpty(offlineUrl)) {
            return offlineUrl;
        }
        return super.getUrl();
    }

    public void innerLoadUrl(String url) {
        // The interceptor inspects the URL before the branch, so script URLs and page URLs both
        // pass through it.
        mOfflineInterceptor.checkOfflineParams(url);
        // On API 19 and up, "javascript:" URLs go to evaluateJavascript with no callback. On older
        // versions they take the else branch and load like a page.
        if (url != null && url.startsWith("javascript:") && Build.VERSION.SDK_INT >= 19) {
            try {
                evaluateJavascript(url, null);
            } catch (Throwable throwable) {
                try {
                    // This is a fallback for when evaluateJavascript throws at call time. It is
                    // skipped once the view is destroyed, and its own failures are only logged.
                    if (!mHasDestroy) {
                        super.loadUrl(url);
                    }
                } catch (Throwable t) {
                    LogFacade.warnMessage(TAG, "loadUrl " + url +
                            " with exception:" + StackTraceUtils.getStackTraceString(t));
                }
            }
        } else {
            try {
                if (!mHasDestroy) {
                    super.loadUrl(url);
                    // Tips update only after super.loadUrl returns without throwing on a view that
                    // is not destroyed.
                    setUrlTips(url);
                }
            } catch (Throwable t) {
                LogFacade.warnMessage(TAG, "loadUrl " + url +
                        " with exception:" + StackTraceUtils.getStackTraceString(t));
            }

            // URLs starting with file or http are logged with the destroy flag and context class,
            // even when the load was skipped.
            if (url != null && getContext() != null && (url.startsWith("file") || url.startsWith("http") || url.startsWith("https"))) {
                LogFacade.warnMessage(TAG, "destroy:" + mHasDestroy + "," + getContext().getClass().getSimpleName() + "," + url);
            }
        }
    }

    public boolean isDestroy() {
        return mHasDestroy;
    }

    public boolean isUseOffline() {
        // Because getUrl prefers the offline key, the check runs against that key whenever one is
        // set.
        return mOfflineInterceptor.isUsingOffline(getUrl());
    }

    @Override
    public void loadUrl(String url) {
        // The actual load happens in the callback, with the URL the interceptor hands back. It may
        // differ from the one passed in.
        mOfflineInterceptor.interceptUrl(url, new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String resUrl) {
                handleFileAccessAndLoad(resUrl);
            }

            private void handleFileAccessAndLoad(String resUrl) {
                // Cross-domain file access is granted only if the original URL uses offline
                // content and the remote switch reads 1. The value 1 is also the fallback passed
                // when the switch is unset.
                final boolean offlineCrossDomain = mOfflineInterceptor.isUsingOffline(url)
                        && RemoteValueConfig.getRemoteInt("enable_web_file_cross_domain", 1) == 1;
                final WebSettings settings = getSettings();
                // Script URLs leave the file-access flags untouched unless offline cross-domain
                // applies. For example, a plain https load sets both flags false, and a later
                // "javascript:..." call keeps them false.
                if (settings != null && (offlineCrossDomain || url == null || !url.startsWith("javascript:"))) {
                    settings.setAllowFileAccessFromFileURLs(offlineCrossDomain);
                    settings.setAllowUniversalAccessFromFileURLs(offlineCrossDomain);
                }
                // The check above uses the original url, while the load uses the interceptor's
                // resUrl.
                innerLoadUrl(resUrl);
            }
        });
    }

    // 调整网页回调宽高比 JS交互回调 call back
    public void onAdjustAspectRatioJS(float aspectRatio) {
        // JavaScript callbacks are dropped until setOnAdjustSizeJsCallBack registers a receiver.
        if (mOnAdjustAspectRatioCallBack == null) {
            return;
        }
        mOnAdjustAspectRatioCallBack.onAdjustAspectRatioCallBack(aspectRatio);
    }

    public void onAdjustHasPaddingLeftAndRightJS(boolean hasPaddingLeftAndRight) {
        if (mOnAdjustAspectRatioCallBack == null) {
            return;
        }
        mOnAdjustAspectRatioCallBack.onAdjustHasPaddingLeftAndRight(hasPaddingLeftAndRight);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 调试模式下展示离线包标志
        if (AppUtil.isDebugMode()) {
            // The label is shown again on each attach, in addition to the one shown during init.
            mOfflineInterceptor.showDebugLabel(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (mBaseWebViewTouchEventHandler != null) {
            // This uses the same top-of-page flag as dispatchTouchEvent. If the handler returns
            // true, the event is intercepted without asking the superclass.
            result = mBaseWebViewTouchEventHandler.handleTouch(ev, getWebScrollY() <= 0);
        }
        if (!result) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }

    @Override
    public void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // The conflict handler sees the clamped flags only after the superclass has applied the
        // over-scroll.
        mHorConflictHandler.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onPause() {
        // When the detected Chrome major version is 46 or 47, the superclass pause is skipped.
        // Version 0, meaning not yet detected, still pauses.
        if (sChromeVersion != 47 && sChromeVersion != 46) {
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        // Uses the same version test as onPause, so pause and resume are either both forwarded or
        // both skipped.
        if (sChromeVersion != 47 && sChromeVersion != 46) {
            super.onResume();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // 水平滑动冲突处理策略回调
        mHorConflictHandler.onTouchEvent(event);

        doubleClickHanler.checkDoubleClick(event);

        if (mTouchHelper == null) {
            return super.onTouchEvent(event);
        }

        // 作为子view收到touch事件时复用touchHelper
        return mTouchHelper.onTouchEvent(event, new Func0() {
            @Override
            public Boolean call() {
                return BaseWebView.super.onTouchEvent(event);
            }
        }, new Action1() {
            @Override
            public void call(Object result) {
                // The cast assumes the helper always passes a Boolean; a null parent skips the
                // request.
                final Boolean params = (Boolean) result;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(params);
                }
            }
        });
    }

    @Override
    public boolean overScrollBy(final int deltaX, final int deltaY,
                                final int scrollX, final int scrollY, final int scrollRangeX, final int scrollRangeY,
                                final int maxOverScrollX,
                                final int maxOverScrollY, final boolean isTouchEvent) {
        // The superclass result is returned unchanged; the handler is only notified with the same
        // arguments.
        final boolean ret = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
        if (mOverScrollHandler != null) {
            mOverScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY,
                    isTouchEvent);
        }
        return ret;
    }

    /**
     * These three methods forward load outcomes to the offline interceptor. A resource error maps
     * to reportPageFinish and success maps to reportLoadEnd.
     */
    public void reportOfflineCellError(int errorCode, String description) {
        mOfflineInterceptor.reportError(errorCode, description);
    }

    public void reportOfflineResError() {
        mOfflineInterceptor.reportPageFinish();
    }

    public void reportOfflineSuccess() {
        mOfflineInterceptor.reportLoadEnd();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setBackgroundColor(final int color) {
        // Once destroyed, background colour changes are ignored.
        if (!mHasDestroy) {
            super.setBackgroundColor(color);
        }
    }

    public void setComputeScrollHandler(final Scrollable computeScrollHandler) {
        this.mComputeScrollHandler = computeScrollHandler;
    }

    @SuppressWarnings("deprecation")
    public void setDefaultLayerType() {
        // From API 26 the layer type is never changed. Below that, software rendering is used when
        // the SDK is at most the remote limit; with a limit of 22, APIs 21 and 22 go software and
        // 23 keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        if (Build.VERSION.SDK_INT <= RemoteValueConfig.getDisableWebViewHwAccelerateVersion()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 设置是否禁止水平滚动
     *
     * @param forbidHorizontalScroll 是否禁止水平滚动
     */
    public void setForbidHorScroll(boolean forbidHorizontalScroll) {
        mForbidHorizontalScroll = forbidHorizontalScroll;
    }

    /**
     * 设置是否处理网页内水平滚动的冲突。
     *
     * @param handleHorScrollConflict 是否检查和处理网页内水平滚动冲突
     */
    public void setHandleHorScrollConflict(boolean handleHorScrollConflict) {
        // Only toggles the handler's enable state; the handler itself stays created and still
        // receives touch and over-scroll calls.
        mHorConflictHandler.setEnable(handleHorScrollConflict);
    }

    // 调整网页回调宽高比 注册回调
    public void setOnAdjustSizeJsCallBack(OnAdjustWebViewInfoCallBack callBack) {
        mOnAdjustAspectRatioCallBack = callBack;
    }


    public void setOnDoubleClickListener(OnDoubleClickListener lis) {
        doubleClickHanler.setOnDoubleClickListener(lis);
    }

    public void setOverScrollHandler(final OverScrollHandler overScrollHandler) {

        this.mOverScrollHandler = overScrollHandler;

        // Registering a handler also turns off the built-in over-scroll effect. Passing null later
        // does not restore it.
        ViewUtils.setOverScrollModeIfSupported(this, View.OVER_SCROLL_NEVER);
    }

    public void setTouchEventHandler(final TouchInterceptor baseWebViewTouchEventHandler) {
        this.mBaseWebViewTouchEventHandler = baseWebViewTouchEventHandler;
    }

    /**
     * 设置touch helper。作为子view收到touch事件时复用touchHelper，
     * 相当于接管原生控件的父view逻辑
     *
     * @param touchHelper touch helper
     */
    public void setTouchHelper(IWebViewTouchHelper touchHelper) {
        mTouchHelper = touchHelper;
    }

    // 调整网页回调宽高比 回调到js中
    public interface OnAdjustWebViewInfoCallBack {
        /**
         * Receives the ratio forwarded by onAdjustAspectRatioJS.
         */
        void onAdjustAspectRatioCallBack(float ratio);

        void onAdjustHasPaddingLeftAndRight(boolean has);
    }


    /**
     * Runs the same field setup and init as the single-argument constructor, without time
     * tracking.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHasDestroy = false;
        mHorConflictHandler = new WebViewHorConflictHandler(this);
        mForbidHorizontalScroll = false;
        mOfflineInterceptor = new WebOfflineInterceptor();
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHasDestroy = false;
        mHorConflictHandler = new WebViewHorConflictHandler(this);
        mForbidHorizontalScroll = false;
        mOfflineInterceptor = new WebOfflineInterceptor();
        init();
    }

    /**
     * privateBrowsing is only passed to the superclass; the setup afterwards matches the other
     * constructors.
     */
    public BaseWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        mHasDestroy = false;
        mHorConflictHandler = new WebViewHorConflictHandler(this);
        mForbidHorizontalScroll = false;
        mOfflineInterceptor = new WebOfflineInterceptor();
        init();
    }
}
