/*
 * Shared toast helper that shows a message only while toasts are enabled, by posting the display
 * to the task dispatcher.
 */
package com.tencent.news.rose;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.tip.ToastHelper2;

public class ToastTip extends ToastHelper2 {

    public static ToastTip instance;

    public ToastTip() {
    }

    public static ToastTip getInstance() {
        if (instance == null) {
            instance = new ToastTip();
        }
        return instance;
    }

    public void showTip(final String message) {
        if (!ToastHelper2.isEnabled()) {
            return;
        }
        // The toast is shown from a task on the dispatcher's net pool, so showTip returns before
        // it appears; when toasts are disabled nothing is posted.
        TaskBridge.getDispatcher().postToNetPool(new Runnable() {
            @Override
            public void run() {
                showWithDuration(message, 0);
            }
        });
    }

}
