package com.tencent.halley;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskListener;

import java.util.List;

/**
 * Stand-in for the Halley download SDK's downloader interface (outside code): the calls the app
 * makes to create, start, find and delete download tasks.
 */
public interface IDownloader {
    void init(QDDownloaderInitParam param);

    DownloaderTask createNewTask(String url, String saveDir, String fileName, DownloaderTaskListener listener);

    void startDownload(DownloaderTask task);

    void deleteTask(DownloaderTask task, boolean deleteFile);

    List<DownloaderTask> getAllTasks();
}
