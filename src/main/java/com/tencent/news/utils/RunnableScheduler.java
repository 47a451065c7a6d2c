/*
 * Posts or cancels a runnable on the task dispatcher according to the share-animation experiment
 * style. Style 1 posts at once, and only before the animation finishes. Style 2 cancels before the
 * animation finishes and reposts with a 5-second delay after it. Other styles do nothing.
 */
package com.tencent.news.utils;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class RunnableScheduler {
    public static void scheduleForExperimentTwo(boolean afterAnimFinished, Runnable runnable) {
        // Callers that should act only under style 2 use this method; scheduleByExperiment then
        // runs just its style-2 branch.
        if (2 == ClientExpHelper.getWxShareAnimStyle()) {
            scheduleByExperiment(afterAnimFinished, runnable);
        }
    }

    public static void scheduleByExperiment(boolean afterAnimFinished, Runnable runnable) {
        if (1 == ClientExpHelper.getWxShareAnimStyle()) {
            if (!afterAnimFinished) {
                // Pending posts of the same runnable are cancelled before it is posted again.
                TaskBridge.getDispatcher().removeCallbacks(runnable);
                TaskBridge.getDispatcher().post(runnable);
            }
        } else if (2 == ClientExpHelper.getWxShareAnimStyle()) {
            if (afterAnimFinished) {
                TaskBridge.getDispatcher().removeCallbacks(runnable);
                TaskBridge.getDispatcher().postDelayed(runnable,5000L);
            } else {
                // Before the animation ends under style 2, any delayed post is cancelled and
                // nothing new is queued.
                TaskBridge.getDispatcher().removeCallbacks(runnable);
            }
        }
    }

    public static void postImmediate(final Runnable runnable) {
        // Cancels pending copies, then posts the runnable right away.
        TaskBridge.getDispatcher().removeCallbacks(runnable);
        TaskBridge.getDispatcher().post(runnable);
    }
}
