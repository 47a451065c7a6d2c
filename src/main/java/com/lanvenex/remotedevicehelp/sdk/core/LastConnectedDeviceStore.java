/*
 * Remembers the last connected device per router key in the private "pref_last_connected_device"
 * preferences, stored as an "ip_port" string. getInstance lazily creates one shared instance with
 * double-checked locking. init must first be given a non-null context; until then saves do nothing
 * and reads return null. getRouteKey always yields "unknown_00:00:00:00:00:00", so every save
 * overwrites the same single entry.
 */
package com.lanvenex.remotedevicehelp.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

public class LastConnectedDeviceStore {

    public static volatile LastConnectedDeviceStore sInstance;
    public SharedPreferences preferences;

    public static LastConnectedDeviceStore getInstance() {
        if (sInstance == null) {
            synchronized (LastConnectedDeviceStore.class) {
                if (sInstance == null) {
                    sInstance = new LastConnectedDeviceStore();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences("pref_last_connected_device", Context.MODE_PRIVATE);
        }
    }

    public final String getRouteKey() {
        StringBuilder routerKey = new StringBuilder();
        String ssid = "unknown";
        String mac = "00:00:00:00:00:00";

        routerKey.append(ssid).append("_").append(mac);
        return routerKey.toString();
    }


    public DeviceInfo getLastConnectedDevice() {
        if (preferences != null) {
            String routerKey = getRouteKey();
            String deviceValue = preferences.getString(routerKey, "");
            if (!TextUtils.isEmpty(deviceValue)) {
                String[] values = deviceValue.split("_");
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.ipAddr = values[0];
                deviceInfo.port = Integer.parseInt(values[1]);
                deviceInfo.source = 2;
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * deviceInfo must be non-null once init has run; apply writes in the background and replaces
     * any earlier value for the key.
     */
    public void saveLastConnectedDevice(DeviceInfo deviceInfo) {
        if (preferences != null) {
            String routerKey = getRouteKey();

            StringBuilder device = new StringBuilder();
            device.append(deviceInfo.ipAddr).append("_").append(deviceInfo.port);

            InteractLog.info("ConnectManager", "setLastConnectedDevice router: " + routerKey + ", device: " + device.toString());

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(routerKey, device.toString());
            editor.apply();
        }
    }
}
