/*
 * Resolves hostnames for OkHttp. It asks the delegate DnsProvider first and falls back to the
 * system resolver when the delegate is absent or returns null or an empty list.
 */
package com.tencent.qqlivetv;

import okhttp3.Dns;
import com.lanvenex.tencent.volley.TaggedLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class AppHttpDns  implements Dns{
    public DnsProvider delegate;
    public AppHttpDns(DnsProvider delegate) {
        this.delegate = delegate;
    }
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        TaggedLog.d("AppHttpDns lookup hostname:" + hostname);
        // A null hostname fails here, so it never reaches the delegate or the system lookup.
        if (hostname == null) throw new UnknownHostException("hostname == null");
        List<InetAddress> inetAddressList = null;
        if (this.delegate != null) {
            inetAddressList = this.delegate.lookup(hostname);
        }

        if (inetAddressList != null && inetAddressList.size() > 0) {
            return inetAddressList;
        } else {
            TaggedLog.d("AppHttpDns backto system,hostname:" + hostname);
            return (Dns.SYSTEM.lookup(hostname));
        }
    }
}
