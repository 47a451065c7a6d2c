/*
 * Resolver that queries hostnames through the org.xbill.DNS library against a server list, but
 * only when NetConfig enables it. Before each lookup, configured servers, if there are any,
 * replace the list; otherwise the previous list, starting from the built-in defaults, stays. It
 * does nothing if the result set already holds a local record. If the set is empty it queries
 * synchronously so the caller gets addresses; otherwise it queries on a background task and adds
 * the answers to the caller's set later.
 */
package com.tencent.okhttp3.dns;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.renews.network.ThreadDispatcher;
import com.tencent.renews.network.utils.NetConfig;
import com.tencent.renews.network.utils.NetLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * dnsjava
 */
public class PrivateDns implements HostLookup {

    /**
     * Tag stored in the from field of every holder this class creates.
     */
    public static final int dnsType = DnsType.PRIVATE.getType();

    public static final String[] defaultServers = new String[]{
            "182.254.116.116",
            "182.254.118.118",
            "114.114.114.114"
    };

    /**
     * Static and reassigned by refreshServers, so a configured list applies to every instance.
     */
    public static String[] servers = defaultServers;

    public static boolean isEnabled() {
        return NetConfig.isDnsJavaEnabled();
    }

    /**
     * Uses the configured timeout; zero or negative means 10000 ms.
     */
    public static long getTimeout() {
        long timeout = NetConfig.getDnsTimeout();
        if (timeout <= 0) {
            //default timeout 10s
            timeout = 10 * 1000;
        }
        return timeout;
    }

    public static String[] getServers() {
        return servers;
    }

    /**
     * Each server is followed by one space, so {"a","b"} gives "a b " with a trailing space; null
     * or empty gives "null".
     */
    public static String joinServers(String[] servers) {
        if (servers == null || servers.length <= 0) {
            return "null";
        } else {
            String result = "";
            for (String server : servers) {
                result += server + " ";
            }
            return result;
        }
    }

    @Override
    public void lookup(final String hostname, final Set<DnsHolder> result) throws UnknownHostException {
        if (!isEnabled()) {
            return;
        }
        refreshServers();
        // Nothing is queried when servers is null or empty.
        if (servers == null || servers.length < 1) {
            return;
        }
        if (containsLocal(result)) {
            // if result already contains local dns resolve, do not resolve again
            return;
        }
        List<DnsHolder> queryHolders;
        // An empty set means no earlier resolver produced anything, so the caller waits for this
        // query; otherwise the answers may reach the caller's set after lookup has returned.
        if (result.isEmpty()) {
            queryHolders = queryHost(hostname);
            synchronized (result) {
                result.addAll(queryHolders);
            }
        } else {
            ThreadDispatcher.submit2(new Runnable() {
                @Override
                public void run() {
                    List<DnsHolder> queryHolders = queryHost(hostname);
                    synchronized (result) {
                        result.addAll(queryHolders);
                    }
                }
            }, 14);
        }
    }

    /**
     * DnsJava query
     */
    public List<DnsHolder> queryHost(String hostname) {
        // Failures give an empty list rather than an exception, but only UnknownHostException is
        // caught; queries slower than 3000 ms are logged.
        long start = SystemClock.elapsedRealtime();
        List<DnsHolder> holders = new ArrayList<DnsHolder>();
        try {
            InetAddress[] lookup = org.xbill.DNS.a_2.ʾ(hostname);
            for (int i = 0; i < lookup.length; i++) {
                // Holders are non-local, so containsLocal never counts records from this class.
                holders.add(new DnsHolder(lookup[i], false, dnsType));
            }
        } catch (UnknownHostException e) {
            NetLogger.log(Log.DEBUG, "PrivateDns", "getDnsJavaDns, hostname: %s unknownHost", hostname);
        } finally {
            long cost = SystemClock.elapsedRealtime() - start;
            if (cost > 3000) {
                // too long time
                NetLogger.log(Log.DEBUG, "PrivateDns", "getDnsJavaDns, hostname: %s cost %d", hostname, cost);
            }
        }
        return holders;
    }

    public final boolean containsLocal(Set<DnsHolder> result) {
        // Locks the set because background tasks from resolvers may add to it at the same time.
        synchronized (result) {
            for (DnsHolder holder : result) {
                if (holder.isLocal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void refreshServers() {
        String[] dnsServers = NetConfig.getDnsServers();
        if (dnsServers != null && dnsServers.length > 0) {
            // The configured array is copied, so later changes to it do not alter servers; this
            // replacement and its log line happen on every lookup while servers are configured.
            servers = Arrays.copyOf(dnsServers, dnsServers.length);
            NetLogger.log(Log.DEBUG, "PrivateDns", "PrivateDnsServers changed. new: %s", joinServers(servers));
        }
    }
}
