/*
 * Adapts the data-transport offline task callbacks for one record to TDOfflineDownloadTaskManager.
 * Every event is routed by callback.recordId, and the transport's own download id is ignored.
 * Progress events also feed the shared TDSpeedController and send a small JSON report holding the
 * compensation value and the playable seconds.
 */
package com.tencent.qqlive.offlinedownloader.core.task;

import com.tencent.qqlive.offlinedownloader.TDSpeedController;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.thumbplayer.core.datatransport.aidl.TPDataTransportMessageInfo;
import com.tencent.thumbplayer.core.datatransport.api.ITPDataTransportOfflineTaskMgr;

import org.json.JSONObject;

public class DownloadListener2 implements ITPDataTransportOfflineTaskMgr.OfflineTaskListener
{
    public final VInfoCallback callback;

    public DownloadListener2(VInfoCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onDownloadProgressUpdate(int nDownloadId, int totalDurationMSec, int downloadSpeedKbps, long mp4Size, long totalSize, String extra)
    {
        if (callback.recordInfo.getType() == 3)
        {
            try
            {
                JSONObject json = new JSONObject(extra);
                // Only for records of type 3, the transport's mp4Size is replaced by
                // actualFileSize from the extra JSON. optLong yields 0 when the key is absent, and
                // a parse failure keeps the original mp4Size.
                mp4Size = json.optLong("actualFileSize");
            }
            catch (Throwable tr)
            {
                TDLogger.error("TDOffline[TDOfflineDownloadTaskManager.java]", "recordId:" + callback.recordId +
                        "get actualFileSize failed, error:" + tr.toString());
            }
        }

        // 更新最新网速
        TDSpeedController.getInstance().setBaseSpeed(downloadSpeedKbps);

        // 自适应调整
        TDSpeedController.SpeedSample compensation = TDSpeedController.getInstance().new SpeedSample(downloadSpeedKbps, 0);
        // The sample's compensation field is read only after adjustSpeed has run, so the report
        // carries whatever value the controller leaves there.
        TDSpeedController.getInstance().adjustSpeed(compensation);

        // 上报
        String report = String.format("{'recordCallback':{'accelerateSpeed':%d, 'canPlayDuration':%d}}",
                compensation.compensation, totalDurationMSec / 1000);

        // canPlayDuration uses integer division, so 65500 ms becomes 65. The JSON report travels
        // in the manager's last parameter.
        callback.manager.onDownloadProgress(callback.recordId, mp4Size, downloadSpeedKbps, totalSize, report);
    }

    @Override
    public void onDownloadFinished(int nDownloadId)
    {
        callback.manager.onDownloadFinished(callback.recordId);
    }

    @Override
    public void onDownloadError(int nDownloadId, int nErrorCode, int nParam, String strMsg)
    {
        callback.manager.onDownloadError(callback.recordId, nErrorCode);
    }

    @Override
    public void onCommonMessageCallback(int i, int i1, TPDataTransportMessageInfo tpDataTransportMessageInfo)
    {

    }
}
