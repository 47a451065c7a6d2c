/*
 * Startup proxy with a prepare step and an availability check that takes a Context.
 */
package com.tencent.falco.base.libapi.hostproxy;

import android.content.Context;

public interface ProxyLifecycle {
    void prepare();
    boolean isAvailable(Context context);
}
