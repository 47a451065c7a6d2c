/*
 * Routes warnings to a swappable static logger; a null logger drops them.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * 统一使用 warn 打印日志
 *
 */
public class ThreadLog {

    public static Logger2 logger = new DefaultLogger();

    public static void warn(String tag, String msg) {

        // The field is read once, so the null check and the call use the same logger.
        Logger2 current = logger;
        if (current != null) {
            current.w(tag, msg);
        }
    }
}
