/*
 * Fans player events out to registered ProjectionCallback listeners and reports casting results.
 * startPlay records the video and device being cast as a StartVideo baseline with a start time.
 * onPlayChange then reports the first play result against that baseline, drops status sequences
 * judged wrong, checks that the vid matches and a clarity is present, and forwards the info
 * through dispatchInfo. dispatchInfo either hands URL-mode videos to onUrlVideo, auto-seeking to
 * the start position, or normalises units and calls onVideoInfo. The startVideo reference is
 * shared state read under LOCK, and the lazily built singleton registers itself with
 * MessageProcessor and WanDataManager when first created.
 */
package com.lanvenex.projection.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.config.CommonConfig2;
import com.lanvenex.projection.common.data.PlayDataManager;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.inter.PlayerController;
import com.lanvenex.projection.common.inter.ProjectionCallback;
import com.lanvenex.projection.common.util.ProjectionHelper;
import com.lanvenex.projection.manager.processor.MessageProcessor;
import com.lanvenex.projection.wan.manager.WanDataManager;
import com.lanvenex.transmissionsdk.report.ProjectionInfo;
import com.lanvenex.transmissionsdk.report.ReportHelper2;
import com.lanvenex.transmissionsdk.utils.TransportType;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PlayerListenerDispatcher implements PlayerEventListener, PlayPosTracker.PlayPosListener {
    private static final String TAG = "PlayerListenerDispatcher";
    /**
     * Guards reads and writes of the startVideo reference, separately from the instance monitor
     * held by the synchronized event methods.
     */
    private static final Object LOCK = new Object();

    /**
     * Copy-on-write so the dispatch loops can iterate while addListener runs on another thread;
     * addListener keeps entries unique.
     */
    private final CopyOnWriteArrayList<ProjectionCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Baseline of the latest startPlay call; null until the first one and replaced by each later
     * call.
     */
    private StartVideo startVideo;
    /**
     * Statuses for which isInvalidInfo skips the clarity check; filled once in the constructor.
     */
    private final ArrayList<String> ignoredStatuses = new ArrayList<>();
    /**
     * Window of up to three recent statuses used by checkWrongStatus; it is cleared on a match or
     * once it holds three entries.
     */
    private final ArrayList<String> recentStatuses = new ArrayList<>();


    /**
     * The first call runs the constructor inside the holder's static initialiser, and with it the
     * registration with MessageProcessor and WanDataManager.
     */
    public static PlayerListenerDispatcher getInstance() {
        return DispatcherHolder.getInstance();
    }

    private static class DispatcherHolder {
        private static final PlayerListenerDispatcher INSTANCE = new PlayerListenerDispatcher();

        private static PlayerListenerDispatcher getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Private so only the holder builds it, which means the registrations below run exactly once.
     */
    private PlayerListenerDispatcher() {
        // 忽略的状态
        ignoredStatuses.add("error");
        ignoredStatuses.add("stop");
        ignoredStatuses.add("exit");
        ignoredStatuses.add("no_auth");
        ignoredStatuses.add("vupush_limit");
        // 注册为消息处理和外网数据的播放监听
        MessageProcessor.setPlayerController(this);
        WanDataManager.getInstance().setPlayerListener(this);
    }


    /**
     * Forwards the volume to each listener in registration order; the instance monitor serialises
     * this with the other synchronized event methods.
     */
    @Override
    public synchronized void onVolumeChange(Volume volume) {
        for (ProjectionCallback listener : listeners) {
            listener.onVolumeChanged(volume);
        }
    }

    @Override
    public synchronized void onMessage(String type, JSONObject json) {
        for (ProjectionCallback listener : listeners) {
            listener.onJsonMessage(type, json);
        }
    }

    /**
     * Receives position updates as the PlayPosListener that onPlayChange passes to PlayPosTracker;
     * it goes straight to dispatchInfo without the status, id or clarity checks.
     */
    @Override
    public void onPosUpdate(TsVideoInfo videoInfo) {
        dispatchInfo(videoInfo);
    }

    @Override
    public synchronized void onPlayChange(String status, TsVideoInfo videoInfo,
                                          TransportType type) {
        InteractLog.info(TAG, "onPlayChange:" + status + " video:" + videoInfo);
        // A null info is dropped before any reporting or dispatch.
        if (videoInfo == null) {
            return;
        }
        // The status is written into the caller's object so getResultCode and the later dispatch
        // both see it.
        videoInfo.status = status;
        StartVideo currentVideo;
        // Snapshot the baseline under LOCK so a concurrent startPlay cannot swap it partway
        // through reporting.
        synchronized (LOCK) {
            currentVideo = startVideo;
        }
        // 上报
        reportPlayChange(currentVideo, videoInfo, type);

        // Reporting runs before this filter, so a status dropped here can still be the first play
        // result reported.
        if (checkWrongStatus(status, videoInfo)) {
            return;
        }

        // URL-mode videos skip the vid and clarity checks and are not handed to the position
        // tracker.
        if (ProjectionHelper.hasPlayUrls(videoInfo)) {
            // url播放模式直接分发
            dispatchInfo(videoInfo);
            return;
        }

        // 校验id与清晰度
        if (isInvalidInfo(videoInfo)) {
            return;
        }

        // Only validated non-URL info reaches the position tracker, and only after listeners have
        // seen it.
        dispatchInfo(videoInfo);
        PlayPosTracker.onPlayChange(videoInfo, this);
    }

    /**
     * Adds the listener once; adding an equal listener again is ignored.
     */
    public void addListener(@NonNull ProjectionCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Seeks to startPos at most once per startPlay, only while playing below both startPos and
     * duration. Does nothing until startPlay has set startVideo.
     */
    private void autoSeek(SingleUrlVideo video) {
        PlayerController transport = PlayerTransport.getInstance().getTransport();
        if (transport == null) {
            return;
        }
        //在play状态，如果进度小于起始位置，进行seek
        if ("play".equals(video.status)) {
            if (video.offset < video.duration && video.offset < video.startPos) {
                if (startVideo != null && !startVideo.isDoSeek) {
                    InteractLog.info(TAG, "doAutoSeek:" + video.startPos + " duration:"
                            + video.duration);
                    // startPos is narrowed to int for seekTo, and isDoSeek is set right after;
                    // e.g. startPos 120, duration 3600, offset 5 while playing gives seekTo(120),
                    // and a later update with offset 10 leaves it alone.
                    transport.seekTo((int) video.startPos);
                    startVideo.isDoSeek = true;
                }

            }
        }
    }

    /**
     * Maps the status to a report code: no_auth gives "2", error gives the player's own result
     * string or "1" when that is empty, any other status gives "0".
     */
    private String getResultCode(TsVideoInfo videoInfo) {
        String code;
        if (TextUtils.equals("no_auth", videoInfo.status)) {
            code = String.valueOf(2);
        } else if (TextUtils.equals("error", videoInfo.status)) {
            if (TextUtils.isEmpty(videoInfo.result)) {
                code = String.valueOf(1);
            } else {
                code = videoInfo.result;
            }
        } else {
            code = String.valueOf(0);
        }
        return code;
    }

    /**
     * Milliseconds since the last startPlay on the monotonic elapsedRealtime clock, or 0 when
     * nothing has been started.
     */
    public long getElapsedTime() {
        StartVideo currentVideo;
        synchronized (LOCK) {
            currentVideo = startVideo;
        }
        if (currentVideo != null) {
            return SystemClock.elapsedRealtime() - currentVideo.startTime;
        } else {
            return 0L;
        }
    }

    /**
     * Returns true to drop the update. Within 30000 ms of startPlay, an update whose vid differs
     * from a non-empty start vid is rejected; e.g. start vid "a" and update vid "b" is dropped
     * after 5 s but passes this step after 40 s. Then, unless the status is in ignoredStatuses,
     * the update needs a non-empty clarity list and a clarity with a non-empty value.
     */
    private boolean isInvalidInfo(TsVideoInfo videoInfo) {
        synchronized (LOCK) {
            if (startVideo != null) {
                long now = SystemClock.elapsedRealtime();
                //距开始播放30s以内且两次vid不同
                if (now - startVideo.startTime < 30000L
                        && !TextUtils.isEmpty(startVideo.tsVideoInfo.vid)
                        && !TextUtils.equals(startVideo.tsVideoInfo.vid, videoInfo.vid)) {
                    InteractLog.info(TAG, "ignore[id invalid]this onPlayChange,start id "
                            + startVideo.tsVideoInfo.vid
                            + " change status:" + videoInfo.status + " id:" + videoInfo.vid);
                    return true;
                }
            }
        }

        if (!ignoredStatuses.contains(videoInfo.status)
                && (videoInfo.clarityList == null || videoInfo.clarityList.size() == 0
                || videoInfo.clarity == null || TextUtils.isEmpty(videoInfo.clarity.value))) {
            InteractLog.info(TAG, "ignore[clarity invalid]this onPlayChange,status:"
                    + videoInfo.status + " id:" + videoInfo.vid);
            return true;
        }
        return false;
    }

    /**
     * A send counts as a repeat only when the config switch read here is non-zero, the inputs and
     * baseline exist, no play result has been reported yet, fewer than 2000 ms have passed since
     * startPlay, and the device id plus vid, cid, lid and url all equal the baseline's.
     * TextUtils.equals treats two nulls as equal, so a field missing on both sides still matches.
     */
    private boolean isRepeatSend(TsVideoInfo videoInfo, DeviceWrapper device,
                                 StartVideo startVideo) {
        if (CommonConfig2.getInt("is_enable_cast_send_fix", 0) == 0) {
            return false;
        }

        if (videoInfo == null || device == null) {
            return false;
        }

        if (startVideo == null) {
            return false;
        }

        //已上报到投屏结果，则不是重复上报
        if (startVideo.isReportPlayResult) {
            return false;
        }

        DeviceWrapper lastDevice = startVideo.deviceWrapper;
        long now = SystemClock.elapsedRealtime() - startVideo.startTime;
        TsVideoInfo lastVideoInfo = startVideo.tsVideoInfo;

        if (now < 2000) {
            if (lastDevice == null || lastVideoInfo == null) {
                return false;
            }

            if (TextUtils.equals(lastDevice.getId(), device.getId())
                    && TextUtils.equals(videoInfo.vid, lastVideoInfo.vid)
                    && TextUtils.equals(videoInfo.cid, lastVideoInfo.cid)
                    && TextUtils.equals(videoInfo.lid, lastVideoInfo.lid)
                    && TextUtils.equals(videoInfo.url, lastVideoInfo.url)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Returns true to drop a status. Updates with no pid, cid, vid, lid or play URLs pass without
     * being recorded. Others are appended to recentStatuses; once pause, start_buffer and play are
     * all in the window, the status completing the set is dropped and the window cleared. E.g.
     * pause, start_buffer, play drops the play; play, play, pause fills the window with no match,
     * so it is cleared and pause passes.
     */
    private boolean checkWrongStatus(String status, TsVideoInfo videoInfo) {
        //直接相应，不进行过滤
        if (TextUtils.isEmpty(videoInfo.pid) && TextUtils.isEmpty(videoInfo.cid)
                && TextUtils.isEmpty(videoInfo.vid) && TextUtils.isEmpty(videoInfo.lid)
                && (videoInfo.playUrls == null || videoInfo.playUrls.isEmpty())) {
            InteractLog.info(TAG, "onPlayChange,can't find id");
            return false;
        }
        recentStatuses.add(status);
        if (recentStatuses.contains("pause")
                && recentStatuses.contains("start_buffer")
                && recentStatuses.contains("play")) {
            InteractLog.info(TAG, "wrong status," + recentStatuses);
            recentStatuses.clear();
            return true;
        }
        //最多缓存3个状态
        if (recentStatuses.size() > 2) {
            recentStatuses.clear();
        }
        return false;
    }

    /**
     * URL-mode info is copied onto the SingleUrlVideo from playUrls (status, duration, offset)
     * before autoSeek and onUrlVideo; other info reaches listeners through toVideoInfo.
     */
    private void dispatchInfo(TsVideoInfo video) {
        if (ProjectionHelper.hasPlayUrls(video)) {
            // url播放模式，回调单个url视频
            SingleUrlVideo urlVideo = video.playUrls.getSingleUrlVideo();
            if (urlVideo != null) {
                urlVideo.status = video.status;
                urlVideo.duration = video.duration;
                urlVideo.offset = video.offset;
                autoSeek(urlVideo);
                for (ProjectionCallback listener : listeners) {
                    listener.onUrlVideo(video.status, urlVideo);
                }
            } else {
                InteractLog.warn(TAG, "url model,but not find SingleUrlVideo");
            }
        } else {
            for (ProjectionCallback listener : listeners) {
                // A positive duration with an offset more than 100 beyond it marks the offset as
                // milliseconds; e.g. duration 3600 and offset 1800000 gives offset 1800.
                if (video.duration > 0 && video.offset > video.duration + 100) {
                    video.offset = video.offset / 1000L;
                }
                // 毫秒转为秒
                if (video.duration > 72000L) {
                    // A duration above 72000 is read as milliseconds and both values are scaled;
                    // e.g. duration 5400000 and offset 60000 become 5400 and 60.
                    video.duration = video.duration / 1000L;
                    video.offset = video.offset / 1000L;
                }
                listener.onVideoInfo(video.status, video.toVideoInfo());
            }
        }
    }

    /**
     * Reports a connect-device result, type 1 in reportResult, against the current baseline.
     */
    public void reportStart(int errorCode, boolean isSendResult, TransportType type) {
        reportResult(errorCode, 1, isSendResult, type);
    }

    /**
     * Sends the receive report at most once per startPlay baseline, with isReportPlayResult
     * marking it done; with no baseline nothing is reported.
     */
    private void reportPlayChange(@Nullable StartVideo startVideo,
                                 @NonNull TsVideoInfo videoInfo,
                                 @NonNull TransportType type) {
        //上报播放结果
        String retCode = getResultCode(videoInfo);
        String tvGuid = PlayDataManager.getInstance().getUuid();

        DeviceWrapper device = null;
        if (startVideo != null) {
            device = startVideo.deviceWrapper;
            if (!startVideo.isReportPlayResult) {
                ReportHelper2.reportCastReceive(ProjectionHelper.buildReportInfoWithType(device, type), retCode,
                        videoInfo.toReportVideoInfo(tvGuid, getElapsedTime()));
                startVideo.isReportPlayResult = true;
            }
        }

    }

    /**
     * Type 1 reports a connect result and type 2 a send result; other values report nothing.
     * Device and video come from the baseline, so before any startPlay both are passed as null.
     */
    private void reportResult(int errorCode, int type, boolean isSendResult, TransportType transportType) {
        StartVideo currentVideo;
        synchronized (LOCK) {
            currentVideo = startVideo;
        }
        DeviceWrapper device = null;
        ProjectionInfo video = null;
        if (currentVideo != null) {
            device = currentVideo.deviceWrapper;
            String guid = PlayDataManager.getInstance().getUuid();
            TsVideoInfo videoInfo = currentVideo.tsVideoInfo;
            if(videoInfo != null){
                video = videoInfo.toReportVideoInfo(guid, getElapsedTime());
            }
        }
        if (type == 1) {
            ReportHelper2.reportCastConnectDeviceResult(ProjectionHelper.buildReportInfoWithType(device, transportType),
                    errorCode, isSendResult, video);
        } else if (type == 2) {
            ReportHelper2.reportCastSendResult(ProjectionHelper.buildReportInfoWithType(device, transportType),
                    errorCode, video);
        }
    }

    /**
     * Reports a send attempt with elapsed time fixed at 0; when isRepeatSend matches, the caller's
     * retCode is replaced by 4. Without video info the report carries only the tvGuid.
     */
    public void reportSend(@Nullable DeviceWrapper device, @Nullable TsVideoInfo videoInfo,
                           @NonNull String tvGuid, int retCode) {
        StartVideo startVideo = this.startVideo;
        if (isRepeatSend(videoInfo, device, startVideo)) {
            InteractLog.info(TAG, "reportSend repeat reportVideo:" + videoInfo + " reportDevice:"
                    + device + " last:" + startVideo);
            retCode = 4;
        }
        ProjectionInfo video = new ProjectionInfo(tvGuid);
        if (videoInfo != null) {
            video = videoInfo.toReportVideoInfo(tvGuid, 0);
        }
        ReportHelper2.reportCastSend(ProjectionHelper.buildReportInfo(device), retCode, video);
    }

    /**
     * Reports a send failure, type 2 in reportResult; isSendResult is not used on that path.
     */
    public void reportError(int errorCode, TransportType type) {
        reportResult(errorCode, 2, false, type);
    }

    /**
     * videoInfo must be non-null. The baseline stores videoInfo.copy() with the device and
     * restarts PlayPosTracker under LOCK, so getElapsedTime and the 30000 ms and 2000 ms windows
     * count from here; the caller's object is then saved to WanDataManager, marked "start" and
     * dispatched.
     */
    public void startPlay(TsVideoInfo videoInfo, DeviceWrapper device) {
        synchronized (LOCK) {
            startVideo = new StartVideo(videoInfo.copy(), device);
            InteractLog.info(TAG, "start vid " + startVideo.tsVideoInfo.vid);
            InteractLog.info(TAG, "start cid" + startVideo.tsVideoInfo.cid);
            InteractLog.info(TAG, "start url " + startVideo.tsVideoInfo.url);
            PlayPosTracker.reset();
        }
        //保存投屏信息
        WanDataManager.getInstance().setVideoInfo(videoInfo);
        videoInfo.status = "start";
        dispatchInfo(videoInfo);
    }

    /**
     * Baseline of one startPlay: start time on the monotonic clock, the video info and device, and
     * two once-flags, isReportPlayResult for the receive report and isDoSeek for autoSeek.
     */
    private static class StartVideo {
        private final long startTime;
        private final TsVideoInfo tsVideoInfo;
        private final DeviceWrapper deviceWrapper;
        private boolean isReportPlayResult;
        private boolean isDoSeek;

        StartVideo(TsVideoInfo videoInfo, DeviceWrapper wrapper) {
            startTime = SystemClock.elapsedRealtime();
            isReportPlayResult = false;
            isDoSeek = false;
            tsVideoInfo = videoInfo;
            deviceWrapper = wrapper;
        }

        @Override
        public String toString() {
            return "StartVideo{" +
                    "startTime=" + startTime +
                    ", tsVideoInfo=" + tsVideoInfo +
                    ", deviceWrapper=" + deviceWrapper +
                    ", isReportPlayResult=" + isReportPlayResult +
                    ", isDoSeek=" + isDoSeek +
                    '}';
        }
    }
}
