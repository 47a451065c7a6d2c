package com.tencent.dcl.library.common.log.impl.internal;

import android.content.Context;

/**
 * The application context the log library was initialized with.
 */
public class AppContextHolder {
    public static volatile Context context;
}
