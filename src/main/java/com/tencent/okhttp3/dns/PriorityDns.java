/*
 * Resolves hostnames by running a list of HostLookup resolvers and caching their merged results
 * per host, and it drops the whole cache on every network status change. IP literals bypass the
 * cache. A cached, non-empty set is returned at once; if any record has expired or every record is
 * local, a background refresh starts, and the shared refreshing flag lets at most one run at a
 * time across all hosts. On a miss, an empty set is created under lock and filled synchronously
 * while its monitor is held, so concurrent callers for the same host wait for the first
 * resolution.
 */
package com.tencent.okhttp3.dns;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.renews.network.ThreadDispatcher;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.tencent.renews.network.utils.CollectionUtils;
import com.tencent.renews.network.utils.NetLogger;

import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * PriorityDns
 */
public class PriorityDns implements HostLookup, NetStatusListener {

    /**
     * These are queried in list order, and each one adds to the same new set, which then replaces
     * the contents of the per-host set.
     */
    public List<HostLookup> resolvers;

    /**
     * Maps each hostname to its shared record set; lookup and refresh also use each set as a
     * monitor.
     */
    public ConcurrentHashMap<String, Set<DnsHolder>> cache = new ConcurrentHashMap<>();
    /**
     * Guards creating and clearing entries so the containsKey and put pair in lookup cannot
     * interleave with clear.
     */
    public final Object lock = new Object();

    /**
     * Shared by all hostnames: while one background refresh runs, stale hits for other hosts do
     * not schedule another.
     */
    public AtomicBoolean refreshing = new AtomicBoolean(false);

    public PriorityDns(List<HostLookup> resolvers) {
        this.resolvers = resolvers;
        ThreadDispatcher.post(new Runnable() {
            @Override
            public void run() {
                NetStatusManager.getInstance().addNetStatusListener(PriorityDns.this);
            }
        });
    }

    @Override
    public void OnNetStatusChanged(NetworkStatus netStatus, NetworkStatus changedStatus) {
        NetLogger.log(Log.INFO, "PriorityDns", "clear dns cache");
        synchronized (lock) {
            // Only the map entries are dropped; a refresh already running still fills the set it
            // was given, but that set is no longer reachable from the cache.
            cache.clear();
        }
    }

    @Override
    public void lookup(final String hostname, final Set<DnsHolder> result) throws UnknownHostException {
        if (DnsUtils.isNumeric(hostname)) {
            NetLogger.log(Log.DEBUG, "PriorityDns", "lookup, hostname: %s ip", hostname);
            // The literal becomes a non-local, non-expiring holder; resolveHosts cannot return
            // null here because exactly one non-empty host is passed.
            result.addAll(DnsUtils.resolveHosts(false, hostname));
            return;
        }
        Set<DnsHolder> cached;
        synchronized (lock) {
            cached = cache.get(hostname);
        }
        if (cached != null) {
            synchronized (cached) {
                if (!cached.isEmpty()) {
                    NetLogger.log(Log.DEBUG, "PriorityDns", "lookup, hostname: %s cached", hostname);
                    // mergeRecords runs first, so the caller always gets the cached records, even
                    // stale ones; the refresh only updates the set for later lookups.
                    if (mergeRecords(result, cached) && refreshing.compareAndSet(false, true)) {
                        ThreadDispatcher.submit2(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The refresh writes into the same set object the cache holds,
                                    // so later lookups see the new records.
                                    refresh(hostname, cached);
                                } catch (UnknownHostException e) {
                                    e.printStackTrace();
                                    NetLogger.log(Log.DEBUG, "PriorityDns", "lookup, hostname: %s refresh error", hostname, e);
                                }
                                // Cleared after the refresh, whether it succeeded or threw
                                // UnknownHostException.
                                refreshing.set(false);
                            }
                        }, 14);
                    }
                    return;
                }
            }
        }
        Set<DnsHolder> entry;
        synchronized (lock) {
            if (!cache.containsKey(hostname)) {
                cache.put(hostname, new HashSet<DnsHolder>());
            }
            entry = cache.get(hostname);
        }
        synchronized (entry) {
            if (entry.isEmpty()) {
                // Only the first caller for an empty set resolves; others block on the set's
                // monitor and then copy its filled contents.
                refresh(hostname, entry);
            }
            result.addAll(entry);
        }
        // The empty set stays in the cache, so the next lookup for this host resolves again
        // instead of hitting the cache.
        if (result.isEmpty()) {
            NetLogger.log(Log.WARN, "Request", "no dns resolved for %s", hostname);
            throw new UnknownHostException("can not resolve host " + hostname);
        }
    }

    /**
     * Every resolver fills the same fresh set, so later resolvers see what earlier ones added; an
     * UnknownHostException from any resolver aborts the refresh and leaves cached unchanged.
     */
    public void refresh(final String hostname, Set<DnsHolder> cached) throws UnknownHostException {
        if (cached != null) {
            Set<DnsHolder> fresh = new HashSet<>();
            for (HostLookup dns : resolvers) {
                dns.lookup(hostname, fresh);
            }
            // A refresh that resolves nothing keeps the old records rather than emptying the cache.
            if (!fresh.isEmpty()) {
                // Clearing and refilling under the set's monitor keeps readers in lookup from
                // seeing a half-replaced set.
                synchronized (cached) {
                    cached.clear();
                    cached.addAll(fresh);
                }
            }
        }
        NetLogger.log(Log.INFO, "PriorityDns", "lookup up %s : %s", hostname, formatRecords(cached));
    }

    /**
     * Copies every record into result and returns true when a refresh is due: records {A expired,
     * B local} give true because of the expiry, and {A valid, non-local} gives false; an empty set
     * would also give true.
     */
    public boolean mergeRecords(Set<DnsHolder> result, Set<DnsHolder> records) {
        long now = SystemClock.elapsedRealtime();
        boolean refresh = false;
        boolean onlyIp = true;//if all dns records are low ips, query again
        for (DnsHolder holder : records) {
            result.add(holder);
            if (holder.isExpired(now)) {
                //one dns expired, query again
                refresh = true;
            }
            if (!holder.isLocal()) {
                onlyIp = false;
            }
        }
        return refresh || onlyIp;
    }

    /**
     * Appends &&& after every holder, including the last; a null or empty set gives "empty".
     */
    public final String formatRecords(Set<DnsHolder> records) {
        if (CollectionUtils.isCollectionEmpty(records)) {
            return "empty";
        }
        final StringBuilder sb = new StringBuilder();
        for (DnsHolder holder : records) {
            sb.append(holder.toString()).append("&&&");
        }
        return sb.toString();
    }
}
