/*
 * Adapts the RDelivery library's AbsLog to the module Log, sending each message to the Log method
 * that matches its level.
 */
package com.tencent.qqlive.module.videoreport.remoteconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.Log;
import com.tencent.rdelivery.dependency.AbsLog;

/**
 * rDelivery log 重定向到DTLog
 */
public class RDeliveryLogger extends AbsLog {
    private static final String TAG = "RDeliveryLogger";
    private static final String MSG_UN_KNOW = "unKnow";

    private void outputLog(@Nullable final String tag, @Nullable final String msg, final Level level) {
        // Null or empty tags and messages fall back to the class tag and "unKnow", so Log never
        // receives an empty value; e.g. log(null, WARN, "") becomes Log.w("RDeliveryLogger",
        // "unKnow").
        final String logTag = TextUtils.isEmpty(tag) ? TAG : tag;
        final String logMsg = TextUtils.isEmpty(msg) ? MSG_UN_KNOW : msg;
        switch (level) {
            case VERBOSE:
                Log.v(logTag, logMsg);
                break;
            case INFO:
                Log.i(logTag, logMsg);
                break;
            case WARN:
                Log.w(logTag, logMsg);
                break;
            case ERROR:
                Log.e(logTag, logMsg);
                break;
            // DEBUG and any other level not listed above go to Log.d.
            default:
                Log.d(logTag, logMsg);
                break;
        }
    }

    @Override
    public void log(@Nullable final String tag, @NonNull final Level level, @Nullable final String msg) {
        outputLog(tag, msg, level);
    }

    @Override
    public void log(@Nullable final String tag, @NonNull final Level level, @Nullable final String msg, @Nullable final Throwable msg2) {
        // The throwable is not forwarded; only the tag and message reach the output, the same as
        // in the three-argument form.
        outputLog(tag, msg, level);
    }
}
