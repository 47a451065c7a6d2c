/*
 * Configures a system WebView when it is built, sends page loads through an offline interceptor,
 * and passes touch, scroll and over-scroll events to handlers that can be plugged in. Each
 * constructor creates the horizontal-conflict handler and the offline interceptor, then runs
 * init(). init() allows mixed content, caches the Chrome version, sets DOM storage, text zoom and
 * font scaling, picks the layer type and removes three script interfaces. loadUrl hands the URL to
 * the interceptor, whose callback sets the file-access flags and calls innerLoadUrl, which either
 * evaluates javascript: URLs or loads the page. Every method first asks PatchRedirectCenter for a
 * redirector; when one is returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.TextSizeUtils;
import com.tencent.news.ui.view.OverScrollView;
import com.tencent.news.ui.view.Scrollable;
import com.tencent.news.ui.view.OverScrollHandler;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.web.WebOfflineInterceptor;
import com.tencent.news.webview.ext.WebViewExKt;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;

/**
 * Touch, compute-scroll and over-scroll handlers are supplied from outside, through public fields
 * or a setter; while one is null, the view handles that kind of event as a plain WebView would.
 */
public class BaseSysWebView extends DtWebView {
    private static final String TAG = "BaseWebView";
    /**
     * Chrome major version parsed from the user agent and shared by all instances. 0 means not yet
     * known, so initChromeVersion parses again until a non-zero value is stored. onPause and
     * onResume read it.
     */
    private static int sChromeVersion;
    /**
     * Assigned by callers. dispatchTouchEvent and onInterceptTouchEvent consult it first and tell
     * it whether the page is scrolled to the top (scrollY <= 0).
     */
    public TouchInterceptor mBaseWebViewTouchEventHandler;
    public Scrollable mComputeScrollHandler;
    /**
     * Set true by destroy(). innerLoadUrl and setBackgroundColor check it, so those calls become
     * no-ops after destruction.
     */
    private boolean mHasDestroy;
    private IWebViewHorScrollConflictHandler mHorConflictHandler;
    public OverScrollHandler mOverScrollHandler;
    /**
     * Holds the current offline URL key. getUrl reports that key, loadUrl resolves URLs through
     * the interceptor, and innerLoadUrl passes every URL to checkOfflineParams.
     */
    private WebOfflineInterceptor mOfflineInterceptor;

    static {
        // Runs once when the class loads. Unless a redirector takes over, file-scheme cookies are
        // enabled before any instance is built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34);
        } else {
            UserInfoManager.enableFileSchemeCookies();
        }
    }

    public BaseSysWebView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Both collaborators must be assigned before init(), because init() enables
        // mHorConflictHandler as its last step. The other three constructors repeat this same
        // sequence.
        this.mHasDestroy = false;
        this.mHorConflictHandler = new WebViewHorConflictHandler(this);
        this.mOfflineInterceptor = new WebOfflineInterceptor();
        init();
    }

    private void allowMixedContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        WebSettings settings;
        if (Build.VERSION.SDK_INT >= 21 && (settings = getSettings()) != null) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so HTTPS pages may load HTTP resources.
            // Below API 21 the call is skipped.
            settings.setMixedContentMode(0);
        }
    }

    private void fixMemoryLeakOnAndroid51() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // Detaches this view from its parent before super.destroy(); when the view is not
        // attached, nothing is removed.
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // initChromeVersion reads the user agent from this view's settings. The conflict handler's
        // enable state comes last, from an RDConfig switch called with true as its fallback
        // argument.
        allowMixedContent();
        initChromeVersion();
        setDefaultSetting();
        setDefaultLayerType();
        removeUnsafeInterface();
        this.mHorConflictHandler.setEnable(RDConfig.getSwitch("enable_ad_web_conflict", true));
    }

    private void initChromeVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        // After one instance stores a non-zero version, later instances skip parsing. If parsing
        // yields 0, every new instance parses again.
        if (sChromeVersion != 0) {
            return;
        }
        sChromeVersion = DeviceIdHelper.getChromeVersion(WebViewExKt.getUserAgent(this));
    }

    private void removeUnsafeInterface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        try {
            // Each name is removed from the page's script interfaces. Any Throwable is swallowed
            // so init() still completes.
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable ignored) {
        }
    }

    private void setDefaultFontSetting() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        WebSettings settings = getSettings();
        if (settings != null) {
            // Text zoom is pinned to 100 percent and font scaling is left to TextSizeUtils. That
            // scaling is applied now and again 200 ms later on the task dispatcher.
            settings.setTextZoom(100);
        }
        TextSizeUtils.applyFontScaleToAll();
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            {
                // Instance initializer of the delayed task. A redirector, if present, receives the
                // task and the outer view but does not stop the task from being posted.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22774, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, BaseSysWebView.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22774, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                TextSizeUtils.applyFontScaleToAll();
            }
        }, 200L);
    }

    private void setDefaultSetting() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // DOM storage follows the remote local-storage flag and is set before the font settings.
        setDomStorageEnabled();
        setDefaultFontSetting();
    }

    private void setDomStorageEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        WebSettings settings;
        if ((settings = getSettings()) != null) {
            settings.setDomStorageEnabled(RemoteValueConfig.isWebViewLocalStorageEnabled());
        }
    }

    private void setUrlTips(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, str);
            return;
        }
        // Tips are shown only when the parent is an OverScrollView. Empty URLs, detached views and
        // other parent types are ignored.
        if (TextUtils.isEmpty(str) || getParent() == null || !(getParent() instanceof OverScrollView)) {
            return;
        }
        Uri parse = Uri.parse(str);
        // Only the host part of the URL, not its path or query, is passed to the parent. getHost
        // can be null for a URL without an authority, and that null is passed on as is.
        if (parse != null) {
            ((OverScrollView) getParent()).setUrlTips(parse.getHost());
        }
    }

    @Override // android.webkit.WebView, android.view.View
    public boolean canScrollHorizontally(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, i);
        }
        // Direction 0 reports no horizontal scroll. Negative (left) and positive (right)
        // directions are answered by WebView.
        return i == 0 ? false : super.canScrollHorizontally(i);
    }

    @Override // android.webkit.WebView, android.view.View
    public void computeScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        // The external handler runs before WebView's own scroll computation each time the view
        // computes scroll.
        Scrollable scrollable = this.mComputeScrollHandler;
        if (scrollable != null) {
            scrollable.computeScroll();
        }
        super.computeScroll();
    }

    @Override // android.webkit.WebView
    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        try {
            // The flag is set first, so it stays true even if detaching or super.destroy() throws.
            // Exceptions are logged and not rethrown.
            this.mHasDestroy = true;
            fixMemoryLeakOnAndroid51();
            super.destroy();
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this, motionEvent);
        }
        TouchInterceptor touchInterceptor = this.mBaseWebViewTouchEventHandler;
        // When the interceptor returns true, the event is consumed and WebView never receives it.
        if (touchInterceptor != null && touchInterceptor.interceptTouch(motionEvent, getScrollY() <= 0)) {
            return true;
        }
        try {
            // An exception thrown while WebView dispatches the event is swallowed, and the event
            // is reported as consumed.
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception ignored) {
            return true;
        }
    }

    @Override
    @TargetApi(19)
    public void evaluateJavascript(String str, ValueCallback<String> valueCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str, valueCallback);
            return;
        }
        // Below API 19 the script is silently dropped and valueCallback is never invoked.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        super.evaluateJavascript(str, valueCallback);
    }

    public WebOfflineInterceptor getOffline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 13);
        if (redirector != null) {
            return (WebOfflineInterceptor) redirector.redirect((short) 13, this);
        }
        return this.mOfflineInterceptor;
    }

    @Override // android.webkit.WebView
    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        // The offline interceptor's current key takes precedence; WebView's own URL is returned
        // only when that key is empty.
        String currentUrlKey = this.mOfflineInterceptor.getCurrentUrlKey();
        return !StringUtil.isEmpty(currentUrlKey) ? currentUrlKey : super.getUrl();
    }

    public void innerLoadUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, str);
            return;
        }
        // Every URL, javascript: ones included, is given to the interceptor before anything is
        // loaded.
        this.mOfflineInterceptor.checkOfflineParams(str);
        // On API 19 and up, "javascript:f()" goes to evaluateJavascript. On older APIs, and for
        // null or non-script URLs, WebView.loadUrl is used and the OverScrollView tip is then
        // updated.
        if (str == null || !str.startsWith("javascript:") || Build.VERSION.SDK_INT < 19) {
            if (!this.mHasDestroy) {
                try {
                    super.loadUrl(str);
                    setUrlTips(str);
                } catch (Throwable throwable) {
                    LogFacade.warnMessage(TAG, "loadUrl " + str + " with exception:" + StackTraceUtils.getStackTraceString(throwable));
                }
            }
        } else {
            try {
                // The script runs with no result callback. If evaluation throws, the string is
                // loaded through WebView.loadUrl instead, unless the view is destroyed.
                evaluateJavascript(str, null);
            } catch (Throwable evalError) {
                if (!this.mHasDestroy) {
                    try {
                        super.loadUrl(str);
                    } catch (Throwable loadError) {
                        LogFacade.warnMessage(TAG, "loadUrl " + str + " with exception:" + StackTraceUtils.getStackTraceString(loadError));
                    }
                }
            }
        }
        // After loading, URLs starting with file or http are logged together with the destroyed
        // flag and the Context class name; javascript: URLs are not logged.
        if (str == null || getContext() == null) {
            return;
        }
        if (str.startsWith("file") || str.startsWith("http") || str.startsWith("https")) {
            LogFacade.warnMessage(TAG, "destroy:" + this.mHasDestroy + "," + getContext().getClass().getSimpleName() + "," + str);
        }
    }

    public boolean isDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        // Reports the flag that destroy() sets; no shown code resets it to false.
        return this.mHasDestroy;
    }

    @Override // android.webkit.WebView
    public void loadUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, str);
            return;
        }
        // The interceptor delivers the resolved URL through the callback. The original URL is kept
        // so loadInterceptedUrl can ask whether it is served offline.
        this.mOfflineInterceptor.interceptUrl(str, resolvedUrl -> loadInterceptedUrl(str, resolvedUrl));
    }

    // Enables file URL access when the original URL is served offline and switches it off for other non-javascript loads, then loads the resolved URL.
    private void loadInterceptedUrl(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, str, str2);
            return;
        }
        // getRemoteInt is called with 1 as its fallback, so cross-domain file access is turned on
        // for offline-served URLs unless the config holds a value other than 1.
        boolean allowFileCrossDomain = this.mOfflineInterceptor.isUsingOffline(str) && RemoteValueConfig.getRemoteInt("enable_web_file_cross_domain", 1) == 1;
        WebSettings settings = getSettings();
        // The flags are rewritten for offline loads and for every non-javascript load; a
        // javascript: URL that is not offline leaves them as the previous load set them. For
        // example, after an offline page, "javascript:x()" keeps both flags true, and a later
        // online http load sets both to false.
        if (settings != null && (allowFileCrossDomain || str == null || !str.startsWith("javascript:"))) {
            settings.setAllowFileAccessFromFileURLs(allowFileCrossDomain);
            settings.setAllowUniversalAccessFromFileURLs(allowFileCrossDomain);
        }
        // The resolved URL, not the original one, is what innerLoadUrl loads.
        innerLoadUrl(str2);
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this, motionEvent);
        }
        TouchInterceptor touchInterceptor = this.mBaseWebViewTouchEventHandler;
        // Unlike dispatchTouchEvent, this asks handleTouch. A true result makes this view claim
        // the gesture from its children; otherwise the WebView default decides.
        if (!(touchInterceptor != null ? touchInterceptor.handleTouch(motionEvent, getScrollY() <= 0) : false)) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return true;
    }

    @Override // android.webkit.WebView, android.view.View
    public void onOverScrolled(int i, int i2, boolean z, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z), Boolean.valueOf(z2));
            return;
        }
        // The conflict handler sees each over-scroll only after WebView has processed it.
        super.onOverScrolled(i, i2, z, z2);
        this.mHorConflictHandler.onOverScrolled(i, i2, z, z2);
    }

    @Override // android.webkit.WebView
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        int i = sChromeVersion;
        // For Chrome major versions 46 and 47 the pause is skipped entirely. onResume skips the
        // same two versions, so neither call reaches WebView on them.
        if (i == 47 || i == 46) {
            return;
        }
        super.onPause();
    }

    @Override // android.webkit.WebView
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        int i = sChromeVersion;
        if (i == 47 || i == 46) {
            return;
        }
        super.onResume();
    }

    @Override // android.webkit.WebView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this, motionEvent);
        }
        // Every touch event reaches the conflict handler before WebView, and WebView's result is
        // returned unchanged.
        this.mHorConflictHandler.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this, Integer.valueOf(i), Integer.valueOf(i2),
                    Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6),
                    Integer.valueOf(i7), Integer.valueOf(i8), Boolean.valueOf(z));
        }
        // The return value comes only from WebView. The handler is notified afterwards with the
        // same arguments and cannot change that result.
        boolean overScrollBy = super.overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
        OverScrollHandler overScrollHandler = this.mOverScrollHandler;
        if (overScrollHandler != null) {
            overScrollHandler.overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
        }
        return overScrollBy;
    }

    @Override // android.webkit.WebView, android.view.View
    public void setBackgroundColor(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, i);
            return;
        }
        // After destroy(), color changes are ignored.
        if (!this.mHasDestroy) {
            super.setBackgroundColor(i);
        }
    }

    public void setDefaultLayerType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // On API 26 and up the default layer type is kept. Below that, 1
        // (View.LAYER_TYPE_SOFTWARE) is set when the SDK level is at or below the remotely
        // configured version. For example, with a configured 23, API 22 gets software rendering
        // and API 24 keeps the default.
        if (Build.VERSION.SDK_INT >= 26) {
            return;
        }
        if (Build.VERSION.SDK_INT <= RemoteValueConfig.getDisableWebViewHwAccelerateVersion()) {
            setLayerType(1, null);
        }
    }

    public void setOverScrollHandler(OverScrollHandler overScrollHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, overScrollHandler);
            return;
        }
        // The new handler replaces any previous one. The mode 2 passed to ViewUtils equals
        // View.OVER_SCROLL_NEVER.
        this.mOverScrollHandler = overScrollHandler;
        ViewUtils.setOverScrollModeIfSupported(this, 2);
    }

    public BaseSysWebView(Context context, AttributeSet attributeSet) {
        // Same setup as the single-argument constructor, with the XML attributes passed on to the
        // superclass.
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mHasDestroy = false;
        this.mHorConflictHandler = new WebViewHorConflictHandler(this);
        this.mOfflineInterceptor = new WebOfflineInterceptor();
        init();
    }

    public BaseSysWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mHasDestroy = false;
        this.mHorConflictHandler = new WebViewHorConflictHandler(this);
        this.mOfflineInterceptor = new WebOfflineInterceptor();
        init();
    }

    public BaseSysWebView(Context context, AttributeSet attributeSet, int i, boolean z) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22775, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attributeSet, Integer.valueOf(i), Boolean.valueOf(z));
            return;
        }
        this.mHasDestroy = false;
        this.mHorConflictHandler = new WebViewHorConflictHandler(this);
        this.mOfflineInterceptor = new WebOfflineInterceptor();
        init();
    }
}
