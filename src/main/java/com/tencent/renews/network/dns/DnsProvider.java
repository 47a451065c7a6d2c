package com.tencent.renews.network.dns;

import com.tencent.okhttp3.dns.DnsesKt;
import com.tencent.okhttp3.dns.a_2;
import com.tencent.renews.network.NetSystem;

public class DnsProvider {

    /**
     * Created lazily without locking, so concurrent first calls may build more than one instance.
     */
    public static a_2 dnsInstance = null;

    public static a_2 getDnsInstance() {
        if (dnsInstance == null) {
            dnsInstance = DnsesKt.ʽ(NetSystem.getDnsResolver());
        }
        return dnsInstance;
    }
}
