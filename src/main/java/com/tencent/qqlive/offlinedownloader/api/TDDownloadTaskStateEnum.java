/*
 * Defines the download task states as plain int constants, running from -1 for unknown through 0
 * waiting, 1 downloading and 2 stopped to 3 finished.
 */
package com.tencent.qqlive.offlinedownloader.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频下载任务的状态，包括等待、正在下载、停止下载、下载完成、未知状态
 */
public class TDDownloadTaskStateEnum
{

    /**
     * 下载任务未知状态
     */
    public static final int DOWNLOAD_TASK_STATE_UNKNOWN = -1;

    /**
     * 下载任务等待状态
     */
    public static final int DOWNLOAD_TASK_STATE_WAITING = 0;

    /**
     * 下载任务下载状态
     */
    public static final int DOWNLOAD_TASK_STATE_DOWNLOADING = 1;

    /**
     * 下载任务停止状态
     */
    public static final int DOWNLOAD_TASK_STATE_STOPPED = 2;

    /**
     * 下载任务完成状态
     */
    public static final int DOWNLOAD_TASK_STATE_FINISHED = 3;

    /**
     * Kept only at source level, so this memberless annotation is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TDDownloadState
    {

    }
}
