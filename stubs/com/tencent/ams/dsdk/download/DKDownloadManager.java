package com.tencent.ams.dsdk.download;

/**
 * Stands in for the dynamic ad SDK's downloader; only the type is handed around.
 */
public interface DKDownloadManager {
}
