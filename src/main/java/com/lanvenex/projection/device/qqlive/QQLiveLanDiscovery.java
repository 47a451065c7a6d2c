/*
 * Adapts the shared LanDeviceDiscovery's callbacks to a QQLiveScanListener and tags every event as
 * a LAN scan. The constructor registers this adapter with the shared discovery, and start and stop
 * are delegated to it. Each found device is checked by its business versions and wrapped in a
 * DeviceWrapper. Devices are passed on one per list.
 */
package com.lanvenex.projection.device.qqlive;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.remotedevicehelp.sdk.core.DiscoveryListener;
import com.lanvenex.remotedevicehelp.sdk.core.device.LanDeviceDiscovery;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 局域网设备扫描
 */
public class QQLiveLanDiscovery implements DiscoveryListener {

    public final QQLiveScanListener listener;

    public QQLiveLanDiscovery(@NonNull QQLiveScanListener scanListener) {
        // Fails at construction rather than on a later callback, since every callback dereferences
        // listener.
        if (scanListener == null) {
            throw new IllegalArgumentException("Parameters can't be null");
        }
        this.listener = scanListener;
        LanDeviceDiscovery.getInstance().addListener(this);
    }

    @Override
    public void onStopped() {
        listener.onScanStop(QQLiveScanType.LAN);
    }

    public final int getBusinessVersion(DeviceInfo deviceInfo, String key, int defaultValue) {
        // A device that lists no business under this key gets defaultValue.
        Business business = deviceInfo.businesses.get(key);
        if (business != null) {
            return business.version;
        }
        return defaultValue;
    }

    public void startDiscovery() {
        LanDeviceDiscovery.getInstance().startSearch();
    }

    public void stopDiscovery() {
        LanDeviceDiscovery.getInstance().stopSearch();
    }

    @Override
    public void onTimeout() {
        listener.onScanEnd(QQLiveScanType.LAN);
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        int projectionVersion = getBusinessVersion(deviceInfo, "projection", 0);
        int castVersion = getBusinessVersion(deviceInfo, "cast", 0);
        // Both versions default to 0, so a device without these businesses passes. A device is
        // rejected only when its projection version is negative and its cast version is at most 0.
        if (projectionVersion >= 0 || castVersion > 0) {
            DeviceWrapper deviceWrapper = null;
            // 兼容旧版本
            if (projectionVersion <= 1 && castVersion == 0) {
                if (TextUtils.isEmpty(deviceInfo.guid)) {
                    InteractLog.info("QQLiveLanDeviceDiscovery", deviceInfo.name + " old projection,no guid,return");
                    return;
                }
                deviceWrapper = new DeviceWrapper(1, 4, deviceInfo);
            }
            if (deviceWrapper == null) {
                deviceWrapper = new DeviceWrapper(1, 1, deviceInfo);
            }
            ArrayList<DeviceWrapper> resultList = new ArrayList<>();
            resultList.add(deviceWrapper);
            listener.onDevicesFound(QQLiveScanType.LAN, resultList);
        } else {
            InteractLog.info("QQLiveLanDeviceDiscovery", "projectionVersion:" + projectionVersion + " castVersion:" + castVersion + " close,return");
        }
    }

    @Override
    public void onDeviceLost(Object obj) {
        ArrayList<DeviceInfo> arrayList = new ArrayList<>();
        // Accepts a single DeviceInfo or an ArrayList. Any other object yields an empty list,
        // which is still delivered to onDevicesLost.
        if (obj instanceof DeviceInfo) {
            DeviceInfo data = (DeviceInfo) obj;
            arrayList.add(data);
        } else if (obj instanceof ArrayList) {
            arrayList.addAll((Collection<? extends DeviceInfo>) obj);
        }
        ArrayList<DeviceWrapper> arrayList2 = new ArrayList<>();
        Iterator<DeviceInfo> it = arrayList.iterator();
        while (it.hasNext()) {
            // Lost devices are always wrapped with (1, 1), whatever arguments were used when they
            // were found.
            arrayList2.add(new DeviceWrapper(1, 1, it.next()));
        }
        listener.onDevicesLost(QQLiveScanType.LAN, arrayList2);
    }

    @Override
    public void onError(int i) {
        listener.onScanError(QQLiveScanType.LAN, i);
    }

}
