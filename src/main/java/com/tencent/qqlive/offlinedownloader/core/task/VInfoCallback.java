/*
 * Takes the video info result for one started task and turns it into a data-transport offline
 * download. On success it reports the info, checks under the manager's waitingQueue lock that the
 * task is still running, refreshes the RecordInfo from the fetched info, and rejects a mismatched
 * format or a changed file id. It then creates and starts the transport task with a
 * DownloadListener2 bound to this object, which shares the manager, record id and record with it.
 * Fetch errors go to the manager's error path.
 */
package com.tencent.qqlive.offlinedownloader.core.task;

import android.text.TextUtils;

import com.tencent.qqlive.offlinedownloader.core.data.LocalRecordDataManager;
import com.tencent.qqlive.offlinedownloader.core.data.RecordInfo;
import com.tencent.qqlive.offlinedownloader.core.vinfo.VInfoFetcher;
import com.tencent.qqlive.offlinedownloader.datatransport.DownloadUtils;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.qqlive.offlinedownloader.vinfo.TDVideoInfo;
import com.tencent.qqlive.offlinedownloader.vinfo.VInfoError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.player.source.TVKVodTPMediaAssetBuilder;
import com.tencent.qqlive.tvkplayer.tools.utils.i0;
import com.tencent.thumbplayer.asset.TPMediaAsset;
import com.tencent.thumbplayer.core.datatransport.aidl.TPDataTransportTaskParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VInfoCallback implements VInfoFetcher.Listener
{
    public final TDOfflineDownloadTaskManager manager;
    public final String                       recordId;
    public final RecordInfo                   recordInfo;
    /**
     * The record's fileId at startTask time, compared below with the freshly derived token.
     */
    public final String fileId;

    public VInfoCallback(TDOfflineDownloadTaskManager manager, String recordId, RecordInfo recordInfo, String fileId)
    {
        this.manager = manager;
        this.recordId = recordId;
        this.recordInfo = recordInfo;
        this.fileId = fileId;
    }

    @Override
    public void onVideoInfo(int reqId, final TDVideoInfo videoInfo)
    {
        // 先上报, 再检查任务状态
        manager.dispatchEvent(recordId, 102, 0, 0, videoInfo);

        synchronized (manager.waitingQueue)
        {
            // A task stopped, paused or bumped while the fetch was in flight is no longer in
            // runningQueue, so its result is ignored. Any existing transport task is stopped
            // first, so the record does not keep two.
            if (!manager.runningQueue.contains(recordId))
                return;

            // 已存在离线任务时先停止
            if (manager.getOfflineTaskId(recordId) > 0)
                manager.stopDownload(recordId);

            // 创建离线任务
            TVKVodVideoInfo vodVideoInfo = videoInfo.getVodInfo();

            String curDefinition = vodVideoInfo.getCurDefinition().getDefn();
            TPMediaAsset mediaAsset = TVKVodTPMediaAssetBuilder.newBuilder().inputDefinition(curDefinition)
                    .flowId(i0.ʽ()).vodVideoInfo(vodVideoInfo).build();
            // The token comes from the media asset's dl_param_play_keyid param, with an empty
            // string as default. It becomes the record's fileId and the value compared with fileId
            // below.
            videoInfo.setToken(mediaAsset.getParam("dl_param_play_keyid", ""));

            recordInfo.setFileId(videoInfo.getToken());
            recordInfo.setBitrate(videoInfo.getStatus());
            recordInfo.setDuration(videoInfo.getFileType());
            recordInfo.setFileSize(videoInfo.getTotalBytes());
            recordInfo.setVideoName(videoInfo.getUrl());
            // -1 marks encryption as undecided. Only then is it set, to 1 when getRetryCount() is
            // 1 and to 0 otherwise, so an earlier decision survives later fetches.
            if(recordInfo.getEncrypt()==-1){
                recordInfo.setEncrypt(videoInfo.getRetryCount()==1 ? 1:0);
            }

            int dlType = videoInfo.getVideoCodec2();
            recordInfo.setType(dlType);
            TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "start " + DownloadUtils.describeDlType(dlType) +
                    " offline, recordId:" + recordId + ", fileId:" + recordInfo.getFileId());

            // Both rejections go through onDownloadError, which removes the task from
            // runningQueue. The record fields changed above are persisted by updateInfo only after
            // both checks pass.
            if (!recordInfo.getLocalPath().isEmpty() && !recordInfo.getLocalPath().equals(videoInfo.getDefinition()))
            {
                TDLogger.error("TDOffline[TDOfflineDownloadTaskManager.java]", "recordId:" + recordId +
                        ", curFormat: " + recordInfo.getLocalPath() + " ,cdnFormat: "
                        + videoInfo.getDefinition() + " ,not match");

                manager.onDownloadError(recordId, 10005);
                return;
            }
            else if (!TextUtils.isEmpty(fileId) && !fileId.equals(videoInfo.getToken()))
            {
                TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "recordId:" + recordId
                        + ", fileId changed, remove offline download, oldFileId:" + fileId + " ,newFileId:"
                        + videoInfo.getToken() + " ,delete old file");

                manager.onDownloadError(recordId, 10006);
                // For a changed fileId, the transport's stored task under bizId and the old fileId
                // is removed too, after the error has been reported.
                manager.offlineTaskMgr.removeOfflineTask(manager.bizId, fileId);
                return;
            }

            // 更新record info
            LocalRecordDataManager.getInstance().updateInfo("record_info_type", recordInfo);

            // 更新任务基本信息
            manager.onTaskDetailUpdated(recordId, videoInfo.getVid());

            ArrayList<String> urls = videoInfo.getUrls();
            Map<String, String> taskParams = buildTaskParams(videoInfo);
            Map<String, String> paramMap = mediaAsset.getParamMap();
            if (paramMap != null)
            {
                // Media asset params are added last, so on a key collision they override the
                // values from buildTaskParams.
                taskParams.putAll(paramMap);
            }

            int taskId = manager.offlineTaskMgr.createOfflineTask(
                    new TPDataTransportTaskParam(urls, taskParams),
                    new DownloadListener2(VInfoCallback.this));
            // A non-positive id means creation failed; it is reported with code 10002 through
            // onTaskFailed.
            if (taskId <= 0)
            {
                TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "recordId:" + recordId
                        + ", start offline download failed");
                manager.onTaskFailed(recordId, 10002);
                return;
            }

            // 开启离线任务
            manager.offlineTaskMgr.startOfflineTask(taskId);
            // The id is recorded after startOfflineTask so that the stop, finish and error paths
            // can find and stop this transport task.
            manager.offlineTaskIds.put(recordId, taskId);

            // 上报
            manager.reportRecordStat(recordInfo);
        }
    }

    @Override
    public void onError(int reqId, VInfoError err)
    {
        // Passes the VInfoError code on as the task error, which drops the task from runningQueue.
        manager.onDownloadError(recordId, err.getError());

        TDLogger.info("TDOffline[TDOfflineDownloadTaskManager.java]", "vinfo failed, error: " + err);
    }

    /**
     * Every value is a string. String.valueOf turns a null token into "null", and numbers into
     * their decimal text.
     */
    public final Map<String, String> buildTaskParams(TDVideoInfo videoInfo)
    {
        Map<String, String> params = new HashMap<>();

        params.put("task_biz_id", String.valueOf(manager.bizId));
        params.put("dl_param_play_keyid", String.valueOf(videoInfo.getToken()));
        params.put("task_file_type", String.valueOf(videoInfo.getVideoCodec2()));
        params.put("dl_param_url_expire_time", String.valueOf(videoInfo.getDrm2()));
        params.put("dl_param_file_size", String.valueOf(videoInfo.getFileSize2()));
        // Multiplying by 1000L widens to long before the product can overflow, so 7200 becomes
        // "7200000".
        params.put("dl_param_file_duration", String.valueOf(videoInfo.getFileType() * 1000L));

        // cur format info
        params.put("dl_param_vid", videoInfo.getFormatName());
        params.put("dl_param_play_definition", recordInfo.getLocalPath());
        params.put("dl_param_current_format", videoInfo.getDefinition());
        params.put("dl_param_current_formatid", String.valueOf(videoInfo.getDefnId2()));

        // fee info
        params.put("dl_param_source_is_charge", String.valueOf(videoInfo.getSourceType()));

        params.put("dl_param_vinfo_base", videoInfo.getTitle());
        params.put("dl_param_vinfo_tm", String.valueOf(videoInfo.getDuration()));

        // encrypt info
        params.put("dl_param_cache_need_encrypt", String.valueOf(recordInfo.getEncrypt() == 1));

        // quic
        params.put("dl_param_quic_enable_mode", String.valueOf(0));

        // dl_param_cache_need_encrypt is "true" only when encrypt is exactly 1, and the quic mode
        // is always "0". The caller gets a new HashMap it can extend.
        return params;
    }
}
