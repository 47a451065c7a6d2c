/*
 * Shows a centered, cancelable dialog whose body is a web page loaded from the URL given to
 * setUrl, so setUrl must run before the view is built. initView reads that URL, binds the web view
 * to a JS bridge and loads the page, or closes the dialog when the URL is empty. initData makes
 * the content view fade as the page scrolls and wires the close button. onStart sizes the window
 * to a fixed width and the usable screen height minus a margin, and dismiss destroys the web view.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.news.commonutils.BaseDialog;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.webview.IJsapiService;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.webchromeclient.CustomWebChromeClient;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.WebView;

public class MedalRuleDialog extends BaseDialog {
    public View contentView;
    public String url;
    public NewsWebView webView;

    @Override
    public String getFragmentTag() {
        return "MedalRuleDialog";
    }

    @Override
    public void dismiss() {
        // The base dismissal runs first; nulling the field afterwards means a second dismiss skips
        // destroy, and the scroll callback in initData is attached only while a web view exists.
        super.dismiss();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateLayoutParams();
    }

    @Override
    public boolean show(Context context) {
        // Only delegates to the base class and returns its result unchanged.
        return super.show(context);
    }

    public int getDialogWidth() {
        return DimenUtils.getDimen(ResourceIds.medalRuleDialogWidth);
    }

    @Override
    public void initData() {
        // Example: content height 1000 at scale 1.5 is 1500 pixels, and a view height of 900 gives
        // maxScroll 600; at y = 150 the alpha is (600 - 150) / 600 = 0.75, and at y = 600 it is 0.
        if (webView != null) {
            webView.setOnScrollChangedCallback(new NewsWebView.OnScrollChangedCallback() {
                @Override
                public void onScroll(int x, int y) {
                    // Fade the content view out as the page is scrolled towards its end
                    float maxScroll = webView.getContentHeight() * webView.getScale() - webView.getHeight();
                    // When the page fits the view, maxScroll is zero or negative and the content
                    // view is hidden outright, which also avoids dividing by zero.
                    if (maxScroll > 0) {
                        // Math.min caps alpha at 1, so a negative y (overscroll past the top)
                        // cannot push it above fully opaque.
                        float alpha = Math.min(1, (maxScroll - y) / maxScroll);
                        contentView.setAlpha(alpha);
                    } else {
                        contentView.setAlpha(0);
                    }
                }
            });
        }

        setClickListener(ResIds.closeBtnId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return DetailLayoutIds.medalRuleDialogLayout;
    }

    @Override
    public void initView() {
        // With no URL there is nothing to show; webView is still null here, so dismiss only closes
        // the dialog.
        if (TextUtils.isEmpty(url)) {
            dismiss();
            return;
        }

        webView = (NewsWebView) findView(ResIds.webViewId);
        // The script interface is created for this web view before the chrome client, so calls
        // from the page go through it.
        IJsApiScriptInterface apiScriptInterface = Services.call(IJsapiService.class).createDefaultJsApiScriptInterface(getActivity(), new WebViewBridge(webView));
        webView.setWebChromeClient(new CustomWebChromeClient(apiScriptInterface) {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // The progress event is forwarded to the injector before the local handling.
                JsInjector.getInstance().onProgressChanged(webView, progress);
                // The progress view is hidden once loading reaches 80 percent, before the page has
                // fully finished.
                if (progress >= 80) {
                    findView(ResIds.progressViewId).setVisibility(View.GONE);
                }
            }
        });
        contentView = findView(ResIds.contentViewId);
        webView.loadUrl(url);
    }

    public final void updateLayoutParams() {
        // Example: a usable height of 2000 pixels and a margin of 200 give a window height of
        // 1800, with the width fixed by the dialog-width dimension.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = getDialogWidth();
            layoutParams.height = getDialogHeight();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            // Both the back key and a touch outside the window close the dialog.
            setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }

        // This runs even when no dialog window exists, and is skipped until initView sets
        // contentView, which has a FrameLayout parent.
        if (contentView == null) {
            return;
        }
        // The content view is given the same width as the window so the two line up.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = getDialogWidth();
        contentView.setLayoutParams(layoutParams);
    }

    public int getDialogHeight() {
        return ScreenUtils.getUsableHeight() - DimenUtils.getDimen(ResourceIds.medalRuleDialogMargin);
    }

    public MedalRuleDialog setUrl(String url) {
        this.url = url;
        return this;
    }
}
