/*
 * Resolver backed by InetAddress.getAllByName, the platform resolver. It resolves synchronously
 * when the caller's set is still empty, so a first lookup returns with addresses. Otherwise it
 * submits the same work to a background task whose results reach the set later. Every address
 * becomes a non-local holder with the default expiry and the localDnsType tag.
 */
package com.tencent.okhttp3.dns;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.renews.network.ThreadDispatcher;
import com.tencent.renews.network.utils.NetLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * System  DNS
 */
public class SystemDns implements HostLookup {

    public static final int localDnsType = DnsType.LOCAL.getType();

    @Override
    public void lookup(final String hostname, final Set<DnsHolder> result) throws UnknownHostException {
        // Emptiness is read under the set's monitor, which this class and PrivateDns also hold
        // while adding records.
        boolean empty;
        synchronized (result) {
            empty = result.isEmpty();
        }
        if (empty) {
            resolveSync(hostname, result);
        } else {
            ThreadDispatcher.submit2(new Runnable() {
                @Override
                public void run() {
                    resolveSync(hostname, result);
                }
            }, 14);
        }
    }

    /**
     * System Dns query
     */
    public final void resolveSync(String host, Set<DnsHolder> result) {
        // Never throws: a null host, a resolution failure or any other exception is printed and
        // logged and leaves the set unchanged; calls slower than 3000 ms are logged.
        long start = SystemClock.elapsedRealtime();
        try {
            if (host == null) {
                throw new UnknownHostException("hostname == null");
            }
            // Resolution happens before the lock is taken, so a slow query does not block others
            // adding to the set.
            final List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(host));
            synchronized (result) {
                for (InetAddress address : addresses) {
                    // A HashSet add uses DnsHolder.equals, so an address already present keeps its
                    // holder but gets the later expiry.
                    result.add(new DnsHolder(address, false, localDnsType));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NetLogger.log(Log.WARN, "SystemDns", "getSystemDns hostname: %s fail %s", host, e);
        } finally {
            long cost = SystemClock.elapsedRealtime() - start;
            if (cost > 3000) {
                // too long time
                NetLogger.log(Log.VERBOSE, "SystemDns", "getSystemDns, hostname:" + host + " cost:" + cost);
            }
        }
    }
}
