/*
 * Receives calls from a cell page's JavaScript and passes them to native code. Load events go to
 * the WebCellListener as start, finish or error. queryData runs a network request and hands the
 * response to a named JavaScript callback. The toast and tip methods are forwarded to the
 * inherited interface only after the page has reported ready. The optional WebViewHost supplies
 * the share item and handles WebView removal.
 */
package com.tencent.news.ui.view.webcell;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.ui.view.WebViewHost;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class WebCellScriptInterface extends H5JsApiScriptInterface {

    public WebCellListener listener;

    @Nullable
    public WebViewHost host;

    /**
     * Starts false and is set only by onWebCellReady. No shown code sets it back, so once it is
     * true the tips stay enabled.
     */
    public boolean ready ;

    public WebCellScriptInterface(Activity activity, WebView webView, @Nullable WebViewHost host,
                                  @NonNull WebCellListener listener) {
        super(activity, new WebViewBridge(webView));
        this.ready = false;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public Item getShareItem() {
        return host != null ? host.getShareItem() : null;
    }

    @JavascriptInterface
    public void onWebCellError(JSONObject result) {
        // These defaults are kept if parsing fails. With no content object the listener gets (0,
        // ""), while {"content":{"errCode":5,"errMsg":"x"}} gives (5, "x"). A null result also
        // lands in the catch.
        int errorCode = 0;
        String errorMsg = "";
        try {
            JSONObject jsonResult = result.getJSONObject("content");
            errorCode = jsonResult.getInt("errCode");
            errorMsg = jsonResult.getString("errMsg");
        } catch (Exception e) {
            LogFacade.warnMessage("ScriptInterface", "onWebCellError parse error" + e.getMessage());
        }
        listener.onLoadError(errorCode, errorMsg);
    }

    @JavascriptInterface
    public void onWebCellReady() {
        listener.onLoadStart();
        // This is set after onLoadStart returns, so toast and tip calls are accepted only from
        // then on.
        ready = true;
    }

    @JavascriptInterface
    public void onWebCellError() {
        // The no-argument form always reports the fixed code 1999, unlike errors parsed from a
        // payload.
        listener.onLoadError(1999, "onWebCellError call by Js");
    }

    @JavascriptInterface
    public void onWebCellUIChanged() {
        listener.onLoadFinish();
    }

    @JavascriptInterface
    public void queryData(final String body, final String tagName, final String callbackName, final String mapParams) {
        NetworkCommandHelper.executeCommand(WebViewForCell.getWebViewForCellData(body), new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest request, Object obj) {
                // Only a response whose request body equals the query-data tag is passed back. The
                // error and cancel callbacks do nothing, so the page's callback runs only on
                // success.
                if (HttpTag.GET_WEB_VIEW_FOR_CELL_QUERY_DATA.equals(request.getBody())) {
                    // The reply is posted through TaskBridge instead of being sent inside the
                    // network callback. callJs gets the callback name and the result's toString
                    // text.
                    TaskBridge.getInstance().post(() -> dispatchJs(callbackName, obj));
                }
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest request, HttpCode httpCode, String msg) {
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest request) {
            }

            private void dispatchJs(String callbackName, Object result) {
                callJs(callbackName, result.toString());
            }
        });
    }

    @Override
    public void removeWebView() {
        if (host != null) {
            host.removeWebView();
        }
    }

    @Override
    @JavascriptInterface
    public void showToast(JSONObject obj) {
        // Each UI method here is gated on ready; before that, the request is only logged as an
        // error.
        if (ready) {
            super.showToast(obj);
        } else {
            LogFacade.error("jsapi", "showToast: webcell is not ready");
        }
    }

    @Override
    @JavascriptInterface
    public void showErrorTips(String msg) {
        if (ready) {
            super.showErrorTips(msg);
        } else {
            LogFacade.error("jsapi", "showErrorTips: showErrorTips is not ready");
        }
    }

    @Override
    @JavascriptInterface
    public void showSuccessTips(String msg) {
        if (ready) {
            super.showSuccessTips(msg);
        } else {
            LogFacade.error("jsapi", "showToast: webcell is not ready");
        }
    }
}
