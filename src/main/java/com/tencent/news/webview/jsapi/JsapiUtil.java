/*
 * Decides what a WebView should do with a URL it is about to load or that a page asks to open. The
 * entry points intercept, interceptAd, interceptJsApi and checkOpenUrl share one ladder. Empty or
 * http-prefixed URLs are left to the WebView. Dial, mail, SMS and qqnews: URLs are launched by
 * isCommonSchema. URLs accepted by the UrlChecker service go to openApp, and the remaining cases
 * differ per entry point. openApp launches through RouterFacade and records the outcome in the
 * static result flag through a result callback. Every method first asks PatchRedirectCenter for a
 * redirector and, when one exists, returns its answer instead of running its own body.
 */
package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.api.UrlChecker;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;

import java.util.Locale;

public class JsapiUtil {

    // Outcome of the last router launch, written by its callback.
    private static boolean result;

    static {
        // Without a redirector the shared flag starts false; with one, the redirector takes over
        // initialisation.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            result = false;
        }
    }

    public JsapiUtil() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns true only when the URL was launched as a dial, mail, SMS or qqnews link, or when
     * UrlChecker accepts it with an empty package hint and openApp reports success. Empty,
     * http-prefixed and all other URLs give false, so the caller keeps handling them. wating is
     * passed on to openApp to make its answer depend on the router callback.
     */
    public static boolean checkOpenUrl(final String url, boolean wating) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, url, Boolean.valueOf(wating))).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lowerCaseValue = url.toLowerCase(Locale.US);
        if (lowerCaseValue.startsWith("http")) {
            return false;
        }
        if (isCommonSchema(url)) {
            return true;
        }
        if (isFilterSchema(url, "")) {
            return openApp(url, "", wating);
        }
        return false;
    }

    /**
     * Maps a URL prefix to the Intent action that isCommonSchema uses, and the match is
     * case-sensitive. For example, "tel:123" gives ACTION_DIAL, "smsto:1" gives ACTION_SENDTO, and
     * any other prefix gives an empty action.
     */
    public static String getAction(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, (Object) str);
        } else if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (str.startsWith("tel:")) {
                return Intent.ACTION_DIAL;
            }
            if (str.startsWith("mailto:") || str.startsWith("sms:") || str.startsWith("smsto:")) {
                return Intent.ACTION_SENDTO;
            }
            return "";
        }
    }

    /**
     * Routes in-app deep links to native pages instead of the WebView when the remote switch
     * jumpNativePageInH5 is 1, with 1 also passed as the fallback to getRemoteInt. The URI must
     * carry the news scheme per DeepLinkJumpUtil or the host view.inews.qq.com. Returns true once
     * the route is started; it returns false otherwise, including when parsing or routing throws,
     * which is only logged.
     */
    public static boolean goToNativePage(String url, Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 14);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 14, (Object) url, (Object) activity)).booleanValue();
        }
        if (RemoteValueConfig.getRemoteInt("jumpNativePageInH5", 1) == 1) {
            try {
                String jumpUrl = StringUtil.nullToEmpty(url);
                Uri uri = Uri.parse(jumpUrl);
                String host = uri.getHost();
                if (DeepLinkJumpUtil.isQqNewsScheme(uri) || "view.inews.qq.com".equals(host)) {
                    RouterFacade.requestFromString(activity, jumpUrl).start();
                    return true;
                }
            } catch (Throwable th) {
                SLog.e(th);
            }
        }
        return false;
    }

    public static boolean intercept(String str, @Nullable String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) str, (Object) str2)).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String lowerCaseValue = str.toLowerCase(Locale.US);
        if (lowerCaseValue.startsWith("http")) {
            return false;
        }
        if (isCommonSchema(str)) {
            return true;
        }
        if (isFilterSchema(str, str2)) {
            // The package hint is not forwarded to openApp, so the launch target comes from the
            // URL alone.
            return openApp(str, "", false);
        }
        if (!AppUtil.isDebugMode() || !lowerCaseValue.startsWith("file:///android_asset")) {
            return true;
        }
        return false;
    }

    /**
     * Same answer as the three-argument interceptAd with no callback to notify.
     */
    public static boolean interceptAd(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) str, (Object) str2)).booleanValue();
        }
        return interceptAd(str, str2, (ChainCallback<Intent>) null);
    }

    /**
     * Tries the URL through checkOpenUrl first and falls back to launching package str2 by name.
     * Because openApp returns true for an empty URL with an empty package, a null or empty str2
     * makes this return true.
     */
    public static boolean interceptJsApi(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, (Object) str, (Object) str2)).booleanValue();
        } else if (checkOpenUrl(str, false)) {
            return true;
        } else {
            return openApp("", str2, false);
        }
    }

    /**
     * Launches dial, mail and SMS links with a plain Intent and qqnews: links through the router,
     * returning true for these and false for anything else. The context is the foreground
     * activity, or the application when none is tracked. Prefixes are matched on the lower-cased
     * URL, but getAction receives the original string.
     */
    public static boolean isCommonSchema(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 11);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 11, (Object) str)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            String lowerCaseValue = str.toLowerCase(Locale.US);
            Intent intent = new Intent();
            intent.setFlags(268435456);
            Uri uri = Uri.parse(str);
            Context currentActivity = ActivityMonitor.getCurrentActivity();
            if (currentActivity == null) {
                currentActivity = AppInfo2.getApplication();
            }
            if (!lowerCaseValue.startsWith("tel:") && !lowerCaseValue.startsWith("mailto:") && !lowerCaseValue.startsWith("sms:") && !lowerCaseValue.startsWith("smsto:")) {
                if (!lowerCaseValue.startsWith("qqnews:")) {
                    return false;
                }
                RouterFacade.requestFromString(currentActivity, str).start();
                return true;
            }
            try {
                intent.setData(uri);
                intent.setAction(getAction(str));
                currentActivity.startActivity(intent);
                return true;
            } catch (Throwable unused) {
                return true;
            }
        }
    }

    /**
     * Asks the UrlChecker service, when one is registered, whether the URL with package hint str2
     * may open an app; no service means false.
     */
    private static boolean isFilterSchema(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 15);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 15, (Object) str, (Object) str2)).booleanValue();
        }
        UrlChecker urlChecker = Services.get(UrlChecker.class);
        if (urlChecker != null && urlChecker.isFilterSchema(str, str2)) {
            return true;
        }
        return false;
    }

    private static boolean isOpenThirdApp(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, (Object) str, (Object) str2)).booleanValue();
        } else if (!TextUtils.isEmpty(str2) && !TextUtils.equals(str2, AppInfo2.getPackageName())) {
            return true;
        } else {
            Uri parseUriOrNull = UrlUtils.parseUriOrNull(str);
            if (parseUriOrNull == null) {
                return false;
            }
            String scheme = parseUriOrNull.getScheme();
            if (TextUtils.isEmpty(scheme) || scheme.toLowerCase().startsWith("qqnews")) {
                return false;
            }
            return true;
        }
    }

    /**
     * Case-sensitive check for the dial, mail and SMS prefixes; unlike isCommonSchema it launches
     * nothing.
     */
    public static boolean isWebViewSystemSchema(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 13);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 13, (Object) str)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            if (str.startsWith("tel:") || str.startsWith("mailto:") || str.startsWith("sms:") || str.startsWith("smsto:")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Same as the four-argument openApp with no caller callback.
     */
    public static boolean openApp(String str, String str2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, (Object) str, (Object) str2, z)).booleanValue();
        }
        return openApp(str, str2, (ChainCallback<Intent>) null, z);
    }

    /**
     * Same ladder as intercept(String, String), but the filtered launch forwards chainCallback so
     * the caller learns how the router launch ended.
     */
    public static boolean interceptAd(String str, String str2, ChainCallback<Intent> chainCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5, (Object) str, (Object) str2, (Object) chainCallback)).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String lowerCaseValue = str.toLowerCase(Locale.US);
        if (lowerCaseValue.startsWith("http")) {
            return false;
        }
        if (isCommonSchema(str)) {
            return true;
        }
        if (isFilterSchema(str, str2)) {
            return openApp(str, "", chainCallback, false);
        }
        if (!AppUtil.isDebugMode() || !lowerCaseValue.startsWith("file:///android_asset")) {
            return true;
        }
        return false;
    }

    /**
     * With a non-empty URL, starts a router request from the current activity or the application.
     * It returns true unless wating is set, in which case it returns the shared result flag. With
     * an empty URL it launches package str2 through FileDownloadUtil, and with neither it returns
     * true.
     */
    public static boolean openApp(String str, String str2, ChainCallback<Intent> chainCallback, boolean wating) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, str, str2, chainCallback, Boolean.valueOf(wating))).booleanValue();
        }
        // The flag is reset before start() so a success from an earlier launch is not reported.
        // Because it is read right after start(), it is true only if onSuccess ran before start()
        // returned. For example, with wating set and the callback not yet run, the method returns
        // false.
        result = false;
        if (str != null && str.length() > 0) {
            ContextWrapper currentActivity = ActivityMonitor.getCurrentActivity();
            RouterFacade.requestFromString(currentActivity == null ? AppInfo2.getApplication() : currentActivity, str).setFlags(isOpenThirdApp(str, str2) ? 268435456 : 0).setResultCallback(new ChainCallback<Intent>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22849, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this, (Object) chainCallback);
                    }
                }

                @Override
                public void onError(Throwable th) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22849, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, (Object) this, (Object) th);
                        return;
                    }
                    // The caller's callback hears the error first, and then the shared flag marks
                    // the launch failed.
                    ChainCallback<Intent> callback = chainCallback;
                    if (callback != null) {
                        callback.onError(th);
                    }
                    JsapiUtil.result = false;
                }

                @Override
                public void onSuccess(Intent intent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22849, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, (Object) this, (Object) intent);
                    } else {
                        notifySuccess(intent);
                    }
                }

                public void notifySuccess(Intent intent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22849, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, (Object) this, (Object) intent);
                        return;
                    }
                    // The caller's callback hears the success first, and then the shared flag is
                    // set for openApp to read.
                    ChainCallback<Intent> callback = chainCallback;
                    if (callback != null) {
                        callback.onSuccess(intent);
                    }
                    JsapiUtil.result = true;
                }
            }).start();
            return !wating || result;
        } else if (str2 == null || str2.length() <= 0) {
            return true;
        } else {
            return FileDownloadUtil.launchApp(str2);
        }
    }

    /**
     * Gives the same answer as intercept(String, String); the empty-URL check returns false before
     * that call.
     */
    public static boolean intercept(String str, @Nullable String str2, Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22850, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, (Object) str, (Object) str2, (Object) activity)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            if (intercept(str, str2)) {
                return true;
            }
            return false;
        }
    }
}
