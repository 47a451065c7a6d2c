package com.tencent.qqlive.tvkplayer.tools.log;

import android.util.Log;

import com.tencent.qqlive.tvkplayer.context.TVKContext;

/**
 * Stand-in for the video player SDK's per-player log helper (outside code): keeps the tag that a
 * player module logs under and writes each line to the Android log under it.
 */
public class LogImpl implements Logger {

    private final String tag;

    public LogImpl(TVKContext context, String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void warn(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void log(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void printLog(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void printException(Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}
