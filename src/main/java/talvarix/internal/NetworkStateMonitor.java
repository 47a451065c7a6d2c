/*
 * Process-wide watcher of Android connectivity broadcasts that fans changes out to three listener
 * lists. getInstance creates the single instance and calls register, which records the current
 * state and subscribes to CONNECTIVITY_CHANGE once an application context exists. Each broadcast
 * is posted to the handler's looper. There, handleConnectivityChange debounces a general state
 * notification and, on edge transitions, submits connected or disconnected tasks to the thread
 * pool. Each method first consults PatchRedirectCenter with class id 39025 and returns early when
 * a redirector is present.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;

import java.util.ArrayList;

public class NetworkStateMonitor extends BaseActionReceiver {
    /**
     * Lazily created singleton. It is volatile so the double-checked creation in getInstance
     * publishes a fully built object.
     */
    public static volatile NetworkStateMonitor instance;
    /**
     * Wall-clock ms when register succeeded, 0 until then. It suppresses the delayed state
     * notification for broadcasts arriving within 2000 ms of registering.
     */
    public long lastConnectTime;
    /**
     * Set only after registerReceiver succeeds, so an attempt that fails or lacks a context is
     * retried on the next getInstance.
     */
    public boolean registered;
    /**
     * Last state seen; handleConnectivityChange compares against it so only transitions fire
     * tasks. It starts as UNKNOWN until register seeds it from the active network.
     */
    public NetworkInfo.State lastState;
    public long lastEventTime;
    /**
     * Monitor the notify tasks hold while copying a listener list.
     */
    public Object lock;
    public ArrayList<ConnectionListener> connectedListeners;
    public ArrayList<ConnectionListener> disconnectedListeners;
    public ArrayList<StateListener> stateListeners;
    public Handler handler;

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    public interface StateListener {
        void onStateChanged();
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            instance = null;
        }
    }

    public NetworkStateMonitor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.lastConnectTime = 0L;
        this.registered = false;
        this.lastState = NetworkInfo.State.UNKNOWN;
        this.lastEventTime = 0L;
        this.lock = new Object();
        this.connectedListeners = new ArrayList<>();
        this.disconnectedListeners = new ArrayList<>();
        this.stateListeners = new ArrayList<>();
        // Delayed state messages and posted broadcast work both run on this looper, so
        // handleConnectivityChange calls never overlap.
        this.handler = new ConnectivityHandler(this, ThreadUtils.getCommonLooper());
    }

    public static NetworkStateMonitor getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 2);
        if (redirector != null) {
            return (NetworkStateMonitor) redirector.redirect((short) 2);
        }
        // The outer test avoids locking once the instance exists; the inner test stops two racing
        // threads from both constructing.
        if (instance == null) {
            synchronized (NetworkStateMonitor.class) {
                if (instance == null) {
                    instance = new NetworkStateMonitor();
                }
            }
        }
        // Called on every lookup so registration happens as soon as an app context appears.
        // register returns at once when already registered.
        instance.register();
        return instance;
    }

    public static void notifyStateListeners(NetworkStateMonitor networkStateMonitor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, networkStateMonitor);
            return;
        }
        // State listeners are invoked on the pool, not on the looper thread.
        ThreadUtils.runOnPool(new GenericNotifyTask(networkStateMonitor));
    }

    public static void handleConnectivityChange(NetworkStateMonitor networkStateMonitor, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, networkStateMonitor, intent);
            return;
        }
        // Schedule a delayed state notification unless the broadcast comes within 2s of registering
        if (networkStateMonitor.lastConnectTime <= 0 || System.currentTimeMillis() - networkStateMonitor.lastConnectTime > 2000) {
            networkStateMonitor.lastEventTime = System.currentTimeMillis();
            networkStateMonitor.handler.removeMessages(1);
            // Debounce: each qualifying broadcast cancels the pending message and restarts a 5000
            // ms timer. For example, broadcasts at t=0 and t=3000 give one state notification at
            // t=8000.
            networkStateMonitor.handler.sendEmptyMessageDelayed(1, 5000);
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            NetworkInfo networkInfo = (NetworkInfo) extras.getParcelable("networkInfo");
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                PrivacyMethodHookHelperForSystem.getTypeName(networkInfo);
                networkInfo.getSubtypeName();
                // Suppose lastState is CONNECTED. Receiving CONNECTING fires nothing, then a
                // following CONNECTED fires one connected task. A repeated CONNECTED fires
                // nothing.
                if (state == NetworkInfo.State.CONNECTED) {
                    if (!(networkStateMonitor.lastState == NetworkInfo.State.CONNECTED)) {
                        ConnectedNotifyTask connectedNotifyTask = new ConnectedNotifyTask(networkStateMonitor);
                        ThreadUtils.runOnPool(connectedNotifyTask);
                    }
                } else if (state == NetworkInfo.State.DISCONNECTED && networkStateMonitor.lastState != NetworkInfo.State.DISCONNECTED) {
                    DisconnectedNotifyTask disconnectedNotifyTask = new DisconnectedNotifyTask(networkStateMonitor);
                    ThreadUtils.runOnPool(disconnectedNotifyTask);
                }
                // Must come after the comparison above. Assigning earlier would make every state
                // look like a repeat and suppress all tasks.
                networkStateMonitor.lastState = state;
            }
        }
    }

    /**
     * Static accessors let the notify tasks reach this instance's lock and lists.
     */
    public static Object getLock(NetworkStateMonitor $that) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 7);
        if (redirector != null) {
            return redirector.redirect((short) 7, $that);
        }
        return $that.lock;
    }

    public static ArrayList getStateListeners(NetworkStateMonitor $that) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 8);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 8, $that);
        }
        return $that.stateListeners;
    }

    public static ArrayList getDisconnectedListeners(NetworkStateMonitor $that) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 9);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 9, $that);
        }
        return $that.disconnectedListeners;
    }

    public static ArrayList getConnectedListeners(NetworkStateMonitor $that) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 10);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 10, $that);
        }
        return $that.connectedListeners;
    }

    @Override
    public final void onReceiveAction(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, intent);
            return;
        }
        if (intent != null && intent.getAction() != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // Moves handling onto the handler's looper, so broadcasts are processed one after
            // another, away from the receiver callback. The intent is captured by the anonymous
            // task.
            this.handler.post(new CountedTask() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39019, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, NetworkStateMonitor.this, intent);
                    }
                }

                @Override
                public final void doWork() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39019, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    try {
                        // Any exception is printed and swallowed so one malformed broadcast does
                        // not propagate out of the looper task.
                        NetworkStateMonitor.handleConnectivityChange(NetworkStateMonitor.this, intent);
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Synchronized together with the registered flag so concurrent getInstance calls register the
     * receiver once.
     */
    public final synchronized void register() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39025, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Without an application context nothing happens, and registered stays false.
        Context context = ConnectionHub.appContext;
        if (context != null) {
            if (!this.registered) {
                try {
                    NetworkInfo networkInfo = NetworkUtils3.getActiveNetworkInfo3();
                    if (networkInfo != null) {
                        this.lastState = networkInfo.getState();
                        PrivacyMethodHookHelperForSystem.getTypeName(networkInfo);
                        networkInfo.getSubtypeName();
                    } else {
                        // No active network counts as DISCONNECTED, so a later DISCONNECTED
                        // broadcast is not treated as a transition.
                        this.lastState = NetworkInfo.State.DISCONNECTED;
                    }
                } catch (Throwable th2) {
                }
                try {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // 2147483647 is Integer.MAX_VALUE.
                    intentFilter.setPriority(2147483647);
                    com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, this, intentFilter);
                    // Set only after a successful registration; it starts the 2000 ms window
                    // checked in handleConnectivityChange.
                    this.lastConnectTime = System.currentTimeMillis();
                    this.registered = true;
                } catch (Throwable th3) {
                }
            }
        }
    }
}
