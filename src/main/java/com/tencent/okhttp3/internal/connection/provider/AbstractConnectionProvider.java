/*
 * Tries to reuse a pooled connection for the selector's address, and otherwise hands control to
 * the next provider in the selector's chain. Subclasses change two things: when reuse is skipped,
 * through accepts, and how the pool ranks connections, through rank.
 */
package com.tencent.okhttp3.internal.connection.provider;

import com.tencent.okhttp3.Address;
import com.tencent.okhttp3.ConnectionPool;
import com.tencent.okhttp3.internal.Internal2;
import com.tencent.okhttp3.internal.connection.RealConnection;
import com.tencent.okhttp3.internal.connection.Transmitter;
import com.tencent.renews.network.NetworkHolder;
import com.tencent.renews.network.netstatus.NetStatusManager;

import java.io.IOException;

public class AbstractConnectionProvider implements ConnectionProvider, ConnectionPool.Listener {
    @Override
    public RealConnection connect(ConnectionSelector selector) throws IOException {
        if (accepts(selector)) {
            return selector.proceed();
        }

        ConnectionPool pool = selector.getConnectionPool();
        Address address = selector.getAddress();
        Transmitter transmitter = selector.getTransmitter();
        RealConnection connection;
        // Each pooled candidate is acquired under the pool lock and then checked by
        // considerConnection outside the lock. A rejected candidate makes the loop ask the pool
        // again, and an empty pool ends the loop by delegating to the next provider.
        do {
            // 尝试复用策略。
            synchronized (pool) {
                connection = Internal2.instance.get(pool, address, this);
                if (connection != null) {
                    transmitter.acquire(connection);
                } else {
                    return selector.proceed();
                }
            }

        } while (!selector.considerConnection(connection));
        return connection;
    }

    /**
     * By default reuse is never skipped; subclasses return true to go straight to the next
     * provider.
     */
    public boolean accepts(ConnectionSelector selector) {
        return false;
    }

    /**
     * This is the ConnectionPool.Listener callback. It returns 0 when the network delegate is
     * disabled, the network is disconnected or the route is marked no-proxy, and 2 otherwise.
     */
    @Override
    public int rank(RealConnection connection) {
        if (!NetworkHolder.getDelegate().isEnabled() || !NetStatusManager.getInstance().getCurrentInfo().isConnected() || connection.route().isNoProxy()) {
            return 0;
        }

        return 2;
    }
}
