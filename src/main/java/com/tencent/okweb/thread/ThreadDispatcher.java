package com.tencent.okweb.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.okweb.utils.LogUtils2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread dispatcher.
 */
public class ThreadDispatcher {

    // main thread handlers, keyed by token hash code
    public ConcurrentHashMap<Integer, Handler> mainHandlers = new ConcurrentHashMap<>();

    // pending tasks
    public ConcurrentHashMap<Object, Runnable> pendingTasks = new ConcurrentHashMap<>();

    // timer handler
    public Handler timerHandler;
    // thread pool
    public ThreadPoolExecutor executor;
    // thread is started
    public boolean started = false;

    /**
     * start to run threads.
     */
    public void start() {
        // Not synchronised; two first calls at once could both pass this check.
        if (started) {
            return;
        }
        started = true;
        // timer thread
        HandlerThread mTimer = ThreadEx.newHandlerThread("base_timer");
        mTimer.start();
        // Delayed background tasks wait on this thread, then move into the executor.
        timerHandler = new Handler(mTimer.getLooper());
        // background thread
        executor = new ThreadPoolExecutor(
                2, 2, 10, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(30)
        );
        LogUtils2.logInfo("OkWebThreadImpl", "thread create ok");
    }

    /**
     * dispatch task to executor, with delay.
     *
     * @param task     task to be run
     * @param delay    delay time in millis
     * @param priority true to run before normal priority tasks
     */
    public void dispatch(final Runnable task, long delay, boolean priority) {
        if (task == null) {
            return;
        }
        if (delay > 0) {
            // Delayed tasks always get the normal priority 10, whatever priority was asked for.
            final PriorityTask submitTask = new PriorityTask(10, task); // use low priority
            Runnable delayTask = new Runnable() {
                @Override
                public void run() {
                    // pendingTasks is keyed by the caller's Runnable, so posting the same Runnable
                    // twice with a delay keeps only the newest entry.
                    pendingTasks.remove(task);
                    executor.execute(submitTask);
                }
            };
            // save this delay task
            pendingTasks.put(task, delayTask);
            // start to run this delay task
            timerHandler.postDelayed(delayTask, delay);
        } else {
            // Lower numbers run first, so 0 goes ahead of 10 in the priority queue.
            PriorityTask submitTask = new PriorityTask(priority ? 0 : 10, task);
            executor.execute(submitTask);
        }
    }

    /**
     * post task to handler.
     *
     * @param token    token
     * @param task     task to be run
     * @param delay    delay time in millis
     * @param priority should post at front of queue
     */
    public void postOnHandler(OkWebThread.Token token, Runnable task, long delay, boolean priority) {
        if (task == null) {
            return;
        }
        if (token == null) {
            token = OkWebThread.defaultToken;
        }
        // Handlers are keyed by hashCode, so tokens with equal hash codes share one Handler.
        Handler handler = mainHandlers.get(token.hashCode());
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            mainHandlers.put(token.hashCode(), handler);
        }
        // A delay takes precedence, so a delayed task is never put at the front.
        if (delay > 0) {
            handler.postDelayed(task, delay);
        } else if (priority) {
            handler.postAtFrontOfQueue(task);
        } else {
            handler.post(task);
        }
    }

    /**
     * remove task from handler.
     *
     * @param token token
     * @param task task to be removed
     */
    public void removeFromHandler(OkWebThread.Token token, Runnable task) {
        if (task == null) {
            return;
        }
        // Unlike postOnHandler there is no default for a null token here; callers must pass one.
        Handler handler = mainHandlers.get(token.hashCode());
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }
}
