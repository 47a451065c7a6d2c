/*
 * A FrameLayout that wraps a BaseWebView and puts a loading animation and a tappable failure
 * layout over it, then loads a URL with a night-mode parameter added. setUrl shows the loading
 * state and starts a load. When the page finishes, PageWebViewClient calls loadComplete unless
 * mError is set, and loadComplete posts a chain of runnables that hide the loading view and then
 * the failure layout. A missing network connection or onReceivedError calls loadError instead.
 * Touches reach the web view only after an optional TouchInterceptor has seen them along with
 * hasTop. onDetachedFromWindow destroys the web view and sets it to null, so later loads skip the
 * web view.
 */
package com.tencent.news.rose;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.news.config.AppConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;
import com.tencent.news.webview.jsapi.jsapiadapter.BaseJsApiAdapter;
import com.tencent.news.webview.jsbridge.JavascriptBridgeChromeClient;
import com.tencent.news.webview.jsbridge.JsBridgeWebViewClient;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.smtt.sdk.WebView;

public class RosePageWebView extends FrameLayout {
    /**
     * Delay between hiding the loading view and hiding the failure layout in the runnable chain
     * built by initRemoveMenuRunnable.
     */
    public static final int REMOVE_DELAY_MILLIS = 10;
    private static final String TAG = "RosePageWebView";
    private Runnable failedRemoveRunnable;
    private Runnable loadingRemoveRunnable;
    private Context mContext;
    private ImageView mFailedImage;
    private LinearLayout mFailedLayout;
    private LoadingAnimView mLoadingLayout;
    private FrameLayout mNewDetailLayout;
    public TouchInterceptor mTouchEventHandler;
    public String mUrl;
    public BaseWebView mWebView;
    ViewPagerEx mViewPager;
    /**
     * True while the web view's vertical scroll offset is 0. It is passed to the TouchInterceptor
     * on every touch so that handler can decide whether to claim the gesture.
     */
    boolean hasTop;
    private H5JsApiScriptInterface scriptInterface;
    /**
     * Set by loadError and cleared by loading(). onPageFinished checks it, so finishing the
     * bundled error page does not hide the failure layout again.
     */
    public boolean mError = false;
    /**
     * Created in a field initializer, so it posts to the looper of the thread that constructs the
     * view.
     */
    private Handler handler = new Handler();

    public RosePageWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hasTop = true;
        init(context);
    }

    public RosePageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hasTop = true;
        init(context);
    }

    public RosePageWebView(Context context) {
        super(context);
        this.hasTop = true;
        init(context);
    }

    private void init(Context context) {
        initView(context);
        initListener();
    }

    /**
     * The runnables run in order: the loading runnable hides the animation and then schedules the
     * failure runnable REMOVE_DELAY_MILLIS later. Each one first removes any pending copy of
     * itself.
     */
    private void initRemoveMenuRunnable() {
        loadingRemoveRunnable = new Runnable() {
            public void run() {
                mLoadingLayout.hideLoading();
                handler.removeCallbacks(loadingRemoveRunnable);
                handler.postDelayed(failedRemoveRunnable, REMOVE_DELAY_MILLIS);
            }

        };

        failedRemoveRunnable = new Runnable() {
            public void run() {
                // 8 is View.GONE.
                mFailedLayout.setVisibility(8);
                handler.removeCallbacks(failedRemoveRunnable);
            }

        };
    }

    @SuppressLint({"NewApi"})
    private void initView(Context context) {
        this.mContext = context;
        // attachToRoot is true, so the inflated children join this layout and the findViewById
        // calls below search inside it.
        LayoutInflater.from(this.mContext).inflate(DetailLayoutIds.detailLayoutId05,
                this, true);

        ViewStub titleBarStub = (ViewStub) findViewById(DetailViewIds.detailViewId57);
        if (titleBarStub != null) {
            titleBarStub.inflate();
        }

        this.mFailedLayout = ((LinearLayout) findViewById(ResIds.r2));
        this.mFailedImage = ((ImageView) findViewById(DetailViewIds.detailViewId21));
        this.mLoadingLayout = new LoadingAnimView(this.mContext);
        // -1 is MATCH_PARENT. The loading overlay is added after the inflated layout, so it draws
        // above it.
        addView(this.mLoadingLayout, new LayoutParams(-1, -1));
        this.mNewDetailLayout = this;

        this.mNewDetailLayout.setBackgroundColor(Color.parseColor("#fff6f6f6"));
        this.mWebView = new BaseWebView(this.mContext) {
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                boolean isIntercept = false;
                if (RosePageWebView.this.mTouchEventHandler != null) {
                    // If the interceptor claims the event, the web view takes the gesture away
                    // from its own children.
                    isIntercept = RosePageWebView.this.mTouchEventHandler.handleTouch(ev, RosePageWebView.this.hasTop);
                }
                return isIntercept ? true : super.onInterceptTouchEvent(ev);
            }

            // When interceptTouch returns true, the event counts as consumed and never reaches the
            // page. An exception from the web view's own dispatch is swallowed, and the event is
            // still reported as consumed.
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (RosePageWebView.this.mTouchEventHandler != null
                        && RosePageWebView.this.mTouchEventHandler.interceptTouch(ev, RosePageWebView.this.hasTop)) {
                    return true;
                }
                boolean result = true;

                try {
                    result = super.dispatchTouchEvent(ev);
                } catch (Exception localException) {
                }

                return result;
            }

            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);

                // A positive t means the page has scrolled down from its top.
                if (t > 0)
                    RosePageWebView.this.hasTop = false;
                else
                    RosePageWebView.this.hasTop = true;
            }
        };
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        String ua = this.mWebView.getSettings().getUserAgentString();
        // The app tag is appended to the default user agent rather than replacing it.
        this.mWebView.getSettings().setUserAgentString(ua + " " + AppConstants.userAgentTag);

        this.mWebView.setPadding(0, 0, 0, 0);
        // The context must be an Activity, because both casts throw otherwise.
        this.scriptInterface = new H5JsApiScriptInterface((Activity) mContext,
                new WebViewBridge(mWebView), new ScrollJsApiAdapter((Activity) mContext));
        this.mWebView.setWebViewClient(new PageWebViewClient(scriptInterface));
        this.mWebView.setWebChromeClient(new ProgressChromeClient(scriptInterface));

        this.mWebView.setLayoutParams(new LayoutParams(-1, -1));
        // Index 0 puts the web view below the failure and loading views, so those overlays can
        // cover it.
        this.mNewDetailLayout.addView(this.mWebView, 0);
        // applyTheme calls loadUrl, so a first load attempt happens here, before any setUrl, and
        // it shows the failure state if the device is offline. The removal runnables are only
        // created on the next line.
        applyTheme();
        initRemoveMenuRunnable();
    }

    private void loadComplete() {
        if (this.mWebView != null) {
            // 0 is View.VISIBLE, which undoes the GONE that loadError sets.
            this.mWebView.setVisibility(0);
        }
        if (handler != null) {
            handler.postDelayed(this.loadingRemoveRunnable, 10L);
        }
    }

    private void loadError() {
        mError = true;
        // The view changes run in a runnable posted to the task dispatcher rather than inline in
        // the caller.
        TaskBridge.getDispatcher().post(new Runnable() {
            public void run() {
                if (mWebView != null) {
                    mWebView.setVisibility(8);
                }
                mLoadingLayout.hideLoading();
                mFailedLayout.setVisibility(0);
            }
        });
    }

    private void loading() {
        mError = false;
        mLoadingLayout.showLoading();
        mFailedLayout.setVisibility(8);
    }

    /**
     * Reloading puts the current night-mode parameter on the URL. The failure views are then
     * reskinned for the active theme.
     */
    public void applyTheme() {
        loadUrl();
        SkinHelper.setViewBackgroundRes(this.mFailedLayout, AttrRes2.attrGroup9);
        SkinHelper.setImageViewRes(this.mFailedImage, NewsListLayouts.LAYOUT_7);
    }

    public void initListener() {
        // Tapping the failure layout retries: it returns to the loading state and reloads mUrl.
        this.mFailedLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                loading();
                loadUrl();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void loadUrl() {
        // When offline, the web view is never asked to load, and the failure state is shown
        // directly.
        if (!NetStatusHelper.isConnected()) {
            loadError();
            return;
        }
        if (this.mWebView != null) {
            this.mWebView
                    .loadUrl(ThemeSettingsHelper.getInstance().appendNightModeParam(this.mUrl));
        }
    }

    public void onDestroy() {
        if (this.mWebView != null) {
            try {
                // On SDK levels below 19, child views are removed before destroy.
                if (DeviceInfo2.getSdkVersion() < 19) this.mWebView.removeAllViews();

                this.mWebView.destroy();
                this.mWebView = null;
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Detaching destroys the web view for good. If this view is attached again, it shows no page,
     * because mWebView stays null.
     */
    public void onDetachedFromWindow() {
        onDestroy();
        super.onDetachedFromWindow();
    }

    public void setListViewTouchEventHandler(TouchInterceptor handler) {
        this.mTouchEventHandler = handler;
    }

    public void setUrl(String url) {
        // A null or empty URL is ignored, which keeps the previous URL and the current overlay
        // state.
        if ((url == null) || ("".equals(url))) {
            return;
        }
        loading();
        this.mUrl = url;
        // mWebView is null after onDestroy, so in that case only the loading state is shown.
        if (this.mWebView != null) {
            loadUrl();
        }
    }

    public void setViewPager(ViewPagerEx viewPager) {
        mViewPager = viewPager;
    }

    public class PageWebViewClient extends JsBridgeWebViewClient {
        public PageWebViewClient(H5JsApiScriptInterface jsApiScriptInterface) {
            super(jsApiScriptInterface);
        }

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // After an error, mError stays true until the next loading() call, so the error page
            // finishing here leaves the failure layout visible.
            if (!RosePageWebView.this.mError) {
                RosePageWebView.this.loadComplete();
            }
        }

        public void onPageStarted(WebView webView, String paramString, Bitmap paramBitmap) {
            JsInjector.getInstance().onPageStarted(webView);
            super.onPageStarted(webView, paramString, paramBitmap);
        }

        public void onReceivedError(WebView webView, int errorCode,
                String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // loadError runs first, so mError is already true when the bundled error page finishes
            // loading.
            loadError();
            if (RosePageWebView.this.mWebView != null) {
                RosePageWebView.this.mWebView.loadUrl("file:///android_asset/error.html");
            }
            LogFacade.error(TAG, "onReceivedError#errorCode=" + errorCode + "#description="
                    + description + "#failingUrl=" + failingUrl);
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // URLs the bridge superclass handles stop here. Any other URL is loaded in this same
            // web view, and returning true keeps the system from opening it elsewhere.
            if (super.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
            mWebView.loadUrl(url);
            return true;
        }
    }

    public class ProgressChromeClient extends JavascriptBridgeChromeClient {
        public ProgressChromeClient(H5JsApiScriptInterface jsApiScriptInterface) {
            super(jsApiScriptInterface);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // JsInjector sees each progress update before the bridge superclass does.
            JsInjector.getInstance().onProgressChanged(webView, newProgress);
            super.onProgressChanged(webView, newProgress);
        }
    }

    public class ScrollJsApiAdapter extends BaseJsApiAdapter {

        public ScrollJsApiAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public void setLeftScrollEnable(boolean enabled) {
            // Page script can turn the enclosing ViewPager's swiping on or off. The call does
            // nothing until setViewPager has supplied a pager.
            if (mViewPager != null) {
                mViewPager.setScrollable(enabled);
            }
        }

    }
}
