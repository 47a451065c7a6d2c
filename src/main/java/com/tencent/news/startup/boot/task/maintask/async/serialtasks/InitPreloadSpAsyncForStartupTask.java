/*
 * Boot task that does not do the preload work itself. It posts a named priority task to the UI
 * pool. That task touches several config singletons and managers so they load their data early. It
 * logs its start and end to the startup time tracker under the boot tag.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.boot.BootTask;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.submenu.navigation.BottomTabConfig;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionReporter;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.status.ImmersiveBlackConfig;

public class InitPreloadSpAsyncForStartupTask extends BootTask {
    public InitPreloadSpAsyncForStartupTask() {
        super("InitPreloadSpAsyncForStartupTask");
    }

    @Override
    public void execute() {
        preloadSpAsync();
    }

    public final void preloadSpAsync() {
        // execute returns once the task is posted, so the next serial task does not wait for the
        // preload to finish.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("#initStartup-preLoadDataAsyncTask-First") {
            @Override
            public void run() {
                StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, " preloadSpAsyncForStartup start");
                //preload
                ImmersiveBlackConfig.getDeviceList();
                BottomTabConfig.getInstance().getTabs();
                // Only getInstance is called and its result is discarded, so the call serves just
                // to create the manager.
                RedDotManager.getInstance();
                BarSkinManager.refreshConfig();
                ChannelSubscriptionReporter.INSTANCE.loadLocalSubscriptions();
                StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, " preloadSpAsyncForStartup end");
            }
        });
    }
}
