package com.tencent.ilivesdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.network.NetworkCallback;
import com.tencent.falco.base.libapi.network.NetworkChangeListener;
import com.tencent.falco.base.libapi.network.NetworkInterface;
import com.tencent.falco.base.libapi.network.NetworkStateListener;
import com.tencent.falco.utils.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态服务: 监听系统的连接变化广播, 网络类型或连通变化时通知监听者和宿主回调
 */
public class NetworkService implements NetworkInterface {

    private static final String TAG = "NetworkService";

    private final List<NetworkStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<NetworkChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private NetworkCallback callback;
    private Context context;
    private boolean available;
    private boolean wifi;
    private boolean lowBandwidth;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                onConnectivityChanged();
            }
        }
    };

    @Override
    public void onCreate(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        readState();
        if (this.context != null && !registered) {
            try {
                this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                registered = true;
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
        }
    }

    @Override
    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void registerListener(NetworkStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(NetworkStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void addListener(NetworkChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    @Override
    public void removeListener(NetworkChangeListener listener) {
        changeListeners.remove(listener);
    }

    @Override
    public boolean isNetworkAvailable() {
        return available;
    }

    @Override
    public boolean isWifi() {
        return wifi;
    }

    /**
     * 状态有变化时才通知: 类型变化通知NetworkStateListener, 连通变化通知NetworkChangeListener
     */
    public void onConnectivityChanged() {
        boolean oldAvailable = available;
        boolean oldWifi = wifi;
        boolean oldLow = lowBandwidth;
        readState();
        Logger2.i(TAG, "network changed, available=" + available + ", wifi=" + wifi + ", low=" + lowBandwidth);
        if (oldWifi != wifi || oldLow != lowBandwidth || oldAvailable != available) {
            for (NetworkStateListener listener : stateListeners) {
                listener.onNetworkChange(lowBandwidth, wifi);
            }
            if (callback != null) {
                callback.onNetworkChange(available, wifi);
            }
        }
        if (oldAvailable != available) {
            for (NetworkChangeListener listener : changeListeners) {
                listener.onNetworkChange(!available, available);
            }
        }
    }

    private void readState() {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        available = info != null && info.isConnected();
        wifi = available && info.getType() == ConnectivityManager.TYPE_WIFI;
        lowBandwidth = !available || (info.getType() == ConnectivityManager.TYPE_MOBILE && is2G(info.getSubtype()));
    }

    private static boolean is2G(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void clearEventOutput() {
        stateListeners.clear();
        changeListeners.clear();
    }

    @Override
    public void onDestroy() {
        clearEventOutput();
        if (registered && context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                Logger2.printException(TAG, e);
            }
            registered = false;
        }
    }
}
