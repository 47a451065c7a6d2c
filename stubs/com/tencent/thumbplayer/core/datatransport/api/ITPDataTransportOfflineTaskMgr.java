package com.tencent.thumbplayer.core.datatransport.api;

import com.tencent.thumbplayer.core.datatransport.aidl.TPDataTransportMessageInfo;
import com.tencent.thumbplayer.core.datatransport.aidl.TPDataTransportTaskParam;

/**
 * Stand-in of the data transport SDK's offline (download) task manager.
 */
public interface ITPDataTransportOfflineTaskMgr {

    interface OfflineTaskListener {
        void onDownloadProgressUpdate(int taskId, int totalDurationMs, int downloadSpeedKbps, long downloadSize,
                long totalSize, String extra);

        void onDownloadFinished(int taskId);

        void onDownloadError(int taskId, int errorCode, int param, String msg);

        void onCommonMessageCallback(int taskId, int messageType, TPDataTransportMessageInfo info);
    }

    /**
     * @return the task id, or a value <= 0 when no task was created
     */
    int createOfflineTask(TPDataTransportTaskParam param, OfflineTaskListener listener);

    void startOfflineTask(int taskId);

    void stopOfflineTask(int taskId);

    /**
     * @return 0 on success
     */
    int removeOfflineTask(int bizId, String fileId);

    void updateOfflinePath(int bizId, String path);
}
