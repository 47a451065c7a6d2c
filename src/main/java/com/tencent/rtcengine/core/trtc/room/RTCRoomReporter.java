/*
 * Turns room lifecycle and remote-user happenings into plugin events. Each report method reads the
 * current PluginManager once into a local, builds the matching Plugin*Param and calls onEvent with
 * a fixed event id and two zero longs. When no sink has been set through setEventSink, each report
 * is dropped without notice. One reporter is shared through getInstance, so the manager set last
 * receives the events of all callers.
 */
package com.tencent.rtcengine.core.trtc.room;

import android.os.Bundle;

import com.tencent.rtcengine.core.trtc.plugin.api.ConnectOtherRoomParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginExtraParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginFrameParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginInitParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginManager;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginReportParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginResultParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginRoomParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginSceneParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginStatusParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginStopParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginTimeParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginTimerParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginConfigParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginUserParam;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginVolumeParam;
import com.tencent.trtc.TRTCCloudDef;

public class RTCRoomReporter {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built reporter.
     */
    public static volatile RTCRoomReporter instance = null;

    /**
     * The only target of every report; it stays null until setEventSink is called.
     */
    public PluginManager listener;

    public RTCRoomReporter() {
    }

    public static RTCRoomReporter getInstance() {
        if (instance == null) {
            synchronized (RTCRoomReporter.class) {
                if (instance == null) {
                    instance = new RTCRoomReporter();
                }
            }
        }
        return instance;
    }

    public void reportExtraInfo(String json) {
        // Reading the field once means the null check and the call use the same manager, even if
        // setEventSink runs in between.
        PluginManager sink = listener;
        if (sink != null) {
            ConnectOtherRoomParam connectOtherRoomParam = new ConnectOtherRoomParam.Builder().setJson(json).build();
            sink.onEvent(10004,
                    0L, 0L,
                    connectOtherRoomParam);

        }
    }


    public void reportQualityCode(int code, long time) {
        PluginManager sink = listener;
        if (sink != null) {
            // The quality code travels in the frame-rate slot of PluginFrameParam, with time as
            // its tick, under id 10204.
            PluginFrameParam frameParam = new PluginFrameParam.Builder().setFrameRate(code).tick(time).build();
            sink.onEvent(10204,
                    0L, 0L,
                    frameParam);
        }
    }

    public void reportConnectionStart() {
        PluginManager sink = listener;
        if (sink != null) {
            // Connection start carries a freshly constructed PluginStopParam with nothing set, so
            // the id 10006 is what marks the event.
            PluginStopParam stopParam = new PluginStopParam();
            sink.onEvent(10006,
                    0L, 0L,
                    stopParam);
        }
    }

    public void reportEnterRoomRequest(TRTCCloudDef.TRTCParams trtcParams, int sceneType) {
        PluginManager sink = listener;
        if (sink != null) {
            PluginInitParam initParam = new PluginInitParam.Builder().setTrtcParams(trtcParams).setSceneType(sceneType).build();
            sink.onEvent(10000,
                    0L, 0L,
                    initParam);
        }
    }

    /**
     * Request and result share the same parameters; the result adds the time as tick and uses
     * 10200, the request id plus 200, a pattern the exit pair 10002 and 10202 follows too.
     */
    public void reportEnterRoomResult(TRTCCloudDef.TRTCParams trtcParams, int sceneType, long time) {
        PluginManager sink = listener;
        if (sink != null) {
            PluginInitParam initParam = new PluginInitParam.Builder().setTrtcParams(trtcParams).setSceneType(sceneType).tick(time).build();
            sink.onEvent(10200,
                    0L, 0L,
                    initParam);
        }
    }

    public void reportExitRoomStart() {
        PluginManager sink = listener;
        if (sink != null) {
            PluginTimerParam timerParam = new PluginTimerParam();
            sink.onEvent(10002,
                    0L, 0L,
                    timerParam);
        }
    }

    public void reportExitRoomResult(long time) {
        PluginManager sink = listener;
        if (sink != null) {
            PluginTimerParam timerParam = new PluginTimerParam.Builder().tick(time).build();
            sink.onEvent(10202,
                    0L, 0L,
                    timerParam);
        }
    }

    public void reportRemoteUserEvent(String userID, int event, String type) {
        PluginManager sink = listener;
        if (sink != null) {
            // The user id goes in as report data, the event number as report type and the type
            // string as report name.
            PluginReportParam reportParam = new PluginReportParam.Builder().setReportData(userID).
                    setReportType(event).setReportName(type).build();
            sink.onEvent(10005,
                    0L, 0L,
                    reportParam);
        }

    }

    public void reportErrorEvent(int code, String message) {
        PluginManager sink = listener;
        if (sink != null) {
            // Code and message are carried as the status code and status message of
            // PluginStatusParam under id 10007.
            PluginStatusParam statusParam = new PluginStatusParam.Builder().setStatusCode(code).
                    setStatusMessage(message).build();
            sink.onEvent(10007,
                    0L, 0L,
                    statusParam);
        }
    }

    public void reportSwitchRoomEvent(long time) {
        PluginManager sink = listener;
        if (sink != null) {
            // The time is sent as a timestamp, not a tick, under id 10001.
            PluginTimeParam timeParam = new PluginTimeParam.Builder().setTimestamp(time).build();
            sink.onEvent(10001,
                    0L, 0L,
                    timeParam);
        }
    }

    public void reportSwitchRole(int role) {
        PluginManager sink = listener;
        if (sink != null) {
            // The role value is sent in the room-id slot of PluginRoomParam.
            PluginRoomParam roomParam = new PluginRoomParam.Builder().setRoomId(role).build();
            sink.onEvent(10003,
                    0L, 0L,
                    roomParam);

        }
    }

    public void reportPublishEvent(String id) {
        PluginManager sink = listener;
        if (sink != null) {
            PluginUserParam userParam = new PluginUserParam.Builder().setUserId(id).build();
            sink.onEvent(10103,
                    0L, 0L,
                    userParam);

        }
    }

    public void reportFirstFrame() {
        PluginManager sink = listener;
        if (sink != null) {
            PluginResultParam resultParam = new PluginResultParam();
            sink.onEvent(10105,
                    0L, 0L,
                    resultParam);

        }
    }

    public void reportRemoteEvent(int type) {
        PluginManager sink = listener;
        if (sink != null) {
            // The type is carried in the volume slot of PluginVolumeParam.
            PluginVolumeParam volumeParam = new PluginVolumeParam.Builder().setVolume(type).build();
            sink.onEvent(10104,
                    0L, 0L,
                    volumeParam);
        }
    }

    public void reportCustomEvent(PluginConfigParam configParam) {
        PluginManager sink = listener;
        if (sink != null) {
            // The caller's config object is passed through unchanged, with no builder step.
            sink.onEvent(10102,
                    0L, 0L,
                    configParam);
        }
    }

    public void reportCustomCmd(int id, String name) {
        PluginManager sink = listener;
        if (sink != null) {
            // Id and name become the scene id and scene name of PluginSceneParam.
            PluginSceneParam pluginSceneParam = new PluginSceneParam.Builder().setSceneId(id).setSceneName(name).build();
            sink.onEvent(10009,
                    0L, 0L,
                    pluginSceneParam);
        }

    }

    public void reportBundleEvent(int type, String str, Object object) {
        PluginManager sink = listener;
        if (sink != null) {
            PluginExtraParam extraParam = new PluginExtraParam.Builder().setExtraType(type).setExtraName(str)
                    .setExtras((Bundle) object).build();
            sink.onEvent(10106,
                    0L, 0L,
                    extraParam);
        }

    }

    /**
     * Passing null turns all reporting off, since each report method checks the sink first.
     */
    public void setEventSink(PluginManager manager) {
        listener = manager;
    }

    public void reportStateChange(int type) {
        PluginManager sink = listener;
        if (sink != null) {
            // Uses the same param type as reportQualityCode, but with no tick, and the id is
            // 10008.
            PluginFrameParam frameParam = new PluginFrameParam.Builder().setFrameRate(type).build();
            sink.onEvent(10008,
                    0L, 0L,
                    frameParam);
        }
    }
}
