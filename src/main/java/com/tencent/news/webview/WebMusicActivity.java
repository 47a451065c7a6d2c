/*
 * Hosts a web page that plays a song, whose address is either taken as is from the launching
 * intent or built from a song id in it. onCreate reads the intent, builds the WebView and its
 * toolbar, attaches the clients and listeners, then posts the first load with a night-mode
 * parameter appended. The WebView client keeps the loading view and the toolbar's back and forward
 * buttons in step with page loads, and records the last real page address, which link interception
 * uses as context. Downloads go first to an apk link interceptor and otherwise to an external
 * viewer, and the back key walks the WebView history before closing. Most methods first ask
 * PatchRedirectCenter for a redirector and, when one is returned, hand the call to it and skip
 * their own body.
 */
package com.tencent.news.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ApkLinkInfo;
import com.tencent.news.ApkLinkInterceptor;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.log.LogFacade;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.newsdetail_l5.DetailViewIds;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.service.AppLifecycleService;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.WebBarView;
import com.tencent.news.ui.view.WebLoadingView;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.ext.WebViewExKt;
import com.tencent.news.webview.jsapi.JsapiUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@LandingPage(path = "/newsdetail/web/music/detail")
public class WebMusicActivity extends AsyncWebviewBaseActivity {
    /**
     * Format template for the play page; getIntentData puts the song id into its single %s slot.
     */
    private static final String BASE_URL = "https://data.music.qq.com/playsong.html?songid=%s&source=qqnews";
    private Button mBtnBack;
    /**
     * Address of the most recent page start, except the bundled error page, so it keeps the last
     * real page; passed to JsapiUtil.intercept as the context of each navigation.
     */
    private String mCurrUrl;
    private String mSongId;
    private TitleBarType1 mTitleBar;
    /**
     * Address loaded on start and on refresh; stays null when the intent carries neither a play
     * url nor a song id, in which case nothing is loaded.
     */
    private String mUrl;
    private WebBarView mWebBarView;
    private LinearLayout mWebLayout;
    private WebLoadingView mWebLoadingView;
    private String mWebPlayUrl;
    private WebView mWebView;
    /**
     * Wraps the BaseWebView created in initView and is handed out through getWebViewBridge.
     */
    private WebViewBridge mWebViewBridge;

    /**
     * Returns true whenever both extras are read without an exception, even if both are absent.
     * For example songid "123" with no webPlayUrl gives mUrl as the template with songid=123,
     * while a non-empty webPlayUrl is used unchanged and the song id is ignored. In debug builds a
     * read failure is rethrown; otherwise it shows a tip, logs, and returns false so onCreate
     * closes the activity.
     */
    private boolean getIntentData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        Intent intent = getIntent();
        // Stays false when there is no intent or reading the extras throws.
        boolean z = false;
        if (intent != null) {
            try {
                this.mSongId = intent.getStringExtra("songid");
                this.mWebPlayUrl = intent.getStringExtra("webPlayUrl");
                z = true;
            } catch (Exception e) {
                if (AppUtil.isDebug()) {
                    throw new RuntimeException(e);
                }
                ToastHelper2.getInstance().showTip("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                LogFacade.errorWithThrowable("WebMusicActivity", "intent\u6570\u636e\u89e3\u6790\u5f02\u5e38", e);
            }
            // An explicit play url wins over one built from the song id
            if (!TextUtils.isEmpty(this.mWebPlayUrl)) {
                this.mUrl = this.mWebPlayUrl;
            } else if (!StringUtil.isEmpty(this.mSongId)) {
                this.mUrl = String.format(BASE_URL, this.mSongId);
            }
        }
        return z;
    }

    /**
     * Needs initView to have run first, because it attaches clients and listeners to mWebView and
     * mWebBarView and would fail on null views.
     */
    private void initListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        // Progress callbacks do nothing here unless a redirector is present.
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8610, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) WebMusicActivity.this);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8610, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) webView, i);
                }
            }
        });
        this.mWebView.setWebViewClient(new WebViewClient() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8611, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) WebMusicActivity.this);
                }
            }

            // Once any page finishes, shows the web layout, hides the loading view and sets the
            // back and forward buttons from the WebView's current history, null-checking each
            // view.
            @Override
            public void onPageFinished(WebView webView, String str) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8611, (short) 4);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 4, (Object) this, (Object) webView, (Object) str);
                    return;
                }
                super.onPageFinished(webView, str);
                LinearLayout linearLayout = WebMusicActivity.this.mWebLayout;
                boolean z = false;
                if (linearLayout != null) {
                    WebMusicActivity.this.mWebLayout.setVisibility(0);
                }
                if (WebMusicActivity.this.mWebLoadingView != null) {
                    WebMusicActivity.this.mWebLoadingView.setVisibility(8);
                }
                if (WebMusicActivity.this.mWebBarView != null) {
                    WebMusicActivity.this.mWebBarView.setBtnBackEnable(WebMusicActivity.this.mWebView == null ? false : WebMusicActivity.this.mWebView.canGoBack());
                    WebBarView webBarView = WebMusicActivity.this.mWebBarView;
                    if (WebMusicActivity.this.mWebView != null) {
                        z = WebMusicActivity.this.mWebView.canGoForward();
                    }
                    webBarView.setBtnForwardEnable(z);
                }
            }

            // The bundled error page is skipped so mCurrUrl still names the page that failed
            // rather than the error asset.
            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8611, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) webView, (Object) str, (Object) bitmap);
                    return;
                }
                // The injector is told before the superclass so it sees the page start ahead of
                // any other handling.
                JsInjector.getInstance().onPageStarted(webView);
                super.onPageStarted(webView, str, bitmap);
                if (str.equals("file:///android_asset/error.html")) {
                    return;
                }
                WebMusicActivity.this.mCurrUrl = str;
            }

            // Returning true stops the WebView from loading the address itself; everything
            // JsapiUtil does not claim loads normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8611, (short) 3);
                if (iPatchRedirector2 != null) {
                    return ((Boolean) iPatchRedirector2.redirect((short) 3, (Object) this, (Object) webView, (Object) str)).booleanValue();
                }
                if (JsapiUtil.intercept(str, WebMusicActivity.this.mCurrUrl)) {
                    return true;
                }
                return false;
            }
        });
        this.mWebBarView.setBtnBackClickListener(new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8612, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) WebMusicActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8612, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The button only moves within history; with nothing behind it does nothing and
                // the activity stays open.
                if (WebMusicActivity.this.mWebView.canGoBack()) {
                    WebMusicActivity.this.mWebView.goBack();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.mWebBarView.setBtnForwardClickListener(new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8613, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) WebMusicActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8613, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                if (WebMusicActivity.this.mWebView.canGoForward()) {
                    WebMusicActivity.this.mWebView.goForward();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Refresh reloads the starting address mUrl, not the page currently shown, and only when
        // the network is reported available; offline taps are ignored.
        this.mWebBarView.setBtnRefreshClickListener(new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8614, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) WebMusicActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8614, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                if (WebMusicActivity.this.mWebView != null && NetStatusHelper.isAvailable()) {
                    WebMusicActivity.this.mWebView.loadUrl(ThemeSettingsHelper.getInstance().appendNightModeParam(WebMusicActivity.this.mUrl));
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Download links are first offered to an apk link interceptor together with the WebView's
        // host page address; only if none exists or it declines is the link opened in another app
        // with a VIEW intent.
        this.mWebView.setDownloadListener(new DownloadListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8615, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) WebMusicActivity.this);
                }
            }

            @Override
            public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8615, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) str, (Object) str2, (Object) str3, (Object) str4, Long.valueOf(j));
                    return;
                }
                // The service looked up as AppLifecycleService is used as an ApkLinkInterceptor; a
                // null result falls through to the VIEW intent.
                Services.instance();
                ApkLinkInterceptor apkLinkInterceptor = Services.get(AppLifecycleService.class);
                if (apkLinkInterceptor != null && apkLinkInterceptor.interceptApkLink(WebMusicActivity.this, new ApkLinkInfo(str, WebViewExKt.getHostUrl(WebMusicActivity.this.mWebView), false))) {
                    return;
                }
                // With no app able to view the address, the error is logged and the download is
                // dropped without telling the user.
                try {
                    Uri parse = Uri.parse(str);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    WebMusicActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SLog.logError(e);
                }
            }
        });
    }

    /**
     * Looks views up by id, so it must run after setContentView in onCreate.
     */
    private void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        this.mTitleBar = (TitleBarType1) findViewById(ResIds.titleBar);
        this.mTitleBar.setTitleText(getResources().getString(ResourceIdBlockB.webMusicTitle));
        this.mWebLayout = (LinearLayout) findViewById(DetailViewIds.webLayout);
        // The WebView is built on the application context rather than the activity and added to
        // the layout in code, filling it with MATCH_PARENT in both directions.
        this.mWebView = new BaseWebView(getApplicationContext());
        this.mWebViewBridge = new WebViewBridge((BaseWebView) this.mWebView);
        this.mWebView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.mWebLayout.addView(this.mWebView);
        this.mWebBarView = (WebBarView) findViewById(DetailViewIds.webBarView);
        this.mWebLoadingView = (WebLoadingView) findViewById(ResIds.webLoading);
        WebSettings settings = this.mWebView.getSettings();
        // Style 0 is SCROLLBARS_INSIDE_OVERLAY.
        this.mWebView.setScrollBarStyle(0);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // The app's tag is appended to the stock user agent so the existing value is kept.
        settings.setUserAgentString(settings.getUserAgentString() + " " + com.tencent.news.config.AppConstants.userAgentTag);
        settings.setDatabaseEnabled(true);
        // A database path is set only below API 19; from API 19 on the WebView manages the
        // location itself. The directory is created in private mode (0).
        int i = Build.VERSION.SDK_INT;
        if (i < 19) {
            settings.setDatabasePath(this.mWebView.getContext().getDir("databases", 0).getPath());
        }
        // Both history buttons start disabled; onPageFinished enables them once there is history.
        this.mWebBarView.setBtnBackEnable(false);
        this.mWebBarView.setBtnForwardEnable(false);
        this.mWebBarView.applyTheme();
        // Removes the JavaScript interface under that name, available from API 11.
        if (i >= 11) {
            this.mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        WebLoadingView webLoadingView = this.mWebLoadingView;
        if (webLoadingView != null) {
            webLoadingView.applyTheme();
        }
    }

    @Override
    public WebViewBridge getWebViewBridge() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 10);
        if (iPatchRedirector != null) {
            return (WebViewBridge) iPatchRedirector.redirect((short) 10, (Object) this);
        }
        return this.mWebViewBridge;
    }

    /**
     * Reports whatever ImmersiveChecker says for this activity.
     */
    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * Delegates to the inherited theme loader, which acts on first start or after a theme change.
     */
    public void loadThemeWhenNecessary() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this);
        } else {
            loadThemeWhenFirstOnStartOrWhenThemeChange();
        }
    }

    /**
     * The steps must run in this order: layout, then intent data, then views, then listeners, then
     * the load.
     */
    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) bundle);
            return;
        }
        super.onCreate(bundle);
        setContentView(DetailLayoutIds.activityWebMusic);
        // Inherited field used by the base class theme handling.
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // Closes the activity before any views are built when the intent could not be read.
        if (!getIntentData()) {
            quitActivity();
            return;
        }
        initView();
        initListener();
        // An empty address skips loading and leaves the loading view showing.
        if (!StringUtil.isEmpty(this.mUrl)) {
            // Posting runs the first load on a later pass of the main thread, after onCreate
            // returns and the WebView is attached to its layout.
            this.mWebView.post(new Runnable() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8609, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this, (Object) WebMusicActivity.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(8609, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, (Object) this);
                    } else {
                        WebMusicActivity.this.mWebView.loadUrl(ThemeSettingsHelper.getInstance().appendNightModeParam(WebMusicActivity.this.mUrl));
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this);
            return;
        }
        // Stops loading, switches to a blank page, clears children and destroys the WebView, then
        // nulls it so onPause and onResume skip it. Any exception is swallowed so super.onDestroy
        // still runs.
        try {
            WebView webView = this.mWebView;
            if (webView != null) {
                webView.stopLoading();
                this.mWebView.loadUrl("about:blank");
                this.mWebView.reload();
                this.mWebView.removeAllViews();
                this.mWebView.destroy();
                this.mWebView = null;
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    /**
     * Acts only on a key release that follows a key press recorded by the base class in
     * hasKeyDown; other releases are consumed and ignored. The flag is cleared here so one press
     * gives one action.
     */
    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 9);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 9, this, Integer.valueOf(i), keyEvent)).booleanValue();
        }
        if (!this.hasKeyDown) {
            return true;
        }
        this.hasKeyDown = false;
        // Key code 4 is the back key, always consumed: it moves back in the WebView history, or
        // closes the activity when there is none.
        if (i == 4) {
            if (this.mWebView.canGoBack()) {
                // From the bundled error page the activity closes instead of going back in
                // history.
                if ("file:///android_asset/error.html".equals(this.mWebView.getUrl())) {
                    quitActivity();
                } else {
                    this.mWebView.goBack();
                }
                return true;
            }
            quitActivity();
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyUp(i, keyEvent);
    }

    /**
     * The WebView is paused and resumed with the activity; after onDestroy it is null and skipped.
     */
    @Override
    public void onPause() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
            return;
        }
        super.onPause();
        WebView webView = this.mWebView;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        super.onResume();
        WebView webView = this.mWebView;
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Slide interceptors are kept per activity in the shared registry; removeSlideCaller takes
     * them out again.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    /**
     * Only asks for a redirector; the fields are set up later in onCreate.
     */
    public WebMusicActivity() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * The collector is told of each touch both before and after dispatch, the second time with
     * whether the event was consumed; the result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 20);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 20, (Object) this, (Object) motionEvent)).booleanValue();
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    /**
     * Reports configuration changes to the collector after the default handling.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8616, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, (Object) this, (Object) configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }
}
