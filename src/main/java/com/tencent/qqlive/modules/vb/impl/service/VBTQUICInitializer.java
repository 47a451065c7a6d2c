/*
 * Fills in any unset parts of a TQUIC init config and then hands the config to the init task. A
 * null config is replaced by a newly built one. A missing log sink is adapted onto the global log
 * service, a missing executor onto a fixed thread pool from the global thread service, and a
 * missing config provider onto the default config. Only null slots are filled, so anything the
 * caller supplied is kept.
 */
package com.tencent.qqlive.modules.vb.impl.service;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBQUICExecutors;
import com.tencent.qqlive.modules.vb.tquic.impl.IVBTQUICLog;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICDefaultConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitConfig;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.concurrent.ExecutorService;

public class VBTQUICInitializer {
    /**
     * Evaluated once at class load as twice the processor count plus one, so 4 cores give 9
     * threads.
     */
    public static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public static void init(VBTQUICInitConfig config) {
        if (config == null) {
            config = new VBTQUICInitConfig.Builder().builder();
        }
        if (config.getLogImpl() == null) {
            IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
            // The adapter forwards i, w and the two e overloads that carry a message to the log
            // service; d, v and e(key, throwable) discard their input.
            config.setLogImpl(new IVBTQUICLog() {
                @Override
                public void d(String key, String value) {
                }

                @Override
                public void e(String key, String value) {
                    logService.e(key, value);
                }

                @Override
                public void e(String key, Throwable throwable) {
                }

                @Override
                public void i(String key, String value) {
                    logService.i(key, value);
                }

                @Override
                public void v(String key, String value) {
                }

                @Override
                public void w(String key, String value) {
                    logService.w(key, value);
                }

                @Override
                public void e(String key, String value, Throwable throwable) {
                    logService.e(key, value, throwable);
                }
            });
        }
        if (config.getExecutorsImpl() == null) {
            // The pool is created only when no executor was supplied, and each execute call
            // submits the task straight to it.
            ExecutorService service = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class).newFixedThreadPool(THREAD_COUNT, "VBTQUICService", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
            config.setExecutorsImpl(new IVBQUICExecutors() {
                @Override
                public void execute(Runnable task) {
                    service.execute(task);
                }
            });
        }
        // Applied last among the defaults, after the log and executor slots are settled.
        if (config.getConfigImpl() == null) {
            config.setConfigImpl(new VBTQUICDefaultConfig());
        }
        // Called only after all three defaults are applied.
        VBTQUICInitTask.init(config);
    }
}
