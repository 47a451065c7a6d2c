/*
 * Drives a landing-page AdCorePage from WebView callbacks. onPageStarted resets progress and the
 * error and finished flags. onPageFinished updates the title, error view, back button, JS bridge
 * and share info. onReceivedError shows the page's error view and hides the WebView.
 * shouldOverrideUrlLoading keeps every navigation inside this client: http URLs load in the same
 * WebView and other schemes go to an external activity. The hasError and isRedirected flags are
 * shared between these callbacks, so their order matters.
 */
package com.tencent.ams.adwebview.adapter.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.service.AdCoreQuality;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.AdShareInfoHelper;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePullDownContentView;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

public class AdCorePageWebViewClient extends AdCoreJsWebViewClient {
    private AdCorePage page;
    /**
     * Set by shouldOverrideUrlLoading when a navigation happens before isLoadFinished. The next
     * onPageFinished then skips load-finished reporting and clears it.
     */
    private boolean isRedirected; // 标记网页跳转了，不上报
    /**
     * True from onReceivedError until the next onPageStarted or http navigation. While set,
     * onPageFinished leaves the title, error view and WebView visibility untouched.
     */
    private boolean hasError;

    public AdCorePageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage page) {
        super(jsBridge);
        this.page = page;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SLog.d("AdCorePageWebViewClient", "onPageFinished:" + url);
        page.updateProgress(100);
        if (!isRedirected) {
            page.isLoadFinished = true;
            page.onPageFinished(url);
            if (null != page.mAdQuality) {
                page.mAdQuality.endLoadLp();   //停止落地页加载计时
            }
        }
        isRedirected = false;
        // On API 19 a finished about:blank load also counts as having no history, so the back
        // button is hidden.
        if (!view.canGoBack() || (Build.VERSION.SDK_INT == 19 && "about:blank".equals(url))) {
            page.hidePreviousButton();
        }

        if (!hasError) {
            // In the same API 19 about:blank case the previous title is kept rather than the blank
            // page's title.
            if (Build.VERSION.SDK_INT != 19 || !"about:blank".equals(url)) {
                page.mLastTitle = view.getTitle();
                page.titleView.setText(page.mLastTitle);
            }

            if (null != page.mLnrError && page.mLnrError.getVisibility() == View.VISIBLE) {
                page.mLnrError.setVisibility(View.GONE);
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }

        // Bridge events fire only once the MRAID side reports ready: the page's context is set
        // first, then the ready event.
        if (null != this.jsBridge && this.jsBridge.isMraidReady()) {
            this.jsBridge.fireSetAppContext(this.page.getContext());
            this.jsBridge.fireReadyEvent();
        }

        // The helper runs only while the page has no share info. Its callback enables the right
        // image button only if that button is tagged Boolean false and validateShareInfo passes.
        if (page.shareInfo == null) {
            AdShareInfoHelper.processShareInfoOnPageFinished(page.shareInfo, this.jsBridge, page.mWebViewWrapper, new AdShareInfoHelper.AdShareInfoListener() {
                @Override
                public void onUpdateUI() {
                    if (null != page.mImgBtnRight) {
                        if (page.mImgBtnRight.getTag() != null) {
                            if (page.mImgBtnRight.getTag() instanceof Boolean && !(Boolean) page.mImgBtnRight.getTag()) {
                                if (page.validateShareInfo()) {
                                    page.updateRightImgButton(true, page.mImgBtnRight, true);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        page.updateProgress(0);
        page.isLoadFinished = false;
        hasError = false;
        SLog.d("AdCorePageWebViewClient", "onPageStarted:" + url);
        page.titleView.setText("正在载入...");
        // Each page start schedules message 1003 on the page's handler to arrive 3000 ms later.
        page.mHandler.sendEmptyMessageDelayed(1003, 3000L);    //开启定时器
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (null != page.mAdQuality) {
            page.mAdQuality.endLoadLp();   //停止落地页加载计时
        }
        hasError = true;

        SLog.d("AdCorePageWebViewClient", "onReceivedError: " + failingUrl);
        page.titleView.setText(null);
        // Type 1 is used for load errors; shouldOverrideUrlLoading uses type 2 for intercepted
        // URLs.
        page.mErrorType = 1;
        page.showErrorPage();
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SLog.d("shouldOverrideUrlLoading: " + url);
        if (page.mContentView != null) {
            page.mContentView.setPullDownText("网页由 " + page.getDomain(url) + " 提供");
        }
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        // A hit-test result of known type is treated as a tap, so the back button appears and the
        // landing-page load timer stops.
        if (null != hitTestResult && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
            SLog.d("shouldOverrideUrlLoading CLICK ");
            page.showPreviousButton();
            if (null != page.mAdQuality) {
                page.mAdQuality.endLoadLp();   //停止落地页加载计时
            }
        }

        if (!page.isLoadFinished) {
            isRedirected = true;
        }

        // Intercepted URLs never load; the page shows its error view with type 2 instead.
        if (AdCoreUtils.isIntercepted(url)) {
            page.mErrorType = 2;
            page.showErrorPage();
            return true;
        }

        if (AdCoreUtils.isHttpUrl(url)) {
            // The mind-click ping is sent only for http navigation that is not part of an
            // unfinished load.
            if (!isRedirected && page.isMindClick(url)) {
                page.doMindPing();
            }
            // 重定向处理
            if (hasError) {
                if (null != page.mLnrError) {
                    page.mLnrError.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);
            }
            page.titleView.setText("正在载入...");
            hasError = false;
            view.loadUrl(url);
        } else {
            try {
                // Non-http schemes are rewritten by the page; a null result drops the navigation
                // while still reporting it handled.
                url = page.makeNativeUrl(url);
                if (url == null) {
                    return true;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                page.mContext.startActivity(intent);
            } catch (Throwable e) {
                SLog.e("AdCorePageWebViewClient", e);
            }
        }
        // Every path returns true, so the WebView never loads a URL on its own; http loads go
        // through view.loadUrl above.
        return true;
    }
}
