package com.tencent.halley.downloader;

/**
 * Stand-in for the Halley download SDK's task listener (outside code): the "Subloop" calls come on
 * the download thread, the "Mainloop" calls on the main thread.
 */
public interface DownloaderTaskListener {
    void onTaskPendingMainloop(DownloaderTask task);

    void onTaskStartedMainloop(DownloaderTask task);

    void onTaskDetectedMainloop(DownloaderTask task);

    void onTaskReceivedMainloop(DownloaderTask task);

    void onTaskPausedMainloop(DownloaderTask task);

    void onTaskFailedMainloop(DownloaderTask task);

    void onTaskCompletedMainloop(DownloaderTask task);

    void onTaskStartedSubloop(DownloaderTask task);

    void onTaskDetectedSubloop(DownloaderTask task);

    void onTaskReceivedSubloop(DownloaderTask task);

    void onTaskPausedSubloop(DownloaderTask task);

    void onTaskFailedSubloop(DownloaderTask task);

    void onTaskCompletedSubloop(DownloaderTask task);
}
