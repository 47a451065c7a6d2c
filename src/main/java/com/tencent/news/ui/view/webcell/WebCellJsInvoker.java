/*
 * Turns a native cell event into a JavaScript call and runs it in the cell's WebView. The send
 * methods fix the function and its argument, dispatch builds the call text through buildJsCall,
 * and loadJs wraps that text for the page's webCellManager object and loads it as a URL. In debug
 * builds loadJs also logs the call. Every method is static, so no state is kept between calls.
 */
package com.tencent.news.ui.view.webcell;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.type.h5cell.H5CellLogger;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.web.JsScriptUtils;
import com.tencent.smtt.sdk.WebView;

public class WebCellJsInvoker {

    /**
     *  默认主题
     */
    public static void sendThemeDefault(WebView webView, String channel, Item refItem) {
        // Gives the page themeChanged('default'); sendThemeNight differs only in passing night.
        dispatch(webView, WebViewForCell.JSFUNC.themeChanged, "default", channel, refItem);
    }

    /**
     *  夜间主题
     */
    public static void sendThemeNight(WebView webView, String channel, Item refItem) {
        dispatch(webView, WebViewForCell.JSFUNC.themeChanged, "night", channel, refItem);
    }

    /**
     * cell onAttached
     */
    public static void sendOnAttach(WebView webView, String channel, Item refItem) {
        dispatch(webView, WebViewForCell.JSFUNC.onAttach, null, channel, refItem);
    }

    /**
     * nativeDidFinishLoad
     */
    public static void sendNativeDidFinishLoad(WebView webView, String channel, Item refItem) {
        dispatch(webView, WebViewForCell.JSFUNC.nativeDidFinishLoad, null, channel, refItem);
    }

    /**
     * channel and refItem only feed the debug log and do not change the script that runs.
     */
    public static void dispatch(WebView webView, WebViewForCell.JSFUNC jsfunc, String params, String channel, final Item refItem) {
        String jsKey = buildJsCall(jsfunc, params);
        loadJs(webView, jsKey, channel, refItem);
    }

    public static void loadJs(WebView webView, String jsCall, String channel, Item refItem) {
        // Returns without loading when there is no WebView or the call text is empty.
        if (webView == null || StringUtil.isEmpty(jsCall)) {
            return;
        }
        // The call is routed through the page's webCellManager object, and this wrapped string is
        // what loadUrl runs and what the log prints.
        String url = JsScriptUtils.buildJsCall("webCellManager", jsCall);
        webView.loadUrl(url);
        if (AppUtil.isDebugMode()) {
            logDebug("%s，%s  触发js回调，jsFunc：%s", channel, ItemStaticMethod.getSimpleDebugStr(refItem), url);
        }
    }

    public static String buildJsCall(WebViewForCell.JSFUNC key, String params) {
        // Stays null for any JSFUNC constant without a case below, and that null is what gets
        // returned. Switching on a null key throws NullPointerException.
        String jsCall = null;
        switch (key) {
            case nativeDidFinishLoad:
                jsCall = "nativeDidFinishLoad()";
                break;
            case onAttach:
                jsCall = "onAttach()";
                break;
            case onDetach:
                jsCall = "onDetach()";
                break;
            case themeChanged:
                // String-style arguments are put between single quotes as given, so params night
                // gives themeChanged('night').
                jsCall = "themeChanged('" + params + "')";
                break;
            case starSignChanged:
                jsCall = "starSignChanged('" + params + "')";
                break;
            case channelSkinChanged:
                jsCall = "channelSkinChanged('" + params + "')";
                break;
            case onScreenFold:
                jsCall = "onScreenFold()";
                break;
            case loginStatueChanged:
                jsCall = "loginStatueChanged()";
                break;
            case channelDidAppear:
                jsCall = "channelDidAppear()";
                break;
            case channelDidDisappear:
                jsCall = "channelDidDisappear()";
                break;
            case channelDidRefreshData:
                // Here params goes in without quotes, so the caller must pass text that is already
                // a JavaScript value, such as true or a number.
                jsCall = "channelDidRefreshData(" + params + ")";
                break;
            case refreshUI:
                jsCall = "refreshUI()";
                break;
        }
        return jsCall;
    }

    public static void logDebug(String log, Object... args) {
        // The check is repeated because logDebug is public and can be called from outside loadJs.
        if (!AppUtil.isDebugMode()) {
            return;
        }
        H5CellLogger.logDebugFormat("WebViewForCell", log, args);
    }
}
