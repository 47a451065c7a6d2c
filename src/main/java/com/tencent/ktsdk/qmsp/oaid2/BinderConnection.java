/*
 * Receives a service's binder and hands it, through a shared static pool of up to three threads,
 * into a one-slot queue. The callback only schedules this handoff, so the offer itself runs on a
 * pool thread.
 */
package com.tencent.ktsdk.qmsp.oaid2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 跨进程连接.
 */
public final class BinderConnection implements ServiceConnection {

    /**
     * 线程池.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(2048), new ThreadPoolExecutor.DiscardPolicy());

    /**
     *binder队列.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public boolean connected = false;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // If the pool's 2048-task queue is full, the discard policy drops this task silently
            // and the binder is lost.
            executor.execute(new BinderOfferTask(iBinder));
        } catch (Throwable ignore) {
            // intentionally
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
    }

    public class BinderOfferTask implements Runnable {

        public final IBinder binder;

        public BinderOfferTask(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final void run() {
            try {
                // offer never blocks: if the queue already holds a binder, this one is dropped.
                binderQueue.offer(binder);
            } catch (Throwable ignore) {
                // intentionally
            }
        }
    }
}
