/*
 * Outcome of a selection: the chosen order (null when none was chosen), code, status, priority,
 * fallback marker, and events the runner reports when it delivers the result.
 */
package com.tencent.ams.fusion.service.splash.select;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.event.EventItem;
import com.tencent.ams.fusion.service.task.TaskBase;

import java.util.List;

public interface SelectResult extends TaskBase {

    SplashOrder getResult();

    int getCode();

    int getStatus();

    int getPriority();

    @Override
    boolean shouldContinue();

    boolean isFallback();

    List<EventItem> getEvents();
}
