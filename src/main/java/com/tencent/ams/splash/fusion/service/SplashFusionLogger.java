/*
 * Routes each FusionLogger call (d, e with or without a throwable, i, v, w) to the SLog method of
 * the same level, passing the tag and message unchanged.
 */
package com.tencent.ams.splash.fusion.service;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.service.log.FusionLogger;

public class SplashFusionLogger implements FusionLogger {

    @Override
    public void d(String tag, String msg) {
        SLog.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        SLog.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        SLog.e(tag, msg, e);
    }

    @Override
    public void i(String tag, String msg) {
        SLog.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        SLog.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        SLog.w(tag, msg);
    }
}
