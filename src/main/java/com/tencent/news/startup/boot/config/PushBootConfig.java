/*
 * Wires a profile that keeps Core's framework tasks and uses a base library list that drops
 * InitAttachMultiProcessActivityManagerTask and ends with InitPushTask. It creates no extra groups
 * and posts nothing.
 */
package com.tencent.news.startup.boot.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.TaskManager;
import com.tencent.news.boot.SerialTask;
import com.tencent.news.boot.anchortask.BaseLibraryTask;
import com.tencent.news.boot.anchortask.FrameworkInitTask;
import com.tencent.news.startup.boot.task.InitDeviceUtilsTask;
import com.tencent.news.startup.boot.task.InitHookRxJavaSchedulersTask;
import com.tencent.news.startup.boot.task.InitIsNewInstallWhenAppCreateTask;
import com.tencent.news.startup.boot.task.InitModulesTask;
import com.tencent.news.startup.boot.task.SpHackTask;
import com.tencent.news.startup.boot.task.WebViewDataDirSuffixTask;
import com.tencent.news.startup.boot.task.pushtask.InitPushTask;

/**
 * 推送用的基础单元
 */
public class PushBootConfig implements BootConfig {
    public PushBootConfig() {
        // Redirector key 3422; index 1 covers the constructor, and index 2 below covers configure.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3422, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void configure(TaskManager taskManager) {
        // A non-null redirector handles configure, and the return skips the wiring.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3422, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, taskManager);
            return;
        }
        SerialTask frameworkTask = taskManager.findTask(FrameworkInitTask.class);
        SerialTask baseLibraryTask = taskManager.findTask(BaseLibraryTask.class);

        // The same two tasks, in the same order, as every other profile's framework group.
        frameworkTask.addTask(new SpHackTask())
                .addTask(new InitModulesTask());

        // InitPushTask is appended after the shared tasks, so it is the last entry added to this
        // group.
        baseLibraryTask
                .addTask(new InitDeviceUtilsTask())
                .addTask(new InitHookRxJavaSchedulersTask())
                .addTask(new WebViewDataDirSuffixTask())
                .addTask(new InitIsNewInstallWhenAppCreateTask())
                .addTask(new InitPushTask());
    }

}
