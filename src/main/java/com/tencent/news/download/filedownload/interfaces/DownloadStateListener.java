/*
 * Receives file key, state and byte counts; total comes before downloaded.
 */
package com.tencent.news.download.filedownload.interfaces;

public interface DownloadStateListener {
    void downloadStateChanged(String fileKey, int state, long totalBytes, long downloadBytes);
}
