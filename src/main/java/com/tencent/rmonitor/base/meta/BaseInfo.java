package com.tencent.rmonitor.base.meta;

import android.app.Application;

import com.tencent.bugly.common.meta.UserMeta;

/**
 * The application RMonitor was started with (null before it starts) and the user its reports are
 * about.
 */
public class BaseInfo {

    public static volatile Application app;

    public static volatile UserMeta userMeta = new UserMeta();
}
