/*
 * Supplies the 30 device fields of each Beacon report. Live values come from ClientInfo2,
 * AppInfoBridge, NetworkStatusManager, the clock and Build, and are read again on every call, so
 * each report reflects the state at build time; the remaining getters return fixed constants.
 * BeaconParams.Builder.addDeviceInfo maps each getter to its report key.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import android.os.Build;
import android.text.TextUtils;

import com.lanvenex.icsdk.common.ClientInfo2;
import com.lanvenex.icsdk.common.bridge.AppInfoBridge;
import com.lanvenex.icsdk.common.status.NetworkStatusManager;
import com.lanvenex.transmissionsdk.report.beacon.datong.DeviceInfoProvider;

/**
 * 设备相关 Beacon上报参数
 */
public class DeviceBeaconInfo implements DeviceInfoProvider {

    @Override
    public String getChannelId() {
        return ClientInfo2.getChannel();
    }

    @Override
    public String getIp() {
        String ip = NetworkStatusManager.getInstance().getIpAddress();
        return TextUtils.isEmpty(ip) ? "0.0.0.0" : ip;
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(ClientInfo2.getVersionCode());
    }

    @Override
    public String getUiVersion() {
        return ClientInfo2.getRomVersion();
    }

    @Override
    public String getVuserId() {
        return AppInfoBridge.getAppName();
    }

    @Override
    public String getDevBoard() {
        return ClientInfo2.getBoard();
    }

    @Override
    public String getZdTime() {
        // zdtime and ctime each read the clock separately, so within one report they can differ by
        // a millisecond or more.
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getAppVersion() {
        // app_vr carries the SDK version, the same value Qimei is given as its app version.
        return ClientInfo2.getSdkVersion();
    }

    @Override
    public String getProdLine() {
        return ClientInfo2.getProductType();
    }

    @Override
    public String getDevExtend() {
        return ClientInfo2.getDefaultValue();
    }

    @Override
    public String getVuSession() {
        return AppInfoBridge.getAppKey();
    }

    @Override
    public String getCreateTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getDevDevice() {
        return ClientInfo2.getDevice();
    }

    @Override
    public String getOttAppId() {
        return AppInfoBridge.getAppId();
    }

    @Override
    public String getOsVersion() {
        // Reported as the API level number, e.g. "33" on Android 13, not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getPr() {
        return ClientInfo2.getPlatformCode();
    }

    @Override
    public String getApkName() {
        return ClientInfo2.getPackageName2();
    }

    @Override
    public String getCallFrom() {
        // From here on every value is fixed and independent of the device: both MAC fields are all
        // zeros and the id and license fields are empty strings.
        return "10000";
    }

    @Override
    public String getDevId() {
        return "";
    }

    @Override
    public String getDevIdSeq() {
        return "";
    }

    @Override
    public String getOs() {
        return "1";
    }

    @Override
    public String getDevLevel() {
        return "-1";
    }

    @Override
    public String getLicenseAccount() {
        return "";
    }

    @Override
    public String getBssidMac() {
        return "00:00:00:00:00:00";
    }

    @Override
    public String getLicenseUserId() {
        return "";
    }

    @Override
    public String getEthMac() {
        return "00:00:00:00:00:00";
    }

    @Override
    public String getAppDevId() {
        return "";
    }

    @Override
    public String getVersionBuild() {
        return "0";
    }

    @Override
    public String getMultiMode() {
        return "0";
    }

    @Override
    public String getPt() {
        return "4000";
    }
}
