package com.tencent.okhttp3;

import com.tencent.okhttp3.dns.DnsHolder;
import com.tencent.okhttp3.dns.DnsType;
import com.tencent.okhttp3.dns.HostLookup;
import com.tencent.okhttp3.internal.connection.RealConnectionPool;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Client making calls; the served okhttp client does the work.
 */
public final class OkHttpClient {
    public final okhttp3.OkHttpClient client;

    public OkHttpClient() {
        this(new okhttp3.OkHttpClient());
    }

    OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    /** Prepares {@code request}; a request already cancelled gives a cancelled call. */
    public Call newCall(Request request) {
        Call call = new Call(client.newCall(request.request), request);
        synchronized (request.extras) {
            request.extras.call = call;
            if (request.extras.canceled) {
                call.cancel();
            }
        }
        return call;
    }

    /** A builder sharing this client's connection pool, dispatcher and settings. */
    public Builder newBuilder() {
        return new Builder(client.newBuilder(), client);
    }

    /**
     * Resolves through the tree's {@link HostLookup} (the system resolver where none is set) and
     * lets the route hook {@link d0} choose the address of each answer.
     */
    static final class LookupDns implements okhttp3.Dns {
        final HostLookup lookup;
        final d0 routeHook;
        final RealConnectionPool pool;
        final Proxy proxy;

        LookupDns(HostLookup lookup, d0 routeHook, RealConnectionPool pool, Proxy proxy) {
            this.lookup = lookup;
            this.routeHook = routeHook;
            this.pool = pool;
            this.proxy = proxy;
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            Set<DnsHolder> holders = new LinkedHashSet<>();
            if (lookup != null) {
                lookup.lookup(hostname, holders);
            } else {
                for (InetAddress address : okhttp3.Dns.SYSTEM.lookup(hostname)) {
                    holders.add(new DnsHolder(address, false, DnsType.LOCAL.getType()));
                }
            }
            List<InetAddress> result = new ArrayList<>();
            // Resolvers may still add to the set from another thread; they lock it while they do.
            synchronized (holders) {
                for (DnsHolder holder : holders) {
                    Route.record(holder.getAddress(), holder.getFrom());
                    if (routeHook == null) {
                        result.add(holder.getAddress());
                        continue;
                    }
                    // The DNS step knows no scheme or port: the hook is asked for a plain route on
                    // port 80 and the address it picks is kept.
                    Route route = routeHook.route(holder.getAddress().getHostAddress(), Address.plain(hostname, 80),
                            proxy, pool, holder, 80, false);
                    if (route != null && route.socketAddress() != null && route.socketAddress().getAddress() != null
                            && !result.contains(route.socketAddress().getAddress())) {
                        result.add(route.socketAddress().getAddress());
                    }
                }
            }
            if (result.isEmpty()) {
                throw new UnknownHostException("can not resolve host " + hostname);
            }
            return result;
        }
    }

    public static final class Builder {
        public final okhttp3.OkHttpClient.Builder builder;
        private HostLookup lookup;
        private d0 routeHook;
        private Proxy proxy;
        private okhttp3.ConnectionPool pool;

        public Builder() {
            this(new okhttp3.OkHttpClient.Builder(), null);
        }

        /** A builder of a client like {@code from} (null for a new one). */
        Builder(okhttp3.OkHttpClient.Builder builder, okhttp3.OkHttpClient from) {
            this.builder = builder;
            if (from != null) {
                pool = from.connectionPool();
            }
            if (from != null && from.dns() instanceof LookupDns) {
                LookupDns lookupDns = (LookupDns) from.dns();
                lookup = lookupDns.lookup;
                routeHook = lookupDns.routeHook;
                proxy = lookupDns.proxy;
            }
        }

        /** Sets the resolver of host names. */
        public Builder dns(HostLookup dns) {
            this.lookup = dns;
            return this;
        }

        /** Sets the hook choosing the route to each resolved address. */
        public Builder routeHook(d0 routeHook) {
            this.routeHook = routeHook;
            return this;
        }

        /** Adds an application interceptor. */
        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(new Interceptor.Adapter(interceptor));
            return this;
        }

        /** Adds a network interceptor. */
        public Builder addNetworkInterceptor(Interceptor interceptor) {
            builder.addNetworkInterceptor(new Interceptor.Adapter(interceptor));
            return this;
        }

        /** Sets the connect timeout. */
        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** Sets the read timeout. */
        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** Sets the write timeout. */
        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** Sets the proxy. */
        public Builder proxy(Proxy proxy) {
            this.proxy = proxy;
            builder.proxy(proxy);
            return this;
        }

        /** Sets whether redirects are followed. */
        public Builder followRedirects(boolean followRedirects) {
            builder.followRedirects(followRedirects);
            return this;
        }

        public Builder cache(Cache cache) {
            builder.cache(cache == null ? null : cache.cache);
            return this;
        }

        /** Builds the client. */
        public OkHttpClient build() {
            if (lookup != null || routeHook != null) {
                if (pool == null) {
                    pool = new okhttp3.ConnectionPool();
                    builder.connectionPool(pool);
                }
                builder.dns(new LookupDns(lookup, routeHook, new RealConnectionPool(pool), proxy));
            }
            return new OkHttpClient(builder.build());
        }
    }
}
