/*
 * Sends Beacon events: reportEvent and reportEventAsync post the work to a shared background
 * handler, and reportEventInternal does it there. For each event it builds a fresh parameter map
 * from the two static providers through BeaconParams.Builder, overlays the caller's public
 * parameters, packs the event parameters into one JSON string under udf_kv, and submits a realtime
 * event with the app key. The outcome is only logged; nothing is returned or retried.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.transmissionsdk.report.beacon.datong.AppInfoProvider;
import com.lanvenex.transmissionsdk.report.beacon.datong.BeaconParams;
import com.lanvenex.transmissionsdk.report.beacon.datong.DeviceInfoProvider;
import com.tencent.ktsdkbeacon.event.open.EventType;
import com.tencent.ktsdkbeacon.event.open.d;

import java.util.Map;

import org.json.JSONObject;

/**
 * Beacon 上报
 */
public class BeaconReport2 {
    // 本模块在创建时就初始化
    public static final AppInfoProvider appInfoProvider = new AppBeaconInfo();
    // 本模块在创建时就初始化
    public static final DeviceInfoProvider deviceInfoProvider = new DeviceBeaconInfo();

    public static void reportEventInternal(String eventKey, Map publicParams, Map eventParams) {
        if (TextUtils.isEmpty(eventKey)) {
            InteractLog.error("ReportBeacon", "reportEvent eventKey empty");
            return;
        } else {
            Map<String, String> beaconParams = new BeaconParams.Builder()// beacon信息
                    .setAppInfo(appInfoProvider)
                    .setDeviceInfo(deviceInfoProvider)
                    .build();
            if (publicParams != null && publicParams.size() > 0) {
                beaconParams.putAll(publicParams);
            }
            mergeEventParams(beaconParams, eventParams);
            com.tencent.ktsdkbeacon.event.open.b event = com.tencent.ktsdkbeacon.event.open.b.ʽ().ʽ(eventKey).ʿ(EventType.DT_REALTIME).ʼ("YOUR_BEACON_APP_KEY").ʾ(beaconParams).ʻ();
            // A null result logs nothing; otherwise the boolean from ʻ() selects the success log
            // with the full parameter map or the warning with the result's three fields.
            d result = com.tencent.ktsdkbeacon.event.open.c_2.ˊ().ˎ(event);
            if (result != null) {
                if (result.ʻ()) {
                    InteractLog.info("ReportBeacon", "reportEvent ok, eventID:" + eventKey + ", reportData:" + beaconParams.toString());
                } else {
                    InteractLog.warn("ReportBeacon", "reportEvent fail, eventID: " + result.ʼ + ", errorCode:" + result.ʻ + ", errMsg:" + result.ʽ);
                }
            }

        }
    }

    /**
     * Event params are not merged key by key: the whole map becomes one JSON text under udf_kv,
     * e.g. {"scene":"cast"} is stored as that string. Null or empty maps add nothing, and a
     * failure while serialising is logged and the event is still sent without udf_kv.
     */
    public static void mergeEventParams(@NonNull Map<String, String> beaconParams,
                                        Map<String, String> eventParam) {
        if (eventParam != null && eventParam.size() > 0) {
            try {
                beaconParams.put("udf_kv", (new JSONObject(eventParam)).toString());
            } catch (Exception e) {
                InteractLog.error("ReportBeacon", "mergePublicParamAndEventParam eventParams wrong, ex: " + e.toString());
            }

        }
    }

    /**
     * Overload with no public parameters; like reportEventAsync it returns before the event is
     * sent.
     */
    public static void reportEvent(String eventKey, Map<String, String> eventParams) {
        reportEventAsync(eventKey, eventParams, null);
    }


    public static void reportEventAsync(String eventKey, Map<String, String> eventParams, Map<String, String> publicParams) {
        // The lambda reorders the arguments, since reportEventInternal takes public params before
        // event params; both signatures must stay in step.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(() -> reportEventInternal(eventKey, publicParams, eventParams));
    }


}
