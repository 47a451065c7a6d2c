/*
 * Keeps one SerialExecutor per key, so tasks sharing a key run in order while different keys run
 * in parallel on the same TaskRunner. An executor is created on first use and removed from the map
 * by its idle listener when its queue drains. mLock guards the map.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册管理需要同步任务的去重 key
 *
 */
public class SerialExecutorRegistry {

    public final byte[] mLock = new byte[0];

    public Map<String, SerialExecutor> serialExecutors;

    public SerialExecutor.TaskRunner threadImpl;

    public SerialExecutorRegistry(SerialExecutor.TaskRunner threadImpl) {

        if (threadImpl == null) {
            throw new IllegalArgumentException("threadImpl must not be null");
        }
        this.threadImpl = threadImpl;
        serialExecutors = new HashMap<>();
    }

    public void execute(String key, Runnable runnable) {

        SerialExecutor serialExecutor;
        synchronized (mLock) {
            serialExecutor = serialExecutors.get(key);
            if (serialExecutor == null) {

                SerialExecutor.SerialIdleListener listener = new SerialExecutor.SerialIdleListener() {
                    @Override
                    public void onIdle(String idleKey) {
                        synchronized (mLock) {
                            serialExecutors.remove(idleKey);
                        }

                    }
                };
                // A null or empty key makes the SerialExecutor constructor throw
                // IllegalArgumentException, and nothing is stored in the map.
                serialExecutor = new SerialExecutor(key, listener, threadImpl);
                serialExecutors.put(key, serialExecutor);
            }
        }

        // This is called outside mLock; the executor's own lock orders the task against others for
        // the key.
        serialExecutor.execute(runnable);
    }

}
