/*
 * Decides whether a URL seen by the web page is left to the WebView (false) or claimed here
 * (true), and for apps matched by JsOpenAppFilter whether to launch them directly or only after a
 * confirmation dialog. handleOpenAppInH5 runs its checks in a fixed order: web links first, then
 * common schemas, debug asset pages, intent: URIs, and finally the app filter. Per-app flags live
 * in a private SharedPreferences file under keys of the form app_attr, written by
 * setOpenAppAttrValue and read back by getOpenAppAttrValue. Every method first offers its call to
 * PatchRedirectCenter and returns the redirector's result whenever one exists.
 */
package com.tencent.news.webview.jsapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.utils.JsOpenAppController;
import com.tencent.news.webview.utils.JsOpenAppFilter;

import java.net.URISyntaxException;
import java.util.Locale;

public class JsOpenApp {
    private static final String SP_NAME = "js_open_app_class";
    private static final String TAG = "JsOpenApp";

    /**
     * Attribute name; when the stored app_autoOpen flag is true the app is launched without the
     * dialog.
     */
    public static final String AUTO_OPEN = "autoOpen";

    public JsOpenApp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22844, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static boolean handleOpenAppInH5(Context context, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22844, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, context, url);
        }
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        if (url.toLowerCase(Locale.US).startsWith("http")) {
            // 如果是http开头的链接，则放心地让webview拦截并处理
            return false;
        }
        // Schemes recognised by JsapiUtil are claimed at once, before any app filtering.
        if (JsapiUtil.isCommonSchema(url)) {
            return true;
        }

        // Bundled asset pages are left to the WebView only in debug mode; in other builds such
        // URLs continue to the checks below.
        if (AppUtil.isDebugMode() && url.toLowerCase(Locale.US).startsWith("file:///android_asset")) {
            return false;
        }
        //intent: 链接限定为可浏览类别后再拉起
        if (url.toLowerCase(Locale.US).startsWith("intent:")) {
            try {
                // The browsable category is added and the component and selector are cleared, so
                // the activity named inside the URI is not targeted directly and only activities
                // accepting browsable intents can be resolved.
                Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                i.addCategory("android.intent.category.BROWSABLE");
                i.setComponent(null);
                i.setSelector(null);
                context.startActivity(i);
                return true;
            } catch (URISyntaxException | ActivityNotFoundException e) {
                LogUtils.logError(TAG, url, e);
            }
        }

        String filterApp = JsOpenAppFilter.getInstance().filterApp(url);
        // An empty result means no known app matches; the URL is still reported as handled, with
        // nothing launched.
        if (StringUtil.isEmpty(filterApp)) {
            return true;
        } else {
            //拉起之前拿一下通过sp存储的值
            if (getOpenAppAttrValue(filterApp, AUTO_OPEN)) {
                // A stored autoOpen flag, or a URL the filter exempts from confirmation, skips the
                // dialog, and the return value then comes from JsapiUtil.openApp.
                return JsapiUtil.openApp(url, "", false);
            }
            if (JsOpenAppFilter.disableConfirmDialogWhenOpenApp(url)) {
                return JsapiUtil.openApp(url, "", false);
            }

            String appName = JsOpenAppFilter.getInstance().getAppName(filterApp);
            //进行拉起操作,显示弹窗
            new JsOpenAppController().showDialog(context, filterApp, url, appName);
        }
        // Reached after the dialog is requested; the URL is reported as handled whatever the user
        // later chooses.
        return true;
    }

    /**
     * An empty app or attribute yields false without touching preferences. Otherwise the key is
     * app_attr, so "foo" with autoOpen reads "foo_autoOpen", defaulting to false.
     */
    private static boolean getOpenAppAttrValue(String app, String attr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22844, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, app, attr);
        }
        if (StringUtil.isEmpty(app) || StringUtil.isEmpty(attr)) return false;
        return getSp().getBoolean(app + "_" + attr, false);
    }

    /**
     * Writes the same app_attr key that getOpenAppAttrValue reads; apply() updates the in-memory
     * values at once and persists them in the background.
     */
    public static void setOpenAppAttrValue(String app, String attr, boolean value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22844, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{app, attr, Boolean.valueOf(value)});
            return;
        }
        SharedPreferences.Editor sp = getSp().edit();
        sp.putBoolean(app + "_" + attr, value);
        sp.apply();
    }

    private static SharedPreferences getSp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22844, (short) 3);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 3);
        }
        // Each read and write obtains the preferences through AppUtil in private mode.
        return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
