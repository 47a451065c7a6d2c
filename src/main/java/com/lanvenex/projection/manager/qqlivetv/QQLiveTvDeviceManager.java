/*
 * Merges device lists reported by two scanners into one map keyed by device id and reports changes
 * to a DiscoveryCallback. Each device carries link-type bits: a found report ORs its bits into the
 * matching stored device's, and a lost report clears them. A device whose bits reach zero is
 * reported through onDevicesUpdated and dropped. A WAN found report first strips bits 4, 2 and 8
 * from every stored device, so devices it no longer lists can fall to zero. release restarts both
 * scanners, first stopping them and clearing the map through setEnabled(true) when the network is
 * not Wi-Fi.
 */
package com.lanvenex.projection.manager.qqlivetv;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.status.NetworkStatusManager;
import com.lanvenex.projection.api.inter.DiscoveryCallback;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.device.qqlive.DeviceNameFormatter;
import com.lanvenex.projection.device.qqlive.QQLiveScanType;
import com.lanvenex.projection.device.qqlive.QQLiveScanHelper;
import com.lanvenex.projection.device.qqlive.QQLiveScanListener;
import com.lanvenex.projection.device.qqlive.QQLiveLanDiscovery;
import com.lanvenex.projection.device.qqlive.QQLiveWanDeviceDiscovery;
import com.lanvenex.projection.manager.DeviceStateListener;
import com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 处理设备搜索及回调
 * 会对LAN和WAN的设备进行合并
 */
public class QQLiveTvDeviceManager implements DeviceStateListener, QQLiveScanListener {

    public final DiscoveryCallback discoveryApi;

    public final QQLiveWanDeviceDiscovery lanScanner;
    public final QQLiveLanDiscovery wanScanner;

    /**
     * Every found device is put here under its id, and it leaves once its link bits reach zero, on
     * a clear, or through mergeUuid.
     */
    public final ConcurrentHashMap<String, DeviceWrapper> devicesById = new ConcurrentHashMap<>(); // id-->device
    /**
     * Holds only devices whose found report had link type exactly 8, keyed by guid; nothing in
     * this class removes entries, and fixDeviceName reads names from it.
     */
    public final ConcurrentHashMap<String, DeviceWrapper> devicesByGuid = new ConcurrentHashMap<>(); // guid-->device

    public QQLiveTvDeviceManager(@NonNull DiscoveryCallback discoveryApi) {
        this.discoveryApi = discoveryApi;
        // Both scanners are given this manager in their constructors.
        this.lanScanner = new QQLiveWanDeviceDiscovery(this);
        this.wanScanner = new QQLiveLanDiscovery(this);
    }

    @Override
    public void onDevicesFound(QQLiveScanType type, List<DeviceWrapper> deviceWrappers) {
        InteractLog.info("QQLiveTVDeviceManager", "onDeviceFound type:" + type);

        // Stripping bits 4, 2 and 8 before merging means only devices listed in this WAN report
        // regain them; a stored device with no other bits drops to zero and is reported offline
        // below.
        if (type == QQLiveScanType.WAN) {
            clearLinkTypes();
        }
        // 如果是局域网且无wifi,则不处理设备
        if (type == QQLiveScanType.LAN && !NetworkUtils.isWifiEnabled(AppContextHolder.getAppContext())) {
            // A LAN report without Wi-Fi returns before any merge or notification.
            InteractLog.info("QQLiveTVDeviceManager", "onDeviceFound type:" + type + " wifi disable,return,don't use");
            return;
        }

        // 整理设备对象
        for (DeviceWrapper woDev : deviceWrappers) {
            DeviceWrapper oldDev = findMatchingDevice(woDev);
            int linkType = woDev.getLinkType();
            // Recorded by guid before the merge below, so for a type 8 device fixDeviceName finds
            // this same incoming device and keeps its own name.
            if (linkType == 8) {
                devicesByGuid.put(woDev.getGuid(), woDev);
            }

            if (oldDev != null) {
                // Keeps the bits of both reports, e.g. a new 8 over a stored 4 gives 12.
                woDev.setLinkType(linkType | oldDev.getLinkType());
                mergeUuid(woDev, oldDev);
                copyLanAddress(woDev, oldDev);
                fixDeviceName(woDev, oldDev);
            }
            DeviceNameFormatter.applyNameOption(woDev);
            InteractLog.info("QQLiveTVDeviceManager", "onDeviceFound:" + woDev);
            // Replaces whatever is stored under this id; a matched entry under a different key
            // stays unless its bits drop to zero or mergeUuid removed it.
            addDevice(woDev);
        }

        // 通知设备变更
        ArrayList<DeviceWrapper> offlineDevices = getOfflineDevices();
        if (!offlineDevices.isEmpty()) {
            // Offline devices are announced before removal, so the callback gets their last stored
            // state.
            discoveryApi.onDevicesUpdated(offlineDevices);
            for (DeviceWrapper offlineDevice : offlineDevices) {
                devicesById.remove(offlineDevice.getId());
            }
        }

        // 通知设备新增
        discoveryApi.onDevicesAdded(deviceWrappers);
    }

    @Override
    public DeviceWrapper resolveDevice(@NonNull DeviceWrapper targetDevice) {
        // Returns the stored instance for the same id when there is one, otherwise the argument;
        // an empty id never matches.
        DeviceWrapper targetDeviceById = TextUtils.isEmpty(targetDevice.getId()) ? null : devicesById.get(targetDevice.getId());
        if (targetDeviceById != null) {
            targetDevice = targetDeviceById;
        }
        return targetDevice;
    }


    @Override
    public void release() {
        // 无wifi时,先清空设备列表
        if (!NetworkStatusManager.getInstance().isWifi()) {
            InteractLog.info("QQLiveTVDeviceManager", "search,this is no wifi,clear all device");
            // Stops both scanners and clears the id map before the restart below.
            setEnabled(true);
        }

        lanScanner.start();
        wanScanner.startDiscovery();
        discoveryApi.onDeviceCount(1);
        InteractLog.info("QQLiveTVDeviceManager", "==== search call end ====");
    }

    @Override
    public void onScanError(QQLiveScanType type, int error) {
        DiscoveryType discoveryType = DiscoveryType.LAN;
        // Any type other than WAN is reported as LAN.
        if (type == QQLiveScanType.WAN) discoveryType = DiscoveryType.WAN;
        discoveryApi.onScanError(discoveryType, error);
    }

    @Override
    public int getState() {
        // Reports the number of devices stored by id.
        return devicesById.size();
    }

    @Override
    public void setEnabled(boolean discoveryEnabled) {
        // Scanners are stopped in every case; the id map is cleared when the flag is true or the
        // network is not Wi-Fi.
        lanScanner.stop();
        wanScanner.stopDiscovery();

        // 按需清空设备列表
        if (discoveryEnabled) {
            devicesById.clear();
        }

        if (!NetworkStatusManager.getInstance().isWifi()) {
            InteractLog.info("QQLiveTVDeviceManager", "stopSearch,this is no wifi,clear all device");
            devicesById.clear();
        }

        discoveryApi.onDeviceRemoved(1);
        InteractLog.info("QQLiveTVDeviceManager", "==== stopSearch call end ,isCleanDevices:" + discoveryEnabled + "====");
    }

    @Override
    public void onDevicesLost(QQLiveScanType type, List<DeviceWrapper> deviceWrappers) {
        ArrayList<DeviceWrapper> removeList = new ArrayList<>(); // 需要被清除的设备列表
        ArrayList<DeviceWrapper> onlineOfflineList = new ArrayList<>(); // 仍有连接方式的设备列表
        for (DeviceWrapper woDevice : deviceWrappers) {
            DeviceWrapper oldDevice = devicesById.get(woDevice.getId());
            int oldLinkType = oldDevice == null ? woDevice.getLinkType() : oldDevice.getLinkType();
            // Removes the reported bits from the stored ones, e.g. stored 6 losing 2 leaves 4 and
            // the device stays. With nothing stored, the report's own bits are used, so the result
            // is 0 and the device is removed.
            woDevice.setLinkType(oldLinkType & (~woDevice.getLinkType()));
            if (woDevice.getLinkType() == 0) {
                removeList.add(woDevice);
                devicesById.remove(woDevice.getId());
            } else {
                onlineOfflineList.add(woDevice);
                // The lost-report object replaces the stored device, carrying the reduced bits.
                devicesById.put(woDevice.getId(), woDevice);
            }
        }

        // Devices with no bits left go out as updates; the rest are re-announced as added with
        // their reduced bits.
        if (removeList.size() > 0) {
            discoveryApi.onDevicesUpdated(removeList);
        }
        if (onlineOfflineList.size() > 0) {
            discoveryApi.onDevicesAdded(onlineOfflineList);
        }
    }

    public final void addDevice(@NonNull DeviceWrapper device) {
        devicesById.put(device.getId(), device);
    }

    /**
     * 根据id或者guid匹配设备，如果匹配到返回之前保存的设备，否则返回null
     *
     * @param device 要匹配的设备
     */
    public final DeviceWrapper findMatchingDevice(@NonNull DeviceWrapper device) {
        String id = device.getId();
        // Reports with link type exactly 4 or 2 are looked up with the guid as key, others by id;
        // the fallback loop matches any online stored device with an equal guid.
        if ((device.getLinkType() == 4)
                || (device.getLinkType() == 2)) {
            id = device.getGuid();
        }
        DeviceWrapper matchDevice = devicesById.get(id);
        if (matchDevice != null) {
            return matchDevice;
        }
        for (DeviceWrapper oldDevice : devicesById.values()) {
            if (TextUtils.equals(oldDevice.getGuid(), device.getGuid()) && oldDevice.isOnLine()) {
                return oldDevice;
            }
        }
        return null;
    }

    /**
     * 去掉所有设备上4、2、8这几种连接方式
     */
    public final void clearLinkTypes() {
        for (DeviceWrapper device : devicesById.values()) {
            // Applies to every stored device, leaving any other bits in place.
            device.setLinkType(device.getLinkType() & ~4
                    & ~2
                    & ~8);
        }
    }

    public final ArrayList<DeviceWrapper> getOfflineDevices() {
        ArrayList<DeviceWrapper> offlineDevices = new ArrayList<>();
        for (DeviceWrapper d : devicesById.values()) {
            if (d.getLinkType() == 0) {
                offlineDevices.add(d);
            }
        }
        return offlineDevices;
    }

    // 将old的设备信息复制到devInfo中
    public final void copyLanAddress(DeviceWrapper device, DeviceWrapper oldDevice) {
        DeviceInfo oldDeviceInfo = (DeviceInfo) oldDevice.getDevice();
        DeviceInfo deviceInfo = (DeviceInfo) device.getDevice();
        // Only a LAN-capable report with an empty address borrows the stored address and port;
        // both devices must hold a DeviceInfo or the casts throw.
        if (device.hasLinkTypeLan() && TextUtils.isEmpty(deviceInfo.ipAddr)) {
            deviceInfo.ipAddr = oldDeviceInfo.ipAddr;
            deviceInfo.port = oldDeviceInfo.port;
        }
    }

    public final void mergeUuid(@NonNull DeviceWrapper woDev, @NonNull DeviceWrapper oldDev) {
        // The new report inherits the stored UUID when it has none.
        if (TextUtils.isEmpty(woDev.getUUID()) && !TextUtils.isEmpty(oldDev.getUUID())) {
            woDev.setUUID(oldDev.getUUID());
        }

        // When only the new report has a UUID, the stored entry is dropped from the id map, and
        // addDevice later stores the new report under its own id.
        if (!TextUtils.isEmpty(woDev.getUUID()) && TextUtils.isEmpty(oldDev.getUUID())) {
            devicesById.remove(oldDev.getId());
        }
    }

    public final void fixDeviceName(DeviceWrapper device, DeviceWrapper oldDevice) {
        // Only bound stored devices pass a name on, preferring the guid-keyed type 8 device's name
        // over the stored device's.
        if (oldDevice.isBind()) {
            DeviceWrapper npOldDev = devicesByGuid.get(device.getGuid());
            String name = oldDevice.getName();
            if (npOldDev != null) name = npOldDev.getName();
            InteractLog.info("QQLiveTVDeviceManager", "fixDeviceNameIfNeed " + device.getName() + " -->" + name);
            device.setName(name);
        }
    }

    /**
     * Scan lifecycle events are handed to QQLiveScanHelper together with this manager and the scan
     * type.
     */
    @Override
    public void onScanStart(QQLiveScanType type) {
        QQLiveScanHelper.notifyScanStart(this, type);
    }

    @Override
    public void onScanStop(QQLiveScanType type) {
        QQLiveScanHelper.notifyScanStop(this, type);
    }

    /**
     * Scan end is forwarded as a notifyDevicesFound call on the helper.
     */
    @Override
    public void onScanEnd(QQLiveScanType type) {
        QQLiveScanHelper.notifyDevicesFound(this, type);
    }
}
