package com.tencent.ilivesdk.webcomponent.js;

import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.okweb.webview.listeners.PageLoadListener;

/**
 * The page's "app" module: tells the host when the page has finished loading and whether the page
 * lets its container scroll.
 */
public class AppJavascriptInterface extends BaseJSModule {

    public interface PageFinishListener {
        void onPageFinished();
    }

    public interface WebScrollControlListener {
        void onScrollControl(boolean isAllowScroll);
    }

    public PageFinishListener pageFinishListener;
    public WebScrollControlListener webScrollControlListener;

    public AppJavascriptInterface(BaseWebClient client) {
        super(client);
    }

    @Override
    public String getName() {
        return "app";
    }

    /** The listener hears each finished load of the page's web view. */
    public void setPageFinishListener(PageFinishListener listener) {
        pageFinishListener = listener;
        if (mWebAdapter != null && mWebAdapter.getLayoutId() == 0 && mWebAdapter.getWidget() != null
                && mWebAdapter.getWidget().getView() instanceof BaseWebView) {
            ((BaseWebView) mWebAdapter.getWidget().getView()).addOnPageLoadingListener(new PageLoadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                    if (pageFinishListener != null) {
                        pageFinishListener.onPageFinished();
                    }
                }
            });
        }
    }

    public void setWebScrollControlListener(WebScrollControlListener listener) {
        webScrollControlListener = listener;
    }
}
