package com.tencent.news.utils;

import com.tencent.news.utils.interfaces.Logger2;

/**
 * Hands out the app's logger, the one AppEnv holds.
 */
public class Logger {

    public static Logger2 getInstance() {
        return AppEnv.getLogger();
    }
}
