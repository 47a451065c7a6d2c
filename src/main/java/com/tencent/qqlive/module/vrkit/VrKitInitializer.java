/*
 * Empty static reset, init and release entry points; calling them in any order has no effect, and
 * init ignores its arguments.
 */
package com.tencent.qqlive.module.vrkit;

import android.app.Application;

public class VrKitInitializer {

    public static void reset() {

    }

    public static void init(Application application, String liveVideoRecordPoolOptionId, boolean isDebug) {

    }

    public static void release() {

    }
}
