/*
 * Builds string parameter maps for screen-projection and device-discovery analytics events and
 * hands them to a beacon reporter on an asynchronous report handler. Each report method fills a
 * fresh HashMap and tags it with a sub_event_type. It then routes the map to either the
 * ott_project or the ott_phone_search event through postReport. Events are sent only after
 * initialize() has run its task and set the shared initialized flag, and only while the projection
 * beacon config is enabled. Events posted earlier are dropped, not queued.
 */
package com.lanvenex.transmissionsdk.report;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvenex.icsdk.common.ClientInfo2;
import com.lanvenex.icsdk.common.DeviceInfo2;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.bridge.AppInfoBridge;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.remotedevicehelp.sdk.core.device.DeviceDiscoveryConfig;
import com.lanvenex.transmissionsdk.report.beacon.BeaconInitializer;
import com.lanvenex.transmissionsdk.report.beacon.BeaconReport2;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;
import com.lanvenex.transmissionsdk.report.beacon.ProjectionBeaconConfig;
import com.lanvenex.transmissionsdk.utils.SamplingUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportHelper2 {

    /**
     * Set by initialize() and read by every queued report. It is volatile so that the value
     * written on the report thread is seen by other threads.
     */
    public static volatile boolean initialized;
    public static final Object lock = new Object();

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean setInitialized(boolean initialized) {
        ReportHelper2.initialized = initialized;
        return initialized;
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Adds projection fields only when they are non-empty. Platform, error code, phone id and SDK
     * version are always added, even when errorCode is null. For example, session s1 with duration
     * 1200 and errorCode 0 yields projection_session_id=s1, duration=1200 and error_code=0.
     * Existing keys with the same names are overwritten.
     */
    public static void fillProjectionParams(ReportContext context, String errorCode, ProjectionInfo projectionInfo, Map<String, String> params) {
        if (projectionInfo != null) {
            if (!TextUtils.isEmpty(projectionInfo.sessionId)) {
                params.put("projection_session_id", projectionInfo.sessionId);
            }
            if (!TextUtils.isEmpty(projectionInfo.vid)) {
                params.put("projection_vid", projectionInfo.vid);
            }
            if (!TextUtils.isEmpty(projectionInfo.cid)) {
                params.put("projection_cid", projectionInfo.cid);
            }
            if (!TextUtils.isEmpty(projectionInfo.lid)) {
                params.put("projection_lid", projectionInfo.lid);
            }
            if (!TextUtils.isEmpty(projectionInfo.url)) {
                params.put("project_url", projectionInfo.url);
            }
            // Written whenever projectionInfo exists, so an unset duration is reported as 0.
            params.put("duration", String.valueOf(projectionInfo.duration));
        }
        params.put("pg_platform", AppInfoBridge.getAppChannel());
        params.put("error_code", errorCode);
        params.put("phone_id", ClientInfo2.getGuid());
        params.put("project_sdk_version", ClientInfo2.getSdkVersion());
        if (context != null) {
            if (context.projectPro != null) {
                params.put("project_pro", context.projectPro.type);
            }
            if (context.transportType != null) {
                params.put("transport_type", context.transportType.type);
            }
            if (context.device != null) {
                params.put("tv_id", context.device.getId());
                // The port is added only together with a non-empty IP, so remote_port never
                // appears alone here.
                if (!TextUtils.isEmpty(context.device.getIp())) {
                    params.put("project_ip", context.device.getIp());
                    params.put("remote_port", String.valueOf(context.device.getPort()));
                }
            }
        }
    }

    /**
     * Used for discovery events. Unlike fillProjectionParams, it adds no error code or phone id,
     * and every device field is optional.
     */
    public static void fillDeviceParams(DeviceInfo2 deviceInfo, Map<String, String> params) {
        params.put("project_sdk_version", ClientInfo2.getSdkVersion());
        if (null != deviceInfo) {
            if (!TextUtils.isEmpty(deviceInfo.getId())) {
                params.put("device_id", deviceInfo.getId());
            }
            if (!TextUtils.isEmpty(deviceInfo.getName())) {
                params.put("device_name", deviceInfo.getName());
            }

            if (!TextUtils.isEmpty(deviceInfo.getIp())) {
                params.put("project_ip", deviceInfo.getIp());
                params.put("remote_port", String.valueOf(deviceInfo.getPort()));
            }
            if (!TextUtils.isEmpty(deviceInfo.getQua())) {
                // URI-encoded, so characters such as spaces become percent escapes before being
                // sent.
                params.put("device_qua", Uri.encode(deviceInfo.getQua()));
            }

            if (!TextUtils.isEmpty(deviceInfo.getManuFacture())) {
                params.put("manu_facture", deviceInfo.getManuFacture());
            }
            if (!TextUtils.isEmpty(deviceInfo.getModelDes())) {
                params.put("model_description", deviceInfo.getModelDes());
            }
            if (!TextUtils.isEmpty(deviceInfo.getModelName())) {
                params.put("model_name", deviceInfo.getModelName());
            }
            if (!TextUtils.isEmpty(deviceInfo.getModelNumber())) {
                params.put("model_number", deviceInfo.getModelNumber());
            }
        }
    }

    /**
     * 手机->接收并解析投屏请求
     */
    public static void reportCastReceive(ReportContext context, String errorCode, ProjectionInfo projectionInfo) {
        Map<String, String> params = new HashMap<>();
        fillProjectionParams(context, errorCode, projectionInfo, params);
        reportOttProject("phone_cast_receive", params);
    }

    /**
     * 手机->发送投屏请求
     */
    public static void reportCastSend(ReportContext context, int errorCode, ProjectionInfo projectionInfo) {
        Map<String, String> params = new HashMap<>();
        fillProjectionParams(context, String.valueOf(errorCode), projectionInfo, params);
        reportOttProject("phone_cast_send", params);
    }

    /**
     * 手机->实际发送投屏请求
     */
    public static void reportCastSendResult(ReportContext context, int errorCode, ProjectionInfo projectionInfo) {
        Map<String, String> params = new HashMap<>();
        fillProjectionParams(context, String.valueOf(errorCode), projectionInfo, params);
        reportOttProject("phone_cast_send_result", params);
    }

    /**
     * 手机->接收并开始连接设备
     */
    public static void reportCastConnectDevice(ReportContext context, int errorCode) {
        Map<String, String> params = new HashMap<>();
        // Passes no projection info, so only the common and context fields are sent.
        fillProjectionParams(context, String.valueOf(errorCode), null, params);
        reportOttProject("phone_cast_connect_device", params);
    }

    /**
     * 手机->实际连接设备结果
     */
    public static void reportCastConnectDeviceResult(ReportContext context, int errorCode, boolean isRetry, ProjectionInfo projectionInfo) {
        Map<String, String> params = new HashMap<>();
        // Set before filling. fillProjectionParams writes no retry key, so this value survives.
        params.put("retry", String.valueOf(isRetry));
        fillProjectionParams(context, String.valueOf(errorCode), projectionInfo, params);
        reportOttProject("phone_cast_connect_device_result", params);
    }

    /**
     * 扫描策略+总耗时统计
     */
    public static void reportDiscoveryFound(final DiscoveryType discoveryType, long step, long costTime, DeviceInfo2 deviceInfo) {
        // Nothing is reported without both a discovery type and a found device.
        if (null == discoveryType || null == deviceInfo) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("discovery_type", discoveryType.type);
        params.put("discovery_type_index", String.valueOf(step));
        params.put("found_duration", String.valueOf(costTime));
        fillDeviceParams(deviceInfo, params);
        reportOttSearch("phone_discovery_found_device", params);

    }

    /**
     * Overwrites any sub_event_type already in params. The same map is read later on the report
     * thread, so changes the caller makes after this call can still reach the event.
     */
    public static void reportOttProject(String subEventType, Map<String, String> params) {
        params.put("sub_event_type", subEventType);
        postReport("ott_project", params);
    }

    public static void postReport(final String eventName, final Map<String, String> params) {
        ThreadPoolUtils.getAsyncReportThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                // Both checks run when the task executes, not when it is posted, and if either
                // fails the event is discarded. The beacon is initialized here when it is not yet
                // set up, for example when the config was off while initialize() ran.
                if (ProjectionBeaconConfig.isProjectionBeaconEnabled() && isInitialized()) {
                    if (!BeaconInitializer.isInitialized()) {
                        InteractLog.info("TMReport", "report,call beacon initialize first");
                        BeaconInitializer.initBeacon();
                    }

                    BeaconReport2.reportEvent(eventName, params);
                }
            }
        });
    }

    public static void reportOttSearch(String subEventType, Map<String, String> params) {
        params.put("sub_event_type", subEventType);
        postReport("ott_phone_search", params);
    }

    public static void reportDiscoveryError(final DiscoveryType discoveryType, final String errorCode) {
        if (null == discoveryType
                || TextUtils.isEmpty(errorCode)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("discovery_type", discoveryType.type);
        // The same code is sent under both the errorCode and error_code keys.
        params.put("errorCode", errorCode);
        params.put("error_code", errorCode);
        reportOttSearch("phone_discovery_error", params);

    }

    public static void reportDiscoveryShowCount(int discoveryTypeIndex, String projectActionType) {

        Map<String, String> params = new HashMap<>();
        // No null checks here; a null projectActionType is stored as a null value in the map.
        params.put("discovery_type_index", String.valueOf(discoveryTypeIndex));
        params.put("project_action_type", projectActionType);
        reportOttSearch("phone_discovery_show_count", params);
    }

    /**
     * 扫描策略开始
     */
    public static void reportDiscoveryStart(final DiscoveryType discoveryType) {
        // Sampling is checked before the null type check, so an unsampled call logs and returns
        // even when the type is null.
        if (!SamplingUtils.isSampled(DeviceDiscoveryConfig.getSamplingPeriod())) {
            InteractLog.info("TMReport", "phone_discovery_start can't Sampling,percent:" + DeviceDiscoveryConfig.getSamplingPeriod());
            return;
        }

        if (null == discoveryType) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("discovery_type", discoveryType.type);
        reportOttSearch("phone_discovery_start", params);
    }

    /**
     * Posts the setup to the report handler and returns at once. Double-checked locking on the
     * shared lock lets only the first task that sees the flag unset run the setup. The flag
     * becomes true even when the beacon config is disabled, so later reports still depend on the
     * config check in postReport.
     */
    public static void initialize() {
        ThreadPoolUtils.getAsyncReportThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isInitialized()) {
                    synchronized (ReportHelper2.getLock()) {
                        if (!isInitialized()) {
                            if (ProjectionBeaconConfig.isProjectionBeaconEnabled()) {
                                BeaconInitializer.initBeacon();
                            }
                            setInitialized(true);
                        }
                    }
                }
            }
        });
    }
}
