package com.tencent.turingfd.sdk.base;

import android.content.Context;

/**
 * A source of a device id (a vendor's id service or provider).
 */
public interface IdProvider {

    /**
     * The id with its status code (0: success).
     */
    Status2 fetchResult(Context context);

    /**
     * Asks the source again, dropping what was kept.
     */
    void refresh(Context context);
}
