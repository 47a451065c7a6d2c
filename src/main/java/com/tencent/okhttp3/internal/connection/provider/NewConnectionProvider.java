/*
 * Final provider: it builds a new connection through ConnectionSelectors.selectConnection, then
 * has the selector pool it and record its metrics. It never calls proceed, so the chain stops
 * here.
 */
package com.tencent.okhttp3.internal.connection.provider;

import com.tencent.okhttp3.internal.connection.ConnectionSelectors;
import com.tencent.okhttp3.internal.connection.RealConnection;

import java.io.IOException;

public class NewConnectionProvider implements ConnectionProvider {

    @Override
    public RealConnection connect(ConnectionSelector selector) throws IOException {
        RealConnection connection = ConnectionSelectors.selectConnection(selector);
        selector.onConnectionEstablished(connection);
        return connection;
    }
}
