/*
 * Reuse step whose pool rank adds a TLS check: when the base rank is 0, plain routes stay at 0 and
 * TLS routes rank 2.
 */
package com.tencent.okhttp3.internal.connection.provider;

import com.tencent.okhttp3.Route;
import com.tencent.okhttp3.internal.connection.RealConnection;

public class PlainRouteProvider extends AbstractConnectionProvider {

    @Override
    public int rank(RealConnection c) {
        int discount = super.rank(c);
        if (discount == 2) {
            return 2;
        }

        Route route = c.route();
        if (!route.isTls()) {
            return 0;
        }

        return 2;
    }
}
