package com.tencent.ads.v2;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A worker thread whose only job is to post view creation to the main looper, because views must
 * be built on the UI thread.
 */
class PlayerAdView$2 extends Thread {
    public final PlayerAdView this$0;
    public final FrameLayout val$container;
    public final FrameLayout val$h5ExpandContainer;
    public final boolean val$isSafe;
    public final String val$url;
    public final int val$webviewType;

    public PlayerAdView$2(PlayerAdView playerAdView, FrameLayout h5ExpandContainer, boolean isSafe, int webviewType, String url, FrameLayout container) {
        this.this$0 = playerAdView;
        this.val$h5ExpandContainer = h5ExpandContainer;
        this.val$isSafe = isSafe;
        this.val$webviewType = webviewType;
        this.val$url = url;
        this.val$container = container;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // The Handler is bound to the main looper explicitly because this thread has no looper of
        // its own.
        new Handler(Looper.getMainLooper()).post(new PlayerAdView$2$1(this));
    }
}
