/*
 * Logger2 implementation that writes to Android Log under one fixed tag. Each level formats "[
 * parts ] -- > message" and appends a stack trace only when a throwable is given. The static
 * helpers build those strings, and LoggerHolder supplies one shared instance.
 */
package com.tencent.news.audioplay.common.log;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class AudioPlayerLogger implements Logger2 {
    private static final String TAG = "QNAudioPlayer";

    // 单一职责：仅负责拼接日志，没有其他职责
    public static String joinParts(String... parts) {
        StringBuilder join = new StringBuilder();
        // Each part is followed by " | ", so ("A", "B") gives "A | B | " with a trailing
        // separator. An empty array gives "", a null element is appended as "null", and a null
        // array throws NullPointerException in this loop.
        for (String part : parts) {
            join.append(part).append(" | ");
        }
        return join.toString();
    }

    public static String stackTraceSuffix(@Nullable Throwable error) {
        // With no throwable the suffix is empty, so plain messages carry no trace.
        if (error == null) return "";
        return " | Stack trace:" + stackTraceToString(error);
    }

    public static String stackTraceToString(@Nullable Throwable error) {
        // A null argument is replaced by a fresh Throwable, so the printed trace shows the current
        // call site instead of nothing.
        if (error == null)
            error = new Throwable();
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        error.printStackTrace(printWriter);
        // Closing flushes the PrintWriter into the StringWriter before the text is read.
        printWriter.close();
        return result.toString();
    }

    public static AudioPlayerLogger getInstance() {
        return LoggerHolder.getInstance();
    }

    @Override
    public void warn(String message, @Nullable Throwable error, String... parts) {
        Log.w(TAG, "[ " + joinParts(parts) + " ] -- > " + message + stackTraceSuffix(error));
    }

    @Override
    public void error(String message, @Nullable Throwable error, String... parts) {
        Log.e(TAG, "[ " + joinParts(parts) + " ] -- > " + message + stackTraceSuffix(error));
    }

    @Override
    public void info(String message, @Nullable Throwable error, String... parts) {
        Log.i(TAG, "[ " + joinParts(parts) + " ] -- > " + message + stackTraceSuffix(error));
    }

    public static class LoggerHolder {
        /**
         * The JVM creates this instance when LoggerHolder is first initialised, which is on the
         * first getInstance call.
         */
        public static final AudioPlayerLogger INSTANCE = new AudioPlayerLogger();

        public static AudioPlayerLogger getInstance() {
            return INSTANCE;
        }
    }

}
