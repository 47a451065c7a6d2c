/*
 * Boot task that initializes the performance reporter with one init call each time the task
 * executes.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import com.tencent.news.boot.BootTask;
import com.tencent.news.report.PerformanceReporter;

public class InitNetPerformanceReporterTask extends BootTask {
    public InitNetPerformanceReporterTask() {
        super("InitNetPerformanceReporterTask");
    }

    @Override
    public void execute() {
        PerformanceReporter.init();
    }

}
