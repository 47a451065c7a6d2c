/*
 * Keeps one NetInfo snapshot of the device's connection type, local IP, Wi-Fi link details, HTTP
 * proxy, airplane mode, SIM presence and Wi-Fi switch, and tells registered listeners about
 * connectivity and Bluetooth changes. init must run first: it fetches the system services, picks a
 * broadcast-based monitor below API 23 or a NetworkCallback-based one from API 23 up, and on the
 * thread pool takes a first reading before subscribing. Each later change schedules updateRunnable
 * one second out, and that run rereads the whole state into the shared netInfo. The getters only
 * read netInfo, so they return its defaults (DISCONNECT, null IP, Wi-Fi off) until the first
 * reading completes.
 */
package com.lanvenex.icsdk.common.status;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.lanvenex.aiagent.base.net.NetUtils;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 追踪设备自身的网络状态（网络类型、IP、Wifi、代理、飞行模式、SIM卡、蓝牙）
 * */
final class NetworkStatus {

    /**
     * Set in init; readSystemState and BroadcastMonitor.registerCallback both use it, so both
     * depend on init having run.
     */
    private Context context;

    /**
     * These system managers are null-checked at every use below, so a missing service degrades the
     * reading instead of throwing.
     */
    private ConnectivityManager connectivityManager;

    private WifiManager wifiManager;
    private TelephonyManager telephonyManager;

    /**
     * Chosen once in init by API level; both implementations share netInfo, listeners and
     * updateRunnable.
     */
    private NetworkMonitor monitor;

    /**
     * Copy-on-write, so each notify loop walks a snapshot and a listener added during a
     * notification is not called in that pass.
     */
    private CopyOnWriteArrayList<NetStatusListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Single mutable snapshot: updates overwrite its fields in place, except activeProxy and
     * activeWifi, which are replaced by new objects or set to null.
     */
    private NetInfo netInfo = new NetInfo();

    /**
     * One shared instance, so ThreadPoolUtils.cancel can drop a pending run before the next is
     * scheduled; that cancel-then-schedule pair is the one-second debounce both monitors use.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (monitor != null) {
                monitor.updateNetworkInfo();
            }
        }
    };

    /**
     * Each call builds a new monitor and registers another Bluetooth receiver, so it is meant to
     * be called once.
     */
    public void init(@NonNull Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // SDK 23 is Android M, the level NetworkCallbackMonitor is annotated to need because it
        // calls getActiveNetwork.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            this.monitor = new BroadcastMonitor();
        } else {
            this.monitor = new NetworkCallbackMonitor();
        }

        // The first reading and the subscription run on the pool, not the caller's thread, so
        // getters called right after init may still return defaults.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                refreshNetInfo();
            }
        });

        // Bluetooth is watched whichever monitor is chosen; this receiver only forwards to
        // listeners and never touches netInfo.
        BroadcastReceiverMonitor.registerReceiver(context, new BlueToothStateChangeReceiver(),
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }


    /**
     * Refreshes the fields that don't depend on the active transport: local IP, the JVM
     * http.proxyHost and http.proxyPort properties, airplane mode (any nonzero setting means on, a
     * missing one means off), SIM presence and the Wi-Fi switch. If wifiManager is null,
     * isWifiEnabled keeps its previous value.
     */
    private void readSystemState() {
        netInfo.ipAddress = NetUtils.getLocalIpAddress();
        NetInfo.ActiveProxy proxy = new NetInfo.ActiveProxy();
        proxy.proxyHost = nullToEmpty(System.getProperty("http.proxyHost"));
        proxy.proxyPort = nullToEmpty(System.getProperty("http.proxyPort"));

        netInfo.activeProxy = proxy;

        //Get airplane mode
        netInfo.isAirModeOn = Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

        //Get sim card
        if (telephonyManager != null && PrivacyMethodHookHelper.getSimState(telephonyManager) == TelephonyManager.SIM_STATE_ABSENT) {
            // Only an explicit SIM_STATE_ABSENT clears the flag; a null TelephonyManager or any
            // other state, such as locked or unknown, leaves hasSimCard true.
            netInfo.hasSimCard = false;
        } else {
            netInfo.hasSimCard = true;
        }

        //Get wifi enable state
        if (wifiManager != null) {
            netInfo.isWifiEnabled = wifiManager.isWifiEnabled();
        }
    }

    /**
     * Reads state once before subscribing, so netInfo is filled even if no change event ever
     * arrives. With BroadcastMonitor this first update also notifies listeners;
     * NetworkCallbackMonitor's update does not.
     */
    private void refreshNetInfo() {
        netInfo.ipAddress = NetUtils.getLocalIpAddress();
        monitor.updateNetworkInfo();
        monitor.registerCallback();
    }

    /**
     * Builds a new ActiveWifi from the current WifiInfo and DHCP data and stores it only when
     * WifiInfo is non-null; a null WifiInfo keeps the previous snapshot. Both monitors call it
     * only when the active transport is Wi-Fi.
     */
    @SuppressLint("HardwareIds")
    private void refreshWifiInfo() {
        try {
            if (wifiManager == null) {
                return;
            }
            @SuppressLint("MissingPermission") WifiInfo wifiInfo = LocationInfoMonitor.getConnectionInfo(wifiManager);
            if (wifiInfo != null) {
                NetInfo.ActiveWifi activeWifi = new NetInfo.ActiveWifi();
                int ipInt = NetworkIdentityMonitor.getIpAddress(wifiInfo);
                activeWifi.ipAddress = intToIp(ipInt);
                activeWifi.networkId = wifiInfo.getNetworkId();
                activeWifi.linkSpeed = wifiInfo.getLinkSpeed();
                activeWifi.rssi = wifiInfo.getRssi();

                // When dhcpInfo is null, the five DHCP fields keep ActiveWifi's empty-string
                // defaults.
                DhcpInfo dhcpInfo = NetworkIdentityMonitor.getDhcpInfo(wifiManager);
                if (dhcpInfo != null) {
                    activeWifi.netMask = intToIp(dhcpInfo.netmask);
                    activeWifi.gateWay = intToIp(dhcpInfo.gateway);
                    activeWifi.serverAddress = intToIp(dhcpInfo.serverAddress);
                    activeWifi.dns1 = intToIp(dhcpInfo.dns1);
                    activeWifi.dns2 = intToIp(dhcpInfo.dns2);
                }

                // intToIp never returns an empty string, so this fallback applies only when
                // dhcpInfo was null; it derives the gateway from the device-wide IP in netInfo,
                // not from activeWifi.ipAddress.
                if (TextUtils.isEmpty(activeWifi.gateWay) && !TextUtils.isEmpty(netInfo.ipAddress)) {
                    activeWifi.gateWay = guessGateway(netInfo.ipAddress);
                }

                netInfo.activeWifi = activeWifi;
            }
        } catch (Throwable e) {
            throw e;
        }
    }


    /**
     * Maps both null and the literal text "null" to ""; System.getProperty returns null when a
     * proxy property is unset.
     */
    private static String nullToEmpty(String str) {
        return (str == null || TextUtils.equals("null", str)) ? "" : str;
    }

    private String intToIp(int addr) {
        return (addr & 0xFF) + "." +
                ((addr >> 8) & 0xFF) + "." +
                ((addr >> 16) & 0xFF) + "." +
                (addr >> 24 & 0xFF);
    }

    private String guessGateway(String ipAddress) {
        if (!TextUtils.isEmpty(ipAddress)) {
            int ipPrefixPosition = ipAddress.lastIndexOf(".");
            if (ipPrefixPosition > 0) {
                return ipAddress.substring(0, ipPrefixPosition) + ".1";
            }
        }

        return "0.0.0.0";
    }

    /**
     * Listeners run on whichever thread reports the change: the pool thread for BroadcastMonitor
     * updates, the network callback thread for NetworkCallbackMonitor.
     */
    private void notifyConnected() {
        if (listeners != null) {
            for (NetStatusListener listener : listeners) {
                listener.onConnected();
            }
        }
    }

    private void notifyDisconnected() {
        if (listeners != null) {
            for (NetStatusListener listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    private void notifyBluetoothState(boolean isBlueToothEnable) {
        if (listeners != null) {
            for (NetStatusListener listener : listeners) {
                listener.onBluetoothStateChanged(isBlueToothEnable);
            }
        }
    }

    /**
     * addIfAbsent compares with equals, so registering the same listener twice still yields one
     * call per event.
     */
    public void addNetStatusListener(NetStatusListener listener) {
        listeners.addIfAbsent(listener);
    }

    /**
     * Returns false until a reading with a non-null WifiManager has run.
     */
    public boolean isWifiEnabled() {
        if (netInfo != null) {
            return netInfo.isWifiEnabled;
        }

        return false;
    }

    /**
     * Null until the first reading stores the address from NetUtils.
     */
    public String getIpAddress() {
        if (netInfo != null) {
            return netInfo.ipAddress;
        }
        return "";
    }

    /**
     * DISCONNECT until the first update assigns a type.
     */
    public NetworkType getNetworkType() {
        if (netInfo != null) {
            return netInfo.networkType;
        }
        return NetworkType.DISCONNECT;
    }

    /**
     * updateNetworkInfo rereads everything into netInfo; registerCallback subscribes the monitor
     * to system change events. refreshNetInfo calls them in that order.
     */
    interface NetworkMonitor {
        void updateNetworkInfo();

        void registerCallback();
    }

    /**
     * Used below API 23; it acts on the connectivity broadcast and does all listener notification
     * from updateNetworkInfo, after the debounce.
     */
    class BroadcastMonitor extends BroadcastReceiver implements NetworkMonitor {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                InteractLog.info("NetworkStatus", "onReceive CONNECTIVITY_ACTION");
                ThreadPoolUtils.cancel(updateRunnable);

                // 防抖：1秒内的多次变更只刷新一次
                ThreadPoolUtils.schedule(updateRunnable, 1 * 1000);
            }
        }

        @Override
        public void updateNetworkInfo() {
            // Transport-independent fields come first, so refreshWifiInfo's gateway fallback sees
            // a fresh ipAddress.
            readSystemState();
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A connecting network counts as connected, so listeners can hear onConnected
                // before the link carries traffic.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    int type = PrivacyMethodHookHelperForSystem.getType(networkInfo);
                    InteractLog.info("NetworkStatus", "connected to " + PrivacyMethodHookHelperForSystem.getTypeName(networkInfo));
                    // TYPE_WIFI gives WIFI plus fresh Wi-Fi details, TYPE_ETHERNET gives ETHER,
                    // and the five mobile types (for example TYPE_MOBILE_MMS) give MOBILE. Any
                    // other type, such as TYPE_BLUETOOTH, gives UNKNOWN, which still counts as
                    // connected.
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        netInfo.networkType = NetworkType.WIFI;

                        refreshWifiInfo();
                    } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                        netInfo.networkType = NetworkType.ETHER;
                    } else if (type == ConnectivityManager.TYPE_MOBILE ||
                            type == ConnectivityManager.TYPE_MOBILE_DUN ||
                            type == ConnectivityManager.TYPE_MOBILE_HIPRI ||
                            type == ConnectivityManager.TYPE_MOBILE_SUPL ||
                            type == ConnectivityManager.TYPE_MOBILE_MMS) {
                        netInfo.networkType = NetworkType.MOBILE;
                    } else {
                        netInfo.networkType = NetworkType.UNKNOWN;
                    }
                } else {
                    InteractLog.info("NetworkStatus", "lose connect.");
                    netInfo.networkType = NetworkType.DISCONNECT;
                }

                // Listeners hear onDisconnected when the result is DISCONNECT, otherwise
                // onConnected.
                if (netInfo.networkType == NetworkType.DISCONNECT) {
                    notifyDisconnected();
                } else {
                    notifyConnected();
                }
            } else {
                // Without ConnectivityManager the state is forced to DISCONNECT, and listeners
                // hear onDisconnected on every update.
                InteractLog.info("NetworkStatus", "can not access connect service.");
                netInfo.networkType = NetworkType.DISCONNECT;
                notifyDisconnected();
            }

            // activeWifi is replaced only on a WIFI result and cleared only here, so while Wi-Fi
            // is switched on but another transport is active, it keeps the last Wi-Fi snapshot.
            if (!isWifiEnabled()) {
                netInfo.activeWifi = null;
            }
            InteractLog.info("NetworkStatus", "update network info finished:" + netInfo);
        }

        @Override
        public void registerCallback() {
            // context is null before init; registerCallback is only called from refreshNetInfo,
            // after init has set it.
            if (context != null) {
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                BroadcastReceiverMonitor.registerReceiver(context, this, filter);
            }
        }
    }

    /**
     * Used from API 23. Its callbacks notify listeners at once, while netInfo is only refreshed by
     * the debounced run a second later, so a listener reading getNetworkType inside onConnected or
     * onDisconnected can still see the previous type.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    class NetworkCallbackMonitor extends ConnectivityManager.NetworkCallback implements NetworkMonitor {

        @Override
        public void onAvailable(Network network) {
            // Reported for each network that matches the request, so one change can produce
            // several onConnected calls.
            InteractLog.info("NetworkStatus", "onAvailable:" + network);
            super.onAvailable(network);
            ThreadPoolUtils.cancel(updateRunnable);
            ThreadPoolUtils.schedule(updateRunnable, 1 * 1000);

            notifyConnected();
        }

        /**
         * onLosing, onUnavailable, onCapabilitiesChanged and onLinkPropertiesChanged only log or
         * defer to super; they neither refresh netInfo nor notify listeners.
         */
        @Override
        public void onLosing(Network network, int maxMsToLive) {
            InteractLog.info("NetworkStatus", "onLosing:" + network + ", maxMsToLive:" + maxMsToLive);
            super.onLosing(network, maxMsToLive);

        }

        @Override
        public void onLost(Network network) {
            // Reported per network: losing one network while another still serves still sends
            // onDisconnected, and the debounced update then records the type of whatever network
            // remains active.
            InteractLog.info("NetworkStatus", "onLost：" + network);
            super.onLost(network);

            ThreadPoolUtils.cancel(updateRunnable);
            ThreadPoolUtils.schedule(updateRunnable, 1 * 1000);

            notifyDisconnected();
        }

        @Override
        public void onUnavailable() {
            InteractLog.info("NetworkStatus", "onUnavailable");
            super.onUnavailable();
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            InteractLog.info("NetworkStatus", "onLinkPropertiesChanged:" + linkProperties);
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        @Override
        public void updateNetworkInfo() {
            // Unlike BroadcastMonitor, this update only writes netInfo and never notifies
            // listeners.
            readSystemState();
            if (connectivityManager != null) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                InteractLog.info("NetworkStatus", "active network:" + activeNetwork);
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (networkCapabilities != null) {
                        // Transports are tested in the order Wi-Fi, cellular, Ethernet, so a
                        // network that reports several transports takes the first match.
                        if (PrivacyMethodHookHelperForSystem.hasTransport(networkCapabilities, NetworkCapabilities.TRANSPORT_WIFI)) {
                            netInfo.networkType = NetworkType.WIFI;

                            refreshWifiInfo();
                        } else if (PrivacyMethodHookHelperForSystem.hasTransport(networkCapabilities, NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            netInfo.networkType = NetworkType.MOBILE;
                        } else if (PrivacyMethodHookHelperForSystem.hasTransport(networkCapabilities, NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            netInfo.networkType = NetworkType.ETHER;
                        } else {
                            netInfo.networkType = NetworkType.UNKNOWN;
                        }
                    } else {
                        // Null capabilities give UNKNOWN rather than DISCONNECT, because an active
                        // network did exist.
                        netInfo.networkType = NetworkType.UNKNOWN;
                    }
                } else {
                    InteractLog.info("NetworkStatus", "lose connect.");
                    netInfo.networkType = NetworkType.DISCONNECT;
                }
            } else {
                InteractLog.info("NetworkStatus", "can not access connect service.");
                netInfo.networkType = NetworkType.DISCONNECT;
            }

            // Same Wi-Fi clearing rule as in BroadcastMonitor.
            if (!isWifiEnabled()) {
                netInfo.activeWifi = null;
            }
            InteractLog.info("NetworkStatus", "update network info finished:" + netInfo);
        }

        @Override
        public void registerCallback() {
            if (connectivityManager != null) {
                // The request adds no transport filter, so Wi-Fi, cellular and Ethernet networks
                // all reach this callback.
                NetworkRequest networkRequest = new NetworkRequest.Builder().build();
                connectivityManager.registerNetworkCallback(networkRequest, this);
            }
        }
    }

    /**
     * Bluetooth changes reach listeners directly, with no debounce and no netInfo update.
     */
    private class BlueToothStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra reads as 0. Only STATE_ON maps to true, so STATE_TURNING_ON,
                // STATE_TURNING_OFF and STATE_OFF all send false; switching on once yields false,
                // then true.
                int blueToothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                InteractLog.info("NetworkStatus", "bluetooth state change to:" + blueToothState);
                boolean isOn = blueToothState == BluetoothAdapter.STATE_ON;
                notifyBluetoothState(isOn);
            }
        }
    }
}
