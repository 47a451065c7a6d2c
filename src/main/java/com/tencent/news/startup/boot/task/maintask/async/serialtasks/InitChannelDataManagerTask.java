/*
 * Boot task that prepares channel navigation: it logs an "Init" event through the channel data
 * helper and then has the channel manager load its data.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import com.tencent.news.boot.BootTask;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.QnChannelManager;

public class InitChannelDataManagerTask extends BootTask {
    public InitChannelDataManagerTask() {
        // Unlike the other tasks here, this one passes false as a second constructor argument;
        // BootTask decides what it means.
        super("InitChannelDataManagerTask", false);
    }

    @Override
    public void execute() {
        initNavigation();
    }

    public final void logInit(String str, Object... args) {
        ChannelDataHelper.logEvent("Init", str, args);
    }

    public final void initNavigation() {
        logInit("初始化大圣导航");
        QnChannelManager.initData();
    }
}
