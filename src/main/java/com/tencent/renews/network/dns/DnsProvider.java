/*
 * Lazily builds one shared HostLookup from NetSystem's resolver and keeps it; a resolver changed
 * later is not picked up unless dnsInstance is reset.
 */
package com.tencent.renews.network.dns;

import com.tencent.okhttp3.dns.DnsesKt;
import com.tencent.okhttp3.dns.HostLookup;
import com.tencent.renews.network.NetSystem;

public class DnsProvider {

    public static HostLookup dnsInstance = null;

    public static HostLookup getDnsInstance() {
        if (dnsInstance == null) {
            dnsInstance = DnsesKt.createResolver(NetSystem.getDnsResolver());
        }
        return dnsInstance;
    }
}
