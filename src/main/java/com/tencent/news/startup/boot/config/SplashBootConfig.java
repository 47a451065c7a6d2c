/*
 * Builds a startup profile with the same three tiers as Full, plus a standalone channel data task.
 * Framework, base library and base component tasks go onto existing anchors. A new async serial
 * group and InitChannelDataManagerTask are each registered with a dependency on the base library
 * anchor. The rest are posted to the manager directly or with delays. One VideoSdkInitTask
 * instance is routed at runtime, by shouldInitSync(), either into the async group or to a separate
 * post.
 */
package com.tencent.news.startup.boot.config;

import androidx.annotation.UiThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.TaskManager;
import com.tencent.news.boot.SerialTask;
import com.tencent.news.boot.anchortask.BaseComponentTask;
import com.tencent.news.boot.anchortask.BaseLibraryTask;
import com.tencent.news.boot.anchortask.FrameworkInitTask;
import com.tencent.news.startup.MonitorInitTask;
import com.tencent.news.startup.boot.task.InitBeaconTask;
import com.tencent.news.startup.boot.task.InitIsNewInstallWhenAppCreateTask;
import com.tencent.news.startup.boot.task.InitModulesTask;
import com.tencent.news.startup.boot.task.RFixInitTask;
import com.tencent.news.startup.boot.task.SpHackTask;
import com.tencent.news.startup.boot.task.UserInfoManagerInitTask;
import com.tencent.news.startup.boot.task.VideoSdkInitTask;
import com.tencent.news.startup.boot.task.WebViewDataDirSuffixTask;
import com.tencent.news.startup.boot.task.InitAttachMultiProcessActivityManagerTask;
import com.tencent.news.startup.boot.task.InitDeviceUtilsTask;
import com.tencent.news.startup.boot.task.InitBuglyTask;
import com.tencent.news.startup.boot.task.InitHookRxJavaSchedulersTask;
import com.tencent.news.startup.boot.task.maintask.afterstartup.DumpAppStatusTask;
import com.tencent.news.startup.boot.task.maintask.afterstartup.AppSuicideTask;
import com.tencent.news.startup.boot.task.maintask.afterstartup.StorageAsyncTask;
import com.tencent.news.startup.boot.task.maintask.afterstartup.ProfileInstallerTask;
import com.tencent.news.startup.boot.task.maintask.afterstartup.ForeLongDelayAsyncTask;
import com.tencent.news.startup.boot.task.maintask.afterstartup.InitAfterStartupUiTask;
import com.tencent.news.startup.boot.task.maintask.afterstartup.InitQnTemplateTask;
import com.tencent.news.startup.boot.task.maintask.afterstartup.InitAfterStartupAsyncTask;
import com.tencent.news.startup.boot.task.maintask.async.InitGlobalMainAsyncSerialTasks;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.AppStartProcessTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitBootConfigTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitChannelDataManagerTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitFrescoTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitHippyTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitLottieTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitMainConfigTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitNetPerformanceReporterTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitPreloadSpAsyncForStartupTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitSplashManagerPreStartTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitUnlimitSystemTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitWebViewTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitAccountAndPushTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitAdManagerTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitDatongTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitDclTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitDebugTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitDynamicFeaturesTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitFixSystemBugTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitMainServiceTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitMainStatusMonitorTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitMultiProcessActivityManagerTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitPageReportTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitScreenAdaptionTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitActivityMonitorTask;
import com.tencent.news.ui.debug.DebugBootTask;
import com.tencent.news.ui.utils.DiagnoseInitTask;

public class SplashBootConfig implements BootConfig {
    public SplashBootConfig() {
        // Redirector key 3420; index 1 covers the constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3420, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Annotated for the UI thread, like Full's configure.
     */
    @UiThread
    @Override
    public void configure(TaskManager taskManager) {
        // With a redirector present for index 2, none of the tasks below are added, posted or
        // delayed.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3420, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, taskManager);
            return;
        }
        SerialTask frameworkTask = taskManager.findTask(FrameworkInitTask.class);
        SerialTask baseLibraryTask = taskManager.findTask(BaseLibraryTask.class);
        SerialTask baseComponentTask = taskManager.findTask(BaseComponentTask.class);

        // Extends the shared SpHackTask and InitModulesTask pair with four more tasks.
        // InitSplashManagerPreStartTask and MonitorInitTask appear only in this profile.
        frameworkTask
                .addTask(new SpHackTask())
                .addTask(new InitModulesTask())
                .addTask(new InitSplashManagerPreStartTask())
                .addTask(new MonitorInitTask())
                .addTask(new InitScreenAdaptionTask())
                .addTask(new InitFixSystemBugTask());

        // Fourteen tasks. Unlike Full, this list omits InitGlobalMainTask and adds RFixInitTask,
        // UserInfoManagerInitTask and InitAccountAndPushTask, while keeping the Core tasks in
        // their usual relative order.
        baseLibraryTask
                .addTask(new InitDebugTask())
                .addTask(new InitDeviceUtilsTask())
                .addTask(new InitBuglyTask())
                .addTask(new InitBeaconTask())
                .addTask(new RFixInitTask())
                .addTask(new InitDatongTask())
                .addTask(new InitHookRxJavaSchedulersTask())
                .addTask(new UserInfoManagerInitTask())
                .addTask(new WebViewDataDirSuffixTask())
                .addTask(new InitIsNewInstallWhenAppCreateTask())
                .addTask(new InitAttachMultiProcessActivityManagerTask())
                .addTask(new InitMultiProcessActivityManagerTask())
                .addTask(new InitAccountAndPushTask())
                .addTask(new InitDynamicFeaturesTask());

        // Registered on its own, outside the async serial group, but with the same base library
        // dependency. It is the only such standalone task across these profiles.
        taskManager.addTask(new InitChannelDataManagerTask().dependsOn(baseLibraryTask));

        // A new group, unlike the anchors, so it is filled here and then registered by the addTask
        // call after the chain.
        InitGlobalMainAsyncSerialTasks globalMainAsyncTasks = new InitGlobalMainAsyncSerialTasks();
        // 需同步初始化时随异步串行任务执行, 否则单独投递
        VideoSdkInitTask videoSdkInitTask = VideoSdkInitTask.getInstance();
        // The videoSdkInitTask local feeds both this ternary and the conditional post further
        // down. shouldInitSync() is called twice, so the task is scheduled exactly once only if
        // both calls agree. When the result is false, null is passed here, and InitMainConfigTask
        // still follows as the last entry.
        globalMainAsyncTasks
                .addTask(new AppStartProcessTask())
                .addTask(new InitBootConfigTask())
                .addTask(new InitPreloadSpAsyncForStartupTask())
                .addTask(new InitFrescoTask())
                .addTask(new InitLottieTask())
                .addTask(new InitUnlimitSystemTask())
                .addTask(new InitNetPerformanceReporterTask())
                .addTask(videoSdkInitTask.shouldInitSync() ? videoSdkInitTask : null)
                .addTask(new InitMainConfigTask());
        // Without this registration, neither the async tasks nor a synchronously routed video task
        // would reach the manager.
        taskManager.addTask(globalMainAsyncTasks.dependsOn(baseLibraryTask));

        // Matches Full's component list, with InitAdManagerTask inserted second.
        baseComponentTask
                .addTask(new InitMainStatusMonitorTask())
                .addTask(new InitAdManagerTask())
                .addTask(new InitActivityMonitorTask())
                .addTask(new InitMainServiceTask())
                .addTask(new InitWebViewTask())
                .addTask(new InitPageReportTask());

        // Four posts that Full lacks come first, before the tail shared with Full.
        taskManager.post(new InitAfterStartupAsyncTask());
        taskManager.post(new InitAfterStartupUiTask());
        taskManager.post(new InitQnTemplateTask());
        taskManager.post(new InitHippyTask());

        // Counterpart of the ternary in the async chain: only the async case posts the task here,
        // as a plain post with no dependency on the base library group.
        if (!videoSdkInitTask.shouldInitSync()) {
            taskManager.post(videoSdkInitTask);
        }
        // From here to the end, the posts match Full's in order and delays.
        taskManager.post(new DebugBootTask());
        taskManager.post(new StorageAsyncTask());
        taskManager.post(new ProfileInstallerTask());
        taskManager.post(AppSuicideTask.INSTANCE);
        taskManager.post(new InitDclTask());
        // A delay of 3 * 1000 = 3000, the shorter of the two delays in this method.
        taskManager.postDelayed(new ForeLongDelayAsyncTask(), 3 * 1000);

        // A delay of 20 * 1000 = 20000, so this task comes due later than every other task here.
        taskManager.postDelayed(new DumpAppStatusTask(), 20 * 1000);

        // Posted with no delay, even though it is written after both delayed posts.
        taskManager.post(new DiagnoseInitTask());
    }
}
