package com.tencent.raft.standard.net;

/**
 * The downloader a component of the framework fetches files through; the host hands in its own
 * implementation.
 */
public interface IRDownload {

    enum DownloadPriority {
        Highest, High, Normal, Low
    }

    /**
     * Told of the progress of one download and, once, of its outcome.
     */
    interface IDownloadCallback {

        void onComplete(IRNetwork.ResultInfo info);

        void onProgress(long complete, long target);
    }

    /**
     * A started download; cancel stops it and answers whether it was stopped.
     */
    interface IRDownloadTask {

        boolean cancel();
    }

    IRDownloadTask downloadWithUrl(String url, String filePath, IDownloadCallback callback);

    IRDownloadTask downloadWithUrl(String url, String filePath, DownloadPriority priority, IDownloadCallback callback);
}
