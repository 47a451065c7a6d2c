/*
 * Holds per-request state for a chain of ConnectionProvider steps that together produce a
 * RealConnection. selectConnection stores the timeouts and flags, picks a provider list from the
 * shared ConnectionPlan and starts the chain. Each provider either returns a connection or calls
 * proceed to pass control to the next one. Providers call back into considerConnection to check
 * pooled connections, onConnectionEstablished to pool new ones and selectRoute to resolve routes.
 * Performance collects timing and reuse details along the way.
 */
package com.tencent.okhttp3.internal.connection.provider;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.okhttp3.Address;
import com.tencent.okhttp3.ConnectionPool;
import com.tencent.okhttp3.AddressUtil;
import com.tencent.okhttp3.Route;
import com.tencent.okhttp3.internal.Internal2;
import com.tencent.okhttp3.internal.SocketUtil;
import com.tencent.okhttp3.internal.connection.RealConnection;
import com.tencent.okhttp3.internal.connection.RouteSelector;
import com.tencent.okhttp3.internal.connection.Transmitter;
import com.tencent.renews.network.ConnectionPlan;
import com.tencent.renews.network.quality.Performance;
import com.tencent.renews.network.utils.DebugLog;
import com.tencent.renews.network.utils.NetLogger;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ConnectionSelector {
    public int index;
    public final Transmitter transmitter;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public boolean connectionRetry;
    public Address address;
    public ConnectionPool connectionPool;
    public final RouteSelector routeSelector;
    public Performance performance;
    public boolean forceNewConnection;
    public List<ConnectionProvider> providers;
    /**
     * Position of the provider that last ran; -1 means none has run, so the first proceed runs
     * providers.get(0).
     */
    public int providerIndex = -1;
    /**
     * Set only for fallback selection, where it makes canRetry return false.
     */
    public boolean pinned;
    public String host;

    /**
     * Static, so every selector shares the same plan and the same provider lists.
     */
    public static ConnectionPlan connectionPlan = new ConnectionPlan.ConnectionPlanBuilder().build();
    /**
     * Routes already offered for reuse by this selector. selectConnection does not clear it, so a
     * route seen once is rejected on any later considerConnection call.
     */
    public List<Route> failedRoutes = new ArrayList<>();
    public ConnectionSelector(Transmitter transmitter,
                              ConnectionPool connectionPool,
                              RouteSelector routeSelector , Address address, int index, Performance performance) {
        this.transmitter = transmitter;
        this.connectionPool = connectionPool;
        this.address = address;
        this.routeSelector = routeSelector;
        this.performance = performance;
        // Requires performance and its netStatus to be non-null.
        this.host = performance.netStatus.getHost();
        this.index = index;
    }

    public Address getAddress() {
        return address;
    }

    public Transmitter getTransmitter() {
        return transmitter;
    }

    public boolean canRetry() {
        return !pinned && routeSelector.hasNext();
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public boolean isForceNewConnection() {
        return forceNewConnection;
    }

    public RealConnection selectConnection(int connectTimeout,
                                           int readTimeout,
                                           int writeTimeout,
                                           boolean connectionRetry,
                                           boolean forceNewConnection,
                                           boolean fallback) throws IOException {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.connectionRetry = connectionRetry;
        this.forceNewConnection = forceNewConnection;
        // Reset so that each selection starts the chain at the first provider again.
        this.providerIndex = -1;

        // Fallback takes priority over index and pins the selector.
        if (fallback) {
            pinned = true;
            providers = connectionPlan.getFallbackProviders();
            return proceed();
        }

        // Indexes 13 and 16 both use the default providers; any other index uses the proxy
        // providers.
        if (index == 13) {
            providers = connectionPlan.getDefaultProviders();
            return proceed();
        }

        if (index == 16) {
            providers =  connectionPlan.getDefaultProviders();
            return proceed();
        }

        providers = connectionPlan.getProxyProviders();
        return proceed();
    }

    public String getHost() {
        return host;
    }

    public void onConnectionEstablished(RealConnection result) {
        // Pool the connection.
        synchronized (getConnectionPool()) {
            getTransmitter().acquire(result);
            if (!result.route().isProxied()) {
                Internal2.instance.put(getConnectionPool(), result);
            }
        }


        // Record the new connection's costs and TLS details; reuse is false because the connection
        // was just established.
        DebugLog.debug("onEstablishNewsConnection", "IP="+result.socket.getInetAddress().toString());
        getPerformance().connectCost = result.connectCost;
        getPerformance().tlsCost = result.tlsCost;
        getPerformance().protocol = result.getProtocol().toString();
        getPerformance().reuse = false;
        getPerformance().handshake = result.getHandshake();
        getPerformance().tlsInfo = result.tlsInfo;
        getPerformance().request = result.route();
    }

    /**
     * Returns true when a pooled connection may be reused. Example: the first call for route R
     * records R and, if the connection is eligible, accepts it; a second call with R returns false
     * at once without touching the pool.
     */
    public boolean considerConnection(RealConnection connection) {
        if (failedRoutes.contains(connection.route())) {
            // 如果已尝试过该路由，则不允许复用。
            return false;
        }

        failedRoutes.add(connection.route());

        if (connection.isEligible(isForceNewConnection())) {
            NetLogger.log(4, "ConnectionSelector", "found reuse connect %s host: %s address: %s stable: %s, allocated: %d", connection, AddressUtil.hostName(getAddress()), connection.route().getAddressString(), connection.route().isStable(), connection.allocations.size());
            getPerformance().reuse = true;
            getPerformance().protocol = connection.getProtocol().toString();
            getPerformance().request = connection.route();
            return true;
        }

        // For an ineligible connection: mark it pooled, let the transmitter track it and report it
        // idle. If the pool answers true, the socket is closed after the lock is released.
        RealConnection toClose;
        synchronized (getConnectionPool()) {
            connection.pooled = true;
            getTransmitter().track(connection);
            // 复用失败，尝试把当前连接放入池中。
            toClose = Internal2.instance.connectionBecameIdle(getConnectionPool(), connection) ? connection : null;
        }

        if (toClose != null) {
            if (NetLogger.isVerbose()) {
                NetLogger.log(Log.DEBUG, "ConnectionPool",
                    "connect %s lives: %d success count: %d",
                    toClose, SystemClock.elapsedRealtime() - toClose.createdAt, toClose.successCount);
            }
            NetLogger.log(Log.VERBOSE, "ConnectionPool", "connection close %s", toClose);
            SocketUtil.closeQuietly(toClose.getSocket());
        }
        return false;

    }

    public Performance getPerformance() {
        return performance;
    }

    public void selectRoute(boolean streaming, int timeout) throws UnknownHostException {
        // Resolution time in milliseconds from the monotonic clock, stored as dnsCost.
        long start = SystemClock.elapsedRealtime();
        routeSelector.resolveRoutes(streaming, timeout);
        long dnsCost = SystemClock.elapsedRealtime()-start;
        performance.dnsCost = dnsCost;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Advances to the next provider and runs it; a call past the end of providers throws
     * IndexOutOfBoundsException from List.get.
     */
    public RealConnection proceed() throws IOException {
        ConnectionProvider provider = providers.get(++providerIndex);
        return provider.connect(this);
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isConnectionRetry() {
        return connectionRetry;
    }

    public RouteSelector getRouteSelector() {
        return routeSelector;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }
}
