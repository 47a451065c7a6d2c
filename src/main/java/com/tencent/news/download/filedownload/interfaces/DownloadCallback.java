/*
 * Receives the lifecycle events of a download task, each with its DownloadInfo: added, started,
 * progress, finished and failed. Every event except onDownloadAdded is marked @UiThread; progress
 * passes downloaded and total byte counts instead of an extra object.
 */
package com.tencent.news.download.filedownload.interfaces;

import androidx.annotation.UiThread;

import com.tencent.news.download.filedownload.info.DownloadInfo;

public interface DownloadCallback {
    /**
     * 任务添加完成
     */
    void onDownloadAdded(DownloadInfo downloadInfo, Object extra);

    /**
     * 任务开始下载
     */
    @UiThread
    void onDownloadStarted(DownloadInfo downloadInfo, Object extra);

    /**
     * 任务下载完成
     */
    @UiThread
    void onDownloadFinished(DownloadInfo downloadInfo, Object extra);

    /**
     * 任务下载进度
     */
    @UiThread
    void onDownloadProgress(DownloadInfo downloadInfo, long downloads, long total);

    /**
     * 任务下载失败
     */
    @UiThread
    void onDownloadFailed(DownloadInfo downloadInfo, Object extra);
}
