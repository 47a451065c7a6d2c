package com.tencent.okhttp3.internal.connection;

import com.tencent.okhttp3.Route;

/**
 * One connection attempt: the route tried and when the attempt started.
 */
public final class b {
    public final Route route;
    public final long startTime;

    public b(Route route, long startTime) {
        this.route = route;
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return route.socketAddress() + "@" + startTime;
    }
}
