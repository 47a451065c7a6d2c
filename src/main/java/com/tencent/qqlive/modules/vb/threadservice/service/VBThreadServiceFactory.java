/*
 * Lazily creates one process-wide IVBThreadService backed by the ThreadDispatcherHolder instance,
 * using double-checked locking so later calls skip the lock.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.impl.ThreadDispatcherHolder;

public class VBThreadServiceFactory {

    /**
     * volatile ensures a thread that sees a non-null reference also sees the fully constructed
     * service.
     */
    private static volatile IVBThreadService threadService;

    /**
     * 业务可自行通过此方法创建线程服务。框架方依然可以使用 Raft
     * @return 线程服务实例
     */
    public static IVBThreadService create() {
        if(threadService == null){
            synchronized (VBThreadServiceFactory.class){
                if(threadService == null){
                    final VBThreadService vbThreadService = new VBThreadService(ThreadDispatcherHolder.getInstance());
                    threadService = vbThreadService;
                }
            }
        }
        return threadService;
    }
}
