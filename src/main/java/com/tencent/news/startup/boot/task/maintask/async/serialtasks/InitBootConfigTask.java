/*
 * Boot task that warms up the boot preferences and then has the remote config helper fetch the
 * remote config, in that order, on each execution.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import com.tencent.news.boot.BootTask;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.shareprefrence.BootStartupPrefs;

public class InitBootConfigTask extends BootTask {
    public InitBootConfigTask() {
        super("InitBootConfigTask");
    }

    @Override
    public void execute() {
        // init boot prefs at first
        BootStartupPrefs.warmUpBootPrefs();
        loadBootConfig();
    }

    public void loadBootConfig() {
        RemoteConfigHelper.getInstance().getRemoteConfig();
    }
}
