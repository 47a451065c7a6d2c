/*
 * Static hooks for download task lifecycle events (added, started, finished, progress); every
 * method body is empty, so calls do nothing.
 */
package com.tencent.news.boss;

import com.tencent.news.download.filedownload.info.DownloadInfo;
import com.tencent.news.download.filedownload.info.DownloadProgress;

public class FileDownloadReporter {
    public static void onTaskAdded(final DownloadInfo downloadInfo) {
    }

    public static void onTaskStarted(final DownloadInfo downloadInfo) {
    }

    public static void onTaskFinished(final DownloadInfo downloadInfo) {
    }

    public static void onTaskProgress(final DownloadInfo downloadInfo, final DownloadProgress progress) {
    }
}
