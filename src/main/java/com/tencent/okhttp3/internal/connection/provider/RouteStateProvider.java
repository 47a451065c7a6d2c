/*
 * Reuse step that never skips reuse. When the base rank is 0, stable TLS routes rank 1, stable
 * plain routes rank 0 and unstable routes rank 2.
 */
package com.tencent.okhttp3.internal.connection.provider;

import com.tencent.okhttp3.Route;
import com.tencent.okhttp3.internal.connection.RealConnection;

public class RouteStateProvider extends AbstractConnectionProvider {

    @Override
    public int rank(RealConnection c) {
        int discount = super.rank(c);
        if (discount == 2) {
            return 2;
        }

        Route route = c.route();
        if (route.isStable()) {
            if (route.isTls()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 2;
        }
    }
}
