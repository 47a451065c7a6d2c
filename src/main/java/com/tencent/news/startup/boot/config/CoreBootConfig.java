/*
 * Wires a basic startup profile by appending tasks to two anchor groups that the TaskManager
 * already holds: the framework init group and the base library group. It schedules nothing else.
 * Lite, Push and Serial keep the same framework list and vary only the base library list.
 */
package com.tencent.news.startup.boot.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.TaskManager;
import com.tencent.news.boot.SerialTask;
import com.tencent.news.boot.anchortask.BaseLibraryTask;
import com.tencent.news.boot.anchortask.FrameworkInitTask;
import com.tencent.news.startup.boot.task.InitAttachMultiProcessActivityManagerTask;
import com.tencent.news.startup.boot.task.InitDeviceUtilsTask;
import com.tencent.news.startup.boot.task.InitHookRxJavaSchedulersTask;
import com.tencent.news.startup.boot.task.InitIsNewInstallWhenAppCreateTask;
import com.tencent.news.startup.boot.task.InitModulesTask;
import com.tencent.news.startup.boot.task.SpHackTask;
import com.tencent.news.startup.boot.task.WebViewDataDirSuffixTask;

public class CoreBootConfig implements BootConfig {
    public CoreBootConfig() {
        // Each config asks getRedirector for its own key (3421 here), using 1 for the constructor
        // and 2 for configure. A non-null result receives the call, and construction continues
        // either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3421, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void configure(TaskManager taskManager) {
        // When a redirector exists for index 2, it handles configure and the return skips all
        // wiring below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3421, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, taskManager);
            return;
        }
        // Both anchors are looked up, not created, so this profile only extends groups the manager
        // already owns.
        SerialTask frameworkTask = taskManager.findTask(FrameworkInitTask.class);
        SerialTask baseLibraryTask = taskManager.findTask(BaseLibraryTask.class);

        frameworkTask
                .addTask(new SpHackTask())
                .addTask(new InitModulesTask());

        baseLibraryTask
                .addTask(new InitDeviceUtilsTask())
                .addTask(new InitHookRxJavaSchedulersTask())
                .addTask(new WebViewDataDirSuffixTask())
                .addTask(new InitIsNewInstallWhenAppCreateTask())
                .addTask(new InitAttachMultiProcessActivityManagerTask());
    }
}
