/*
 * Chooses by Android API level how the mobile data subscription is folded into a NetworkStatus,
 * using the builder's port field. From API 24 on, a stateless callback reads the default data
 * subscription id. On API 22–23, one shared SubscriptionMonitor is both the callback and the
 * registrar: it counts subscription changes and asks the NetStatusManager to refresh. Below API 22
 * both factories return null, so callers must handle null. The monitor is cached statically and
 * replaced only when a different manager is passed in.
 */
package com.tencent.renews.network.netstatus;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.SubscriptionManager;
import android.telephony.SubscriptionManager.OnSubscriptionsChangedListener;

import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.ThreadDispatcher;

public class NetworkMonitorFactory {

    private static SubscriptionMonitor sharedSubscriptionMonitor;

    /**
     * Synchronized so that concurrent callers passing the same manager get one instance. This
     * matters because createCallback and createListener must share the changeCount that the
     * listener increments.
     */
    private static synchronized SubscriptionMonitor subscriptionMonitorFor(NetStatusManager monitor) {
        if (sharedSubscriptionMonitor == null || sharedSubscriptionMonitor.monitor != monitor) {
            sharedSubscriptionMonitor = new SubscriptionMonitor(monitor);
        }
        return sharedSubscriptionMonitor;
    }

    public static NetworkInfoCallback createCallback(NetStatusManager monitor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new DefaultSubscriptionCallback();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return subscriptionMonitorFor(monitor);
        } else {
            return null;
        }

    }

    /**
     * Only API 22–23 get a registrar. On API 24 and above the default-subscription callback needs
     * no listener, so null is returned there as well.
     */
    public static NetStatusManager.Registrar createListener(NetStatusManager monitor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
             return subscriptionMonitorFor(monitor);
        } else {
            return null;
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static class SubscriptionMonitor implements NetStatusManager.Registrar,NetworkInfoCallback {

        /**
         * Time of the last counted change, compared against elapsedRealtime to drop changes that
         * arrive within one second of it.
         */
        public long lastChangeTime = 0;
        /**
         * Number of counted subscription changes. It is written as the port, so a status built
         * after a counted change differs from one built before it.
         */
        public int changeCount;

        public NetStatusManager monitor;
        public OnSubscriptionsChangedListener subscriptionListener;

        public SubscriptionMonitor(NetStatusManager monitor) {
            this.monitor = monitor;
        }

        @Override
        public void register() {
            // Registration runs in a task posted to ThreadDispatcher, not on the caller's thread.
            // Any exception inside is swallowed, so a failed registration leaves no change
            // counting and no error.
            ThreadDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        subscriptionListener = new OnSubscriptionsChangedListener() {
                            @Override
                            public void onSubscriptionsChanged() {
                                // Throttles bursts of changes. For example, changes at 5000 ms and
                                // 5600 ms count once, and one at 6100 ms counts again, because
                                // only gaps over 1000 ms pass. Since lastChangeTime starts at 0,
                                // the first change counts.
                                if (SystemClock.elapsedRealtime() - lastChangeTime > 1000) {
                                    lastChangeTime = SystemClock.elapsedRealtime();
                                    changeCount++;
                                    monitor.scheduleRefresh();
                                }
                            }
                        };
                        SubscriptionManager from = SubscriptionManager.from(NetSystem.getApplication());
                        from.addOnSubscriptionsChangedListener(subscriptionListener);
                    } catch (Exception ex) {
                        // no op
                    }
                }
            });
        }

        @Override
        public void applyTo(NetworkStatus.Builder builder) {
            // Uses the change counter as the port value, so NetworkStatus.equals sees a different
            // status after each counted change.
            builder.setPort(changeCount);
        }

    }

    @TargetApi(Build.VERSION_CODES.N)
    public static class DefaultSubscriptionCallback implements NetworkInfoCallback {
        public void applyTo(NetworkStatus.Builder builder) {
            try {
                // A SecurityException is ignored, which leaves the builder's port at whatever
                // value it already held.
                builder.setPort(SubscriptionManager.getDefaultDataSubscriptionId());
            } catch (SecurityException ex) {
                // no op
            }
        }
    }

}
