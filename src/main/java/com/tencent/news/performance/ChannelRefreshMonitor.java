/*
 * Times a channel's refresh in two phases, network and then display, and reports the timing when
 * the refresh ends. forChannel hands out one monitor per channel id from a shared map and locks
 * that map while doing so. Callers then call startRequestNetwork, onNetworkEnd and onRefreshEnd in
 * that order. Each step is recorded in reportedEvents, so it acts only on its first call.
 * onRefreshEnd reports and removes the monitor from the map, so the next refresh gets a new one.
 * Every method first asks PatchRedirectCenter for a redirector; if one is returned, the call goes
 * to it and the method's own body is skipped.
 */
package com.tencent.news.performance;

import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ChannelRefreshMonitor {
    /**
     * Monitors keyed by channel id. Every read and write locks on this map.
     */
    public static Map<String, ChannelRefreshMonitor> instances;
    /**
     * Duration range passed to every event this class starts: 0 to 10000.
     */
    public static Pair<Integer, Integer> defaultRange;
    /**
     * elapsedRealtime of the last network step. forChannel uses it to replace monitors that have
     * been idle for more than 30 s.
     */
    public long lastActiveTime;
    public PerfMonitor reporter;
    /**
     * Names of the steps already handled, so a repeated call to any step does nothing.
     */
    public HashSet<String> reportedEvents;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9);
        } else {
            instances = new HashMap();
            defaultRange = new Pair<>(0, 10000);
        }
    }

    public ChannelRefreshMonitor() {
        this.lastActiveTime = 0;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        this.reporter = new PerformanceTimer();
        this.reportedEvents = new HashSet<>();
    }

    @NonNull
    public static ChannelRefreshMonitor forChannel(String channelId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 2);
        if (iPatchRedirector != null) {
            return (ChannelRefreshMonitor) iPatchRedirector.redirect((short) 2, channelId);
        }
        Map<String, ChannelRefreshMonitor> map = instances;
        synchronized (map) {
            ChannelRefreshMonitor monitor = map.get(channelId);
            // A cached monitor idle for more than 30000 ms is discarded. For example, a monitor
            // last active at 100000 and looked up at 131000 is 31000 ms old, so a new monitor
            // replaces it in the map.
            if (monitor != null && SystemClock.elapsedRealtime() - monitor.getLastActiveTime() > 30000L) {
                monitor = null;
            }
            if (monitor == null) {
                monitor = new ChannelRefreshMonitor();
                map.put(channelId, monitor);
            }
            return monitor;
        }
    }

    public final PropertiesSafeWrapper buildParams(String channelId, int cacheActionType, int cacheQueryType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 7);
        if (iPatchRedirector != null) {
            return (PropertiesSafeWrapper) iPatchRedirector.redirect((short) 7, new Object[]{this, channelId, Integer.valueOf(cacheActionType), Integer.valueOf(cacheQueryType)});
        }
        PropertiesSafeWrapper params = new PropertiesSafeWrapper();
        // The channel id is stored under two keys, channel and chlid.
        params.put("channel", channelId);
        params.put("chlid", channelId);
        params.put(JumpParamKeys.cacheActionTypeKey, cacheActionType);
        params.put(JumpParamKeys.cacheQueryTypeKey, cacheQueryType);
        return params;
    }

    public long getLastActiveTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 8);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 8, this)).longValue();
        }
        return this.lastActiveTime;
    }

    public void onNetworkEnd() {
        boolean isNew;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        // The add runs under the set's lock, so only one caller sees true even when threads race.
        // The reporter calls run after the lock is released.
        synchronized (this.reportedEvents) {
            isNew = this.reportedEvents.add("networkEnd");
        }
        if (isNew) {
            // Closes the network phase and opens the display phase, which onRefreshEnd later
            // closes.
            this.reporter.endEvent(JumpParamKeys.networkProcessKey);
            this.reporter.startEvent(JumpParamKeys.showProcessKey, defaultRange);
            this.lastActiveTime = SystemClock.elapsedRealtime();
        }
    }

    public void onRefreshEnd(String channelId) {
        boolean isNew;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, channelId);
            return;
        }
        synchronized (this.reportedEvents) {
            isNew = this.reportedEvents.add("refreshEnd");
        }
        if (isNew) {
            this.reporter.endEvent(JumpParamKeys.showProcessKey);
            // Sends the collected events and properties under the name
            // channel_refresh_time_monitor.
            this.reporter.report(AppUtil.getGlobalApplication(), "channel_refresh_time_monitor");
            // Removing the entry means the next forChannel call for this channel builds a new
            // monitor with an empty reportedEvents.
            removeFromCache(channelId);
        }
    }

    public final void removeFromCache(String channelId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, channelId);
            return;
        }
        Map<String, ChannelRefreshMonitor> map = instances;
        synchronized (map) {
            map.remove(channelId);
        }
    }

    public void startRequestNetwork(String channelId, int cacheActionType, int cacheQueryType) {
        boolean isNew;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26526, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, channelId, Integer.valueOf(cacheActionType), Integer.valueOf(cacheQueryType)});
            return;
        }
        synchronized (this.reportedEvents) {
            isNew = this.reportedEvents.add("startRequestNetwork");
        }
        if (isNew) {
            // Opens the network phase that onNetworkEnd closes, and attaches the channel and both
            // cache types as report properties.
            this.reporter.startEvent(JumpParamKeys.networkProcessKey, defaultRange);
            this.reporter.withProperties(buildParams(channelId, cacheActionType, cacheQueryType));
            this.lastActiveTime = SystemClock.elapsedRealtime();
        }
    }
}
