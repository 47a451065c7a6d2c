package com.tencent.okhttp3;

import com.tencent.okhttp3.dns.DnsHolder;
import com.tencent.okhttp3.internal.connection.RealConnectionPool;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Hook deciding the route a connection takes to a resolved address: set on the client builder
 * with {@link OkHttpClient.Builder#routeHook}, asked once per address the DNS answers. {@link #DEFAULT} is the
 * plain choice: the address as resolved, on the given port.
 */
public interface d0 {

    d0 DEFAULT = new d0() {
        @Override
        public Route route(String ip, Address address, Proxy proxy, RealConnectionPool connectionPool, DnsHolder dns, int port,
                       boolean rebuild) {
            okhttp3.Route route = new okhttp3.Route(address.address,
                    proxy != null ? proxy : Proxy.NO_PROXY,
                    new InetSocketAddress(dns.getAddress(), port));
            return new Route(route, dns.getFrom());
        }
    };

    /**
     * The route to {@code dns}'s address for {@code address}; {@code rebuild} is true when the
     * route is made again after a failed one.
     */
    Route route(String ip, Address address, Proxy proxy, RealConnectionPool connectionPool, DnsHolder dns, int port, boolean rebuild);
}
