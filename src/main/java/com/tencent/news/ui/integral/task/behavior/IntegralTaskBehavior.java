/*
 * One-method router-annotated contract whose execute runs a task behavior.
 */
package com.tencent.news.ui.integral.task.behavior;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface IntegralTaskBehavior {
    void execute();
}
