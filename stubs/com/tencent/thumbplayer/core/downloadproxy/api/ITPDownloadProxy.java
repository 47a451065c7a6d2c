package com.tencent.thumbplayer.core.downloadproxy.api;

import android.content.Context;

/**
 * Stand-in of the download proxy SDK's proxy: init, storage, log sink and play tasks.
 */
public interface ITPDownloadProxy {
    /**
     * @return 0 on success
     */
    int init(Context context, TPDLProxyInitParam param);

    void setLogListener(ITPDLProxyLogListener listener);

    void updateStoragePath(String path);

    /**
     * @return the task id, or a value <= 0 when no task was started
     */
    int startPlay(String keyId, TPDownloadParam param, ITPPlayListener listener);

    /**
     * @return the local url the player reads the task from, or null
     */
    String getPlayUrl(int taskId, int urlType);

    int pauseDownload(int taskId);

    void stopPlay(int taskId);
}
