package com.tencent.renews.network.netstatus;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;

import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.ThreadDispatcher;
import com.tencent.renews.network.http.common.ListenerRegistry;
import com.tencent.renews.network.utils.NetLogger;
import com.tencent.renews.network.utils.NetworkProxyUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks the current network status and notifies listeners when it changes.
 */
public class NetStatusManager {
    /**
     * Listeners notified when the network status changes
     */
    public ListenerRegistry<NetStatusListener> listeners = new ListenerRegistry<>(5);

    /**
     * Registrars hooking into the system's connectivity notifications
     */
    public List<Registrar> registrars = new ArrayList<>();

    /**
     * Providers applied to the status builder while on Wi-Fi
     */
    public List<NetworkInfoCallback> wifiProviders = new ArrayList<>();

    /**
     * Providers applied to the status builder while on a mobile network
     */
    public List<NetworkInfoCallback> mobileProviders = new ArrayList<>();

    /**
     * Task that notifies the listeners after a status change
     */
    public ReentrantTask changeNotifier = new NetStatusChangeNotifier();

    /**
     * Status before the last change, used to report what changed
     */
    public NetworkStatus previousInfo;

    /**
     * Latest known status
     */
    public NetworkStatus currentInfo = new NetworkStatus.Builder().setDisconnected().build();

    /**
     * Task that re-reads the network status and records changes
     */
    public ReentrantTask networkChecker = new NetStatusChecker();

    /**
     * Set when a check is requested; cleared when a check starts reading the state
     */
    private final AtomicBoolean refreshPending = new AtomicBoolean(false);

    /**
     * Pending result of the last scheduled check
     */
    public Future refreshFuture;

    public static volatile NetStatusManager instance = null;

    /**
     * Creates the manager and performs a first, blocking status check
     */
    public NetStatusManager() {
        // The environment guard is initialised before any provider or registrar reads phone or
        // network state through it.
        initNetworkEnvironment();
        initProviders();
        registerAll();
        // Blocks the constructing thread until the first check has run, so getInstance never hands
        // out the placeholder disconnected status.
        checkNetworkNow();
    }

    public static void initNetworkEnvironment() {
        if (NetSystem.getConnectionGuard() != null) {
            NetSystem.getConnectionGuard().reset();
        }
    }

    /**
     * Double-checked locking; it relies on the instance field being volatile so other threads see
     * a fully constructed manager.
     */
    public static NetStatusManager getInstance() {
        if (instance == null) {
            synchronized (NetStatusManager.class) {
                if (instance == null) {
                    instance = new NetStatusManager();
                }
            }
        }
        return instance;
    }

    public void addNetStatusListener(NetStatusListener listener) {
        if (listener == null) {
            return;
        }
        listeners.register(listener);
    }

    public void removeNetStatusListener(NetStatusListener listener) {
        if (listener == null) {
            return;
        }
        listeners.unregister(listener);
    }

    /**
     * Passes the previous and the current status to every registered listener
     */
    public class NetStatusChangeNotifier extends ReentrantTask implements ListenerRegistry.Visitor<NetStatusListener> {
        @Override
        public void execute() {
            NetLogger.log(Log.INFO, "NetStatus", "network changed form %s to %s",
                    previousInfo, currentInfo);
            listeners.forEachListener(this);
        }

        @Override
        public void accept(NetStatusListener listener) {
            listener.OnNetStatusChanged(previousInfo, currentInfo);
        }
    }

    /**
     * Posts the change notifier; if it is already queued, it is cancelled and posted again
     */
    public final void runChangeNotifier() {
        // If the notifier is already queued, it is cancelled and reposted so listeners run once,
        // after the latest status has been stored.
        if (changeNotifier.tryStart()) {
            ThreadDispatcher.post(changeNotifier);
        } else {
            ThreadDispatcher.cancel(changeNotifier);
            // Cancelling leaves the running flag set, so it is cleared by hand or the second
            // tryStart would fail and no notification would be posted.
            changeNotifier.markIdle();
            if (changeNotifier.tryStart()) {
                ThreadDispatcher.post(changeNotifier);
            }
        }
    }

    /**
     * Rebuilds the status and, when it differs from the current one, stores it and notifies listeners
     */
    public class NetStatusChecker extends ReentrantTask {
        @Override
        public void execute() {
            refreshPending.set(false);
            NetworkStatus info = buildNetStatusInfo();
            if (isDifferent(info, currentInfo)) {
                // The previous status is stored before the current one is replaced, so the
                // notifier reports the pair that actually changed.
                previousInfo = currentInfo;
                currentInfo = info;
                runChangeNotifier();
            }
        }
    }

    /**
     * Task that can be queued only once until it has finished running
     */
    public abstract class ReentrantTask implements Runnable {

        /**
         * Whether the task is queued or running
         */
        public AtomicBoolean running = new AtomicBoolean(false);

        /**
         * Marks the task as running
         * @return true if it was idle before
         */
        public final boolean tryStart() {
            // Only one caller wins the idle-to-running switch, which keeps a task from being
            // queued twice at once.
            return running.compareAndSet(false, true);
        }

        /**
         * Marks the task as idle
         */
        public final void markIdle() {
            running.set(false);
        }

        @Override
        public final void run() {
            try {
                execute();
            } finally {
                // Cleared even when execute throws, otherwise the task could never be scheduled
                // again.
                markIdle();
                if (this == networkChecker && refreshPending.get()) {
                    scheduleRefresh();
                }
            }
        }

        /**
         * The actual work of the task
         */
        public abstract void execute();
    }

    /**
     * Whether two statuses differ
     * @param currentInfo newly built status
     * @param previousInfo status to compare with
     * @return true if either is null or they are not equal
     */
    public final boolean isDifferent(NetworkStatus currentInfo, NetworkStatus previousInfo) {
        // A null on either side counts as a change, so the first real status is always reported.
        return currentInfo == null || previousInfo == null || !currentInfo.equals(previousInfo);
    }

    public final void initProviders() {
        // The selector is added first, so the system connectivity hook registers before any
        // factory-made registrar.
        registrars.add(new RegistrarSelector());

        Registrar listener = NetworkMonitorFactory.createListener(this);
        if (listener != null) {
            registrars.add(listener);
        }

        NetworkInfoCallback callback = NetworkMonitorFactory.createCallback(this);
        if (callback != null) {
            // The factory callback is added ahead of the signal provider, so it is applied to
            // mobile statuses first.
            mobileProviders.add(callback);
        }

        wifiProviders.add(new WifiStrengthProvider());
        mobileProviders.add(new SignalStrengthProvider());

        List<NetworkInfoCallback> providers = NetSystem.getNetworkStatusListeners();
        if (providers != null && providers.size() > 0) {
            // The same shared providers are appended to both lists, after the built-in Wi-Fi and
            // signal providers.
            wifiProviders.addAll(providers);
            mobileProviders.addAll(providers);
        }
    }

    /**
     * Registers all connectivity registrars, then schedules a status check
     */
    public final void registerAll() {
        for (Registrar ra : registrars) {
            try {
                // A failing registrar is only logged, so the remaining registrars still register
                // and the first refresh is still scheduled.
                ra.register();
            } catch (Exception error) {
                NetLogger.log(Log.WARN, "NetStatus", "listener %s regist fail because %s", ra, error);
            }
        }
        scheduleRefresh();
    }

    /**
     * Hooks into a source of connectivity change notifications
     */
    public interface Registrar {
        void register();
    }

    /**
     * Picks the registrar matching the system version
     */
    public class RegistrarSelector implements Registrar {
        public Registrar registrar;

        public RegistrarSelector() {}

        /**
         * Uses the default network callback from API 24 on, the connectivity broadcast before
         **/
        @Override
        public void register() {
            // API 24 is the level where registerDefaultNetworkCallback is available.
            if (Build.VERSION.SDK_INT >= 24) {
                registrar = new NetworkCallbackRegistrar();
            } else {
                registrar = new ConnectivityReceiverRegistrar();
            }
            registrar.register();
        }
    }

    /**
     * Listens for the connectivity change broadcast
     */
    public class ConnectivityReceiverRegistrar extends BroadcastReceiver implements Registrar {
        @Override
        public void onReceive(Context context, Intent intent) {
            scheduleRefresh();
        }

        @Override
        public void register() {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(NetSystem.getApplication(), this, filter);
        }
    }

    /**
     * Schedules a status check unless one is already pending
     */
    public void scheduleRefresh() {
        // While a check is already queued or running, the request is only marked pending; a
        // running check that has already read the state is then run again once it finishes.
        refreshPending.set(true);
        if (networkChecker.tryStart()) {
            refreshFuture = ThreadDispatcher.submit2(networkChecker, 14);
        }
    }

    /**
     * @return the latest known status
     */
    public NetworkStatus getCurrentInfo() {
        return currentInfo;
    }

    /**
     * Checks the network status and waits for the pending check to finish
     * @return whether a network is available
     */
    public boolean checkNetworkNow() {
        // When a check is already pending, no new one is submitted and this waits for the pending
        // one instead.
        if (networkChecker.tryStart()) {
            refreshFuture = ThreadDispatcher
                .submit2(networkChecker, 13);
        }
        try {
            if (refreshFuture != null) {
                // Blocks the calling thread until the check finishes; an interruption or failure
                // is printed, an interruption also restores the interrupt flag, and the stored
                // status is returned.
                refreshFuture.get();
            }
        } catch (InterruptedException | ExecutionException e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        }
        return getCurrentInfo().hasNetwork();
    }

    /**
     * Converts the signal strength to a value between 0 and 100
     * @param strength signal strength reported by the system
     */
    public static long getSignalLevel(SignalStrength strength) {
        int level;
        if (strength.isGsm()) {
            level = strength.getGsmSignalStrength();
        } else {
            // Maps CDMA dBm onto the GSM 0-31 scale, for example -75 dBm gives (-75 + 113) / 2 =
            // 19.
            level = (strength.getCdmaDbm() + 113) / 2;
        }
        boolean gsm = strength.isGsm();
        long fallback = 0L;
        // 99 means the GSM signal strength is unknown
        if (gsm && level == 99) {
            return 0L;
        }
        // scales the 0-31 range to 0-100
        long percent = (long) (level * 3.2258065F);
        if (percent > 100L) {
            percent = 100L;
        }
        // Negative results, such as CDMA values below -113 dBm, become 0.
        return percent >= 0L ? percent : fallback;
    }

    /**
     * Supplies a value whose string form is reported in the status
     */
    public abstract class ValueProvider {
        /**
         * @return the current value, for example a level between 0 and 10
         */
        public abstract Object getValue();

        /**
         * @return the current value as a string
         */
        public String toString() {
            return String.valueOf(getValue());
        }
    }

    /**
     * Supplies the Wi-Fi signal level
     */
    public class WifiStrengthProvider extends ValueProvider implements NetworkInfoCallback {
        @Override
        public void applyTo(NetworkStatus.Builder builder) {
            try {
                // The strength entry is added only when Wi-Fi connection info can be read; any
                // failure just leaves it out.
                if (com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor.getConnectionInfo((WifiManager) NetSystem.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE)) != null) {
                    // The provider itself is stored, so the level is read again each time the
                    // entry is turned into a string.
                    builder.addCustomInfo("strength", this);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public Object getValue() {
            try {
                WifiInfo info = com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor.getConnectionInfo((WifiManager) NetSystem.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
                if (info != null) {
                    final int numberOfLevels = 10;
                    final int rssi = info.getRssi();
                    int level = WifiManager.calculateSignalLevel(rssi, numberOfLevels);

                    // The level is clamped to 0-10 whatever calculateSignalLevel returns.
                    level = level > numberOfLevels ? numberOfLevels : level;
                    level = level < 0 ? 0 : level;
                    return level;
                }
            } catch (Exception e) {

            }
            // Missing Wi-Fi info or any failure reports level 0.
            return 0;
        }
    }

    /**
     * Supplies the mobile signal level and the proxy settings
     */
    public class SignalStrengthProvider extends ValueProvider implements NetworkInfoCallback {
        public long signalStrength;

        public SignalStrengthProvider() {
            TelephonyManager tm = (TelephonyManager) NetSystem.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            // Registration is posted to the dispatcher, so signalStrength stays 0 until the first
            // callback arrives.
            ThreadDispatcher.post(() -> listenSignal(tm));
        }

        private void listenSignal(TelephonyManager tm) {
            registerSignalListener(tm);
        }

        @Override
        public void applyTo(NetworkStatus.Builder builder) {
            Proxy proxy = NetworkProxyUtils.getProxy(NetSystem.getApplication());
            // With no proxy, no proxy settings are added to the status.
            if (proxy != null) {
                boolean isWapProxy = NetworkProxyUtils.isWapProxyHost(NetworkProxyUtils.getAddressString((InetSocketAddress) proxy.address()));
                builder.setProxy(proxy).setEnabled(isWapProxy);
            }

            //provide the signal strength
            builder.addCustomInfo("strength", this);
        }

        @Override
        public Object getValue() {
            return signalStrength;
        }


        /**
         * Keeps the stored signal level up to date
         */
        @MainThread
        public final void registerSignalListener(TelephonyManager tm) {
            if (tm == null) {
                return;
            }

            com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor.listen(tm, new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    // Written on the listener's thread and read whenever a status is stringified;
                    // the field is not volatile.
                    SignalStrengthProvider.this.signalStrength = getSignalLevel(signalStrength);
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    /**
     * Listens for default network changes through the API 24 network callback
     */
    @TargetApi(24)
    public class NetworkCallbackRegistrar extends ConnectivityManager.NetworkCallback implements Registrar {
        @Override
        public void onAvailable(Network network) {
            scheduleRefresh();
        }

        @Override
        public void onLost(Network network) {
            scheduleRefresh();
        }

        @Override
        public void register() {
            ConnectivityManager manager = (ConnectivityManager) NetSystem.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                manager.registerDefaultNetworkCallback(this);
            }
        }
    }

    /**
     * Builds the status from the system's connectivity state and the matching providers
     * @return the current network status
     */
    public final NetworkStatus buildNetStatusInfo() {
        NetworkStatus.Builder builder = new NetworkStatus.Builder();

        ConnectivityManager cm = (ConnectivityManager) NetSystem.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isMobile = false;
        boolean isWifi = false;
        boolean isNone = false;

        NetworkInfo wm = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wn = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ac = cm.getActiveNetworkInfo();
        // mobile data connected or active
        if (wm != null && wm.isConnectedOrConnecting()) {
            isMobile = true;
        } else if (ac != null && ac.isAvailable() && PrivacyMethodHookHelperForSystem.getType(ac) == ConnectivityManager.TYPE_MOBILE) {
            isMobile = true;
        }

        // Wi-Fi connected or active; takes precedence over mobile data
        if (wn != null && wn.isConnectedOrConnecting()) {
            isWifi = true;
        } else if (ac != null && ac.isAvailable() && PrivacyMethodHookHelperForSystem.getType(ac) == ConnectivityManager.TYPE_WIFI) {
            isWifi = true;
        }

        // Disconnected when there is no active network and neither flag is set, or when the active
        // network is neither connected nor connecting.
        if ((ac == null && !isWifi && !isMobile) || (ac != null && !ac.isConnectedOrConnecting())) {
            isNone = true;
        }

        String cellInfo = getCellInfoString(NetSystem.getApplication());
        builder.setApn(cellInfo);

        List<NetworkInfoCallback> providers = null;
        // Wi-Fi takes precedence over the disconnected check; anything else is treated as mobile
        // and uses the mobile network info.
        if (isWifi) {
            builder.setWifi();
            providers = wifiProviders;
        } else if (isNone) {
            builder.setDisconnected();
        } else {
            builder.setNetworkInfo(wm);
            providers = mobileProviders;
        }
        if (providers != null) {
            for (NetworkInfoCallback p : providers) {
                try {
                    // A failing provider is logged and skipped, so the other providers still
                    // contribute to the status.
                    p.applyTo(builder);
                } catch (Exception e) {
                    e.printStackTrace();
                    NetLogger.log(Log.WARN, "NetStatus", "NetStatusInfo builder with exception %s", e);
                }
            }
        }
        return builder.build();
    }

    public final String getCellInfoString(Context context) {
        try {
            // Returns an empty string when reading phone info is not allowed; a missing guard also
            // ends here, through the catch below.
            if (!NetSystem.getConnectionGuard().isActive()) {
                return "";
            }
            TelephonyManager telManager = (TelephonyManager)(context.getSystemService(Context.TELEPHONY_SERVICE));
            if (telManager == null) {
                return "";
            }

            String operator = com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getNetworkOperator(telManager);
            String mcc = "";
            String mnc = "";
            if (!TextUtils.isEmpty(operator)) {
                // The operator string is split after its first three characters; a string shorter
                // than three would throw and yield an empty result.
                mcc = operator.substring(0, 3);
                mnc = operator.substring(3);
            }
            CellLocation cellLocation = com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor.getCellLocation(telManager);
            if (cellLocation instanceof GsmCellLocation) {
                int lac = ((GsmCellLocation) cellLocation).getLac();
                int cid = com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor.getCid((GsmCellLocation) cellLocation);
                return String.format("%s.%s.%d.%d", mcc, mnc, lac, cid);
            } else if (cellLocation instanceof CdmaCellLocation) {
                int baseStationId = com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor.getBaseStationId((CdmaCellLocation) cellLocation);
                int systemId = ((CdmaCellLocation) cellLocation).getSystemId();
                int networkId = ((CdmaCellLocation) cellLocation).getNetworkId();
                return String.format("%s.%s.%d.%d.%d", mcc, mnc, baseStationId, systemId, networkId);
            }
            // Unknown cell location types report zero area and cell ids.
            return String.format("%s.%s.%d.%d", mcc, mnc, 0, 0);
        } catch (Exception e) {
            NetLogger.log(Log.WARN, "NetStatus", "getPhoneInfo with exception %s", e);
        }
        return "";
    }

}
