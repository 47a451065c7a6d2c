/*
 * Forwards every child addition and removal on the Hippy root view to the event collector. The
 * first addition also flips the engine callback's shared loaded flag from false to true. Only that
 * first call notifies the engine manager and posts a HideLoadingRunnable to the task dispatcher.
 */
package com.tencent.news.hippy.ui;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.log.LogFacade;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.concurrent.atomic.AtomicBoolean;

public class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    private final QnHippyRootView.EngineLoadCallback engineCallback;
    /**
     * Package-private so HideLoadingRunnable can reach the host's loading view.
     */
    final QnHippyRootView host;

    public HierarchyChangeListener(QnHippyRootView view, QnHippyRootView.EngineLoadCallback engineCallback) {
        this.host = view;
        this.engineCallback = engineCallback;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        EventCollector.getInstance().onChildViewAdded(parent, child);
        AtomicBoolean loaded = QnHippyRootView.EngineLoadCallback.getLoadedFlag(engineCallback);
        // compareAndSet makes exactly one addition win per callback. The load-timeout monitor
        // reads the same flag and skips its error once it is true.
        if (loaded.compareAndSet(false, true)) {
            LogFacade.warnMessage("QnHippyRootView", "onChildViewAdded");
            host.mHippyEngine.notifyFirstViewAdded();
            TaskBridge.getDispatcher().post(new HideLoadingRunnable(this));
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        EventCollector.getInstance().onChildViewRemoved(parent, child);
    }
}
