package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public class QbSdk {

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static volatile boolean sForceSysWebView;
    private static final Map<String, Object> sTbsSettings = new HashMap<>();

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }

    public static void unForceSysWebView() {
        sForceSysWebView = false;
    }

    public static boolean getIsSysWebViewForcedByOuter() {
        return sForceSysWebView;
    }

    /**
     * No X5 core is loaded: both steps finish at once, the views being system views.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        if (settings != null) {
            synchronized (sTbsSettings) {
                sTbsSettings.putAll(settings);
            }
        }
    }

    /** Nothing of the X5 core runs for third parties here, so the setting has nothing to apply to. */
    public static void setEnableForThirdParty(Context context, Bundle bundle) {
    }

    /** 0: no X5 core is installed. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static void disableSensitiveApi() {
    }
}
