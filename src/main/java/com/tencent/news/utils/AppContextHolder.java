package com.tencent.news.utils;

import android.content.Context;

/**
 * Hands out the application context that {@link AppUtil} holds, for code that has no context of its own.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppUtil.getGlobalApplication();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
