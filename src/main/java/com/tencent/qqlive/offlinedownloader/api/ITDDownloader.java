package com.tencent.qqlive.offlinedownloader.api;

/**
 * Public download API; tasks are addressed by the id string returned from createDownloadTask.
 */
public interface ITDDownloader {

    /**
     * 创建下载任务
     * @param downloadParam 下载参数信息
     * @return 创建的任务的标识
     */
    String createDownloadTask(TDDownloadParam downloadParam);

    /**
     * 开始所有任务
     */
    void startAllDownloadTasks();

    /**
     * 开始下载
     * @param taskID 任务标识
     */
    void startDownloadTask(String taskID);

    /**
     * Starts a task with a given retry count instead of the default.
     */
    void startDownloadTask(String taskID, int retryCount);

    /**
     * 停止所有任务
     */
    void stopAllDownloadTasks();

    /**
     * 停止下载
     * @param taskID 任务标识
     */
    void stopDownloadTask(String taskID);

    /**
     * 删除任务
     * @param taskID 任务标识
     */
    void removeDownloadTask(String taskID);

    /**
     * 注册下载任务监听
     * @param listener 下载任务监听
     */
    void registerDownloadListener(ITDDownloadTaskListener listener);

    /**
     * 取消下载任务监听
     * @param listener 下载任务监听
     */
    void unregisterDownloadListener(ITDDownloadTaskListener listener);

    /**
     * 设置可选参数，header、cookie 等参数
     * @param optionalParam 可选参数
     */
    void setOptionalParam(TDOptionalParam optionalParam);

    /**
     * 推送事件
     * @param pushId 事件Id
     */
    void pushEvent(int pushId);
}
