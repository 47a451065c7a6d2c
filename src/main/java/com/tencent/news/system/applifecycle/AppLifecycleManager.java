/*
 * Tracks the app as it moves between foreground and background and runs the task chains for each
 * side. enterForeground emits CREATE on a BehaviorSubject, counts the entry and queues foreground
 * chains on AppStartService. scheduleTasks posts timer jobs and keeps their keys in fields; the
 * first job calls enterBackground, which emits DESTROY and passes the background chain to
 * AppStartService. Any activity creation runs cancelTasks, so a quick return stops those jobs
 * before they fire. The same subject backs the RxLifecycle bindings, so observers bound to it end
 * on the chosen event.
 */
package com.tencent.news.system.applifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.activitymonitor.ActivityLifecycleForwarder;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.boot.SerialTask;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.log.WarnLogger;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.system.applifecycle.background.BackgroundSerialTasks;
import com.tencent.news.system.applifecycle.background.BgLongInBackgroundTask;
import com.tencent.news.system.applifecycle.background.serialtasks.BgConfigFetchTask;
import com.tencent.news.system.applifecycle.background.serialtasks.BgDurationReportTask;
import com.tencent.news.system.applifecycle.background.serialtasks.BackgroundEventTask;
import com.tencent.news.system.applifecycle.background.serialtasks.BgGeneralReportTask;
import com.tencent.news.system.applifecycle.background.serialtasks.BgImmediateAdTask;
import com.tencent.news.system.applifecycle.background.serialtasks.BgLocalEventCheckTask;
import com.tencent.news.system.applifecycle.background.serialtasks.BgResetTask;
import com.tencent.news.system.applifecycle.background.serialtasks.BgTaskCheckTask;
import com.tencent.news.system.applifecycle.foreground.asyncafterstartup.ForeAsyncSerialTasks;
import com.tencent.news.system.applifecycle.foreground.asyncafterstartup.ForeConfigFetchAsyncTask;
import com.tencent.news.system.applifecycle.foreground.asyncafterstartup.ForeGeneralReportAsyncTask;
import com.tencent.news.system.applifecycle.foreground.asyncafterstartup.ForeLocalEventCheckAsyncTask;
import com.tencent.news.system.applifecycle.foreground.asyncafterstartup.ForeSyncServerStateAsyncTask;
import com.tencent.news.system.applifecycle.foreground.delayafterstartup.DelayUiTask;
import com.tencent.news.system.applifecycle.foreground.delayafterstartup.PushSwitchSyncTask;
import com.tencent.news.system.applifecycle.foreground.immediate.ImmediateAdTask;
import com.tencent.news.system.applifecycle.foreground.immediate.ImmediateAsyncSerialTasks;
import com.tencent.news.system.applifecycle.foreground.immediate.ImmediateGeneralAsyncTask;
import com.tencent.news.system.applifecycle.foreground.immediate.ImmediateGeneralTask;
import com.tencent.news.system.applifecycle.foreground.immediate.ImmediateSerialTasks;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.AppWidgetForceRefreshTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.ConfigFetchTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.DownloadCheckTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.DurationCheckTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.ForegroundEventTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.GeneralReportTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.LocalEventCheckTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.RDConfigForceUpdateTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.SyncServerStateTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.FirstCheckTask;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.UiSerialTasks;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.PreloadWebViewTask;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.video.MuteState;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 一些与APP 生命周期相关的常用工作。
 */

public class AppLifecycleManager implements LifecycleProvider<ActivityEvent> {
    /** 主线程 Looper 消息日志 */
    public MainLooperLogger mainLooperLogger;
    /** 启动来源处理 */
    public LaunchSourceTracker launchSourceTracker;
    /** 进入前台的次数 */
    public int activityCount;
    /** lifecycle subject，用于返回 lifecycle 事件 */
    public BehaviorSubject<ActivityEvent> lifecycleSubject;

    /**
     * Wall-clock launch time in milliseconds, set at construction and by markCurrentTime.
     */
    private long markCurrentLaunchTime;
    /**
     * Elapsed-realtime mark, which keeps counting through deep sleep and ignores wall-clock
     * changes; set at construction and by markElapsedRealtime.
     */
    private long markLastLaunchTime;

    /**
     * Keys of the timer jobs posted by scheduleTasks. A null key means no job of that kind is
     * pending, and cancelTasks sets each key back to null after cancelling its job.
     */
    public String backgroundTaskKey;
    public String pendingTaskKey;
    public String hornTaskKey;
    public String exitTaskKey;

    /**
     * 获取单例。
     *
     * @return AppLifecycleManager instance
     */
    public static AppLifecycleManager getInstance() {
        // The JVM initializes the holder class once, under a lock, on first access, so every
        // thread gets the same instance.
        return InstanceHolder.get();
    }

    public AppLifecycleManager() {
        activityCount = 0;
        lifecycleSubject = BehaviorSubject.create();

        markCurrentLaunchTime = System.currentTimeMillis();
        markLastLaunchTime = SystemClock.elapsedRealtime();

        backgroundTaskKey = null;
        pendingTaskKey = null;
        hornTaskKey = null;
        exitTaskKey = null;

        launchSourceTracker = new LaunchSourceTracker();

        mainLooperLogger = new MainLooperLogger();

        // Registered once per instance. Each newly created activity cancels the pending background
        // jobs, so opening any screen within the delays keeps enterBackground and the delayed
        // resets from running.
        AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                cancelPendingTasks();
            }
        });
    }

    /**
     * Run by the last job that scheduleTasks posts, 120000 after the app goes to the background.
     */
    public static void clearVideoState() {
        MuteState.setMuteOverride(null);
    }

    @Override
    @CheckResult
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // Same as bindToEvent: the stream ends when the subject emits the given event.
        return bindToEvent(event);
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        return this.lifecycleSubject.asObservable();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that pairs with the latest one. For example, if CREATE was
        // seen last, the stream ends on DESTROY, which is the pair that enterForeground and
        // enterBackground emit.
        return RxLifecycleAndroid.bindActivity(this.lifecycleSubject);
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToEvent(@NonNull ActivityEvent event) {
        // A BehaviorSubject replays its latest value to new subscribers. So if DESTROY is already
        // the latest event, binding until DESTROY ends the stream at once.
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    /**
     * 取消尚未执行的延时任务
     */
    public void cancelPendingTasks() {
        cancelTasks();
    }

    public final void emitCreate() {
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    public final void emitDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
    }

    /**
     * 注册后台任务
     */
    public void registerBackgroundTask() {
        // Invoked by the job that scheduleTasks posts at 15000; it hands a BgLongInBackgroundTask
        // to AppStartService.removeTask.
        Services.instance()
                .get(AppStartService.class)
                .removeTask(new BgLongInBackgroundTask());
    }

    /**
     * Logs the entry and passes the source to LaunchSourceTracker, which also updates the
     * once-per-day launch flag.
     */
    public void onEnterApp(String source) {
        LogFacade.warnMessage("AppLifecycle", "doSomeWorkWhenEnterApp from:" + source);
        launchSourceTracker.trackLaunchSource(source);
    }

    /**
     * Synchronized with incrementActivityCount, so the delayed check in exitAppDelayed reads a
     * count that no thread is in the middle of updating.
     */
    public synchronized int getActivityCount() {
        return activityCount;
    }

    public synchronized void incrementActivityCount() {
        activityCount++;
    }

    /**
     * Does nothing in the push process. Otherwise it exits the process after delayMillis, unless
     * the app entered the foreground in the meantime.
     */
    public synchronized void exitAppDelayed(long delayMillis) {
        if (ProcessStatus.isPushProcess()) {
            return;
        }

        // Snapshot of the foreground-entry count, which enterForeground raises. A snapshot of 3
        // that is still 3 when the job runs means no return to the foreground, so the process
        // exits; a count of 4 skips the exit.
        final int count = this.getActivityCount();
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count == AppLifecycleManager.this.getActivityCount()) {
                    LogFacade.logError("ApplicationProxy", "exit", null, true);
                    WarnLogger.warnWithFlag("ApplicationProxy", "exit", true);

                    // Closes the log writer and finishes every tracked activity before System.exit
                    // stops the process.
                    XlogWrapper.close();
                    ActivityMonitor.finishAll();
                    System.exit(0);
                }
            }
        }, delayMillis);
    }

    /**
     * Cancels each still-pending job from scheduleTasks and nulls its key, so a second call with
     * nothing pending does nothing.
     */
    public final void cancelTasks() {
        if (backgroundTaskKey != null) {
            TimerTaskManager.getInstance().cancel(backgroundTaskKey);
            backgroundTaskKey = null;
        }
        if (pendingTaskKey != null) {
            TimerTaskManager.getInstance().cancel(pendingTaskKey);
            pendingTaskKey = null;
        }
        if (hornTaskKey != null) {
            TimerTaskManager.getInstance().cancel(hornTaskKey);
            hornTaskKey = null;
        }
        if (exitTaskKey != null) {
            TimerTaskManager.getInstance().cancel(exitTaskKey);
            exitTaskKey = null;
        }
    }

    /**
     * 安排切到后台后的延时任务
     */
    public void scheduleTasks() {
        // Clears earlier jobs first, so repeated calls leave only one set of four pending jobs and
        // no old key is overwritten while its job is still scheduled.
        this.cancelTasks();
        backgroundTaskKey = TimerTaskManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after getBackgroundTriggerSpan if no activity was created in the meantime;
                // it marks the process alive and performs the full background transition.
                ProcessStatus.setAlive(true);
                enterBackground();
            }
        }, RemoteValueConfig.getBackgroundTriggerSpan());

        pendingTaskKey = TimerTaskManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                registerBackgroundTask();
            }
        }, 15000);

        // Multiplied by 1000 to match the unit of the 15000 and 120000 delays, so an interval of
        // 30 posts the job at 30000.
        long duration = RemoteConfigHelper.getInstance().getRemoteConfig().getHornIntervalLength() * 1000;
        hornTaskKey = TimerTaskManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                MuteState.postMuteChange(false);
                MuteState.setMuteOverride(null);
            }
        }, duration);

        exitTaskKey = TimerTaskManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearVideoState();
            }
        }, 120000);
    }

    /**
     * 取消延时任务
     */
    public void resetTasks() {
        // Unlike scheduleTasks, this also clears the alive flag that the first background job
        // sets.
        this.cancelTasks();
        ProcessStatus.setAlive(false);
    }

    public void markElapsedRealtime() {
        markLastLaunchTime = SystemClock.elapsedRealtime();
    }

    public void markCurrentTime() {
        markCurrentLaunchTime = System.currentTimeMillis();
    }

    //进入后台
    public void enterBackground() {
        LogFacade.warnMessage("AppLifecycle", "enterBackground");

        // DESTROY completes every stream bound with bindToEvent(DESTROY), and every stream bound
        // by bindToLifecycle after a CREATE.
        emitDestroy();

        // Main-looper message logging is on only while the app is in the background, and only in
        // debug builds; enterForeground turns it off again.
        mainLooperLogger.enableMessageLogging();

        ProcessStatus.setSwitchOn(true);

        AppLifecycleNotifier.INSTANCE.onBackground();

        // The chain holds the background tasks in the order they are added to
        // BackgroundSerialTasks, and the whole chain is then passed to AppStartService.removeTask.
        SerialTask serialTaskAll = new BackgroundSerialTasks()
                .addTask(new BgImmediateAdTask())
                .addTask(new BgDurationReportTask())
                .addTask(new BgGeneralReportTask())
                .addTask(new BgConfigFetchTask())
                .addTask(new BgLocalEventCheckTask())
                .addTask(new BgTaskCheckTask())
                .addTask(new BgResetTask())
                .addTask(new BackgroundEventTask());

        Services.instance()
                .get(AppStartService.class)
                .removeTask(serialTaskAll);
    }

    //应用重新回到前台时回调
    public void enterForeground() {
        LogFacade.warnMessage("AppLifecycle", "enterForeground from:" + StartFromManager.getStartFrom());

        // CREATE is the value the subject replays to later subscribers until the next DESTROY, and
        // it makes bindToLifecycle bindings end on DESTROY.
        emitCreate();

        AppLifecycleNotifier.INSTANCE.onForeground();

        mainLooperLogger.disableMessageLogging();

        ProcessStatus.setSwitchOn(false);
        // Each foreground entry raises the count that exitAppDelayed compares against, which in
        // effect cancels any delayed exit that is pending.
        incrementActivityCount();

        SchemeFromHolder.setSchemeFromIfAbsent("icon");

        // The two immediate chains go to removeTask, while the check task, the async chain and the
        // UI chain are added. The last three tasks are scheduled at 1000, 2000 and 3000.
        AppStartService appStartService = Services.call(AppStartService.class);

        // 在前台执行下面逻辑

        appStartService.removeTask(
                new ImmediateAsyncSerialTasks()
                .addTask(new ImmediateGeneralAsyncTask())
        );

        appStartService.removeTask(
                new ImmediateSerialTasks()
                .addTask(new ImmediateGeneralTask())
                .addTask(new ImmediateAdTask())
        );

        appStartService.addTask(new FirstCheckTask());

        appStartService.addTask(
                new ForeAsyncSerialTasks()
                        .addTask(new ForeGeneralReportAsyncTask())
                        .addTask(new ForeConfigFetchAsyncTask())
                        .addTask(new ForeSyncServerStateAsyncTask())
                        .addTask(new ForeLocalEventCheckAsyncTask()));

        appStartService.addTask(
                new UiSerialTasks()
                .addTask(PreloadWebViewTask.INSTANCE)
                .addTask(new DurationCheckTask())
                .addTask(new GeneralReportTask())
                .addTask(new ConfigFetchTask())
                .addTask(new SyncServerStateTask())
                .addTask(new LocalEventCheckTask())
                .addTask(new DownloadCheckTask())
                .addTask(new RDConfigForceUpdateTask())
                .addTask(new ForegroundEventTask()));

        appStartService.scheduleTask(new PushSwitchSyncTask(), 1000);

        appStartService.scheduleTask(new DelayUiTask(), 2000);

        appStartService.scheduleTask(new AppWidgetForceRefreshTask(), 3000);
    }

    /**
     * 单例模式。
     */
    public static final class InstanceHolder {
        /**
         * Created eagerly when the holder class initializes. The constructor registers with
         * AppUtil's global application, so that application must be available when getInstance is
         * first called.
         */
        public static final AppLifecycleManager instance = new AppLifecycleManager();

        public static AppLifecycleManager get() {
            return instance;
        }
    }
}
