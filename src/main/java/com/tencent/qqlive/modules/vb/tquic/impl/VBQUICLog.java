/*
 * Routes all module logging through one replaceable IVBTQUICLog, which starts as VBDefaultLog
 * writing to android.util.Log. The i, v, w and both e methods forward only when an implementation
 * is set, so setLogImpl(null) silences them. The tag constants all begin with "VBQUIC_" so the
 * module's output can be filtered by one prefix.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import android.text.TextUtils;
import android.util.Log;

/**
 * VBQUIC统一日志输出
 */
public class VBQUICLog {
    private static IVBTQUICLog sLogImpl = new VBDefaultLog();
    private static final boolean mIsDebug = false;

    //虚拟Tag定义
    public static final String TAG_TQUIC = "VBQUIC_";
    /**
     * Each tag is "VBQUIC_" plus a part name, e.g. "VBQUIC_Connection".
     */
    public static final String TAG_DNSSTRATEGY = TAG_TQUIC + "DnsStrategy";
    public static final String TAG_CONNECTION = TAG_TQUIC + "Connection";
    public static final String TAG_QUICMANAGER = TAG_TQUIC + "quicmanager";
    public static final String TAG_NATIVE = TAG_TQUIC + "vbquicnative";
    public static final String TAG_REQUESTMANAGER = TAG_TQUIC + "RequestManager";
    public static final String TAG_STREAM = TAG_TQUIC + "VBQUICOutputStream";

    /**
     * Replaces the target for every later call from any thread; passing null silences the level
     * methods that check for null.
     */
    public static void setLogImpl(IVBTQUICLog LogImpl) {
        VBQUICLog.sLogImpl = LogImpl;
    }

    public static void d(String tag, String content) {
    }

    public static void e(String tag, String content) {
        if (sLogImpl != null) {
            sLogImpl.e(tag, content);
        }
    }

    public static void i(String tag, String content) {
        if (sLogImpl != null) {
            sLogImpl.i(tag, content);
        }
    }

    public static void v(String tag, String content) {
        if (sLogImpl != null) {
            sLogImpl.v(tag, content);
        }
    }

    public static void w(String tag, String content) {
        if (sLogImpl != null) {
            sLogImpl.w(tag, content);
        }
    }

    public static void e(String tag, String content, Throwable throwable) {
        if (sLogImpl != null) {
            sLogImpl.e(tag, content, throwable);
        }
    }

    /**
     * Default implementation that writes each level directly to android.util.Log.
     */
    public static class VBDefaultLog implements IVBTQUICLog {

        @Override
        public void d(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void e(String tag, String errorMessage) {
            Log.e(tag, errorMessage);
        }

        @Override
        public void i(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void v(String tag, String message) {
            Log.v(tag, message);
        }

        @Override
        public void w(String tag, String message) {
            Log.w(tag, message);
        }

        @Override
        public void e(String tag, Throwable e) {
            // A null throwable logs an empty message instead of failing.
            Log.e(tag, e != null ? e.getMessage() : "");
        }

        @Override
        public void e(String tag, String message, Throwable e) {
            // Joins the message and the throwable's message with no separator, skipping an empty
            // message; for example "read fail" and "timeout" log as "read failtimeout".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(message)) {
                builder.append(message);
            }
            if (e != null) {
                builder.append(e.getMessage());
            }
            Log.e(tag, builder.toString());
        }
    }
}
