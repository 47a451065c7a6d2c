/*
 * Gives out one of two lazily created RecyclablePool instances, both built from the recyclable
 * class and capacity passed to the constructor. getPool sends the main thread, and the thread that
 * LooperThreadHolder holds for the main thread, to the main pool. Every other thread shares the
 * second pool.
 */
package com.tencent.rmonitor.looper.meta;

import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.bugly.common.utils.RecyclablePool;
import com.tencent.rmonitor.looper.provider.LooperThreadHolder;

@Keep
class PoolProvider {
    private final Class<? extends RecyclablePool.Recyclable> clz;
    private final int capacity;

    private volatile RecyclablePool mainThreadPool = null;
    private volatile RecyclablePool otherThreadPool = null;

    public PoolProvider(Class<? extends RecyclablePool.Recyclable> clz, int capacity) {
        this.clz = clz;
        this.capacity = capacity;
    }

    private RecyclablePool getMainThreadPool() {
        if (mainThreadPool == null) {
            mainThreadPool = new RecyclablePool(clz, capacity);
        }

        return mainThreadPool;
    }

    private RecyclablePool getOtherThreadPool() {
        if (otherThreadPool == null) {
            otherThreadPool = new RecyclablePool(clz, capacity);
        }
        return otherThreadPool;
    }

    /**
     * Threads are compared by reference identity, so the answer depends on the calling thread.
     */
    private boolean isMonitoredThreadMainThread() {
        Thread mainThread = Looper.getMainLooper().getThread();
        Thread currentThread = Thread.currentThread();

        if (currentThread == mainThread) {
            return true;
        }

        // the thread that monitors the main looper shares the main thread's pool
        return LooperThreadHolder.get(mainThread).getThread() == currentThread;
    }

    /**
     * 根据当前线程获取对应的缓存池
     *
     * @return RecyclablePool 缓存池，主线程和卡顿检测线程返回同一个缓存池，其他线程使用相同的合一个缓存池
     */
    @NonNull
    public RecyclablePool getPool() {

        // Keeping objects used by the main thread and its monitor apart from other threads keeps
        // separate caches.
        if (isMonitoredThreadMainThread()) {
            return getMainThreadPool();
        } else {
            return getOtherThreadPool();
        }
    }
}
