/*
 * Stand-in for the live SDK's quality report service (the player's frame, network and error
 * statistics sent to the live server's quality monitor): it keeps the context it is initialized
 * with and the time of the last report it was handed; nothing is sent.
 */
package com.tencent.ilivesdk.qualityreportservice;

import android.content.Context;
import android.os.Bundle;

import com.tencent.ilivesdk.qualityreportservice_interface.QualityEventReporter;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportContext;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportListener;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportManager;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService;
import com.tencent.ilivesdk.qualityreportservice_interface.model.ReportError;
import com.tencent.ilivesdk.qualityreportservice_interface.model.ReportItem2;

public class QualityReportServiceImpl implements QualityReportService {
    public Context context;
    public QualityReportContext reportContext;
    public volatile long lastReportTime;

    public final QualityEventReporter eventReporter = new QualityEventReporter() {
        @Override
        public void reportFrameStat(long eiEventId, long test, long time) {
            lastReportTime = time;
        }

        @Override
        public void reportNetStat(long eiEventId, long test, long time) {
            lastReportTime = time;
        }

        @Override
        public void reportAudioStat(long eiEventId, long test, long time) {
            lastReportTime = time;
        }

        @Override
        public void reportVideoStat(long eiEventId, long test, long time) {
            lastReportTime = time;
        }

        @Override
        public void reportBitrateStat(long eiEventId, long test, long time) {
            lastReportTime = time;
        }
    };

    public final QualityReportManager reportManager = new QualityReportManager() {
        @Override
        public void reportItem(ReportItem2 reportItem) {
            if (reportItem != null) {
                lastReportTime = reportItem.timestamp;
            }
        }

        @Override
        public void reportError(ReportError error) {
            lastReportTime = System.currentTimeMillis();
        }

        @Override
        public long getLastReportTime() {
            return lastReportTime;
        }
    };

    public final QualityReportListener reportListener = new QualityReportListener() {
        @Override public void onSessionStart() { }
        @Override public void onSessionEnd() { }
        @Override public void onRoomJoin(int rid) { }
        @Override public void onStreamStart() { }
        @Override public void onStreamStop() { }
        @Override public void onFrameRate(int delayMs) { }
        @Override public void onLatency(long latency) { }
        @Override public void onResolutionChanged(int width, int height) { }
        @Override public void onJitter(long jitter) { }
        @Override public void onCodecChanged(int codec) { }
        @Override public void onErrorCode(int uiErrorCode) { }
        @Override public void onFlush() { }
        @Override public void onEventRecorded(long timestamp, String eventName, boolean critical) { }
        @Override public void onQualityLevel(int qualityLevel) { }
        @Override public void onExtraReport(long tick, boolean isRender, boolean isSend, boolean isFinish, Bundle bundle) { }
        @Override public void onMessageSent(long delayMs, int res) { }
        @Override public void onNetworkChanged(int networkType) { }
        @Override public void onTimeout(long packetNum) { }
        @Override public void onReconnect() { }
        @Override public void onDisconnect() { }
        @Override public void onVolumeChanged(int left, int right) { }
        @Override public void onPing() { }
        @Override public void onPacketLost(long packetNum) { }
        @Override public void onBitrateChanged(int bitrateVideo, int bitrateAudio) { }
        @Override public void onReset() { }
        @Override public void onEnterStart() { }
        @Override public void onSwitchEnterStart() { }
    };

    @Override
    public void initialize(QualityReportContext context) {
        this.reportContext = context;
    }

    @Override
    public QualityEventReporter getEventReporter() {
        return eventReporter;
    }

    @Override
    public QualityReportManager getReportManager() {
        return reportManager;
    }

    @Override
    public QualityReportListener getReportListener() {
        return reportListener;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        reportContext = null;
        context = null;
    }
}
