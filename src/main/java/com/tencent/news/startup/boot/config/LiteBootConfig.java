/*
 * Wires a light startup profile whose framework and base library lists match Core's, with one
 * extra task. A VideoSdkInitTask built with true is appended at the end of the base library group.
 * Nothing is posted and no other groups are created.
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
import com.tencent.news.startup.boot.task.VideoSdkInitTask;
import com.tencent.news.startup.boot.task.WebViewDataDirSuffixTask;

public class LiteBootConfig implements BootConfig {
    public LiteBootConfig() {
        // Redirector key 3416, index 1, for the constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3416, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void configure(TaskManager taskManager) {
        // Index 2 lets a redirector take over configure and skip the lists below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3416, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, taskManager);
            return;
        }
        SerialTask frameworkTask = taskManager.findTask(FrameworkInitTask.class);
        SerialTask baseLibraryTask = taskManager.findTask(BaseLibraryTask.class);

        frameworkTask
                .addTask(new SpHackTask())
                .addTask(new InitModulesTask());

        // Splash reuses VideoSdkInitTask.getInstance() and picks sync or async routing at runtime.
        // This profile instead builds its own instance with true and always places it last in this
        // group.
        baseLibraryTask
                .addTask(new InitDeviceUtilsTask())
                .addTask(new InitHookRxJavaSchedulersTask())
                .addTask(new WebViewDataDirSuffixTask())
                .addTask(new InitIsNewInstallWhenAppCreateTask())
                .addTask(new InitAttachMultiProcessActivityManagerTask())
                .addTask(new VideoSdkInitTask(true));
    }
}
