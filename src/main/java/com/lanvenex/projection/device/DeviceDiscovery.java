/*
 * Fans out device-discovery events to a list of registered callbacks, reports each discovered
 * device through ReportHelper2, and owns two lazily created searchers, one for QQLiveTV devices
 * and one for DLNA. A single shared instance is reached through getInstance, and both searchers
 * are constructed with that instance. search sets the start time and creates and starts searchers.
 * reportDiscovered measures elapsed time from that start and numbers devices with per-kind
 * counters. stopSearch resets those counters and passes its flag to both searchers.
 */
package com.lanvenex.projection.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.DeviceInfo2;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.api.inter.DiscoveryCallback;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.device.qqlive.LanDeviceDetector;
import com.lanvenex.projection.manager.DeviceStateListener;
import com.lanvenex.projection.manager.dlna.DlnaDeviceManager;
import com.lanvenex.projection.manager.qqlivetv.QQLiveTvDeviceManager;
import com.lanvenex.remotedevicehelp.sdk.core.device.DeviceDiscoveryConfig;
import com.lanvenex.transmissionsdk.report.ReportHelper2;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceDiscovery implements DiscoveryCallback {
    /**
     * Copy-on-write list, so each dispatch loop iterates a snapshot. A callback may add or remove
     * listeners during a dispatch without a ConcurrentModificationException, and the change
     * applies from the next event.
     */
    public final CopyOnWriteArrayList<DiscoveryCallback> listeners = new CopyOnWriteArrayList();

    /**
     * Created on first use by search mode 2 or 4 and reused afterwards; it stays null until then,
     * which getDeviceCount, selectSearcher's callers and stopSearch check.
     */
    public DeviceStateListener dlnaSearcher;
    /**
     * Created on first use by search mode 1 or 4 and reused afterwards; it stays null until then.
     */
    public DeviceStateListener qqLiveTvSearcher;
    /**
     * Per-kind sequence numbers passed to the reporter. Each report post-increments its counter,
     * so the first device of a kind is sent as 0, and stopSearch sets all four back to 0.
     */
    public long bindDeviceCount = 0;
    public long dlnaDeviceCount = 0;
    public long lanDeviceCount = 0;
    /**
     * Set by search for any positive mode. Before any such search it is 0, so reportDiscovered
     * would send the raw current epoch milliseconds as the elapsed time.
     */
    public long searchStartTime;
    public long wanDeviceCount = 0;

    public static DeviceDiscovery getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created when getInstance first loads this
     * class, and JVM class-init locking makes that happen once.
     */
    public static class SingletonHolder {
        public static final DeviceDiscovery INSTANCE = new DeviceDiscovery();
    }


    @Override
    public void onScanStarted() {
        for (DiscoveryCallback discoveryCallback : this.listeners) {
            discoveryCallback.onScanStarted();
        }
    }

    @Override
    public void onScanError(DiscoveryType discoveryType, int i) {
        for (DiscoveryCallback discoveryCallback : this.listeners) {
            discoveryCallback.onScanError(discoveryType, i);
        }
        // Reported only after every listener has been notified, with the error code converted to a
        // string.
        ReportHelper2.reportDiscoveryError(discoveryType, String.valueOf(i));
    }

    @Override
    public void onDevicesAdded(@NonNull List<DeviceWrapper> list) {
        InteractLog.info("DeviceDiscovery", "onDeviceFound:" + list);
        // Checked after logging, so a null list is still logged as null before being ignored.
        if (list == null) {
            return;
        }
        for (DiscoveryCallback discoveryCallback : this.listeners) {
            discoveryCallback.onDevicesAdded(list);
        }
        // Listeners see the list first, then each device is reported. Detection runs last and only
        // when the config enables it.
        reportDiscovered(list);
        if (DeviceDiscoveryConfig.isDlnaDetectEnabled()) {
            for (DeviceWrapper deviceWrapper : list) {
                detectDlnaDevice(deviceWrapper);
            }
        }
    }

    @Override
    public void onDeviceRemoved(int i) {
        for (DiscoveryCallback discoveryCallback : this.listeners) {
            discoveryCallback.onDeviceRemoved(i);
        }
    }

    public void addListener(@NonNull DiscoveryCallback discoveryCallback) {
        // Null and equal callbacks are ignored, so a callback registered twice still gets each
        // event once.
        if (discoveryCallback != null && !this.listeners.contains(discoveryCallback)) {
            this.listeners.add(discoveryCallback);
        }
    }

    @Nullable
    public DeviceStateListener selectSearcher(@NonNull DeviceWrapper deviceWrapper) {
        // QQLiveTV devices go to the QQLiveTV searcher and all others go to the DLNA searcher. The
        // result is null if that searcher has not been created by search yet.
        return deviceWrapper.isQQLiveTV() ? this.qqLiveTvSearcher : this.dlnaSearcher;
    }

    @Override
    public void onDevicesUpdated(@NonNull List<DeviceWrapper> list) {
        InteractLog.info("DeviceDiscovery", "onDeviceLost:" + list);
        for (DiscoveryCallback discoveryCallback : this.listeners) {
            discoveryCallback.onDevicesUpdated(list);
        }
    }


    @Override
    public void onDeviceCount(int i) {
        for (DiscoveryCallback discoveryCallback : this.listeners) {
            discoveryCallback.onDeviceCount(i);
        }
    }

    /**
     * Sums getState() of both searchers and counts a searcher that was never created as 0. For
     * example, with only the DLNA searcher created and its state at 3, the result is 3.
     */
    public int getDeviceCount() {
        DeviceStateListener manager = this.qqLiveTvSearcher;
        int count = (manager != null ? manager.getState() : 0);
        DeviceStateListener manager2 = this.dlnaSearcher;
        if (manager2 != null) {
            count += manager2.getState();
        }
        return count;
    }

    @NonNull
    public DeviceWrapper processDeviceWrapper(@NonNull DeviceWrapper deviceWrapper) {
        DeviceStateListener searcher = selectSearcher(deviceWrapper);
        // When the matching searcher is missing, the input wrapper is returned as is instead of
        // null.
        return searcher != null ? searcher.resolveDevice(deviceWrapper) : deviceWrapper;
    }

    public void removeListener(@NonNull DiscoveryCallback discoveryCallback) {
        if (discoveryCallback != null) {
            this.listeners.remove(discoveryCallback);
        }
    }

    /**
     * 上报扫描到的设备
     *
     * @param devices 扫描到的设备列表
     */
    public final void reportDiscovered(List<DeviceWrapper> devices) {
        // Milliseconds since the last positive-mode search; every device in this batch is reported
        // with the same value.
        long l = System.currentTimeMillis() - searchStartTime;
        DiscoveryType discoveryType;
        for (DeviceWrapper device : devices) {
            // Search type 2 is reported as DLNA and type 1 is split by link type below. Any other
            // type is not reported and uses no counter.
            if (device.getSearchType() == 2) {
                ReportHelper2.reportDiscoveryFound(DiscoveryType.DLNA, dlnaDeviceCount++, l, device.getDevice());
            } else if (device.getSearchType() == 1) {
                // Non-LAN devices are checked for bind, then near-WAN, then WAN, and the first
                // match wins. A non-LAN device that matches none of them is not reported.
                if (!device.hasLinkTypeLan()) {
                    // 通过绑定关系发现
                    if (device.isBind()) {
                        discoveryType = DiscoveryType.VU_BIND;
                        ReportHelper2.reportDiscoveryFound(discoveryType, bindDeviceCount++, l, device.getDevice());
                        continue;
                    }
                    // 通过近场广域网发现
                    if (device.hasLinkTypeNearWan()) {
                        discoveryType = DiscoveryType.NEAR_WAN;
                        ReportHelper2.reportDiscoveryFound(discoveryType, bindDeviceCount++, l, device.getDevice());
                        continue;
                    }
                    // 广域网发现
                    if (device.hasLinkTypeWan()) {
                        discoveryType = DiscoveryType.WAN;
                        ReportHelper2.reportDiscoveryFound(discoveryType, wanDeviceCount++, l, device.getDevice());
                    }
                } else {
                    // 正常内网设备
                    discoveryType = DiscoveryType.LAN;
                    ReportHelper2.reportDiscoveryFound(discoveryType, lanDeviceCount++, l, device.getDevice());
                }
            }
        }
    }

    public void search(int i) {
        InteractLog.info("DeviceDiscovery", "search:" + i);
        // Modes 1, 2 and 4 select which searchers start; other values still reach onDeviceCount
        // without starting anything.
        if (i > 0) {
            // Only positive modes restart the elapsed-time clock; for 0 or negative modes
            // searchStartTime keeps its old value.
            this.searchStartTime = System.currentTimeMillis();
        }
        if (i == 1) {
            if (this.qqLiveTvSearcher == null) {
                this.qqLiveTvSearcher = new QQLiveTvDeviceManager(this);
            }
            startQQLiveTvSearch(this.qqLiveTvSearcher);
        } else if (i == 2) {
            if (this.dlnaSearcher == null) {
                this.dlnaSearcher = new DlnaDeviceManager(this);
            }
            startDlnaSearch(this.dlnaSearcher);
        } else if (i == 4) {
            if (this.qqLiveTvSearcher == null) {
                this.qqLiveTvSearcher = new QQLiveTvDeviceManager(this);
            }
            if (this.dlnaSearcher == null) {
                this.dlnaSearcher = new DlnaDeviceManager(this);
            }
            startQQLiveTvSearch(this.qqLiveTvSearcher);
            startDlnaSearch(this.dlnaSearcher);
        }
        onDeviceCount(i);
    }

    public final void startDlnaSearch(DeviceStateListener manager) {
        manager.release();
    }

    public final void startQQLiveTvSearch(DeviceStateListener manager) {
        manager.release();
    }

    public void stopSearch(boolean isCleanDevices) {
        InteractLog.info("DeviceDiscovery", "stopSeartch isCleanDevices:" + isCleanDevices);
        // Counters are reset so that numbering in reportDiscovered starts again at 0.
        // searchStartTime is not touched here.
        this.wanDeviceCount = 0;
        this.bindDeviceCount = 0;
        this.lanDeviceCount = 0;
        this.dlnaDeviceCount = 0;
        DeviceStateListener manager = this.qqLiveTvSearcher;
        if (manager != null) {
            // Both searchers receive the same isCleanDevices value.
            manager.setEnabled(isCleanDevices);
        }
        DeviceStateListener manager2 = this.dlnaSearcher;
        if (manager2 != null) {
            manager2.setEnabled(isCleanDevices);
        }
        // Listeners get onScanStarted (the stop event) even when no searcher was ever created.
        onScanStarted();
    }

    public final void detectDlnaDevice(DeviceWrapper deviceWrapper) {
        // Only DLNA results (search type 2) that carry device info are passed on; anything else is
        // skipped silently.
        if (deviceWrapper == null || deviceWrapper.getSearchType() != 2 || deviceWrapper.getDevice() == null) {
            return;
        }
        DeviceInfo2 device = deviceWrapper.getDevice();
        // The IP goes in as the detector's first argument. The three model fields are what the
        // detector compares against the QQLiveTV values.
        detectLanDeviceFromDlna(device.getIp(), device.getManufacturerURL(), device.getModelDes(), device.getModelName());
    }

    public void detectLanDeviceFromDlna(String ip, String manufacturerUrl, String modelDes, String modelName) {
        LanDeviceDetector.detectFromDlnaInfo(ip, manufacturerUrl, modelDes, modelName);
    }
}
