package com.tencent.news.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.view.titlebar.WebDetailTitleBar;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;
import com.tencent.news.webview.jsapi.jsapiadapter.WebDetailJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsBridgeWebViewClient;
import com.tencent.news.webview.webchromeclient.BaseWebChromeClient;

/**
 * The web article page (route "/newsdetail/web/detail", article types 6, 16, 86 and 87): shows the
 * item's page in a NewsWebView under the web title bar. The page's script reports its content
 * height through WebDetailJsApiAdapter.setWebViewContentHeight, and each height change of the web
 * view asks the page to measure itself again (WebViewHeightListener, MeasureContentTask).
 */
public class WebDetailActivity extends AsyncWebviewBaseActivity {

    private NewsWebView mWebView;
    private WebViewBridge mWebViewBridge;
    private H5JsApiScriptInterface mScriptInterface;
    private WebViewHeightListener mHeightListener;
    private boolean mEnableShowBigImg;
    private String mUrl;
    private String mTitleText;

    /**
     * The article's page and position in its list are sent with the page request only when the
     * item carries them (an unset page is -1).
     */
    public static boolean canReportArticlePosAndPage(Item item) {
        return item != null && item.getContextInfo() != null
                && item.getContextInfo().getArticlePage() >= 0 && item.getArticle_pos() >= 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!readItem(getIntent())) {
            quitActivity();
            return;
        }
        initView();
        mWebView.loadUrl(ThemeSettingsHelper.getInstance().appendNightModeParam(mUrl));
    }

    private boolean readItem(Intent intent) {
        if (intent == null) {
            return false;
        }
        mItem = (Item) intent.getParcelableExtra("com.tencent.news.detail");
        if (mItem == null) {
            return false;
        }
        mChlid = intent.getStringExtra("com.tencent_news_detail_chlid");
        mTitleText = intent.getStringExtra("com.tencent.news.newsdetail");
        mUrl = mItem.getUrl();
        return !TextUtils.isEmpty(mUrl);
    }

    private void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new WebDetailTitleBar(this);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        mWebView = new NewsWebView(this);
        scrollView.addView(mWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        mTitleBar.setDefaultWebBrowserBar(mTitleText != null ? mTitleText : mItem.getTitle());
        mWebViewBridge = new WebViewBridge(null, mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mScriptInterface = new H5JsApiScriptInterface(this, mWebViewBridge, new WebDetailJsApiAdapter(this));
        mWebView.setWebViewClient(new JsBridgeWebViewClient(mScriptInterface));
        mWebView.setWebChromeClient(new BaseWebChromeClient(this, mScriptInterface));
        mHeightListener = new WebViewHeightListener(this);
        mWebView.addOnSizeChangedListener(mHeightListener);
    }

    @Override
    public WebViewBridge getWebViewBridge() {
        return mWebViewBridge;
    }

    public void changeWebBrowserTitle(String title) {
        if (mTitleBar != null) {
            setTitleBar4WebPage(title);
        }
    }

    public void setLeftScrollEnable(boolean enable) {
        disableSlide(!enable);
    }

    /**
     * "0" hides the share and refresh buttons, "1" shows share, "2" shows refresh; any other
     * value leaves them as they are.
     */
    public void changeRightBtn(String type) {
        if (mTitleBar == null) {
            return;
        }
        if ("0".equals(type)) {
            mTitleBar.hideShareBtn();
            mTitleBar.hideRefreshBtn();
        } else if ("1".equals(type)) {
            mTitleBar.setShareBtnEnabled(true);
            mTitleBar.showShareBtn();
            mTitleBar.hideRefreshBtn();
        } else if ("2".equals(type)) {
            mTitleBar.hideShareBtn();
            mTitleBar.showRefreshBtn();
        }
    }

    public void setEnableShowBigImg(boolean enable) {
        mEnableShowBigImg = enable;
    }

    public boolean isEnableShowBigImg() {
        return mEnableShowBigImg;
    }

    /**
     * Asks the page's script to report its content height again; it answers through
     * setWebViewContentHeight.
     */
    public void measureWebViewContentHeight() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:measureWebViewContentHeight()");
        }
    }

    /**
     * Sizes the web view to the content height the page reported (in dp); an unknown height (0)
     * leaves the web view filling the page.
     */
    public void adjustWebViewContentHeight() {
        if (mWebView == null) {
            return;
        }
        int contentHeight = mWebView.getContentHeightEx();
        if (contentHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = mWebView.getLayoutParams();
        params.height = DimenUtils.dpToPx(contentHeight);
        mWebView.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.removeOnSizeChangeListener(mHeightListener);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
