/*
 * Collects Beacon report fields into a string map that never holds null values. Builder keeps an
 * app provider and a device provider, and build() copies 3 app fields then 30 device fields into
 * its own BeaconParams through putValue, which drops empty keys and turns null or empty values
 * into "". build() returns the internal HashMap itself, so a caller such as BeaconReport2 can add
 * further keys to it, and calling build() twice on one Builder writes into and returns the same
 * map.
 */
package com.lanvenex.transmissionsdk.report.beacon.datong;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Beacon 上报参数
 */
public class BeaconParams {
    /**
     * Backing map handed out directly by getParams and getParamMap with no copy, so changes made
     * by the receiver show up here.
     */
    public final Map<String, String> params = new HashMap<>();

    public BeaconParams() {
    }

    public final Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Example: ("model", null) stores "" under model, while (null, "x") or ("", "x") stores
     * nothing; a repeated key overwrites the earlier value.
     */
    public final void putValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(value)) {
                value = "";
            }

            this.params.put(key, value);
        }

    }

    // Builder 模式
    public static final class Builder {
        public AppInfoProvider appInfo;
        public DeviceInfoProvider deviceInfo;
        /**
         * One map per Builder; the provider setters can be called in any order because nothing is
         * read until build().
         */
        public final BeaconParams beaconParams = new BeaconParams();

        public Builder() {
        }

        public BeaconParams.Builder setAppInfo(AppInfoProvider appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public BeaconParams.Builder setDeviceInfo(DeviceInfoProvider deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public final void addDeviceInfo() {
            // A null device provider adds no device keys, leaving only the app fields plus
            // whatever the caller adds.
            if (deviceInfo == null) {
                return;
            }
            putParam(beaconParams, "prod_line", deviceInfo.getProdLine());
            putParam(beaconParams, "version_code", deviceInfo.getVersionCode());
            putParam(beaconParams, "apk_name", deviceInfo.getApkName());
            putParam(beaconParams, "version_build", deviceInfo.getVersionBuild());
            putParam(beaconParams, "pr", deviceInfo.getPr());
            putParam(beaconParams, "v_channel_id", deviceInfo.getChannelId());
            putParam(beaconParams, "zdtime", deviceInfo.getZdTime());
            putParam(beaconParams, "ctime", deviceInfo.getCreateTime());
            putParam(beaconParams, "call_from", deviceInfo.getCallFrom());
            putParam(beaconParams, "dev_level", deviceInfo.getDevLevel());
            putParam(beaconParams, "dev_extend", deviceInfo.getDevExtend());
            putParam(beaconParams, "dev_device", deviceInfo.getDevDevice());
            putParam(beaconParams, "dev_board", deviceInfo.getDevBoard());
            putParam(beaconParams, "pt", deviceInfo.getPt());
            putParam(beaconParams, "bssid_mac", deviceInfo.getBssidMac());
            putParam(beaconParams, "eth_mac", deviceInfo.getEthMac());
            putParam(beaconParams, "ip", deviceInfo.getIp());
            putParam(beaconParams, "license_user_id", deviceInfo.getLicenseUserId());
            putParam(beaconParams, "license_account", deviceInfo.getLicenseAccount());
            putParam(beaconParams, "vusession", deviceInfo.getVuSession());
            putParam(beaconParams, "ott_appid", deviceInfo.getOttAppId());
            putParam(beaconParams, "vuserid", deviceInfo.getVuserId());
            putParam(beaconParams, "app_devid", deviceInfo.getAppDevId());
            putParam(beaconParams, "devid_seq", deviceInfo.getDevIdSeq());
            putParam(beaconParams, "multi_mode", deviceInfo.getMultiMode());
            putParam(beaconParams, "app_vr", deviceInfo.getAppVersion());
            putParam(beaconParams, "devid", deviceInfo.getDevId());
            putParam(beaconParams, "os_vrsn", deviceInfo.getOsVersion());
            putParam(beaconParams, "os", deviceInfo.getOs());
            putParam(beaconParams, "ui_vrsn", deviceInfo.getUiVersion());
        }

        public final void addAppInfo() {
            if (appInfo == null) {
                return;
            }
            putParam(beaconParams, "model", appInfo.getModel());
            putParam(beaconParams, "dt_guid", appInfo.getGuid());
            putParam(beaconParams, "dt_starttype", appInfo.getStartType());
        }

        @NonNull
        public Map<String, String> build() {
            // App fields go in before device fields; the two key sets do not overlap, so this
            // order does not change the result.
            addAppInfo();
            addDeviceInfo();
            return BeaconParams.getParamMap(beaconParams);
        }
    }

    /**
     * Static helpers used by the Builder; both simply forward, so putParam keeps putValue's
     * empty-key and null-value rules.
     */
    public static Map<String, String> getParamMap(BeaconParams params) {
        return params.getParams();
    }

    public static void putParam(BeaconParams params, String key, String value) {
        params.putValue(key, value);
    }
}
