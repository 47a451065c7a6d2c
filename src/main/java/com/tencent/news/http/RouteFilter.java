/*
 * Picks or rewrites the connection route for a resolved IP before delegating to d0.DEFAULT. An IP
 * on NetConfig's block-route list gets a null route. For a TLS address, an IP on the block-SSL
 * list is sent without TLS to port 80. A TLS address whose DnsHolder reports isLocal is moved to
 * the fixed host "backup-host.example". Every delegated call passes rebuild as false.
 */
package com.tencent.news.http;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.okhttp3.Address;
import com.tencent.okhttp3.b;
import com.tencent.okhttp3.Route;
import com.tencent.okhttp3.d0;
import com.tencent.okhttp3.dns.DnsHolder;
import com.tencent.okhttp3.internal.connection.RealConnectionPool;
import com.tencent.renews.network.utils.NetConfig;
import com.tencent.renews.network.utils.NetLogger;

import java.net.Proxy;
import java.util.List;

public class RouteFilter implements d0 {
    public RouteFilter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32744, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public Route route(String ip, Address address, Proxy proxy, RealConnectionPool connectionPool, DnsHolder dns, int port, boolean rebuild) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32744, (short) 2);
        if (iPatchRedirector != null) {
            return (Route) iPatchRedirector.redirect((short) 2, this, ip, address, proxy, connectionPool, dns, Integer.valueOf(port), Boolean.valueOf(rebuild));
        }
        if (!rebuild && isFilteredRoute(dns)) {
            NetLogger.log(5, "Request", "filter block route %s", dns);
            return null;
        } else if (address.sslSocketFactory() == null) {
            return d0.DEFAULT.route(ip, address, proxy, connectionPool, dns, port, false);
        } else {
            if (isSslBlockedRoute(dns)) {
                // SSL is blocked on this route: retry as plain HTTP on port 80
                NetLogger.log(4, "Request", "filter block ssl route %s fallback http", dns);
                return d0.DEFAULT.route(ip, address.withoutTls(), proxy, connectionPool, dns, 80, false);
            } else if (isSslHostBlocked(address, dns)) {
                NetLogger.log(4, "Request", "filter block ssl host %s route %s", b.hostOf(address), dns);
                // Only the host changes here; the IP, proxy and port stay as given.
                return d0.DEFAULT.route(ip, address.withHost("backup-host.example"), proxy, connectionPool, dns, port, false);
            } else {
                return d0.DEFAULT.route(ip, address, proxy, connectionPool, dns, port, false);
            }
        }
    }

    public final boolean isFilteredRoute(DnsHolder dns) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32744, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, this, dns)).booleanValue();
        }
        List<String> blockRouteList = NetConfig.getBlockRouteList();
        // Compared against the textual host address of the resolved IP; a null list means nothing
        // is blocked.
        return blockRouteList != null && blockRouteList.contains(dns.getAddress().getHostAddress());
    }

    public final boolean isSslHostBlocked(Address address, DnsHolder dns) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32744, (short) 4);
        // True only when dns.isLocal() is true and b.hostOf(address) is not already the fixed host
        // string, so an address that was already moved is not moved again.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 4, this, address, dns)).booleanValue() : dns.isLocal() && !"backup-host.example".equals(b.hostOf(address));
    }

    public final boolean isSslBlockedRoute(DnsHolder dns) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32744, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, this, dns)).booleanValue();
        }
        List<String> blockSslList = NetConfig.getBlockSslList();
        // Same textual IP match as the block-route check; a null list blocks no SSL route.
        return blockSslList != null && blockSslList.contains(dns.getAddress().getHostAddress());
    }
}
