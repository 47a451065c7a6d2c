/*
 * Decides from DLNA description fields whether a device is a QQLiveTV renderer. If it is, the
 * device's host is handed to LanDeviceDiscovery once for each port in ServiceScanTask.devicePorts.
 */
package com.lanvenex.projection.device.qqlive;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.remotedevicehelp.sdk.core.device.DeviceDiscoveryConfig;
import com.lanvenex.remotedevicehelp.sdk.core.device.LanDeviceDiscovery;
import com.lanvenex.remotedevicehelp.sdk.core.device.scan.ServiceScanTask;

import java.net.MalformedURLException;
import java.net.URL;

public class LanDeviceDetector {

    private static final String TAG = "DetectLanDeviceFromIP";

    public static void detectFromDlnaInfo(String name, String manufactureUrl, String modelDesc, String modelName) {
        if (!DeviceDiscoveryConfig.isDlnaDetectEnabled()) {
            InteractLog.info(TAG, "close by config");
            return;
        }
        // 只处理QQLiveTV的DLNA设备
        if (!TextUtils.isEmpty(name) && isQQLiveTvDevice(manufactureUrl, modelDesc, modelName)) {
            String host = getHostFromLocation(name);
            InteractLog.info(TAG, "detectFromJiGuangDlna" + name + " host:" + host);
            for (int devicePort : ServiceScanTask.devicePorts) {
                LanDeviceDiscovery.getInstance().onLanDeviceDetected(host, devicePort);
            }
        }
    }

    // location类似：https://203.0.113.10:8122
    public static String getHostFromLocation(String location) {
        try {
            return new URL(location).getHost();
        } catch (MalformedURLException e) {
            InteractLog.error(TAG, "getHostByDlnaLocation " + e.getMessage());
            return location;
        }
    }

    public static boolean isQQLiveTvDevice(String manufactureUrl, String modelDesc, String modelName) {
        // TextUtils.equals is null-safe and case-sensitive, so a null or differently cased field
        // fails the check.
        return TextUtils.equals(manufactureUrl, "https://tv.qq.com") && TextUtils.equals(modelDesc, "QQLiveTV DLNA") && TextUtils.equals(modelName, "QQLiveTV Render");
    }
}
