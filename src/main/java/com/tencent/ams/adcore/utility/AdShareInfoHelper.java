/*
 * Builds the share card for an ad web page and, once a page has finished loading, injects the
 * bridge's share script into it. getShareInfo starts from defaults taken from the page: the
 * current URL as the link, its host as the description and the caller's title. Each non-empty
 * field in the bridge's JSON share data then overrides the matching default.
 * processShareInfoOnPageFinished acts only while no share info exists yet and auto-share is
 * enabled in config. It wraps the bridge script so the page decodes and appends it itself, hands
 * it to AdWebViewHelper for main-thread injection, then may ask the listener to refresh its UI.
 */
package com.tencent.ams.adcore.utility;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.webview.AdWebViewWrapper;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdShareInfo的帮助类
 *
 */
public class AdShareInfoHelper {

    private static final String TAG = "AdShareInfoHelper";

    /**
     * Returns null only when the bridge is null; otherwise it returns an object whose four fields
     * are never null, falling back to empty strings.
     */
    public static AdShareInfo getShareInfo(AdCoreJsBridge adCoreJsBridge, String defaultTitle,
                                           AdWebViewWrapper adWebView) {
        AdShareInfo shareInfo = null;
        if (adCoreJsBridge != null) {
            String shareData = adCoreJsBridge.getShareData();
            String imgUrl = "";
            String title = defaultTitle == null ? "" : defaultTitle;
            String desc = "";
            String link = "";
            if (adWebView != null && !TextUtils.isEmpty(adWebView.getUrl())) {
                link = adWebView.getUrl();
                try {
                    desc = new URL(link).getHost();
                } catch (Exception e) {
                    SLog.e(TAG, e);
                }
            }
            if (!TextUtils.isEmpty(shareData)) {
                try {
                    JSONObject json = new JSONObject(shareData);
                    // A field is overridden only when its key exists and its string is non-empty,
                    // so {"title":""} keeps the default title. If parsing fails partway, fields
                    // already assigned keep their new values and the rest keep their defaults.
                    imgUrl = (json.has("img_url")) && !TextUtils.isEmpty(
                            json.getString("img_url"))
                            ? json.getString("img_url") : imgUrl;
                    title = (json.has("title") && !TextUtils.isEmpty(
                            json.getString("title")))
                            ? json.getString("title") : title;
                    desc = (json.has("desc") && !TextUtils.isEmpty(
                            json.getString("desc")))
                            ? json.getString("desc") : desc;
                    link = (json.has("link") && !TextUtils.isEmpty(
                            json.getString("link")))
                            ? json.getString("link") : link;
                } catch (JSONException e) {
                    SLog.e(TAG, e);
                }
            }
            shareInfo = new AdShareInfo(imgUrl, title, desc, link);
        }

        return shareInfo;
    }

    public static void processShareInfoOnPageFinished(AdShareInfo shareInfo,
                                                      AdCoreJsBridge adCoreJsBridge, AdWebViewWrapper adWebView,
                                                      AdShareInfoListener listener) {
        // A non-null shareInfo means share data is already known, so nothing is injected again.
        if (shareInfo == null
                && AdCoreConfig.getInstance().isEnableAutoshare()
                && adCoreJsBridge != null) {
            // 将分享信息的脚本注入网页
            SLog.d(TAG, "onPageFinished, inject shareInfo.");
            String shareInfoJsCode = adCoreJsBridge.getInjectShareScript();
            String injectScript = null;
            try {
                // The script travels as Base64 of its UTF-8 bytes and is decoded in the page with
                // window.atob, so quotes or newlines in it cannot break the single-quoted JS
                // literal; NO_WRAP keeps the literal on one line. Any exception here, including a
                // null script from the bridge, is logged and leaves injectScript null, so nothing
                // is injected.
                injectScript =
                        "var script = document.createElement('script'); "
                                + "script.setAttribute('type','text/javascript'); "
                                + "script.innerHTML = window.atob('"
                                + Base64.encodeToString(shareInfoJsCode.getBytes("UTF-8"),
                                Base64.NO_WRAP)
                                + "'); document.body.appendChild(script);";
            } catch (Exception e) {
                SLog.e(TAG, e);
            }

            if (injectScript != null) {
                AdWebViewHelper.injectJavaScript(adWebView, injectScript);
            }

            // The injection is only posted to the main thread, so it may not have run yet when
            // this check reads the bridge's page-ready flag and share type (which must be 0 or
            // more).
            if (adCoreJsBridge.isPageReady()
                    && adCoreJsBridge.getShareType() > -1
                    && listener != null) {
                listener.onUpdateUI();
            }
        }
    }

    /**
     * Callback the host implements to redraw its share UI.
     */
    public interface AdShareInfoListener {

        void onUpdateUI();
    }
}
