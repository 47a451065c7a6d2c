/*
 * Logger2 implementation that sends warnings to Android's Log at warn level.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.util.Log;

public class DefaultLogger implements Logger2 {
    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
