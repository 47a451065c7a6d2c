/*
 * Gates CGI preloading on a remote config flag; the three log methods have empty bodies and
 * discard their arguments.
 */
package com.tencent.news.video.preload;

import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class PreloadLog {

    public static boolean isPreloadAllowed() {
        return RemoteValueConfig.isPreCgiFor4gEnabled();
    }

    public static void logInfo(String s, Object... args) {
    }

    public static void logWarn(String s, Object... args) {
    }

    public static void logDebug(String s, Object... args) {
    }
}
