package com.tencent.rmonitor.base.meta;

import android.app.Application;

/**
 * The application RMonitor was started with; null before it starts.
 */
public class BaseInfo {

    public static volatile Application app;
}
