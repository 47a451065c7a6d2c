package com.tencent.monet.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of Monet's GL thread: the work of a renderer is posted to it.
 */
public class MonetHandler extends Handler {

    public MonetHandler(Looper looper) {
        super(looper);
    }
}
