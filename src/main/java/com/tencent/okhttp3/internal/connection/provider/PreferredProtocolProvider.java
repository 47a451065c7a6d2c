/*
 * Reuse step that is skipped when the route selector's last route is not stable. When the base
 * rank is 0, routes with any recorded failure rank 0 and all others rank 2.
 */
package com.tencent.okhttp3.internal.connection.provider;

import com.tencent.okhttp3.Route;
import com.tencent.okhttp3.internal.connection.RealConnection;

public class PreferredProtocolProvider extends AbstractConnectionProvider {

    @Override
    public boolean accepts(ConnectionSelector selector) {
        return !selector.getRouteSelector().getLastRoute().isStable();
    }

    @Override
    public int rank(RealConnection c) {
        int discount = super.rank(c);
        if (discount == 2) {
            return 2;
        }

        Route route = c.route();
        if (route.getFailureCount() > 0) {
            return 0;
        }

        return 2;
    }
}
