/*
 * Determines the Chrome/WebView version string. It tries a cached value first, then the installed
 * system WebView package's versionName, then the Chrome/ token in a WebView's user agent. Only a
 * version parsed from the user agent is written back to the shared-preferences cache, so a package
 * version is looked up again on every call. getUserAgent may create and destroy a temporary X5
 * WebView, which is why resolution is marked for the UI thread.
 */
package com.tencent.news.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtX5WebView;
import com.tencent.smtt.sdk.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 获取WebViw版本
 */
public class WebViewVersion {
    @UiThread
    public static String resolveChromeVersion(@Nullable WebView webView) {
        final String cachedVersion = getCachedChromeVersion();
        // The cache getter defaults to an empty string, and an empty value counts as no cache.
        if (!StringUtil.isEmpty(cachedVersion)) {
            return cachedVersion;
        }

        String packageVersion = getWebViewPackageVersion();
        // A missing package or an empty versionName leaves null here, which falls through to
        // parsing the user agent.
        if (StringUtil.isEmpty(packageVersion)) {
            packageVersion = getUserAgent(webView);
            packageVersion = parseChromeVersion(packageVersion);
        }
        // The result can be empty when the user agent has no Chrome/ token.
        return packageVersion;
    }

    public static String getUserAgent(@Nullable WebView webView) {
        boolean created = false;
        // With no view supplied, a temporary one is built on the global application context just
        // to read its user agent.
        if (webView == null) {
            Application application = AppUtil.getGlobalApplication();
            webView = new DtX5WebView(application);
            created = true;
        }
        try {
            if (webView.getSettings() == null) {
                return "";
            }
            return webView.getSettings().getUserAgentString();
        } finally {
            // The finally block destroys only a view created here, and it runs even on the early
            // empty return; a caller's view is left alive.
            if (created) {
                webView.destroy();
            }
        }
    }

    public static String getWebViewPackageVersion() {
        String packageVersion = null;
        Application application = AppUtil.getGlobalApplication();
        PackageManager pm = application.getPackageManager();
        try {
            // Looks up the Google WebView package through the monitoring wrapper. If the package
            // is not installed, NameNotFoundException leaves the result null.
            PackageInfo info = PackageInfoMonitor.getPackageInfo(pm, "com.google.android.webview", 0);
            if (info != null) {
                String version = info.versionName;
                if (!StringUtil.isEmpty(version)) {
                    packageVersion = version;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignored
        }
        return packageVersion;
    }

    /**
     * 获取缓存版本
     */
    public static String getCachedChromeVersion() {
        // Uses the same preferences file and key as cacheChromeVersion; both must change together.
        final SharedPreferences sharedPreferences = AppUtil.getSharedPreferences("chromium_info", Context.MODE_PRIVATE);
        return sharedPreferences.getString("chromium_version_name", "");
    }

    @UiThread
    @VisibleForTesting
    public static String parseChromeVersion(@Nullable String userAgent) {
        String chromeVersion = "";
        if (!StringUtil.isEmpty(userAgent)) {
            // The match is case-insensitive and captures the digits, dots and underscores after
            // Chrome/. For example, "Mobile Chrome/57.0.2987 Safari" yields "57.0.2987".
            Pattern chromePattern = Pattern.compile("Chrome/([\\d_.]+)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = chromePattern.matcher(userAgent);
            // Only the first Chrome/ occurrence is used, and a successful parse is cached right
            // away.
            if (matcher.find() && matcher.groupCount() >= 1) {
                chromeVersion = matcher.group(1);
                cacheChromeVersion(chromeVersion);
            }
        }
        return chromeVersion;
    }

    /**
     * 缓存版本
     */
    public static void cacheChromeVersion(String version) {
        final SharedPreferences sharedPreferences = AppUtil.getSharedPreferences("chromium_info", Context.MODE_PRIVATE);
        // apply() writes asynchronously, so the new value is in memory at once but may reach disk
        // later.
        sharedPreferences.edit().putString("chromium_version_name", version).apply();
    }
}
