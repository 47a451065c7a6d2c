package com.tencent.paysdk.util;

import com.tencent.paysdk.api.PayListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners waiting for the end of a payment; a payment's result is told to each.
 */
public final class ListenerUtil {

    private static final CopyOnWriteArrayList<PayListener> PAY_LISTENERS = new CopyOnWriteArrayList<>();

    private ListenerUtil() {
    }

    public static void registerPayListener(PayListener listener) {
        if (listener != null) {
            PAY_LISTENERS.addIfAbsent(listener);
        }
    }

    public static void unregisterPayListener(PayListener listener) {
        PAY_LISTENERS.remove(listener);
    }

    /**
     * Tells every waiting listener the result of a payment (code 0: paid).
     */
    public static void notifyPayResult(int code, String message, String info, String extra, String reserved) {
        for (PayListener listener : PAY_LISTENERS) {
            listener.onPayResult(code, message, info, extra, reserved);
        }
    }
}
