/*
 * Provides a debug-initialisation hook that takes the application context, but its body is empty,
 * so calling it has no effect.
 */
package com.tencent.renews.network.http.debug;

import android.content.Context;

public class NetDebugHelper {

    public static void initDebug(Context application) {
    }

}
