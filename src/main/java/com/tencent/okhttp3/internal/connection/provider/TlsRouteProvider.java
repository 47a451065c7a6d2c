/*
 * Reuse step that is skipped when the route selector's TLS route is not actually TLS. When the
 * base rank is 0, TLS routes rank 0 and all others rank 2.
 */
package com.tencent.okhttp3.internal.connection.provider;

import com.tencent.okhttp3.Route;
import com.tencent.okhttp3.internal.connection.RealConnection;

public class TlsRouteProvider extends AbstractConnectionProvider {

    @Override
    public boolean accepts(ConnectionSelector selector) {
        return !selector.getRouteSelector().getTlsRoute().isTls();
    }

    @Override
    public int rank(RealConnection c) {
        int discount = super.rank(c);
        if (discount == 2) {
            return 2;
        }

        Route route = c.route();
        if (route.isTls()) {
            return 0;
        }

        return 2;
    }
}
