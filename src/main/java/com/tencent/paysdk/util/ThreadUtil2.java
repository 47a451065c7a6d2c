package com.tencent.paysdk.util;

import com.tencent.paysdk.WebViewManager;

/**
 * Runs the pay SDK's answers on the main thread.
 */
public final class ThreadUtil2 {

    private ThreadUtil2() {
    }

    public static void post(Runnable runnable) {
        WebViewManager.INSTANCE.getHandler().post(runnable);
    }
}
