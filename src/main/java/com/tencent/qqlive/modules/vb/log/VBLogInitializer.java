/*
 * Sets up the log stack once per process. It stores the event reporter, takes the application from
 * the global context, builds a VBLogConfig and passes it to VBLogImpl.init. Both entry points are
 * synchronized on the class and check the flag first, so later calls are ignored even when their
 * arguments differ.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;
import android.content.Context;

import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * VBLog初始化器
 */
public class VBLogInitializer {
    
    /**
     * 初始化标记位，保证只能初始化一次
     */
    public static volatile boolean initialized = false;

    /**
     * 初始化VB日志库
     *
     * @param logDir 当前未使用，始终使用默认目录
     * @param logFilePrefix 日志文件前缀
     * @param debug 是否开启Debug模式
     *              Debug模式下：日志同时输出到控制台，并输出v、d级别日志
     *              Release模式下：不会打印到控制台
     */
    public static synchronized void init(String logDir, String logFilePrefix, boolean debug) {
        // Passes no reporter, so file-state events from this entry point go nowhere.
        initWithReporter(null, logFilePrefix, debug, null);
    }

    public static synchronized void initWithReporter(String logDir, String logFilePrefix, boolean debug, EventReporter2 reporter) {
        if (initialized) {
            return;
        }
        // Set before setup runs, so if setup throws, later calls still return early and no retry
        // happens.
        initialized = true;

        VBLogReporter.setReporter(reporter);

        // The cast requires the global context to be an Application instance.
        Context application = RAApplicationContext.getGlobalContext().getContext();
        VBLogImpl.init(new VBLogConfigBuilder()
                .setApplication((Application)application)
                .setLogDir(logDir)
                .setFilePrefix(logFilePrefix)
                .setDebug(debug)
                .build());
    }
}
