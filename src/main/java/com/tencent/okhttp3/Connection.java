package com.tencent.okhttp3;

/**
 * A connection a call goes out on, held by the served okhttp connection: its route, with the DNS
 * that resolved the address it connects to.
 */
public final class Connection {
    public final okhttp3.Connection connection;

    public Connection(okhttp3.Connection connection) {
        this.connection = connection;
    }

    static Connection of(okhttp3.Connection connection) {
        return connection == null ? null : new Connection(connection);
    }

    /** The route of this connection. */
    public Route route() {
        okhttp3.Route route = connection.route();
        return new Route(route, Route.sourceOf(route.socketAddress().getAddress()));
    }

    @Override
    public String toString() {
        return connection.toString();
    }
}
