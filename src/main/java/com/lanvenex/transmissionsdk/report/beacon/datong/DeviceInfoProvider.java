/*
 * Contract for the 30 device fields of a Beacon report; BeaconParams.Builder calls every getter
 * once per build and stores each result under its own key, turning null into an empty string.
 * DeviceBeaconInfo is the implementation BeaconReport2 uses.
 */
package com.lanvenex.transmissionsdk.report.beacon.datong;

/**
 * 设备信息 Beacon 参数（提供者）
 */
public interface DeviceInfoProvider {
    String getChannelId();

    String getIp();

    String getVersionCode();

    String getUiVersion();

    String getVuserId();

    String getDevBoard();

    String getZdTime();

    String getAppVersion();

    String getProdLine();

    String getDevExtend();

    String getVuSession();

    String getCreateTime();

    String getDevDevice();

    String getOttAppId();

    String getOsVersion();

    String getPr();

    String getApkName();

    String getCallFrom();

    String getDevId();

    String getDevIdSeq();

    String getOs();

    String getDevLevel();

    String getLicenseAccount();

    String getBssidMac();

    String getLicenseUserId();

    String getEthMac();

    String getAppDevId();

    String getVersionBuild();

    String getMultiMode();

    String getPt();
}
