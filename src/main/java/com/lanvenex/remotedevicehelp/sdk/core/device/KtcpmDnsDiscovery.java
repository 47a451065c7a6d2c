/*
 * Finds devices over mDNS with JmDNS by browsing one fixed service type, resolving each added
 * service and reporting found and lost devices to a DiscoveryListener. start and stop only post
 * work to the shared async work-thread handler, which also runs searchLoop, so the map, jmDns and
 * loop state change on that thread. searchLoop re-registers the service listener every 15 seconds.
 * The loop raises each entry's findCount, serviceResolved resets it and the next loop checks it,
 * so a device not resolved during one whole interval is reported lost.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.remotedevicehelp.sdk.core.DiscoveryListener;
import com.lanvenex.transmissionsdk.api.model.Business;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;
import javax.jmdns.impl.util.ByteWrangler;

import org.json.JSONArray;
import org.json.JSONObject;

public class KtcpmDnsDiscovery implements ServiceListener {
    /**
     * Null before start, after stopSearch and when JmDNS creation failed; the loop then logs an
     * error and stops rescheduling.
     */
    public JmDNS jmDns;
    public ServiceListener dnsListener;
    public DiscoveryListener listener;
    /**
     * -1 means loop until stopped, and start resets it to -1. Any other value n lets the loop
     * reschedule n more times: with 2, runs one and two post again and count down to 0, and run
     * three calls stopSearch and onTimeout.
     */
    public int loopCount = -1;
    public ConcurrentHashMap<String, DeviceEntry> discoveredDevices = new ConcurrentHashMap<>();
    public Runnable searchLoop = new Runnable() {
        @Override
        public void run() {
            InteractLog.info("KtcpmDnsDiscovery", "=== Loop ===");
            checkDeviceTimeOut();
            JmDNS jmDnsLocal = jmDns;
            if (jmDnsLocal != null) {
                for (DeviceEntry device : discoveredDevices.values()) {
                    device.findCount++;
                }
                // Removing and re-adding the listener makes JmDNS browse the type again, which
                // yields serviceAdded and then serviceResolved for devices still present.
                jmDnsLocal.removeServiceListener(getServiceType(), dnsListener);
                jmDnsLocal.addServiceListener(getServiceType(), dnsListener);
                if (loopCount <= 0 && loopCount != -1) {
                    InteractLog.info("KtcpmDnsDiscovery", "Loop search terminal time:" + loopCount);
                    stopSearch();
                    listener.onTimeout();
                } else {
                    ThreadPoolUtils.getAsyncWorkThreadPublicHandler()
                            .postDelayed(searchLoop, 15000L);
                    if (loopCount != -1) {
                        loopCount--;
                    }
                }
            } else {
                InteractLog.error("KtcpmDnsDiscovery", "Loop err,check jmdns");
            }
        }
    };
    public String bindAddress;

    public KtcpmDnsDiscovery(DiscoveryListener listener) {
        dnsListener  = this;
        this.listener    = listener;
    }

    public String getServiceType() {
        return "_ktcp-remote._tcp.local.";
    }

    public String getDeviceKey(DeviceInfo deviceInfo) {
        return deviceInfo.name;
    }

    /**
     * Asks JmDNS to resolve the service without a persistent listener; the answer arrives in
     * serviceResolved.
     */
    @Override
    public void serviceAdded(ServiceEvent serviceEvent) {
        JmDNS ref = jmDns;
        if (ref != null) {
            ref.requestServiceInfo(serviceEvent.getType(), serviceEvent.getName(), false);
        }
    }

    /**
     * Finds the entry by scanning for a matching deviceInfo.name, then removes it and reports it
     * lost at once, without waiting for the timeout.
     */
    @Override
    public void serviceRemoved(ServiceEvent serviceEvent) {
        if (!TextUtils.isEmpty(serviceEvent.getName())) {
            DeviceEntry device = findDeviceByName(serviceEvent.getName());
            if (device != null) {
                discoveredDevices.remove(device.getDeviceName());
                // Sent as a one-element list, as checkDeviceTimeOut does, because the listener
                // (LanDeviceDiscovery) takes an ArrayList.
                ArrayList<DeviceInfo> lost = new ArrayList<>();
                lost.add(device.deviceInfo);
                listener.onDeviceLost(lost);
            }
        }
    }

    /**
     * Collects every entry with findCount of 1 or more, removes it and reports all of them in one
     * onDeviceLost call; an empty result sends nothing.
     */
    public final void checkDeviceTimeOut() {
        List<DeviceInfo> offlineDevice = new ArrayList<>();
        for (Map.Entry<String, DeviceEntry> device : discoveredDevices.entrySet()) {
            DeviceEntry entry = device.getValue();
            if (entry.findCount >= 1L) {
                InteractLog.info("KtcpmDnsDiscovery", "checkDeviceTimeOut name:" + entry.deviceInfo.name + " findNumber:" + entry.findCount);
                // Removing while iterating works here because ConcurrentHashMap iterators do not
                // throw on concurrent change.
                discoveredDevices.remove(device.getKey());
                offlineDevice.add(device.getValue().deviceInfo);
            }
        }
        if (offlineDevice.size() > 0) {
            // Passes the whole list as a single onDeviceLost argument, as serviceRemoved does.
            listener.onDeviceLost(offlineDevice);
        }
    }

    /**
     * Builds a DeviceInfo from the event and drops it if it is invalid. Otherwise it adds a new
     * entry or merges the new data into the stored DeviceInfo through updateDeviceFromLan, so
     * onDeviceFound always receives the stored object.
     */
    @Override
    public void serviceResolved(ServiceEvent serviceEvent) {
        InteractLog.info("KtcpmDnsDiscovery", "serviceResolved " + serviceEvent.toString());
        DeviceInfo deviceInfo = eventToDevice(serviceEvent);

        if (!isValidDevice(deviceInfo)) {
            InteractLog.error("KtcpmDnsDiscovery", "serviceResolved validityCheck:" + deviceInfo);
            return;
        }

        String key = getDeviceKey(deviceInfo);
        DeviceEntry entry = discoveredDevices.get(key);
        if (entry == null) {
            entry = new DeviceEntry(deviceInfo);
            discoveredDevices.put(entry.getDeviceName(), entry);
        } else {
            entry.deviceInfo.updateDeviceFromLan(deviceInfo);
        }
        // Called on every resolve, including repeats in later loops, so listeners see the same
        // device again each interval.
        listener.onDeviceFound(entry.deviceInfo);
        // Marks the device as seen in this interval, so the next checkDeviceTimeOut keeps it.
        entry.findCount = 0;
    }

    /**
     * Rejects only devices on the one port value below; every other port passes.
     */
    public final boolean isValidDevice(@NonNull DeviceInfo deviceInfo) {
        return deviceInfo.port != 19261;
    }

    /**
     * Binds to bindAddress when it is set, otherwise to JmDNS's default address; on IOException
     * jmDns stays null.
     */
    public final void ensureJmDns() {
        if (jmDns == null) {
            try {
                if (!TextUtils.isEmpty(bindAddress)) {
                    jmDns = JmDNS.create(InetAddress.getByName(bindAddress));
                } else {
                    jmDns = JmDNS.create();
                }
            } catch (IOException e) {
                InteractLog.info("KtcpmDnsDiscovery", "create jmdns fail");
            }
        }
    }

    /**
     * Fills a DeviceInfo step by step. It returns early with only isInstallApp and name when the
     * event has no info, and without TXT fields when there are no text bytes.
     */
    @NonNull
    public final DeviceInfo eventToDevice(@NonNull ServiceEvent serviceEvent) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.isInstallApp = true;
        deviceInfo.name = serviceEvent.getName();

        if (serviceEvent.getInfo() == null) {
            return deviceInfo;
        }
        if (serviceEvent.getInfo().getInetAddresses() != null && serviceEvent.getInfo().getInetAddresses().length > 0) {
            deviceInfo.ipAddr = serviceEvent.getInfo().getInetAddresses()[0].getHostAddress();
        } else {
            deviceInfo.ipAddr = serviceEvent.getInfo().getHostAddress();
        }

        deviceInfo.port = serviceEvent.getInfo().getPort();

        if (serviceEvent.getInfo().getTextBytes() == null) {
            return deviceInfo;
        }

        Map<String, byte[]> texts = new HashMap<>();
        try {
            ByteWrangler.readProperties(texts, serviceEvent.getInfo().getTextBytes());
            // TXT keys are read in HashMap order. An exception, such as bad "bu" JSON or a
            // non-numeric "ver", stops the loop but keeps fields already set, so which fields are
            // set then depends on that order. The "port" key is used only when the SRV port is 0
            // or less.
            for (Map.Entry<String, byte[]> t : texts.entrySet()) {
                if (TextUtils.equals("guid", t.getKey())) {
                    deviceInfo.guid = ByteWrangler.readUTF(t.getValue());
                } else if (TextUtils.equals("uuid", t.getKey())) {
                    deviceInfo.uuid = ByteWrangler.readUTF(t.getValue());
                } else if (TextUtils.equals("bu", t.getKey())) {
                    String busContent = ByteWrangler.readUTF(t.getValue());
                    JSONObject rootJsonObj = new JSONObject(busContent);
                    // The "bu" value is JSON with an i_business array; each entry becomes a
                    // Business keyed by i_type, so a later entry with the same type replaces an
                    // earlier one.
                    JSONArray jsonArray = rootJsonObj.getJSONArray("i_business");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject busObj = jsonArray.optJSONObject(i);
                        if (null != busObj) {
                            Business business = new Business();
                            business.type = busObj.optString("i_type");
                            business.version = busObj.optInt("i_v");
                            deviceInfo.businesses.put(business.type, business);
                        }
                    }
                } else if (TextUtils.equals("port", t.getKey()) &&
                        deviceInfo.port <= 0) {
                    //只有主端口无效才拿出该端口，否则统一为主端口
                    deviceInfo.port = Integer.valueOf(ByteWrangler.readUTF(t.getValue()));
                } else if (TextUtils.equals("ver", t.getKey())) {
                    deviceInfo.ver = Integer.valueOf(ByteWrangler.readUTF(t.getValue()));
                } else if (TextUtils.equals("si", t.getKey())) {
                    deviceInfo.si = ByteWrangler.readUTF(t.getValue());
                }
            }
        } catch (Exception e) {
            InteractLog.error("KtcpmDnsDiscovery", "eventToDevice fail:" + e.getMessage());
        }
        return deviceInfo;
    }

    public final DeviceEntry findDeviceByName(@NonNull String name) {
        Collection<DeviceEntry> deviceEntries = discoveredDevices.values();
        for (DeviceEntry d : deviceEntries) {
            if (TextUtils.equals(name, d.deviceInfo.name)) {
                return d;
            }
        }
        return null;
    }

    public static class DeviceEntry {
        public DeviceInfo deviceInfo;
        public int findCount;

        public DeviceEntry(DeviceInfo info) {
            deviceInfo = info;
        }

        public String getDeviceName() {
            return deviceInfo.getName();
        }
    }

    /**
     * Leaves discoveredDevices in place but zeroes every findCount, so entries kept across a
     * restart get a full interval to be found again before timing out.
     */
    public final void stopSearch() {
        JmDNS ref = jmDns;

        if (ref != null) {
            ref.removeServiceListener(getServiceType(), dnsListener);

            Collection<DeviceEntry> deviceEntries = discoveredDevices.values();
            for (DeviceEntry d : deviceEntries) {
                d.findCount = 0;
            }
            try {
                ref.close();
            } catch (Exception ex) {
                InteractLog.warn("KtcpmDnsDiscovery", "close Exception:" + ex.getMessage());
            }
        }
        jmDns = null;
    }

    /**
     * synchronized only guards the post; the work runs later on the handler thread. In order, it
     * cancels any pending loop so none runs after stop, clears the map without onDeviceLost calls,
     * closes JmDNS, then calls onStopped.
     */
    public synchronized void stop() {
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(searchLoop);
                discoveredDevices.clear();
                stopSearch();
                listener.onStopped();
                InteractLog.info("KtcpmDnsDiscovery", "=== stop end====");
            }
        });
    }

    public synchronized void start(final String bindAddress) {
        ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                KtcpmDnsDiscovery.this.bindAddress = bindAddress;
                loopCount = -1;
                stopSearch();
                ensureJmDns();
                // Removing a pending searchLoop before posting keeps a single loop chain when
                // start is called again.
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(searchLoop);
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(searchLoop);
                InteractLog.info("KtcpmDnsDiscovery", "=== start end====");
            }
        });
    }
}
