package com.tencent.qqlive.offlinedownloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.offlinedownloader.api.ITDDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine;
import com.tencent.qqlive.offlinedownloader.api.TDOptionalParam;

/**
 * Engine-side twin of ITDDownloader with an extra init step; the method set otherwise matches.
 */
public interface ITDDownloadEngine {

    /**
     * 初始化
     * @param context
     * @param uin
     * @param option
     */
    void init(@NonNull Context context, @NonNull String uin,
              TDOfflineDownloaderEngine.Option option);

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
     * Starts a task with a given retry count; the shorter overload passes no count.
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
     * @param eventId 事件Id
     */
    void pushEvent(int eventId);
}
