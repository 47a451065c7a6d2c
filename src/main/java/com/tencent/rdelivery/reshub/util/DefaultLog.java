package com.tencent.rdelivery.reshub.util;

import android.util.Log;

import com.tencent.raft.standard.log.IRLog;

/**
 * The hub's log when the host hands in none: the device log.
 */
public class DefaultLog implements IRLog {

    private static String format(String msg, Object... obj) {
        return obj == null || obj.length == 0 ? msg : msg + " " + java.util.Arrays.toString(obj);
    }

    private static String join(String[] tags) {
        return tags == null ? null : String.join("|", tags);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    @Override
    public void i(String tag, String msg, Object... obj) {
        Log.i(tag, format(msg, obj));
    }

    @Override
    public void d(String tag, String msg, Object... obj) {
        Log.d(tag, format(msg, obj));
    }

    @Override
    public void e(String tag, String msg, Object... obj) {
        Log.e(tag, format(msg, obj));
    }

    @Override
    public void w(String tag, String msg, Object... obj) {
        Log.w(tag, format(msg, obj));
    }

    @Override
    public void v(String tag, String msg, Object... obj) {
        Log.v(tag, format(msg, obj));
    }

    @Override
    public void i(String tag, String msg, Throwable e) {
        Log.i(tag, msg, e);
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    @Override
    public void d(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    @Override
    public void w(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    @Override
    public void v(String tag, String msg, Throwable e) {
        Log.v(tag, msg, e);
    }

    @Override
    public void i(String[] tags, String msg, Throwable e) {
        Log.i(join(tags), msg, e);
    }

    @Override
    public void e(String[] tags, String msg, Throwable e) {
        Log.e(join(tags), msg, e);
    }

    @Override
    public void w(String[] tags, String msg, Throwable e) {
        Log.w(join(tags), msg, e);
    }

    @Override
    public void d(String[] tags, String msg, Throwable e) {
        Log.d(join(tags), msg, e);
    }

    @Override
    public void v(String[] tags, String msg, Throwable e) {
        Log.v(join(tags), msg, e);
    }

    @Override
    public void log(String[] prefix, int priority, String msg, Throwable e) {
        Log.println(priority, join(prefix), msg + (e == null ? "" : "\n" + Log.getStackTraceString(e)));
    }

    @Override
    public void log(String prefix, int priority, String msg) {
        Log.println(priority, prefix, String.valueOf(msg));
    }

    @Override
    public void log(String prefix, int priority, String msg, Object... args) {
        Log.println(priority, prefix, format(msg, args));
    }

    @Override
    public void log(String prefix, int priority, String msg, Throwable e) {
        Log.println(priority, prefix, msg + (e == null ? "" : "\n" + Log.getStackTraceString(e)));
    }

    @Override
    public void flushLog() {
    }

    @Override
    public boolean isColorLevel() {
        return false;
    }
}
