package com.tencent.ams.adcore.utility.amsid.chromeinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.PackageManagerMonitor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version of the system WebView (Chrome) for the ad user-agent fields. What may be looked
 * at is set by {@link ChromeConfig}: the system's WebView package, and the WebView code itself (its
 * default user agent, which loads the WebView's dex). "" when nothing may be read or nothing is
 * found.
 */
public class ChromeInfoUtils {

    private static final String TAG = "ChromeInfoUtils";
    private static final String[] WEBVIEW_PACKAGES = {
            "com.google.android.webview", "com.android.webview", "com.android.chrome"};
    private static final Pattern CHROME_VERSION = Pattern.compile("Chrome/([0-9.]+)");

    public static String getChromeInfoVersion(Context context, ChromeConfig config) {
        if (context == null || config == null) {
            return "";
        }
        String version = "";
        if (config.visitSystem) {
            version = versionFromPackage(context);
        }
        if (TextUtils.isEmpty(version) && config.visitDexOrODex) {
            version = versionFromUserAgent(context);
        }
        return version == null ? "" : version;
    }

    private static String versionFromPackage(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageInfo current = WebView.getCurrentWebViewPackage();
                if (current != null && !TextUtils.isEmpty(current.versionName)) {
                    return current.versionName;
                }
            }
            for (String pkg : WEBVIEW_PACKAGES) {
                try {
                    PackageInfo info = PackageManagerMonitor.getPackageInfo(context.getPackageManager(), pkg, 0);
                    if (info != null && !TextUtils.isEmpty(info.versionName)) {
                        return info.versionName;
                    }
                } catch (Exception ignore) {
                    // not installed
                }
            }
        } catch (Throwable e) {
            SLog.e(TAG, "versionFromPackage error.", e);
        }
        return "";
    }

    private static String versionFromUserAgent(Context context) {
        try {
            String ua = WebSettings.getDefaultUserAgent(context);
            Matcher matcher = CHROME_VERSION.matcher(ua == null ? "" : ua);
            return matcher.find() ? matcher.group(1) : "";
        } catch (Throwable e) {
            SLog.e(TAG, "versionFromUserAgent error.", e);
            return "";
        }
    }

    public static class ChromeConfig {

        private final boolean visitSystem;
        private final boolean visitDexOrODex;

        private ChromeConfig(Builder builder) {
            this.visitSystem = builder.visitSystem;
            this.visitDexOrODex = builder.visitDexOrODex;
        }

        public static class Builder {

            private boolean visitSystem;
            private boolean visitDexOrODex;

            public Builder setVisitSystem(boolean visitSystem) {
                this.visitSystem = visitSystem;
                return this;
            }

            public Builder setVisitDexOrODex(boolean visitDexOrODex) {
                this.visitDexOrODex = visitDexOrODex;
                return this;
            }

            public ChromeConfig build() {
                return new ChromeConfig(this);
            }
        }
    }
}
