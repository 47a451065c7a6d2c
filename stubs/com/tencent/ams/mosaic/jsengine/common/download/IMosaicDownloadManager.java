package com.tencent.ams.mosaic.jsengine.common.download;

/**
 * Stands in for the dynamic ad engine's download manager interface (the host's downloader that the
 * engine's components use): a download of a request, told to a callback.
 */
public interface IMosaicDownloadManager {

    /**
     * Makes a download of the request (not started yet); null when the manager refuses it.
     */
    IDownload download(DownloadRequest request, IDownloadCallback callback);

    interface IDownloadCallback {
        void onCanceled();

        void onDownloadComplete(String path);

        void onDownloadPause();

        void onDownloadResume();

        void onDownloadStart();

        void onDownloadUpdate(int totalSize, int currentSize);

        void onFailed(int errCode);
    }
}
