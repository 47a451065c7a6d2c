/*
 * Wires a profile that chains the two anchor lookups directly into addTask, keeping no local
 * references since nothing here depends on them. Its base library list opens with InitFrescoTask,
 * which Full and Splash place in their async serial group instead.
 */
package com.tencent.news.startup.boot.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.TaskManager;
import com.tencent.news.boot.anchortask.BaseLibraryTask;
import com.tencent.news.boot.anchortask.FrameworkInitTask;
import com.tencent.news.startup.boot.task.InitDeviceUtilsTask;
import com.tencent.news.startup.boot.task.InitHookRxJavaSchedulersTask;
import com.tencent.news.startup.boot.task.InitIsNewInstallWhenAppCreateTask;
import com.tencent.news.startup.boot.task.InitModulesTask;
import com.tencent.news.startup.boot.task.SpHackTask;
import com.tencent.news.startup.boot.task.WebViewDataDirSuffixTask;
import com.tencent.news.startup.boot.task.maintask.async.serialtasks.InitFrescoTask;

public class SerialBootConfig implements BootConfig {
    public SerialBootConfig() {
        // Redirector key 3423, index 1, for the constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3423, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void configure(TaskManager taskManager) {
        // A redirect for index 2 replaces configure entirely.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3423, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, taskManager);
            return;
        }
        taskManager.findTask(FrameworkInitTask.class)
                .addTask(new SpHackTask())
                .addTask(new InitModulesTask());

        // InitFrescoTask leads this list, ahead of InitDeviceUtilsTask, because there is no async
        // group here to hold it. InitAttachMultiProcessActivityManagerTask is left out.
        taskManager.findTask(BaseLibraryTask.class)
                .addTask(new InitFrescoTask())
                .addTask(new InitDeviceUtilsTask())
                .addTask(new InitHookRxJavaSchedulersTask())
                .addTask(new WebViewDataDirSuffixTask())
                .addTask(new InitIsNewInstallWhenAppCreateTask());
    }
}
