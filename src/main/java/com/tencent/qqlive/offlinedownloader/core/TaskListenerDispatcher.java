/*
 * Fans out download-task events to every listener in a WeakObserverList. Each
 * ITDDownloadTaskListener callback asks the list to visit its observers. For each observer
 * visited, a separate task is sent through the inherited post, and that task calls the matching
 * static notify helper, which invokes the same callback on that one listener. Listeners join and
 * leave through addListener and removeListener.
 */
package com.tencent.qqlive.offlinedownloader.core;

import com.tencent.qqlive.offlinedownloader.api.ITDDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;
import com.tencent.qqlive.offlinedownloader.api.TDProgressInfo;
import com.tencent.qqlive.offlinedownloader.utils.WeakObserverList;

/**
 * 该类是一个代理类。用于将底下线程的结果回调转发到已注册的 Listener 中
 */
public class TaskListenerDispatcher extends MainThreadPoster implements ITDDownloadTaskListener {
    /**
     * Each listener is captured in its own task when an event arrives, so if post defers the task,
     * a listener removed afterwards can still receive that event.
     */
    public WeakObserverList<ITDDownloadTaskListener> listeners;

    public TaskListenerDispatcher() {
        super();
        listeners = new WeakObserverList<>();
    }

    @Override
    public void onDownloadTaskAwaited(final String taskId) {

        // One event produces one post per listener, not one post for all of them, so each
        // listener's callback runs as its own task.
        listeners.notifyObservers(listener -> dispatchAwaited(taskId, listener));
    }

    @Override
    public void onDownloadTaskError(final String taskId, final int errorCode, final String errorInfo) {
        listeners.notifyObservers(listener -> dispatchError(taskId, errorCode, errorInfo, listener));
    }

    @Override
    public void onDownloadTaskFinished(final String taskId, final TDDownloadRecord record) {
        // The same record instance goes to every listener, so all listeners see one shared object.
        listeners.notifyObservers(listener -> dispatchFinished(taskId, record, listener));
    }

    @Override
    public void onDownloadTaskProgress(final String taskId, final TDProgressInfo progressInfo) {
        // Progress updates use the same per-listener posting, so each update queues one task per
        // listener.
        listeners.notifyObservers(listener -> dispatchProgress(taskId, progressInfo, listener));
    }

    @Override
    public void onDownloadTaskRemoved(final String taskId) {
        listeners.notifyObservers(listener -> dispatchRemoved(taskId, listener));
    }

    @Override
    public void onDownloadTaskStarted(String taskId) {
        listeners.notifyObservers(listener -> dispatchStarted(taskId, listener));
    }

    @Override
    public void onDownloadTaskStopped(final String taskId) {
        listeners.notifyObservers(listener -> dispatchStopped(taskId, listener));
    }

    public void addListener(ITDDownloadTaskListener listener) {
        this.listeners.register(listener);
    }

    /**
     * Unregistering affects only later fan-outs; tasks already posted for this listener are not
     * recalled.
     */
    public void removeListener(ITDDownloadTaskListener listener) {
        this.listeners.unregister(listener);
    }

    /**
     * Each dispatch method pairs the event data with one listener, so the posted lambda captures
     * both for the deferred call.
     */
    private void dispatchAwaited(final String taskId, ITDDownloadTaskListener listener) {
        post(() -> notifyAwaited(listener, taskId));

    }

    private void dispatchError(final String taskId, final int errorCode, final String errorInfo,
                               ITDDownloadTaskListener listener) {
        post(() -> notifyError(listener, taskId, errorCode, errorInfo));
    }

    private void dispatchProgress(final String taskId, final TDProgressInfo progressInfo,
                                  ITDDownloadTaskListener listener) {
        post(() -> notifyProgress(listener, taskId, progressInfo));
    }

    private void dispatchStarted(String taskId, ITDDownloadTaskListener listener) {
        post(() -> notifyStarted(listener, taskId));
    }

    private void dispatchRemoved(final String taskId, ITDDownloadTaskListener listener) {
        post(() -> notifyRemoved(listener, taskId));
    }

    private void dispatchStopped(final String taskId, ITDDownloadTaskListener listener) {
        post(() -> notifyStopped(listener, taskId));
    }

    private void dispatchFinished(final String taskId, final TDDownloadRecord record,
                                  ITDDownloadTaskListener listener) {
        post(() -> notifyFinished(listener, taskId, record));
    }

    /**
     * These helpers have no null check; the listener is whatever notifyObservers handed to the
     * dispatch lambda.
     */
    public static void notifyAwaited(ITDDownloadTaskListener listener, String taskId) {
        listener.onDownloadTaskAwaited(taskId);
    }

    public static void notifyStopped(ITDDownloadTaskListener listener, String taskId) {
        listener.onDownloadTaskStopped(taskId);
    }

    public static void notifyRemoved(ITDDownloadTaskListener listener, String taskId) {
        listener.onDownloadTaskRemoved(taskId);
    }

    public static void notifyFinished(ITDDownloadTaskListener listener, String taskId, TDDownloadRecord record) {
        listener.onDownloadTaskFinished(taskId, record);
    }

    public static void notifyError(ITDDownloadTaskListener listener, String taskId, int errorCode, String errorInfo) {
        listener.onDownloadTaskError(taskId, errorCode, errorInfo);
    }

    public static void notifyProgress(ITDDownloadTaskListener listener, String taskId, TDProgressInfo info) {
        listener.onDownloadTaskProgress(taskId, info);
    }

    public static void notifyStarted(ITDDownloadTaskListener listener, String taskId) {
        listener.onDownloadTaskStarted(taskId);
    }
}
