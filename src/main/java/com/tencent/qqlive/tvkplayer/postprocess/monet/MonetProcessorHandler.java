/*
 * Wraps an Android Handler so runnables can be posted to a given looper's thread; after release,
 * or if built with a null looper, posts are logged and dropped.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

public class MonetProcessorHandler {

    public Handler handler;

    public MonetProcessorHandler(@NonNull final Looper looper) {
        if (null == looper)
            return;
        handler = new Handler(looper);
    }

    /**
     * Synchronized with release, so a post and a release on the same instance cannot interleave.
     */
    public synchronized void post(@NonNull final Runnable runnable) {
        if (null == handler) {
            Logger2.error("TVKMonetProcessorHandler", "[post] gimme a handler");
            return;
        }
        handler.post(runnable);
    }

    public synchronized void release() {
        if (null == handler) {
            return;
        }
        handler = null;
    }
}
