/*
 * Backs a proxy that a preload method receives in place of a callback the activity has not
 * supplied yet. Before complete runs, a call on the proxy is queued when made on the main thread
 * and otherwise blocks its thread on lock. complete stores the real callback in result, wakes
 * blocked threads and posts the queued calls, after which calls take the direct path with result.
 * cancel, reached through PreloadManager.release, empties the queue and wakes waiters, and later
 * calls return null.
 */
package com.tencent.news.preloader.proxy;

import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.SLog;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 预加载回调的代理：真实回调设置之前，主线程上的调用被暂存，其他线程上的调用阻塞等待
 */

public class PreloadCallbackHandler implements InvocationHandler {

    /**
     * invoke treats a null result as "complete has not run", so complete(null) leaves later calls
     * queued or blocked.
     */
    public Object result;
    public Object lock;
    public List<Runnable> pendingTasks;
    /**
     * Set by a background caller just before it waits; complete calls notifyAll only when this is
     * true.
     */
    public boolean waiting;

    public boolean cancelled;

    public PreloadCallbackHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24507, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.lock = new Object();
            pendingTasks = new ArrayList<>();
        }
    }

    /**
     * The queued Runnable calls this when it runs, so it reads the callback complete stored rather
     * than the null seen when the call was queued.
     */
    public static Object getResult(PreloadCallbackHandler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24507, (short) 6);
        return redirector != null ? redirector.redirect((short) 6, handler)
                : handler.result;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24507, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this, proxy, method, args);
        }
        // 防止释放之后依旧出现使用
        if (cancelled) {
            return null;
        }
        synchronized (lock) {
            if (result == null) {
                // 此处判断了当前是否在主线程，如果是，则放入队列，等待complete之后执行
                // 如果不是，则阻塞等待回调结果
                if (isMainThread()) {
                    // The caller gets null back at once (the final return), so a callback method's
                    // return value is lost on this path; method and args are captured for the
                    // later run.
                    pendingTasks.add(new Runnable() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24506, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, PreloadCallbackHandler.this, method, args);
                            }
                        }

                        @Override
                        public void run() {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24506, (short) 2);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 2, this);
                                return;
                            }
                            try {
                                o.ʻ(method, getResult(PreloadCallbackHandler.this), args);
                            } catch (IllegalAccessException e) {
                                SLog.e(e);
                            } catch (InvocationTargetException e) {
                                SLog.e(e);
                            }
                        }
                    });
                } else {
                    // Every blocked background thread is woken by complete or cancel.
                    waiting = true;
                    // waiting is set while lock is held and wait releases it atomically, so
                    // complete, which needs the same lock, cannot run in between and miss the
                    // notify.
                    lock.wait();
                    if (cancelled) {
                        return null;
                    }
                    // This call has no timeout, so it hangs if neither complete nor cancel runs.
                    return o.ʻ(method, this.result, args);
                }
            } else {

                // Once result is set, calls on any thread take this branch under lock, so they
                // cannot interleave with complete or cancel.
                return o.ʻ(method, result, args);
            }
        }
        return null;
    }

    public final boolean isMainThread() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24507, (short) 4);
        return redirector != null
                ? ((Boolean) redirector.redirect((short) 4, this)).booleanValue()
                : Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    // 手动取消回调过程
    public void cancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24507, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        synchronized (lock) {
            // Waiters woken here see cancelled and return null without using result.
            cancelled = true;
            this.pendingTasks.clear();
            lock.notifyAll();
        }
    }

    //  手动触发对应逻辑
    public void complete(Object data) {
        // Stores the real callback, wakes every blocked caller, and posts every queued main-thread
        // call in arrival order to the dispatcher.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24507, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, data);
        } else {
            synchronized (this.lock) {
                result = data;
                if (waiting) {
                    lock.notifyAll();
                }
                if (!this.pendingTasks.isEmpty()) {
                    // Posting and clearing both happen under lock, so a main-thread call arriving
                    // meanwhile cannot be queued after the list is drained; it waits for lock and
                    // then finds result set.
                    for (int i = 0; i < this.pendingTasks.size(); i++) {
                        TaskBridge.getDispatcher().post(pendingTasks.get(i));
                    }
                    this.pendingTasks.clear();
                }
            }
        }
    }
}
