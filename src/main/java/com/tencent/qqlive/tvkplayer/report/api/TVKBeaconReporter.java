/*
 * Sends Beacon events, either through a caller-installed reporter or directly through the Beacon
 * SDK. reportEvent first turns Properties into a string map with toStringMap, then hands it to
 * sendEvent. sendEvent drops every event in preview mode. When the static beaconDataReporter is
 * set, the event goes there; otherwise a NORMAL event is built and the SDK result is logged. The
 * reporter field is global state shared by all callers and read once per send.
 */
package com.tencent.qqlive.tvkplayer.report.api;

import com.tencent.qqlive.tvkplayer.api.ITVKBeaconDataReporter;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.tvkbeacon.event.open.BeaconEvent;
import com.tencent.tvkbeacon.event.open.BeaconReport;
import com.tencent.tvkbeacon.event.open.EventResult;
import com.tencent.tvkbeacon.event.open.EventType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class TVKBeaconReporter {
    /**
     * Global override: while non-null, sendEvent routes every non-preview event to it instead of
     * the Beacon SDK.
     */
    public static ITVKBeaconDataReporter beaconDataReporter;

    /**
     * 将 Properties 转为字符串 Map,值为 null 时写入空串
     * @param properties 额外信息
     * @return Map
     */
    public static Map<String, String> toStringMap(Properties properties) {
        Map<String, String> map = new HashMap<>();
        Set<Map.Entry<Object, Object>> entrySet = properties.entrySet();
        Iterator<Map.Entry<Object, Object>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, Object> nextEntry = iterator.next();
            Object key = nextEntry.getKey();
            Object value = nextEntry.getValue();
            if (value == null) {
                map.put(key.toString(), "");
                continue;
            }
            // Keys and values are stringified with toString, so non-String entries put through
            // Hashtable methods still arrive as text.
            map.put(key.toString(), value.toString());
        }
        return map;
    }

    /**
     * 设置自定义Beacon上报实现
     * @param reporter ITVKBeaconDataReporter
     */
    public static void setBeaconDataReporter(ITVKBeaconDataReporter reporter) {
        beaconDataReporter = reporter;
    }

    public static void sendEvent(String eventCode, Map<String, String> eventData) {
        if (TVKCommParams.isPreviewMode()) {
            return;
        }

        // Read the field once into a local so a concurrent setBeaconDataReporter cannot swap it
        // between the null check and the call.
        ITVKBeaconDataReporter reporter = beaconDataReporter;
        if (reporter != null) {
            reporter.trackCustomKVEvent("BEACON_APP_KEY_PLACEHOLDER", eventCode, eventData);
            // Returning here keeps the event from also going through the SDK path below.
            return;
        }
        BeaconEvent.Builder builder = BeaconEvent.builder();
        BeaconEvent beaconEvent = builder.withCode(eventCode).withType(EventType.NORMAL).
                withAppKey("BEACON_APP_KEY_PLACEHOLDER").withParams(eventData).build();

        EventResult result = BeaconReport.getInstance().report(beaconEvent);
        // A nonzero errorCode marks failure, and the event is only logged, not retried.
        if (result.errorCode != 0) {
            Logger2.error("TVKPlayer[TVKBeaconReport]", "reportEvent: failed! eventId = " + result.eventID +
                    ", errorCode=" + result.errorCode);
        } else {
            Logger2.info("TVKPlayer[TVKBeaconReport]", "reportEvent: success! eventId = " + result.eventID);
        }
    }

    /**
     * Beacon 事件上报
     * @param eventCode 事件code
     * @param properties 额外信息
     */
    public static void reportEvent(String eventCode, Properties properties) {
        sendEvent(eventCode, toStringMap(properties));
    }
}
