/*
 * Runs work on two MonitoredThreadPool executors behind a lazily created singleton and supplies
 * Handlers on the shared core Looper. Each post method wraps the Runnable in a NamedTask that
 * carries a thread name and priority, and onBeforeExecute, registered as listener on both pools,
 * applies them to the worker thread. Tasks a pool rejects run on a fresh named thread instead.
 * Every method first asks PatchRedirectCenter for a redirector and defers to it when one exists.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager implements LooperProvider, MonitoredThreadPool.BeforeExecuteListener {
    /**
     * Built lazily by getInstance; volatile so the double-checked lock publishes a fully
     * constructed manager.
     */
    public static volatile ThreadPoolManager instance;
    /**
     * Every post method here submits to this pool, and tasks it rejects spill onto new
     * talvarix_COMMON_ threads.
     */
    public MonitoredThreadPool commonExecutor;
    public MonitoredThreadPool specExecutor;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            // Starts null unless a redirector takes over class initialization.
            instance = null;
        }
    }

    /**
     * Wraps a Runnable with the TaskConfig2 that onBeforeExecute reads to name the worker thread
     * and set its priority.
     */
    public final class NamedTask implements Runnable {
        public LooperProvider.TaskConfig2 taskConfig;
        // when set, exceptions thrown by the task are caught and reported
        public boolean catchExceptions;

        public NamedTask(Runnable runnable, String name, boolean sticky) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38674, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ThreadPoolManager.this, runnable, name, Boolean.valueOf(sticky));
                return;
            }
            this.taskConfig = new LooperProvider.TaskConfig2();
            if (name == null || name.length() == 0) {
                name = runnable.getClass().getName();
            }
            // Example: name "sync", sticky true gives "talvarix__s_sync"; not sticky gives
            // "talvarix_sync".
            this.taskConfig.tag = "talvarix_" + (sticky ? "_s_" : "") + name;
            this.taskConfig.what = 1;
            // 5 is the normal Java thread priority; postAtFront and postDelayed
            // overwrite it with 10 and 1.
            this.taskConfig.priority = 5;
            this.taskConfig.task = runnable;
            this.taskConfig.executeAtMillis = System.currentTimeMillis();
            // Sticky tasks, created here only by postAtTime, are the ones that catch and record
            // their exceptions.
            this.catchExceptions = sticky;
        }

        /**
         * Static accessor that the post methods and onBeforeExecute use to reach taskConfig.
         */
        public static LooperProvider.TaskConfig2 getConfig(NamedTask task) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38674, (short) 3);
            if (redirector != null) {
                return (LooperProvider.TaskConfig2) redirector.redirect((short) 3, task);
            }
            return task.taskConfig;
        }

        @Override
        public final void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38674, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Non-sticky tasks let exceptions propagate to the pool's worker; sticky ones stop
            // them here.
            boolean z = this.catchExceptions;
            if (z) {
                try {
                    if (this.taskConfig != null && this.taskConfig.task != null) {
                        this.taskConfig.task.run();
                    }
                } catch (Throwable th) {
                    try {
                        // The top stack frame becomes class-method-line and is recorded under id
                        // 410009 with $ replaced by #; if the trace is empty or recording fails,
                        // the inner catch drops the error.
                        StackTraceElement se = th.getStackTrace()[0];
                        String crashPos = se.getClassName() + "-" + se.getMethodName() + "-" + se.getLineNumber();
                        AppLog.logDebug("ThreadPoolManager", crashPos);
                        ServiceLocator2.get(ActDataCache.class).recordString(410009, th.getMessage() + "[" + crashPos.replace("$", "#") + "]");
                    } catch (Throwable th2) {
                    }
                }
            } else if (this.taskConfig != null && this.taskConfig.task != null) {
                this.taskConfig.task.run();
            }
        }
    }

    public ThreadPoolManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.commonExecutor = null;
        this.specExecutor = null;
        // The two pools have bounded queues of 20 and 10 slots; when a pool rejects a task, its
        // handler starts a new thread named after the pool and the current millis instead of
        // dropping the task.
        this.commonExecutor = new MonitoredThreadPool(4, 6, TimeUnit.SECONDS, new ArrayBlockingQueue<>(20), new RejectedExecutionHandler() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38514, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ThreadPoolManager.this);
                }
            }

            @Override
            public final void rejectedExecution(Runnable tn, ThreadPoolExecutor e) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38514, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, tn, e);
                    return;
                }
                ThreadEx.newNamedThread(tn, "talvarix_COMMON_" + System.currentTimeMillis()).start();
            }
        });
        // Core threads may time out when idle, gated on getBuildVersion() reporting at least 9.
        if (PhoneInfoUtil.getBuildVersion() >= 9) {
            this.commonExecutor.allowCoreThreadTimeOut(true);
        }
        // Registering this object as listener is what lets onBeforeExecute rename and reprioritize
        // the pool's threads.
        this.commonExecutor.listener = this;
        this.specExecutor = new MonitoredThreadPool(2, 4, TimeUnit.SECONDS, new ArrayBlockingQueue<>(10), new RejectedExecutionHandler() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38515, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ThreadPoolManager.this);
                }
            }

            @Override
            public final void rejectedExecution(Runnable tn, ThreadPoolExecutor e) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38515, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, tn, e);
                    return;
                }
                ThreadEx.newNamedThread(tn, "talvarix_SPEC_" + System.currentTimeMillis()).start();
            }
        });
        if (PhoneInfoUtil.getBuildVersion() >= 9) {
            this.specExecutor.allowCoreThreadTimeOut(true);
        }
        this.specExecutor.listener = this;
    }

    public static ThreadPoolManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 1);
        if (redirector != null) {
            return (ThreadPoolManager) redirector.redirect((short) 1);
        }
        // Double-checked locking: the unsynchronized read skips the lock once the instance exists.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final Looper getLooper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 3);
        if (redirector != null) {
            return (Looper) redirector.redirect((short) 3, this);
        }
        return CoreLooperHolder.getLooper();
    }

    @Override
    public final Handler createHandler(Looper looper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 4);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 4, this, looper);
        }
        // A null looper means the shared core Looper from CoreLooperHolder; any exception from
        // Handler construction yields null, so callers must check for it.
        try {
            if (looper == null) {
                return new Handler(CoreLooperHolder.getLooper());
            }
            return new Handler(looper);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final boolean post(Runnable runnable, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, runnable, name);
        }
        // Non-sticky with priority 5; the result is whatever tryExecute reports about accepting
        // the task.
        return this.commonExecutor.tryExecute(new NamedTask(runnable, name, false));
    }

    @Override
    public final boolean postAtFront(Runnable runnable, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, runnable, name);
        }
        NamedTask task = new NamedTask(runnable, name, false);
        // Only the thread priority changes, and the task goes through the same tryExecute path as
        // post.
        NamedTask.getConfig(task).priority = 10;
        return this.commonExecutor.tryExecute(task);
    }

    @Override
    public final boolean postDelayed(Runnable runnable, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, runnable, name);
        }
        NamedTask task = new NamedTask(runnable, name, false);
        // Only the priority becomes 1; nothing in this method delays the task.
        NamedTask.getConfig(task).priority = 1;
        return this.commonExecutor.tryExecute(task);
    }

    @Override
    public final boolean postAtTime(Runnable runnable, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, runnable, name);
        }
        // Sticky task: its name gains the _s_ marker and its exceptions are caught and recorded,
        // at the normal priority 5.
        NamedTask task = new NamedTask(runnable, name, true);
        return this.commonExecutor.tryExecute(task);
    }

    @Override
    public final void onBeforeExecute(Thread thread, Runnable r) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38675, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, thread, r);
            return;
        }
        // A runnable that is not a NamedTask leaves the thread name and priority as they were, and
        // a pooled thread keeps the last name set on it.
        if (r instanceof NamedTask) {
            NamedTask task = (NamedTask) r;
            thread.setName(NamedTask.getConfig(task).tag);
            thread.setPriority(NamedTask.getConfig(task).priority);
        }
    }
}
