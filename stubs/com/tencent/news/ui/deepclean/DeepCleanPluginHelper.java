package com.tencent.news.ui.deepclean;

import android.content.Context;

/**
 * Stands in for the Tencent phone-manager plug-in host (an outside app): it is never installed
 * here, so no page of it opens and no plug-in is downloaded.
 */
public final class DeepCleanPluginHelper {

    private DeepCleanPluginHelper() {
    }

    public static boolean isInstalled(Context context) {
        return false;
    }

    public static void openPluginPage(Context context, String hostPackage, String params, String extra) {
    }

    public static void downloadPlugin(Context context) {
    }
}
