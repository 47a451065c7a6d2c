package com.tencent.ams.fusion.service.log.impl;

import android.util.Log;

import com.tencent.ams.fusion.service.log.FusionLogger;

/**
 * Default log of the fusion services when the host registers none: writes to the Android log.
 */
public class LogServiceImpl implements FusionLogger {

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
