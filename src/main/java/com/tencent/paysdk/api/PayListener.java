package com.tencent.paysdk.api;

/**
 * Told of the end of a payment: its code (0: paid), message and the pay page's further fields.
 */
public interface PayListener {
    void onPayResult(int code, String message, String info, String extra, String reserved);
}
