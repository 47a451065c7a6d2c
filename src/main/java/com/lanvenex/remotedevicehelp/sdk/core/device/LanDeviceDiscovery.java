/*
 * Collects devices on the local network from two sources, the KtcpmDnsDiscovery helper and the
 * LanScanner, both of which report through onDeviceFound. Devices at version 20 or above must
 * carry a signature that matches one recomputed locally. Devices that list no businesses are held
 * in pendingDevices and verified over LanWssClientManager. On a successful connect a
 * ConnectTmMessage is sent; the "connect" reply fills in identity and businesses, the device moves
 * into devices, and the link is closed. Other devices go straight into devices, and every result,
 * loss, timeout, stop or error is passed on to all registered listeners.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.net.NetUtils;
import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.remotedevicehelp.sdk.core.DiscoveryListener;
import com.lanvenex.remotedevicehelp.sdk.core.device.scan.LanScanner;
import com.lanvenex.remotedevicehelp.sdk.utils.NetworkStateUtils;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.auth.AuthHelper;
import com.lanvenex.transmissionsdk.connect.ConnectListener;
import com.lanvenex.transmissionsdk.connect.LanWssCallback;
import com.lanvenex.transmissionsdk.connect.LanWssClientManager;
import com.lanvenex.transmissionsdk.connect.LanWssSendStatus;
import com.lanvenex.transmissionsdk.connect.SendStatusNotifier;
import com.lanvenex.transmissionsdk.report.ReportHelper2;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * local devices discovery
 */
public class LanDeviceDiscovery implements DiscoveryListener<ArrayList<DeviceInfo>>, ConnectListener, LanWssCallback
{
    /**
     * Confirmed devices, matched by IP and port only. Copy-on-write lists let thread-pool tasks
     * and connection callbacks read and change them while others iterate; stopSearch empties them.
     */
    public CopyOnWriteArrayList<DeviceInfo> devices = new CopyOnWriteArrayList<>();
    /**
     * 待验证列表
     */
    public CopyOnWriteArrayList<DeviceInfo> pendingDevices = new CopyOnWriteArrayList<>();
    /**
     * Every found, lost, timeout, stop and error event is passed to each entry; addListener keeps
     * the entries unique by equals.
     */
    public CopyOnWriteArrayList<DiscoveryListener<ArrayList<DeviceInfo>>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Used only to verify devices that announce no businesses; this object receives its connect,
     * disconnect, reply and send-status callbacks.
     */
    public LanWssClientManager connection;
    public KtcpmDnsDiscovery helper;
    public LanScanner scanner;

    /**
     * The shared instance is created once, thread-safely, when the JVM first initializes
     * InstanceHolder, which happens on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final LanDeviceDiscovery instance = new LanDeviceDiscovery();
        public static LanDeviceDiscovery getInstance() {
            return instance;
        }
    }

    public static LanDeviceDiscovery getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Helper and scanner receive this object, so their finds reach onDeviceFound; registering as
     * the connection's listener and callback routes connect results and replies back here.
     */
    public LanDeviceDiscovery() {
        this.helper = new KtcpmDnsDiscovery(this);
        this.connection = new LanWssClientManager();
        this.connection.setConnectListener(this);
        this.connection.setCallback(this);
        scanner = new LanScanner(this);
    }

    public void addListener(@NonNull DiscoveryListener<ArrayList<DeviceInfo>> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Returns a snapshot, so callers can iterate or modify it without touching devices.
     */
    public ArrayList<DeviceInfo> copyDevices() {
        ArrayList<DeviceInfo> list = new ArrayList<>();
        list.addAll(devices);
        return list;
    }

    /**
     * Passes the given list to listeners as is; devices itself is not changed here.
     */
    @Override
    public void onDeviceLost(@NonNull ArrayList<DeviceInfo> devices) {
        // callback
        notifyDevicesChanged(devices);
    }

    // lan device connected, then update this device extra info
    @Override
    public void onConnectResult(@NonNull DeviceInfo _lanDevice, TransmissionException e) {
        InteractLog.debug("LanDiscovery", "onConnected " + _lanDevice + " e:" + e);
        // A failed connect drops the device from pendingDevices, so a later announcement of the
        // same IP and port can queue it again.
        if (e == null) {
            // connect success , send connect msg
            sendConnectMessage(_lanDevice);
            InteractLog.debug("LanDiscovery", "onConnected ConnectMsg has send");
        } else {
            removeDevice(pendingDevices, _lanDevice);
        }
    }

    /**
     * Only the pending entry is dropped; a device already confirmed stays in devices.
     */
    @Override
    public void onDisconnected(@NonNull DeviceInfo _lanDevice) {
        // 连接断开时不需要处理发现列表
        removeDevice(pendingDevices, _lanDevice);
    }

    /**
     * Status is forwarded with this object as the source.
     */
    @Override
    public void onSendStatus(LanWssSendStatus status, DeviceInfo device, TmMessage msg) {
        SendStatusNotifier.notifySendStatus(this, status, device, msg);
    }

    @Override
    public void onReply(@NonNull DeviceInfo device, @NonNull TmReplyMessage msg, TransmissionException e) {
        // Replies with any other cmd are ignored. Only IP and port are copied from the connected
        // device; everything else comes from the reply. If devices already holds that IP and port,
        // the entry is merged, but listeners are given the newly built object.
        if (TextUtils.equals(msg.head.cmd, "connect")) {
            // the lan device message
            InteractLog.info("LanDiscovery", "onMessage " + device.ipAddr + ":" + device.port + " msg:" + msg.toString());
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.ipAddr = device.ipAddr;
            deviceInfo.port = device.port;
            fillDeviceFromReply(deviceInfo, msg);
            addOrUpdateDevice(devices, deviceInfo);
            // callback
            notifyDeviceFound(deviceInfo);
            // close connection after finished
            connection.close(device);
        }
    }

    /**
     * Timeout, stop and error only fan out to listeners; the lists are left as they are.
     */
    @Override
    public void onTimeout() {
        notifyListenersTimeout();
    }

    @Override
    public void onStopped() {
        notifyListenersStopped();
    }

    @Override
    public void onError(int error) {
        notifyListenersError(error);
    }

    /**
     * First, signature check (version 20 and up only). Devices without businesses that are not yet
     * confirmed get queued and connected. Everything else is confirmed at once: a device without
     * businesses that is already in devices is merged rather than verified again.
     */
    @Override
    public void onDeviceFound(@NonNull DeviceInfo lanDevice) {
        // 高版本设备需要进行安全校验
        if (!passesSecurityCheck(lanDevice)) {
            // do nothing
            return;
        }
        lanDevice.isInstallApp = true;
        // device has install APP
        DeviceInfo oldDevice = findDevice(devices, lanDevice);
        // 服务端没有返回业务列表的旧版本，需要验证并加到验证列表
        boolean needVerify = hasNoBusinesses(lanDevice);
        InteractLog.info("LanDiscovery","onDeviceFound:" + lanDevice.toSimpleString() + " isNeedUpdate:" + needVerify + " has old:" + (oldDevice != null));
        // if need verify
        if (needVerify && oldDevice == null) {
            // the new device, wait to verify
            if (findDevice(pendingDevices, lanDevice) == null) {
                // 只保留10个设备，太多不处理
                if (connection.cleanupReferences() < 10) {
                    // Added to pending before connect, so a repeat announcement during the
                    // handshake is not queued twice and a failed connect has an entry to remove.
                    // The 10 limit means that at 10 or more from cleanupReferences the device is
                    // dropped with a warning.
                    pendingDevices.add(lanDevice);
                    connection.connect(lanDevice);
                } else {
                    InteractLog.warn("LanDiscovery", "onDeviceFound update device too much,ignore");
                }
            }
        } else {
            // update device info
            if (oldDevice == null) {
                // New device that already lists businesses: confirmed without a handshake.
                addOrUpdateDevice(devices, lanDevice);
                notifyDeviceFound(lanDevice);
            } else {
                // Merging into the stored object keeps references that listeners already hold up
                // to date.
                oldDevice.updateDeviceFromLan(lanDevice);
                notifyDeviceFound(oldDevice);
            }
        }
    }

    /**
     * ver>=20的设备需要校验安全标识，低版本设备直接通过
     * @return true if the device may be used
     */
    public final boolean passesSecurityCheck(@NonNull DeviceInfo _lanDevice) {
        // Example: a device at version 19 passes even with no si; at version 20 it passes only if
        // si matches the recomputed signature.
        boolean valid = true;
        if (_lanDevice.ver >= 20) {
            valid = verifySecurityIdentity(_lanDevice);
        }
        return valid;
    }

    /**
     * service list is null, such as old version
     */
    public final boolean hasNoBusinesses(@NonNull DeviceInfo _lanDevice) {
        // True for both null and empty maps; either one sends a new device through the handshake.
        return _lanDevice.businesses == null || _lanDevice.businesses.size() <= 0;
    }

    /**
     * verify device security si
     * @return true is verify success
     */
    public final boolean verifySecurityIdentity(DeviceInfo _lanDevice) {
        // Port and version are turned into strings before signing, so the check depends on name,
        // IP, port and version exactly as announced.
        String rightSi = AuthHelper.getSignature(_lanDevice.name, _lanDevice.ipAddr, _lanDevice.port + "", _lanDevice.ver + "");
        if (TextUtils.equals(_lanDevice.si, rightSi)) {
            return true;
        } else {
            // 校验错误
            InteractLog.warn("LanDiscovery", "securityIndentifyfail " + _lanDevice.name
                    +" " + _lanDevice.ipAddr + ":" + _lanDevice.port + " si:" + _lanDevice.si);
            return false;
        }
    }

    /**
     * Linear search returning the first entry with the same IP and port, or null.
     */
    public final DeviceInfo findDevice(CopyOnWriteArrayList<DeviceInfo> devices, DeviceInfo deviceInfo) {
        for (DeviceInfo next : devices) {
            if (isSameDevice(next, deviceInfo)) {
                return next;
            }
        }
        return null;
    }

    /**
     * 只能通过ip和port判断是否重复
     */
    public final boolean isSameDevice(DeviceInfo existDevice, DeviceInfo newDevice) {
        // A null on either side never matches; the same IP on a different port counts as a
        // different device.
        return existDevice != null && newDevice != null
                && TextUtils.equals(existDevice.ipAddr, newDevice.ipAddr)
                && existDevice.port == newDevice.port;
    }

    public final void addOrUpdateDevice(CopyOnWriteArrayList<DeviceInfo> devices, DeviceInfo deviceInfo) {
        DeviceInfo oldDevice = findDevice(devices, deviceInfo);
        // Updating in place rather than replacing keeps the stored object's identity stable for
        // listeners.
        if (oldDevice != null) {
            oldDevice.updateDeviceFromLan(deviceInfo);
        } else {
            devices.add(deviceInfo);
        }
    }

    public final void notifyDeviceFound(DeviceInfo deviceInfo) {
        // Iterating a CopyOnWriteArrayList works on a snapshot, so listeners added or removed
        // during a callback do not affect this round.
        for (DiscoveryListener<ArrayList<DeviceInfo>> listener : listeners) {
            listener.onDeviceFound(deviceInfo);
        }
    }

    public final void notifyDevicesChanged(ArrayList<DeviceInfo> devices) {
        for (DiscoveryListener<ArrayList<DeviceInfo>> listener : listeners) {
            listener.onDeviceLost(devices);
        }
    }

    public final void notifyListenersStopped() {
        for (DiscoveryListener<ArrayList<DeviceInfo>> listener : listeners) {
            listener.onStopped();
        }
    }

    public final void notifyListenersTimeout() {
        for (DiscoveryListener<ArrayList<DeviceInfo>> listener : listeners) {
            listener.onTimeout();
        }
    }

    public final void notifyListenersError(int error) {
        for (DiscoveryListener<ArrayList<DeviceInfo>> listener : listeners) {
            listener.onError(error);
        }
    }

    /**
     * The reply to this message arrives in onReply with cmd "connect".
     */
    public final void sendConnectMessage(DeviceInfo deviceInfo) {
        ConnectTmMessage msg = new ConnectTmMessage();
        connection.sendMessage(deviceInfo, msg);
    }

    public void startSearch() {
        // The local IP is read on the caller's thread; discovery itself runs on the thread pool.
        // Without Wi-Fi or Ethernet, listeners get error -1000 and everything is stopped.
        final String ip = NetUtils.getLocalIpAddress();
        if (NetworkStateUtils.isWifiConnected(AppContextHolder.getAppContext())
                || NetworkStateUtils.isEthernetConnected(AppContextHolder.getAppContext())
        ) {
            // mDNS search
            ThreadPoolUtils.execute(() -> startLanDiscovery(ip));
        } else {
            InteractLog.warn("LanDiscovery", "lan search fail " + NetUtils.getActiveNetworkInfo(AppContextHolder.getAppContext()) + " ip:" + ip);
            notifyListenersError(-1000);
            stopSearch();
        }
    }

    private void startLanDiscovery(String ip) {
        InteractLog.info("LanDiscovery", "start, ip:" + ip);
        // The helper always starts; the IP scan runs only if DeviceDiscoveryConfig allows it, and
        // each source reports its own discovery start.
        helper.start(ip);
        ReportHelper2.reportDiscoveryStart(DiscoveryType.LAN);

        if (DeviceDiscoveryConfig.isIpScanEnabled()) {
            // start IP discovery
            ReportHelper2.reportDiscoveryStart(DiscoveryType.POLL);
            scanner.startScan();
        } else {
            InteractLog.info("LanDiscovery", "scan mode close by config");
        }
    }

    public void stopSearch() {
        InteractLog.info("LanDiscovery", "stop");
        // Runs asynchronously, so devices found just after this call may still be added before the
        // clear. After the clear, every device is treated as new on the next search.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                devices.clear();
                pendingDevices.clear();
                helper.stop();
                scanner.stopScan();
                InteractLog.info("LanDiscovery", "stop end");
            }
        });
    }

    /**
     * Synchronized so concurrent detections of the same address do not race in the lookup. Empty
     * IPs and non-positive ports are ignored.
     */
    public synchronized void onLanDeviceDetected(String ip, int port) {
        InteractLog.info("LanDiscovery", "lanDeviceDetect " + ip + ":" + port);
        if (!TextUtils.isEmpty(ip) && port > 0) {
            DeviceInfo old = null;
            for (DeviceInfo next : devices) {
                // 排除新设备插队，只通过ip和port进行判断
                if (TextUtils.equals(next.ipAddr, ip) && next.port == port) {
                    old = next;
                    break;
                }
            }
            if (old == null) {
                old = new DeviceInfo();
                old.ipAddr = ip;
                old.port = port;
            }
            // An existing entry is passed back in with its stored businesses, so it takes the
            // update branch. An unknown address becomes a bare DeviceInfo holding only IP and
            // port.
            onDeviceFound(old);
        }
    }

    public final void fillDeviceFromReply(@NonNull DeviceInfo newDevice, @NonNull TmReplyMessage tmReplyMsg) {
        // Identity fields are set before the business array is parsed, so they survive a missing
        // or malformed i_business.
        newDevice.guid = tmReplyMsg.getString("guid");
        newDevice.uuid = tmReplyMsg.getString("uuid");
        newDevice.name = tmReplyMsg.getString("name");
        newDevice.qua = tmReplyMsg.getString("qua");
        // business
        try {
            JSONArray businesses = tmReplyMsg.body.getJSONArray("i_business");
            for (int i = 0 ; i < businesses.length(); i++) {
                JSONObject jsonObject = businesses.optJSONObject(i);
                if (jsonObject != null) {
                    String type = jsonObject.optString("i_type");
                    int ver = jsonObject.optInt("i_v");
                    // Entries are keyed by i_type, so a repeated type only updates the version. A
                    // missing i_type gives the empty key and a missing i_v gives version 0, and
                    // entries that are not objects are skipped.
                    Business business = newDevice.businesses.get(type);
                    if (business != null) {
                        business.version = ver;
                    } else {
                        business = new Business();
                        business.type = type;
                        business.version = ver;
                        newDevice.businesses.put(type, business);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException stops parsing at that point; any businesses already added are kept.
            e.printStackTrace();
        }
    }

    public final void removeDevice(CopyOnWriteArrayList<DeviceInfo> devices, DeviceInfo _lanDevice) {
        if (devices != null && _lanDevice != null) {
            // Removing while iterating is allowed because the copy-on-write iterator walks a
            // snapshot; every matching entry is removed, and null arguments do nothing.
            for (DeviceInfo next : devices) {
                if (isSameDevice(next, _lanDevice)) {
                    devices.remove(next);
                }
            }
        }
    }
}
