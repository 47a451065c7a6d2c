/*
 * Lazily builds one shared ThreadDispatcher from ThreadServiceConfig, using double-checked locking
 * on a volatile field.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * 通过外部配置设置线程池管理器
 *
 */
public class ThreadDispatcherHolder {

    public static volatile ThreadDispatcher instance;

    public static ThreadDispatcher getInstance() {

        if (instance == null) {
            synchronized (ThreadDispatcherHolder.class) {
                if (instance == null) {

                    // The config is read only here, so changes made after the first call do not
                    // reach the dispatcher.
                    instance = new ThreadDispatcher(ThreadServiceConfig.getConfig().isMonitorEnabled(),
                            ThreadServiceConfig.getConfig().getMonitor(),
                            ThreadServiceConfig.getConfig().getRejectedHandler());
                }
            }
        }

        return instance;
    }
}
