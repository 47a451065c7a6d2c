/*
 * Builds the full startup profile in three tiers. First, tasks are appended to the framework, base
 * library and base component anchor groups. Second, a new async serial group is declared as
 * depending on the base library group. Third, a set of tasks is posted straight to the
 * TaskManager, two of them with a delay. Only the async group goes through taskManager.addTask,
 * since the anchors are found in the manager rather than built here.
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
import com.tencent.news.startup.boot.task.InitBeaconTask;
import com.tencent.news.startup.boot.task.InitIsNewInstallWhenAppCreateTask;
import com.tencent.news.startup.boot.task.InitModulesTask;
import com.tencent.news.startup.boot.task.SpHackTask;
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
import com.tencent.news.startup.boot.task.maintask.async.InitGlobalMainAsyncSerialTasks;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.AppStartProcessTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitBootConfigTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitPreloadSpAsyncForStartupTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitFrescoTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitLottieTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitUnlimitSystemTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitNetPerformanceReporterTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitWebViewTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitDynamicFeaturesTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitFixSystemBugTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitMultiProcessActivityManagerTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitMainServiceTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitMainStatusMonitorTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitPageReportTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitScreenAdaptionTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitDebugTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitDatongTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitGlobalMainTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitDclTask;
import com.tencent.news.startup.boot.task.maintask.ui.InitActivityMonitorTask;
import com.tencent.news.ui.debug.DebugBootTask;
import com.tencent.news.ui.utils.DiagnoseInitTask;

public class FullBootConfig implements BootConfig {
    public FullBootConfig() {
        // Redirector key 3415 belongs to this profile; index 1 covers the constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3415, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Marked for the UI thread, so the findTask, addTask and post calls below are made from it.
     */
    @UiThread
    @Override
    public void configure(TaskManager taskManager) {
        // A redirector for index 2 replaces the whole wiring, delayed posts included, and returns
        // early.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3415, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, taskManager);
            return;
        }
        SerialTask frameworkTask = taskManager.findTask(FrameworkInitTask.class);
        SerialTask baseLibraryTask = taskManager.findTask(BaseLibraryTask.class);
        SerialTask baseComponentTask = taskManager.findTask(BaseComponentTask.class);

        // The same two leading tasks as Core, followed by InitScreenAdaptionTask and
        // InitFixSystemBugTask.
        frameworkTask
                .addTask(new SpHackTask())
                .addTask(new InitModulesTask())
                .addTask(new InitScreenAdaptionTask())
                .addTask(new InitFixSystemBugTask());

        // Holds every Core base library task in the same relative order, plus seven more. The
        // async group below depends on this group as a whole.
        baseLibraryTask
                .addTask(new InitDebugTask())
                .addTask(new InitDeviceUtilsTask())
                .addTask(new InitBuglyTask())
                .addTask(new InitBeaconTask())
                .addTask(new InitDatongTask())
                .addTask(new InitHookRxJavaSchedulersTask())
                .addTask(new WebViewDataDirSuffixTask())
                .addTask(new InitIsNewInstallWhenAppCreateTask())
                .addTask(new InitAttachMultiProcessActivityManagerTask())
                .addTask(new InitMultiProcessActivityManagerTask())
                .addTask(new InitGlobalMainTask())
                .addTask(new InitDynamicFeaturesTask());

        // A fresh group rather than an anchor, so it is filled first and then registered by hand.
        InitGlobalMainAsyncSerialTasks globalMainAsyncTasks = new InitGlobalMainAsyncSerialTasks();
        // Seven tasks are appended in order. InitFrescoTask sits here rather than in the base
        // library group, where the Serial profile puts it.
        globalMainAsyncTasks
                .addTask(new AppStartProcessTask())
                .addTask(new InitBootConfigTask())
                .addTask(new InitPreloadSpAsyncForStartupTask())
                .addTask(new InitFrescoTask())
                .addTask(new InitLottieTask())
                .addTask(new InitUnlimitSystemTask())
                .addTask(new InitNetPerformanceReporterTask());
        // dependsOn ties the group to the base library anchor, and addTask registers it. Without
        // this line the group is built but never handed to the manager.
        taskManager.addTask(globalMainAsyncTasks.dependsOn(baseLibraryTask));

        // The component anchor is used only by this profile and Splash; Core, Lite, Push and
        // Serial never touch it.
        baseComponentTask
                .addTask(new InitMainStatusMonitorTask())
                .addTask(new InitActivityMonitorTask())
                .addTask(new InitMainServiceTask())
                .addTask(new InitWebViewTask())
                .addTask(new InitPageReportTask());

        // Posted tasks go directly to the manager, with no anchor or dependency set here.
        taskManager.post(new DebugBootTask());
        taskManager.post(new StorageAsyncTask());
        taskManager.post(new ProfileInstallerTask());
        // AppSuicideTask is posted as its shared INSTANCE rather than a new object, unlike its
        // neighbours.
        taskManager.post(AppSuicideTask.INSTANCE);
        taskManager.post(new InitDclTask());
        // The delay is 3 * 1000 = 3000 in postDelayed's unit.
        taskManager.postDelayed(new ForeLongDelayAsyncTask(), 3 * 1000);

        // A delay of 20 * 1000 = 20000 is the longest in this method, so this task comes due after
        // the 3000 one above.
        taskManager.postDelayed(new DumpAppStatusTask(), 20 * 1000);

        // Posted with no delay, even though it is written after both delayed posts.
        taskManager.post(new DiagnoseInitTask());
    }
}
