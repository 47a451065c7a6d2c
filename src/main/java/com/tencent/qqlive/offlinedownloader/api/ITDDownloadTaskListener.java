package com.tencent.qqlive.offlinedownloader.api;

/**
 * Per-task state callbacks, each keyed by the task id from createDownloadTask.
 */
public interface ITDDownloadTaskListener {

    /**
     * 任务等待中回调
     * @param taskID 任务标识
     */
    void onDownloadTaskAwaited(String taskID);

    /**
     * 任务开始下载回调
     * @param taskID 任务标识
     */
    void onDownloadTaskStarted(String taskID);

    /**
     * 任务下载错误回调
     * @param taskID 任务标识
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void onDownloadTaskError(String taskID, int errorCode, String msg);

    /**
     * 任务下载进度回调
     * @param taskID 任务标识
     * @param progressInfo 下载进度信息
     */
    void onDownloadTaskProgress(String taskID, TDProgressInfo progressInfo);

    /**
     * 任务停止下载回调
     * @param taskID 任务标识
     */
    void onDownloadTaskStopped(String taskID);

    /**
     * 任务下载完成回调
     * @param taskID 任务标识
     * @param downloadRecord 下载任务结果记录
     */
    void onDownloadTaskFinished(String taskID, TDDownloadRecord downloadRecord);

    /**
     * 任务删除回调
     * @param taskID 任务标识
     */
    void onDownloadTaskRemoved(String taskID);
}
