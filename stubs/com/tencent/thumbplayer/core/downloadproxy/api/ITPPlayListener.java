package com.tencent.thumbplayer.core.downloadproxy.api;

import java.util.Map;

/**
 * Stand-in of the download proxy SDK's callbacks for one play/preload task.
 */
public interface ITPPlayListener {
    Object onPlayCallback(int messageType, Object ext1, Object ext2, Object ext3, Object ext4);

    void onDownloadCdnUrlExpired(Map<String, String> params);

    void onDownloadCdnUrlInfoUpdate(String url, String cdnIp, String uip, String errorCodeStr);

    void onDownloadCdnUrlUpdate(String url);

    void onDownloadError(int moduleId, int errorCode, String extInfo);

    void onDownloadFinish();

    void onDownloadProgressUpdate(int playableDurationMs, int downloadSpeedKbps, long currentDownloadSize,
            long totalFileSize, String extraInfo);

    void onDownloadProtocolUpdate(String protocol, String protocolVersion);

    void onDownloadStatusUpdate(int status);

    int onReadData(int fileId, String fileKey, long offset, long length);

    int onStartReadData(int fileId, String fileKey, long requestStart, long requestEnd);

    int onStopReadData(int fileId, String fileKey, int requestId);

    long getAdvRemainTime();

    String getContentType(int fileId, String fileKey);

    int getCurrentPlayClipNo();

    long getCurrentPlayOffset();

    long getCurrentPosition();

    String getDataFilePath(int fileId, String fileKey);

    long getDataTotalSize(int fileId, String fileKey);

    Object getPlayInfo(long key);

    Object getPlayInfo(String key);

    long getPlayerBufferLength();
}
