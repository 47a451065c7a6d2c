/*
 * Measures download speed by sampling the device-wide received byte count from TrafficStats. A
 * single lazily created instance keeps a set of listeners. Adding the first listener starts a
 * repeating sample task, and removing the last one cancels it. Each sample compares the byte count
 * and time with the previous sample and turns the difference into bytes per second. The result is
 * delivered to all listeners on a task posted to TaskBridge's dispatcher. Listener changes are
 * synchronized on the instance.
 */
package com.tencent.news.http.speed;

import android.net.TrafficStats;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.task.entry.TaskBridge;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 目前用来检测网络速率是否满足当前某些功能，只用到了Trafficstats的字段
 */
public class NetworkSpeedMonitor {

    /**
     * Created by getInstance on its first call and reused after that.
     */
    public static NetworkSpeedMonitor instance;
    /**
     * A copy-on-write set, so delivering a speed can iterate over it while listeners are being
     * added or removed.
     */
    public CopyOnWriteArraySet<SpeedListener> listeners;

    /**
     * One runnable is reused for every start and stop, so its last sample survives a restart.
     */
    public Runnable sampleRunnable;
    /**
     * Id of the scheduled sample task, or null while no sampling runs; startSampling and
     * stopSampling rely on this.
     */
    public String sampleTask;

    public NetworkSpeedMonitor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24449, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        listeners = new CopyOnWriteArraySet<SpeedListener>();
        sampleRunnable = new Runnable() {
            // Time and byte count of the previous sample; both start at 0.
            public long lastTimeMillis;
            public long lastRxBytes;

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24447, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NetworkSpeedMonitor.this);
                } else {
                    lastTimeMillis = 0;
                    lastRxBytes = 0;
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24447, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                long currentTimemillis = System.currentTimeMillis();
                long span = currentTimemillis - lastTimeMillis;
                try {
                    long rxTotal = android.net.TrafficStats.getTotalRxBytes();
                    // A speed is reported only when the gap since the last sample is between 1 and
                    // 1999 ms. The first sample after creation or after a restart has a large gap
                    // and only sets the baseline. For example, 250000 bytes received over 500 ms
                    // gives 250000 * 1000 / 500 = 500000 bytes per second.
                    if (span < 2000 && span > 0) {
                        long speed = (rxTotal - lastRxBytes) * 1000 / span;
                        notifyListeners(speed);
                    }
                    // The baseline moves on even when the sample was skipped, so the next sample
                    // can be measured against it.
                    lastTimeMillis = currentTimemillis;
                    lastRxBytes = rxTotal;
                } catch (Exception ex) {
                    // 读取失败时忽略本次采样
                }
            }
        };
    }

    /**
     * Synchronized, so threads that race on the first call still share one instance.
     */
    public static synchronized NetworkSpeedMonitor getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24449, (short) 3);
        if (redirector != null) {
            return (NetworkSpeedMonitor) redirector.redirect((short) 3);
        }
        if (instance == null) {
            instance = new NetworkSpeedMonitor();
        }

        return instance;
    }

    public synchronized void addListener(SpeedListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24449, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        // Sampling is started before the first listener is added, so it runs as long as the set is
        // not empty.
        if (listeners.isEmpty()) {
            startSampling();
        }
        listeners.add(listener);
    }

    public final void notifyListeners(final long speed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24449, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, speed);
            return;
        }
        // Listeners are called on the dispatcher, not on the timer thread that took the sample.
        TaskBridge.getDispatcher().post(new Runnable() {

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24448, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NetworkSpeedMonitor.this, speed);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24448, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                Iterator<SpeedListener> iterator;
                // The iterator is a snapshot of the set, so listeners added or removed after this
                // point do not change this delivery.
                synchronized (NetworkSpeedMonitor.this) {
                    iterator = NetworkSpeedMonitor.this.listeners.iterator();
                }
                while (iterator.hasNext()) {
                    iterator.next().onSpeedChecked(speed);
                }
            }
        });
    }

    public synchronized void removeListener(SpeedListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24449, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        listeners.remove(listener);
        // Sampling stops only when the last listener is removed; removing a listener that was
        // never added stops it only if the set is already empty.
        if (listeners.isEmpty()) {
            stopSampling();
        }
    }

    public final void startSampling() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24449, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // A task that already exists is kept, so calling this twice does not schedule a second
        // one.
        if (sampleTask == null) {
            // The returned id is kept so that stopSampling can cancel this task later.
            sampleTask = TimerTaskManager.getInstance().schedule(sampleRunnable, 0, 500);
        }
    }

    public final void stopSampling() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24449, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        TimerTaskManager.getInstance().cancel(sampleTask);
        // Clearing the id lets the next startSampling schedule a new task.
        sampleTask = null;
    }
}
