/*
 * Answers lookups from a fixed table that maps every configured hostname to the same list of IP
 * records, built from a HostConfig. install stores the config and loads it. Each lookup reloads
 * when the config's IP array is no longer the same object as the one last loaded. Only hostnames
 * accepted by FaultToleranceIps.containsIp are served, and their records are added to the caller's
 * set under its monitor.
 */
package com.tencent.okhttp3.dns;

import android.text.TextUtils;

import com.tencent.renews.network.quality.FaultToleranceIps;
import com.tencent.renews.network.utils.CollectionUtils;

import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StaticHostDns implements HostLookup {

    public interface HostConfig {

        String[] getIps();

        String[] getHosts();
    }

    /**
     * The identity of this array is compared with delegate.getIps() to detect a new config.
     */
    public static String[] ipList = {};
    public static String[] hostList = {};
    /**
     * Every host in one config shares one list instance; entries from earlier configs are
     * overwritten but never removed.
     */
    public static final Map<String, List<DnsHolder>> hostCache = Collections.synchronizedMap(new HashMap<String, List<DnsHolder>>());

    public static HostConfig delegate;

    public static void install(HostConfig conf) {
        delegate = conf;
        loadHosts(delegate);
    }

    public static void loadHosts(HostConfig conf) {
        // An incomplete config leaves the previous arrays and table untouched.
        if (conf == null || conf.getIps() == null || conf.getIps().length == 0 ||
                conf.getHosts() == null || conf.getHosts().length == 0
        ) {
            return;
        }
        ipList = conf.getIps();
        hostList = conf.getHosts();
        // IP strings become local holders that never expire; strings that cannot be resolved are
        // dropped.
        List<DnsHolder> ips = DnsUtils.resolveHosts(true, ipList);
        for (String host : hostList) {
            if (!TextUtils.isEmpty(host) && ips != null) {
                hostCache.put(host, ips);
            }
        }
    }

    @Override
    public void lookup(final String hostname, final Set<DnsHolder> result) throws UnknownHostException {
        if (!FaultToleranceIps.containsIp(hostname)) {
            return;
        }

        // This is a reference comparison, so a getIps that returns a new array on each call
        // reloads on every lookup.
        if (null != delegate && delegate.getIps() != ipList) {
            loadHosts(delegate);
        }

        synchronized (result) {
            if (!CollectionUtils.isCollectionEmpty(hostCache.get(hostname))) {
                result.addAll(hostCache.get(hostname));
            }
        }
    }
}
