/*
 * Static logging front that looks up the Logger2 held by AudioPlayerManager's singleton on every
 * call and forwards to it. warn, error and info always pass a null throwable, and only
 * errorWithThrowable forwards one. The varargs parts go through unchanged as context.
 */
package com.tencent.news.audioplay.common.log;

import androidx.annotation.NonNull;

import com.tencent.news.audioplay.manager.AudioPlayerManager;

public class AudioLog {

    @NonNull
    public static Logger2 getLogger() {
        return AudioPlayerManager.getInstance().getLogger();
    }

    public static void warn(String message, String... parts) {
        getLogger().warn(message, null, parts);
    }

    public static void error(String message, String... parts) {
        getLogger().error(message, null, parts);
    }

    public static void errorWithThrowable(String message,
                                          Throwable error,
                                          String... parts) {
        getLogger().error(message, error, parts);
    }

    public static void info(String message, String... parts) {
        getLogger().info(message, null, parts);
    }

}
