package com.tencent.news.tts.helper;

import com.tencent.news.tts.core.TtsCoreListener;

/**
 * With no listener set, notifications are dropped silently.
 */
public class TtsReporter {
    public static TtsCoreListener listener;

    /**
     * notify
     * @param success true/false
     * @param code error code
     * @param msg error message
     */
    public static void notifyResult(boolean success, String code, String msg) {
        // Read once into a local, so a listener cleared between the check and the call cannot
        // cause a NullPointerException.
        TtsCoreListener current = listener;
        if (current == null) return;
        current.onResult(success, code, msg);
    }

    /**
     * notify the progress.
     * @param index fragment index.
     * @param offset text offset.
     */
    public static void notifyProgress(int index, long offset) {
        // Same single read as in notifyResult.
        TtsCoreListener current = listener;
        if (current == null) return;
        current.onProgress(index, offset);
    }
}
