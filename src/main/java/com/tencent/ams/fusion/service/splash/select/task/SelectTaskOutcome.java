/*
 * Task output carrying a select result; the runner also checks its shouldContinue.
 */
package com.tencent.ams.fusion.service.splash.select.task;

import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.task.TaskBase;

public interface SelectTaskOutcome extends TaskBase {

    SelectResult getSelectResult();
}
