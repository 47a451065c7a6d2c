/*
 * Builds and drives the startup task scheduler for whichever process the app is running in. The
 * constructor prepares global boot state, builds a TaskManager whose executor and listeners route
 * work onto the app's thread pool and dispatcher, and arms a timed fallback that calls
 * requestStart. boot() then picks a BootConfig by process type, loads its tasks into the scheduler
 * and starts it, while finishBoot() adds the startup task set, starts again and marks the boot
 * finished. Every method first asks PatchRedirectCenter for a redirector and, if one is returned,
 * hands the call to it instead of running its own body.
 */
package com.tencent.news.startup.boot;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.boot.TaskExecutor;
import com.tencent.news.boot.TaskManager;
import com.tencent.news.boot.anchortask.BaseComponentTask;
import com.tencent.news.boot.anchortask.BaseLibraryTask;
import com.tencent.news.boot.anchortask.BusinessComponentTask;
import com.tencent.news.boot.anchortask.FrameworkInitTask;
import com.tencent.news.boot.anchortask.ReadyToStartComponentTask;
import com.tencent.news.boot.stat.BootListener;
import com.tencent.news.boot.stat.TaskRecord;
import com.tencent.news.commonutils.AppBootstrap;
import com.tencent.news.config.RemoteConfigAccessFinder;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.performance.PageTimeTracker;
import com.tencent.news.startup.boot.config.BootConfig;
import com.tencent.news.startup.boot.config.CoreBootConfig;
import com.tencent.news.startup.boot.config.FullBootConfig;
import com.tencent.news.startup.boot.config.LiteBootConfig;
import com.tencent.news.startup.boot.config.PushBootConfig;
import com.tencent.news.startup.boot.config.SerialBootConfig;
import com.tencent.news.startup.boot.config.SplashBootConfig;
import com.tencent.news.startup.boot.config.StartupTaskConfig;
import com.tencent.news.startup.boot.task.hooker.BooTaskListener;
import com.tencent.news.startup.boot.task.hooker.TaskLaunchListener;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.initconfig.DefaultInitConfig;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.wuweiconfig.ConfigLoadStats;

import java.util.Iterator;
import java.util.List;

public class BootManager {

    /**
     * Lazy-holder singleton: the instance is created only when this nested class is first
     * initialised, which happens on the first getInstance call.
     */
    public static final class InstanceHolder {

        public static final BootManager instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3400, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                instance = null;
            } else {
                // The JVM runs this static initialiser once, even with concurrent first callers,
                // so the whole boot sequence in the constructor also runs once per process.
                instance = new BootManager(null);
            }
        }

        public static BootManager getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3400, (short) 2);
            if (redirector != null) {
                return (BootManager) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    /**
     * Entry point for callers; it defers to InstanceHolder so that the expensive constructor runs
     * on first use rather than when BootManager itself is loaded.
     */
    public static BootManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 2);
        if (redirector != null) {
            return (BootManager) redirector.redirect((short) 2);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Assigned in initScheduler during construction; every task, config and start call below goes
     * through it, so none of them may run before the constructor finishes.
     */
    public TaskManager scheduler;

    /**
     * Set only by finishBoot after the startup config has been applied and the scheduler started
     * again; read through isFinished.
     */
    public boolean bootFinished;

    /**
     * The order matters: prepareBoot registers task entries and initialises app bootstrap state
     * before the scheduler is built, and initScheduler must assign scheduler before
     * scheduleDelayedFinish arms the callback that uses it.
     */
    public BootManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        prepareBoot();
        initScheduler();
        scheduleDelayedFinish();
    }

    // Overload used by InstanceHolder; the argument itself is not used.
    public BootManager(BootInitParams params) {
        this();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, params);
        }
    }

    /**
     * Static accessor used by the anonymous listener in initScheduler to read the outer instance's
     * scheduler, for example its elapsed time in onStart.
     */
    public static TaskManager getScheduler(BootManager self) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 27);
        if (redirector != null) {
            return (TaskManager) redirector.redirect((short) 27, self);
        }
        return self.scheduler;
    }

    /**
     * Loads the current process's task graph into the scheduler. When createPlatformConfig returns
     * null (canary or unmatched processes), nothing is configured and a later start runs with no
     * config tasks.
     */
    public final void applyBootConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        BootConfig config = createPlatformConfig();
        if (config != null) {
            config.configure(scheduler);
        }
    }

    /**
     * Checks run in a fixed order, and the first match wins: canary gives no config, the init
     * process gives StartupTaskConfig, and the main process gives FullBootConfig when
     * DeviceBrandUtil.isEnabled() is true and SplashBootConfig otherwise. After that come push
     * (PushBootConfig), download (LiteBootConfig), isPProcess (CoreBootConfig) and mini
     * (SerialBootConfig). Any other process returns null. Because the init-process check comes
     * before the main-process check, a process for which both are true gets StartupTaskConfig.
     */
    public final BootConfig createPlatformConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 24);
        if (redirector != null) {
            return (BootConfig) redirector.redirect((short) 24, this);
        }
        if (ProcessStatus.isCanaryProcess()) {
            return null;
        }
        if (ProcessStatus.isInitProcess()) {
            return new StartupTaskConfig();
        }
        if (ProcessStatus.isMainProcess()) {
            return (DeviceBrandUtil.isEnabled()) ? new FullBootConfig() : new SplashBootConfig();
        } else if (ProcessStatus.isPushProcess()) {
            return new PushBootConfig();
        } else {
            if (ProcessStatus.isDownloadProcess()) {
                return new LiteBootConfig();
            }
            if (ProcessStatus.isPProcess()) {
                return new CoreBootConfig();
            }
            if (ProcessStatus.isMiniProcess()) {
                return new SerialBootConfig();
            }
            return null;
        }
    }

    public final void initScheduler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Strict mode is on and tracing off, debug output follows the app's debug flag, and the
        // start time is fixed at 0. The anonymous TaskExecutor decides where task bodies and timed
        // callbacks run.
        scheduler = new TaskManager.Builder().setContext(AppUtil.getGlobalApplication()).setStrictMode(true).setTraceEnabled(false).setDebug(AppUtil.isDebugMode()).setStartTime(0L).setExecutor(new TaskExecutor() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3398, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BootManager.this);
                }
            }

            // Each task body is wrapped in a NamedPriorityTask labelled "boot-task" and run on
            // BootThreadPool, so boot tasks share that pool rather than the general dispatcher.
            @Override
            public void execute(@NonNull final Runnable runnable) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(3398, (short) 4);
                if (redirector2 != null) {
                    redirector2.redirect((short) 4, this, runnable);
                    return;
                }
                // Keeps a reference to the executor so the wrapper task's initialiser can pass it
                // on to a redirector.
                final TaskExecutor executor = this;
                BootThreadPool.getInstance().execute(new NamedPriorityTask("boot-task") {
                    {
                        IPatchRedirector redirector3 = PatchRedirectCenter.getRedirector(3397, (short) 1);
                        if (redirector3 != null) {
                            redirector3.redirect((short) 1, this, executor, "boot-task", runnable);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector3 = PatchRedirectCenter.getRedirector(3397, (short) 2);
                        if (redirector3 != null) {
                            redirector3.redirect((short) 2, this);
                        } else {
                            runnable.run();
                        }
                    }
                });
            }

            // Delayed scheduler work goes to the dispatcher's background queue; post and
            // postDelayed below use the dispatcher's plain post methods instead.
            @Override
            public void schedule(@NonNull Runnable runnable, long delay) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(3398, (short) 5);
                if (redirector2 != null) {
                    redirector2.redirect((short) 5, new Object[]{this, runnable, Long.valueOf(delay)});
                    return;
                }
                TaskBridge.getDispatcher().postDelayedToBackground(runnable, delay);
            }

            @Override
            public void post(Runnable r) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(3398, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, r);
                    return;
                }
                TaskBridge.getDispatcher().post(r);
            }

            @Override
            public void postDelayed(Runnable r, long delayed) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(3398, (short) 3);
                if (redirector2 != null) {
                    redirector2.redirect((short) 3, new Object[]{this, r, Long.valueOf(delayed)});
                    return;
                }
                TaskBridge.getDispatcher().postDelayed(r, delayed);
            }
        }).build();
        // The BooTaskListener is attached only on the app's first launch; the BootListener below
        // is attached on every launch.
        if (DefaultInitConfig.INSTANCE.isFirstLaunch()) {
            scheduler.addListener(new BooTaskListener());
        }
        scheduler.addListener(new BootListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3399, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BootManager.this);
                }
            }

            // Only task records that carry an error, and only in the main process, are passed on
            // to BootTaskReporter; other processes and successful tasks are ignored.
            // onGroupFinished applies the same rule to whole groups.
            @Override
            public void onTaskFinished(String groupName, String taskName, TaskRecord record) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(3399, (short) 3);
                if (redirector2 != null) {
                    redirector2.redirect((short) 3, this, groupName, taskName, record);
                } else if (record != null && record.occurredError && ProcessStatus.isMainProcess()) {
                    BootTaskReporter.dispatchStatAsync(record);
                }
            }

            @Override
            public void onGroupFinished(String groupName, TaskRecord record) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(3399, (short) 4);
                if (redirector2 != null) {
                    redirector2.redirect((short) 4, this, groupName, record);
                } else if (record != null && record.occurredError && ProcessStatus.isMainProcess()) {
                    BootTaskReporter.dispatchStatAsync(record);
                }
            }

            // When the scheduler signals this callback, it logs the total elapsed boot time,
            // prints config-load statistics, turns off InitConfigOptimizer and flushes the
            // recorded remote-config accesses.
            @Override
            public void onStart() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(3399, (short) 5);
                if (redirector2 != null) {
                    redirector2.redirect((short) 5, this);
                    return;
                }
                // The scheduler's finishTask calls onStart once every task is done (CallbackTask).
                LogFacade.warnMessage("==BOOT-NEWS==", "boot finish. cost:" + BootManager.getScheduler(BootManager.this).getElapsedTime() + "ms");
                ConfigLoadStats.INSTANCE.printReport();
                InitConfigOptimizer.disable();
                RemoteConfigAccessFinder.flushRecords();
            }

            // Has no body of its own beyond the redirector check.
            @Override
            public void onFinish() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(3399, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this);
                }
            }
        });
        // The TaskLaunchListener is installed as the scheduler's interceptor, so it sees task
        // launches in addition to the listeners above.
        scheduler.setInterceptor(new TaskLaunchListener());
    }

    /**
     * Runs before the scheduler exists. It initialises AppBootstrap with the application,
     * registers the boot task entries, logs a "prepareBoot" startup event and seeds
     * PageTimeTracker with the process's first timestamp.
     */
    public final void prepareBoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        SystemClock.elapsedRealtime();
        AppBootstrap.initialize(AppInfo2.getApplication());
        AppBootTasks.registerTaskEntry();
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "prepareBoot");
        PageTimeTracker.setEventTime(ProcessStatus.firstTime);
    }

    /**
     * Same as addTaskDelayed with a delay of 0 ms; in both cases the task goes to
     * scheduler.postDelayed rather than directly into a config.
     */
    public void addTask(Task2 t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, t);
            return;
        }
        scheduler.postDelayed(t, 0L);
    }

    public void addTaskDelayed(Task2 t, long d) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, t, Long.valueOf(d)});
            return;
        }
        scheduler.postDelayed(t, d);
    }

    /**
     * Turns the scheduler's task records into boot-phase timestamps. Timestamp 1 is the start time
     * of the framework-init anchor task. Timestamps 2 to 6 are the end times (startTime + runTime)
     * of the framework, base-library, base-component, business-component and ready-to-start
     * anchors. For example, a FrameworkInitTask record with startTime 100 and runTime 40 gives
     * timestamp1 = 100 and timestamp2 = 140.
     */
    public BootTimestamps collectTaskStats() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 22);
        if (redirector != null) {
            return (BootTimestamps) redirector.redirect((short) 22, this);
        }
        try {
            List<TaskRecord> taskRecords = getTaskStats();
            if (taskRecords != null) {
                if (taskRecords.size() > 0) {
                    BootTimestamps timestamps = new BootTimestamps();
                    Iterator<TaskRecord> it = taskRecords.iterator();
                    while (it.hasNext()) {
                        TaskRecord record = it.next();
                        String name = record.taskName;
                        // Each record name is compared against the names of the anchor tasks
                        // looked up in the scheduler. Records that match no anchor are skipped,
                        // and fields with no matching record keep their default values.
                        if (name.equals(scheduler.findTask(FrameworkInitTask.class).getName2())) {
                            timestamps.timestamp1 = record.startTime;
                            timestamps.timestamp2 = record.startTime + record.runTime;
                        } else if (name.equals(scheduler.findTask(BaseLibraryTask.class).getName2())) {
                            timestamps.timestamp3 = record.startTime + record.runTime;
                        } else if (name.equals(scheduler.findTask(BaseComponentTask.class).getName2())) {
                            timestamps.timestamp4 = record.startTime + record.runTime;
                        } else if (name.equals(scheduler.findTask(BusinessComponentTask.class).getName2())) {
                            timestamps.timestamp5 = record.startTime + record.runTime;
                        } else if (name.equals(scheduler.findTask(ReadyToStartComponentTask.class).getName2())) {
                            timestamps.timestamp6 = record.startTime + record.runTime;
                        }
                    }
                    return timestamps;
                }
            }
        } catch (Throwable th) {
        }
        // Reached when the record list is null or empty, or when any Throwable is thrown while
        // matching, because the catch above swallows it; callers must therefore handle a null
        // result.
        return null;
    }

    /**
     * Synchronized on this instance so that concurrent stat readers get the scheduler's record
     * list one at a time.
     */
    public synchronized List<TaskRecord> getTaskStats() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 16);
        if (redirector != null) {
            return (List) redirector.redirect((short) 16, this);
        }
        return scheduler.getTaskRecords();
    }

    public boolean isFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, this)).booleanValue();
        }
        return bootFinished;
    }

    /**
     * Normal startup path: loads the config for the current process, then starts the scheduler.
     */
    public void boot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        applyBootConfig();
        startScheduler();
    }

    /**
     * Adds StartupTaskConfig's tasks on top of whatever the process config loaded, starts the
     * scheduler again to run them, and only then sets bootFinished.
     */
    public void finishBoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        new StartupTaskConfig().configure(scheduler);
        scheduler.start();
        bootFinished = true;
    }

    /**
     * Shared target of both timed fallbacks; it asks the scheduler to start via requestStart
     * rather than start.
     */
    public void onDelayedFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        } else {
            scheduler.requestStart();
        }
    }

    public void removeTask(Task2 t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, t);
            return;
        }
        scheduler.runTask(t);
    }

    /**
     * Arms the fallback from the constructor: 8000 ms in the main process and 5000 ms in every
     * other process, measured from construction, after which onDelayedFinish runs.
     */
    public void scheduleDelayedFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        long delayMills = 5000L;
        if (ProcessStatus.isMainProcess()) {
            delayMills = 8000L;
        }
        TaskBridge.getDispatcher().postDelayed(this::onDelayedFinish, delayMills);
    }

    /**
     * Public alias for the remotely tunable fallback below.
     */
    public void scheduleFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
        } else {
            scheduleFinishByRemoteDelay();
        }
    }

    /**
     * The delay comes from the remote number "thirdparty_boot_finish_delay" and is 5000 ms if the
     * config supplies none. For example, a remote value of 3000 makes onDelayedFinish run 3000 ms
     * after this call.
     */
    public final void scheduleFinishByRemoteDelay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        long delayed = RDConfig.getNumber("thirdparty_boot_finish_delay", 5000).longValue();
        TaskBridge.getDispatcher().postDelayed(this::onDelayedFinish, delayed);
    }

    public final void startScheduler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3401, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
        } else {
            scheduler.start();
        }
    }
}
