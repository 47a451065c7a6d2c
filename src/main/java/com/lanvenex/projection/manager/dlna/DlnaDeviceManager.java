/*
 * Keeps the list of DLNA renderers found by the shared MediaController and reports changes through
 * a DiscoveryCallback. The constructor registers deviceListener and starts the controller on a
 * pool thread when Wi-Fi is active. restartSearch begins a chain of search rounds one second
 * apart, driven by the reusable searchTask; setEnabled or a new restart cancels that chain. Each
 * deviceAdded event rebuilds the devices map from the controller's full list. resolveDevice,
 * getState and hasDevices then read that map.
 */
package com.lanvenex.projection.manager.dlna;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.status.NetworkStatusManager;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.projection.api.inter.DiscoveryCallback;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.manager.DeviceStateListener;
import com.lanvenex.transmissionsdk.report.ReportHelper2;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.std.av.controller.MediaController;

public class DlnaDeviceManager implements DeviceStateListener {

    private final DiscoveryCallback callback;

    /**
     * Keyed by DeviceWrapper id. Entries leave the map only in deviceAdded or setEnabled, never in
     * deviceRemoved.
     */
    private ConcurrentHashMap<String, DeviceWrapper> devices = new ConcurrentHashMap<>();

    private MediaController controller;

    /**
     * One runnable is reused for every round, so a single removeCallbacks cancels whatever round
     * is pending. retryCount holds the next round number.
     */
    private SearchRunnable searchTask = new SearchRunnable();

    private final DeviceChangeListener deviceListener = new DeviceChangeListener() {
        @Override
        public void deviceAdded(Device device) {
            // The device argument is not used; the whole current list is taken from the controller
            // instead.
            List<DlnaDeviceInfo> newDevices = DlnaHelper.getDeviceList();

            List<DeviceWrapper> addedDevices = new ArrayList<>();
            List<DeviceWrapper> removedDevices = new ArrayList<>();

            // values() is a live view of the map, so it also sees the entries put below; those
            // match addedDevices and stay. Example: a map holding A,B and a new list A,C reports
            // A,C as added and B through onDevicesUpdated.
            Collection<DeviceWrapper> oldDevices = devices.values();
            for (DlnaDeviceInfo d : newDevices) {
                DeviceWrapper dw = new DeviceWrapper(2, 0, d);
                addedDevices.add(dw);
                devices.put(dw.getId(), dw);
                InteractLog.info("DLNADeviceManager", "DeviceChangeListener-->deviceAdded-->" + dw.getId() + "-->friendlyName:" + dw.getName());
            }

            for (DeviceWrapper dw : oldDevices) {
                boolean removed = true;
                for (DeviceWrapper addDevice : addedDevices) {
                    if (TextUtils.equals(dw.getId(), addDevice.getId())) {
                        removed = false;
                    }
                }

                if (removed) {
                    removedDevices.add(dw);
                    devices.remove(dw.getId());

                    InteractLog.info("DLNADeviceManager", "DeviceChangeListener-->deviceWantRemove-->" + dw.getId() + "-->friendlyName:" + dw.getName());
                }
            }
            callback.onDevicesAdded(addedDevices);
            if (removedDevices.size() > 0) {
                callback.onDevicesUpdated(removedDevices);
            }
        }

        @Override
        public void deviceRemoved(Device device) {
            // Searching restarts without stopping the controller, and the map is left as it is.
            restartSearch(false);
            InteractLog.info("DLNADeviceManager", "DeviceChangeListener-->deviceRemoved-->" + device.getUDN() + "-->friendlyName:" + device.getFriendlyName());
        }
    };

    public DlnaDeviceManager(@NonNull DiscoveryCallback callback) {
        this.callback = callback;
        DlnaHelper.init();
        controller = DlnaHelper.getController();
        controller.addDeviceChangeListener(deviceListener);
        // The controller is started off the caller's thread, and only if Wi-Fi is active at that
        // moment.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (NetworkStatusManager.getInstance().isWifi()) {
                    controller.start();
                }
            }
        });
    }

    @Override
    public DeviceWrapper resolveDevice(@NonNull DeviceWrapper deviceWrapper) {
        // An empty or unknown id returns the argument itself. A known id returns the wrapper
        // stored by the last deviceAdded.
        DeviceWrapper resolved = !TextUtils.isEmpty(deviceWrapper.getId()) ? devices.get(deviceWrapper.getId()) : null;
        return resolved != null ? resolved : deviceWrapper;
    }

    @Override
    public void release() {
        // Stops the controller first. Then it searches again on Wi-Fi, or otherwise reports a scan
        // error and clears the map.
        restartSearch(true);
        callback.onDeviceCount(2);
    }

    private boolean hasDevices() {
        return devices.values().size() > 0;
    }

    @Override
    public int getState() {
        return devices.size();
    }

    @Override
    public void setEnabled(boolean isCleanDevices) {
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(searchTask);
        // Off Wi-Fi the map is cleared whatever isCleanDevices says. onDeviceRemoved is called in
        // every case.
        if (isCleanDevices) {
            devices.clear();
        }
        if (!NetworkStatusManager.getInstance().isWifi()) {
            InteractLog.info("DLNADeviceManager", "stopSearch,this is no wifi,clear all device");
            devices.clear();
        }
        callback.onDeviceRemoved(2);
        InteractLog.info("DLNADeviceManager", "stopSearch isCleanDevices:" + isCleanDevices);
    }

    private class SearchRunnable implements Runnable {

        int retryCount;

        @Override
        public void run() {
            searchRound(retryCount);
        }
    }

    public void restartSearch(boolean isClean) {
        if (isClean) {
            controller.stop();
        }
        // Cancels a pending round so an older round chain does not continue alongside the new one.
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(searchTask);
        if (NetworkStatusManager.getInstance().isWifi()) {
            ReportHelper2.reportDiscoveryStart(DiscoveryType.DLNA);
            searchRound(0);
        } else {
            callback.onScanError(DiscoveryType.DLNA, -1000);
            //无wifi情况下，停止搜索并清理设备列表
            setEnabled(true);
        }
    }

    private void searchRound(int retry) {
        // Rounds 0 to 4 each search, and round 5 does nothing, which ends the chain. Starting from
        // searchRound(0), the last search begins about four seconds later.
        if (retry < 5) {
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    controller.search();
                }
            });
            // hasDevices is read when the round is scheduled, so devices found by this round's
            // general search do not suppress the targeted search.
            if (retry == 3) {
                if (!hasDevices()) {
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            controller.search("urn:schemas-upnp-org:service:AVTransport:1");
                        }
                    });
                }
            } else if (retry == 4) {
                if (!hasDevices()) {
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            controller.search("urn:schemas-upnp-org:device:MediaRenderer:1");
                        }
                    });
                }
            }
            InteractLog.info("DLNADeviceManager", "search dlna devices at " + retry + " times");
            // retryCount is set before posting, so the next run continues from retry + 1.
            searchTask.retryCount = retry + 1;
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().postDelayed(searchTask, 1000);
        }
    }
}
