/*
 * Collects the state of one download task from posted events and turns it into quality reports
 * that are logged and handed to ReportDispatcher. A caller attaches first, which builds a
 * ReportHandler on one HandlerThread shared by every reporter. onEvent then posts each event as a
 * Message, and processMessage updates the TaskState, VideoState and ReportSession fields on that
 * thread. Completion, error, cancel and download-info events call scheduleReport, which builds a
 * report from all three state objects, sends it, clears the speed and queues a repeat 30 seconds
 * later. onDetach queues a message that drops whatever is still pending, the repeat included.
 */
package com.tencent.qqlive.offlinedownloader.report;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine;
import com.tencent.qqlive.offlinedownloader.config.ConfigState;
import com.tencent.qqlive.offlinedownloader.config.TDUserConfig;
import com.tencent.qqlive.offlinedownloader.utils.TDDownloadUtils;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.qqlive.offlinedownloader.utils.TDThreadPool;
import com.tencent.qqlive.offlinedownloader.vinfo.TDVideoInfo;

import java.util.Properties;

public class TaskReporter implements ReportListener {

    /**
     * Stays null until onAttach, and while it is null onEvent drops events silently;
     * scheduleReport uses it without a check, so it must only run after attaching.
     */
    public ReportHandler handler;
    public String flowId;
    public Context context;

    /**
     * These three objects are written by the handlers that processMessage dispatches and read by
     * buildReport, so each report reflects the latest events received.
     */
    public ReportSession session = new ReportSession();
    public VideoState videoInfo = new VideoState();
    public TaskState taskInfo = new TaskState();


    public static class ThreadHolder {
        /**
         * Created once when ThreadHolder is first loaded, so all TaskReporter instances post to
         * the same thread and their messages are handled one at a time.
         */
        public static HandlerThread thread = TDThreadPool.createHandlerThread("TD-Report");

        public static HandlerThread getThread() {
            return thread;
        }
    }

    /**
     * taskStatus takes the values the handlers below assign: 0 on start, 1 while downloading, 2 on
     * error or cancel, 3 on completion.
     */
    public static class TaskState {
        public String taskId;
        public int taskStatus;
        public int dlType;
        public int progress;
        public int speed;
        public String cdnUrl;
        public int errCode;

        public TaskState() {
        }

    }

    public static class VideoState {

        public String videoId;
        public String definition;
        public String contentId;
        public long duration;
        public long fileSize;
        /**
         * Reported as 1 until onVideoInfo overwrites it with the codec type.
         */
        public int videoEncodeFormat = 1;
        public int bitrate;
        public int drm;
        public String md5;
        public int encrypt;

        public VideoState() {
        }
    }

    public static class ReportSession {
        public int sequence;
        public String serverIp;
        public String userIp;
        public String protocol;
        public String protocolVer;

        public ReportSession() {
        }
    }

    /**
     * flowId joins the task id and the creation time, e.g. task "t1" created at 1700 ms gives
     * "t1_1700", so two reporters for the same task get different flow ids.
     */
    public TaskReporter(String taskId) {
        this.flowId = taskId + "_" + System.currentTimeMillis();
        this.context = ConfigState.getContext();
        this.taskInfo.taskId = taskId;
    }

    @Override
    public void onAttach() {
        // Only the first attach creates a handler; later calls keep the existing one.
        if (handler == null) {
            handler = new ReportHandler(ThreadHolder.getThread().getLooper());
        }
    }

    @Override
    public void onDetach() {
        // Posted behind the events already queued, so those are handled first; when it runs,
        // processMessage clears everything still in the queue, including the delayed 30-second
        // repeat. The handler itself stays set, so later events are still accepted.
        if (handler != null) {
            // release message
            handler.sendEmptyMessage(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onEvent(int what, int arg1, int arg2, Object obj) {
        // Packs the event into a Message for ReportHandler, so the state changes happen on the
        // report thread instead of the caller's thread.
        if (handler != null) {
            handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
        }
    }

    public final void putTaskParams(ReportData2 report, TaskState state) {
        report.put("taskId", state.taskId);
        report.put("taskStatus", state.taskStatus);
        report.put("dlType", state.dlType);
        // This value and enableMobile are read from TDUserConfig when each report is built, so
        // they show the settings current at report time, not at task start.
        report.put("maxCount", TDUserConfig.getLong("max_simultaneous_downloads"));
        report.put("enableMobile", TDUserConfig.getBoolean("user_mobile_download_allowed", false) ? 1 : 0);
        report.put("progress", state.progress);
        report.put("speed", state.speed);
        report.put("cdnUrl", state.cdnUrl);
        report.put("errCode", state.errCode);
    }

    public final void putVideoParams(ReportData2 report, VideoState state) {

        report.put("vid", state.videoId);
        report.put("defn", state.definition);
        report.put("cid", state.contentId);
        report.put("duration", state.duration);
        report.put("fileSize", state.fileSize);
        report.put("vEncodeFormat", state.videoEncodeFormat);
        report.put("bitrate", state.bitrate);
        report.put("drm", state.drm);
        report.put("md5", state.md5);
        report.put("enc", state.encrypt);
    }

    public final void putSessionParams(ReportData2 report, ReportSession reportSession) {

        // The sequence is read from this reporter's own session field and then incremented, so the
        // first report carries 0, the next 1, and so on; the remaining session keys come from the
        // reportSession argument.
        report.put("sequence", session.sequence++);
        report.put("guid", TDUserConfig.getGuid());
        report.put("appVer", TDDownloadUtils.getAppVersionName(context));
        report.put("osVer", TDDownloadUtils.getOsVersion());
        report.put("downloaderVer", TDOfflineDownloaderEngine.getDownloaderVersion());
        report.put("deviceName", TDDownloadUtils.getDeviceModel());
        report.put("isVip", TDUserConfig.getBoolean("user_is_vip", false) ? 1 : 0);
        report.put("upc", TDUserConfig.getString("user_upc"));
        report.put("curTime", System.currentTimeMillis());
        // Queried fresh for each report rather than stored in the session.
        report.put("networkType", getNetworkType());
        report.put("protocol", reportSession.protocol);
        report.put("protocolVer", reportSession.protocolVer);
        report.put("serverIp", reportSession.serverIp);
        report.put("userIp", reportSession.userIp);
    }

    /**
     * Fills one report in a fixed order: flowId, session, video, then task keys. Every call
     * advances the session sequence, even if the report is never sent.
     */
    public final ReportData2 buildReport() {

        ReportData2 report = new PropertiesReport();
        report.put("flowId", flowId);

        putSessionParams(report, session);
        putVideoParams(report, videoInfo);
        putTaskParams(report, taskInfo);
        return report;
    }

    // 0: no network, 1: wifi, 2/3/4: mobile 2G/3G/4G
    @SuppressLint("MissingPermission")
    public final int getNetworkType() {
        // Every path that cannot determine a connection returns 0, the same value used for no
        // network: no context, missing permission, no ConnectivityManager, no active or connected
        // network, a type other than mobile or wifi, or an exception.
        if (context == null) {
            return 0;
        }

        int res = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        if (res != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }

        try {
            ConnectivityManager man = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (man == null) {
                return 0;
            }
            NetworkInfo info = man.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // For mobile networks the subtype is mapped by getNetworkQuality, so a connected LTE
            // network gives 4 and an unlisted subtype gives 0.
            switch (PrivacyMethodHookHelperForSystem.getType(info)) {
                case ConnectivityManager.TYPE_MOBILE:
                    int subtype = PrivacyMethodHookHelperForSystem.getSubtype(info);
                    return getNetworkQuality(subtype);
                case ConnectivityManager.TYPE_WIFI:
                    return 1;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // The exception is only logged; the method then falls through to return 0.
            TDLogger.logException("TDTaskReporter", e);
        }
        return 0;
    }

    /**
     * Routes each message code to one state update; codes not listed are ignored.
     */
    public final void processMessage(Message msg) {
        switch (msg.what) {
            case 101:
                onDownloadInfo((DownloadStat) msg.obj);
                break;
            case 106:
                onProgress((ProgressReport) msg.obj);
                break;
            case 110:
                onComplete();
                break;
            case 100:
                onStart();
                break;
            case 112:
                onError(msg.arg1);
                break;
            // Sent by onDetach; removeCallbacksAndMessages(null) removes every pending message and
            // callback on this handler.
            case Integer.MAX_VALUE:
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                break;
            case 111:
                onCancel();
                break;
            case 102:
                onVideoInfo((TDVideoInfo) msg.obj);
                break;
            // The delayed message that scheduleReport posts to itself, so handling it sends
            // another report and queues the next one, repeating every 30 seconds until detach.
            case 1073741823:
                scheduleReport();
                break;
            case 201:
                onProtocol((ReportPair) msg.obj);
                break;
            case 200:
                onTaskEvent((ReportRecord) msg.obj);
                break;
        }
    }

    /**
     * Copies the record's eventName, eventValue and appId into the server IP, user IP and CDN URL
     * that the following reports carry.
     */
    public final void onTaskEvent(ReportRecord msg) {
        session.serverIp = msg.eventName;
        session.userIp = msg.eventValue;
        taskInfo.cdnUrl = msg.appId;
    }

    public final void onStart() {
        taskInfo.taskStatus = 0;
    }

    /**
     * Forces progress to 100 before reporting, whatever the last progress message said.
     */
    public final void onComplete() {
        taskInfo.taskStatus = 3;
        taskInfo.progress = 100;
        scheduleReport();
    }

    public final void onError(int errCode) {
        taskInfo.taskStatus = 2;
        taskInfo.errCode = errCode;
        scheduleReport();
    }

    /**
     * Status moves to 1 only while downloaded is below total; when they are equal the previous
     * status is kept. Unlike completion or error, progress does not trigger a report by itself.
     */
    public final void onProgress(ProgressReport msg) {
        taskInfo.progress = msg.percent();
        if (msg.downloaded < msg.total) {
            taskInfo.taskStatus = 1;
        }
        taskInfo.speed = msg.state;
    }

    /**
     * Overwrites the video and task fields from the stat message, sets status to 1 and sends a
     * report at once.
     */
    public final void onDownloadInfo(DownloadStat msg) {
        videoInfo.videoId = msg.videoId;
        videoInfo.definition = msg.fileName;
        videoInfo.contentId = msg.filePath;
        videoInfo.drm = msg.finished ? 1 : 0;
        videoInfo.duration = msg.startTime;
        videoInfo.fileSize = msg.endTime;
        videoInfo.bitrate = msg.errorCode;
        videoInfo.encrypt = msg.retryCount;
        taskInfo.taskStatus = 1;
        taskInfo.dlType = msg.priority;
        // Integer division guarded against a zero endTime: totalBytes 3000 and endTime 1000 give
        // 3, and endTime 0 gives 0.
        taskInfo.progress = msg.endTime == 0 ? 0 : (int) (msg.totalBytes / msg.endTime);
        taskInfo.speed = msg.status;
        scheduleReport();
    }

    public final void onCancel() {
        taskInfo.taskStatus = 2;
        scheduleReport();
    }

    /**
     * Only updates state; the values appear in the next report that another event or the 30-second
     * repeat triggers.
     */
    public final void onVideoInfo(TDVideoInfo msg) {
        videoInfo.videoId = msg.getVid();
        TDVideoInfo.DefnInfo defnInfo = msg.getDefnInfo();
        // Without definition info, the definition and drm from earlier messages are kept.
        if (defnInfo != null) {
            videoInfo.definition = defnInfo.getDefn();
            videoInfo.drm = defnInfo.getDrm();
        }
        videoInfo.duration = msg.getDuration();
        videoInfo.fileSize = msg.getTotalBytes();
        videoInfo.videoEncodeFormat = msg.getCodecType();
        videoInfo.bitrate = msg.getStatus();
        videoInfo.md5 = msg.getMd5();
        videoInfo.encrypt = msg.getRetryCount();
        taskInfo.dlType = msg.getVideoCodec2();
        // The CDN URL is replaced only when the list has entries, and then with the first one.
        if (msg.getUrls() != null && !msg.getUrls().isEmpty()) {
            taskInfo.cdnUrl = msg.getUrls().get(0);
        }
    }

    /**
     * Must run on the report thread after onAttach, since it calls the handler directly.
     */
    public final void scheduleReport() {
        logReport(buildReport());
        // Cleared after sending, so a later report shows speed 0 unless a newer progress or
        // download-info message has set it again.
        resetSpeed();
        // report again after 30 seconds
        handler.removeMessages(1073741823);
        handler.sendEmptyMessageDelayed(1073741823, 30 * 1000);
    }

    public final void onProtocol(ReportPair msg) {
        session.protocol = msg.first;
        session.protocolVer = msg.second;
    }

    public final void logReport(ReportData2 report) {
        // A report with no properties is skipped; otherwise the same properties are logged and
        // then dispatched.
        if (report != null && report.getProperties() != null) {
            Properties properties = report.getProperties();
            TDLogger.info("TDTaskReporter", "TDOfflineDownloadReport, quality msg: " + properties.toString());
            ReportDispatcher.report(properties);
        }
    }

    public class ReportHandler extends Handler {
        public ReportHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The base Handler method is called first, then the message goes to processMessage on
            // this handler's looper thread.
            super.handleMessage(msg);
            processMessage(msg);
        }
    }

    public final void resetSpeed() {
        taskInfo.speed = 0;
    }

    /**
     * Maps TelephonyManager mobile subtypes to the codes used by getNetworkType: 2 for the listed
     * 2G types, 3 for the listed 3G types, 4 for LTE.
     */
    public final int getNetworkQuality(int subType) {
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2; // 2G
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3; // 3G
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4; // 4G
            // Any subtype not listed here, including unknown ones, is reported as 0.
            default:
                return 0;
        }
    }

}
