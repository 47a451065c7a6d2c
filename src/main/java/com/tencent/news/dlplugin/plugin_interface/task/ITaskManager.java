package com.tencent.news.dlplugin.plugin_interface.task;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that TaskManagerService serves on the host side.
 */
public interface ITaskManager extends IRuntimeService {

    void startRunnableRequestInPool(Runnable runnable, String str);

    void startRunnableRequestInIOPool(Runnable runnable, String str);

    void startRunnableRequestInHttpPool(Runnable runnable, String str);

    @Deprecated
    void startRunnableRequestInNewThread(Runnable runnable, String str);

    String startTimerTask(Runnable runnable, String str, long j, long j2, boolean z);

    void cancelTimerTask(String str);
}
