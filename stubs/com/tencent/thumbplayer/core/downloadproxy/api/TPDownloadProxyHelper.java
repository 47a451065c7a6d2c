package com.tencent.thumbplayer.core.downloadproxy.api;

/**
 * Stand-in of the download proxy SDK's static helpers. The offline vinfo adapter the app registers
 * is kept and asked for recorded durations; the native cache is not part of this build, so no
 * offline cache verifies (0 bytes).
 */
public class TPDownloadProxyHelper {

    private static volatile ITPOfflineVinfoAdapter offlineVinfoAdapter;

    public static void setTPOfflineVinfoAdapter(ITPOfflineVinfoAdapter adapter) {
        offlineVinfoAdapter = adapter;
    }

    /**
     * @return the recorded duration of a downloaded video, 0 when no adapter knows it
     */
    public static int getRecordDuration(String vid, String format) {
        ITPOfflineVinfoAdapter adapter = offlineVinfoAdapter;
        return adapter == null ? 0 : adapter.getRecordDuration(vid, format);
    }

    /**
     * @return the bytes of the offline cache that check out
     */
    public static long verifyOfflineCacheSync(String storagePath, int type, String fileId, String cacheFileId) {
        return 0L;
    }
}
