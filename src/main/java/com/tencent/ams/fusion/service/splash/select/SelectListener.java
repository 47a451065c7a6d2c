/*
 * Callbacks for a selection run: per-task start, finish, pending and skip notices, then the final
 * result through onSelectFinish.
 */
package com.tencent.ams.fusion.service.splash.select;

import com.tencent.ams.fusion.service.splash.select.task.SelectTask;

public interface SelectListener {
    void onTaskStart(SelectTask task);

    void onTaskFinish(SelectTask task);

    void onTaskPending(SelectTask task);

    void onTaskSkip(SelectTask task);

    void onSelectFinish(SelectResult result);
}
