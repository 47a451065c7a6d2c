/*
 * A cancellable unit of selection work with a type, priority and retrievable outcome.
 */
package com.tencent.ams.fusion.service.splash.select.task;

import com.tencent.ams.fusion.service.task.Task2;

public interface SelectTask extends Task2<SelectTaskResult, SelectTaskOutcome> {

    int getTaskType();

    int getTaskPriority();

    SelectTaskOutcome getOutcome();

    void cancel();
}
