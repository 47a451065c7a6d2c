/*
 * Boot task that, when executed, first logs the stored login information and then reports that the
 * app process has started.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import com.tencent.news.boot.BootTask;
import com.tencent.news.oauth.shareprefrence.SpLoginOrOutMonitor;
import com.tencent.news.startup.StartupReporter;

public class AppStartProcessTask extends BootTask {
    public AppStartProcessTask() {
        super("AppStartProcessTask");
    }

    @Override
    public void execute() {
        SpLoginOrOutMonitor.INSTANCE.logLoginInfo();
        StartupReporter.reportProcessStart();
    }
}
