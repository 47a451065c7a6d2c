/*
 * Gathers per-playback information and an event-code log and sends them as one beacon report.
 * onEvent releases the object on event type 11000; other types are offset by 0x10000000 and
 * handled on a shared executor, where the handlers map picks the callback. Callbacks store VOD
 * video info and vid, fill app and version fields, append event codes to an underscore-separated
 * log, and on three event types call reportIfReady. A report goes out only when the VOD info has a
 * nonzero MediaLabVR value and the vid and log are non-empty, and each such call resets the
 * collected data afterwards.
 */
package com.tencent.qqlive.tvkplayer.report.quality.medialabvr;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.event.EventPlaybackInfo;
import com.tencent.qqlive.tvkplayer.event.EventVideoInfoHolder;
import com.tencent.qqlive.tvkplayer.event.PlayerEventListener;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.report.api.TVKBeaconReporter;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class MediaLabVRReport implements PlayerEventListener, Plugin
{
    public final TVKContext context;
    public final Logger logger;
    /**
     * Keys are event type plus 0x10000000; registerHandlers uses types 10201, 10005, 16902, 10107,
     * 10108 and 10113.
     */
    public final Map<Integer, EventCallback> handlers = new HashMap<>();
    public Context androidContext;

    public TVKVodVideoInfo vodVideoInfo;
    /**
     * Holds the codes as "_code_code…", cleared by reset and copied to vrLatency in
     * buildProperties.
     */
    public StringBuffer eventLog = new StringBuffer();
    public AppInfo2 appInfo = new AppInfo2();
    public LatencyInfo latencyInfo = new LatencyInfo();
    public PlayInfo2 playInfo = new PlayInfo2();
    /**
     * Number of codes appended since the last reset or release; appendEventId uses it as a cap.
     */
    public int eventCount = 0;
    /**
     * Once true, dispatchEvent drops every event, and nothing in this class sets it back.
     */
    public boolean released = false;

    public MediaLabVRReport(@NonNull TVKContext context) {
        this.context =context;
        logger = new LogImpl(context, "TVKMediaLabVRReport");
        this.androidContext = context.getContext();
        registerHandlers();
    }

    @Override
    public void onEvent(int type, int code, int customInfoType, String customStr, Object o){
        // Type 11000 stops processing instead of going through the handler table.
        if(type == 11000){
            release();
            return;
        }
        dispatchEvent(type, code, customInfoType, customStr, o);
    }

    @Override
    public void onLoad(){
        // Registering with the context's event sender is what makes onEvent receive events;
        // onUnload removes it again.
        context.getEventSender().addListener(this);
    }

    @Override
    public void onUnload(){
        context.getEventSender().removeListener(this);
    }

    /**
     * Only the flag and counter change here; the log and collected info stay as they are.
     */
    public final void release() {
        released = true;
        eventCount = 0;
    }

    public final void dispatchEvent(int type, int code, int customInfoType, String customStr, Object o) {
        if (released) {
            return;
        }
        // handler keys are the event type offset by 0x10000000
        int eventKey = type + 268435456;
        EventData2 data = new EventData2();
        long now = System.currentTimeMillis();
        data.code = code;
        data.payload = o;

        // The lookup and callback run on the executor thread, not the caller's, so every handler
        // touches this object's state from there.
        Executor executor =  ExecutorHolder.getInstance().getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run()
            {
                EventCallback handler = handlers.get(eventKey);
                if (handler != null) {
                    handler.handle(data);
                }
            }
        });
    }

    public interface EventCallback{
        void handle(EventData2 data);
    }

    public static class PlayInfo2 {
        public String flowId = "";
        public String vid = "";
    }

    public static class AppInfo2 {
        public String qimei36 = "";
        public String appVer = "";
        public String playVer = "";

    }

    public static class LatencyInfo {
        public String vrLatency = "";

    }

    public static class EventData2{
        public int code;
        public Object payload;

    }

    public final void appendEventId(int eventCode) {
        // The check runs before the increment, so at eventCount 300 one more code is appended and
        // up to 301 codes are kept.
        if(eventCount > 300){
            return ;
        }
        eventCount ++;
        eventLog.append("_").append(eventCode);
    }

    /**
     * flowId is taken from cid on every call, while the three app fields are fetched only while
     * empty, once per reset.
     */
    public final void updateAppInfo(EventPlaybackInfo info) {
        if(info.playerVideoInfo == null){
            return;
        }
        playInfo.flowId = info.cid;
        if(TextUtils.isEmpty(appInfo.playVer)) {
            appInfo.playVer = SdkInfo.getPlayerVersion();
        }
        if(TextUtils.isEmpty(appInfo.qimei36)){
            appInfo.qimei36 = TVKCommParams.getQimei36();
        }
        if(TextUtils.isEmpty(appInfo.appVer)){
            appInfo.appVer = CpuInfo2.getAppVersion(androidContext);
        }
    }

    /**
     * Each of the three report events resets the data whether or not a report went out, so a
     * report covers only events since the previous reset.
     */
    public final void reportIfReady(Object o) {
        // vrLatency is overwritten only in buildProperties, after this check, so this guard
        // reads the accumulated event log directly.
        if (vodVideoInfo == null || vodVideoInfo.getMediaLabVR() ==0 || TextUtils.isEmpty(playInfo.vid) || eventLog.length() == 0) {
            reset();
            return;
        }
        TVKProperties properties = buildProperties();
        if (properties != null) {
            reportProperties("medialabvr_report_event", properties);
        }
        reset();
    }

    public final TVKProperties buildProperties() {
        // The log snapshot taken here becomes the vr_latency property next to the five identity
        // fields.
        latencyInfo.vrLatency = eventLog.toString();
        TVKProperties properties = new TVKProperties();
        properties.put("app_ver", appInfo.appVer);
        properties.put("play_ver", appInfo.playVer);
        properties.put("qimei36", appInfo.qimei36);
        properties.put("flowid", playInfo.flowId);
        properties.put("vid", playInfo.vid);
        properties.put("vr_latency", latencyInfo.vrLatency);
        return properties;
    }

    public final void registerHandlers() {
        handlers.put(268445657, new EventCallback() {
            @Override
            public void handle(EventData2 data) {
                // Type 10201 supplies the video info that gives reportIfReady its MediaLabVR value
                // and vid.
                setVodVideoInfo((EventVideoInfoHolder)data.payload);
            }
        });
        handlers.put(268445461, new EventCallback() {
            @Override
            public void handle(EventData2 data) {
                Object o = data.payload;
                if (o != null) {
                    EventPlaybackInfo info = (EventPlaybackInfo)o;
                    updateAppInfo(info);
                }
            }
        });
        handlers.put(268452358, new EventCallback() {
            @Override
            public void handle(EventData2 data) {
                Object o = data.payload;
                if (o != null) {
                    // The event code, not its type, is logged, and only when a payload is present.
                    appendEventId(data.code);
                }
            }
        });
        handlers.put(268445563, new EventCallback() {
            @Override
            public void handle(EventData2 data) {
                Object o = data.payload;
                if (o != null) {
                    reportIfReady(o);
                }
            }
        });
        handlers.put(268445564, new EventCallback() {
            @Override
            public void handle(EventData2 data) {
                Object o = data.payload;
                if (o != null) {
                    reportIfReady(o);
                }
            }
        });
        handlers.put(268445569, new EventCallback() {
            @Override
            public void handle(EventData2 data) {
                Object o = data.payload;
                if (o != null) {
                    reportIfReady(o);
                }
            }
        });
    }

    public final void reset() {
        // The holders are replaced rather than cleared; vodVideoInfo and released are left as they
        // are, but vid is emptied, so the next report needs another video-info event.
        appInfo = new AppInfo2();
        playInfo = new PlayInfo2();
        latencyInfo = new LatencyInfo();
        eventCount = 0;
        eventLog.delete(0, eventLog.length());
    }

    /**
     * Sending and logging are in separate try blocks, so a beacon failure still leaves the content
     * in the log.
     */
    public final void reportProperties(String reportKey, TVKProperties properties) {
        try {
            TVKBeaconReporter.reportEvent(reportKey, properties.getProperties());
        } catch (Exception e) {
            logger.printException(e);
        }
        try {
            logger.printLog("Cmd:" + reportKey + ", Msg Content =>"
                    + properties.toString());
        } catch (Exception e) {
            Logger2.printException("TVKMediaLabVRReport", e);
        }
    }

    public final void setVodVideoInfo(EventVideoInfoHolder infoHolder) {
        TVKNetVideoInfo info = infoHolder.netVideoInfo;
        if (info instanceof TVKVodVideoInfo) {
            this.vodVideoInfo = (TVKVodVideoInfo)info;
            TVKVodVideoInfo vodInfo  = (TVKVodVideoInfo)info;
            // An empty vid keeps the previous one, while vodVideoInfo is replaced for any VOD
            // info.
            if (!TextUtils.isEmpty(vodInfo.getVid())) {
                this.playInfo.vid = vodInfo.getVid();
            }
        }
    }

}
