package com.tencent.ads.v2;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.ads.mraid.MraidAdView;

/**
 * Runs on the main thread because it creates and adds views; the context check prevents building a
 * web ad after the owner's context has been cleared.
 */
class PlayerAdView$2$1 implements Runnable {
    public final PlayerAdView$2 this$1;

    public PlayerAdView$2$1(PlayerAdView$2 outerThread) {
        this.this$1 = outerThread;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.this$1.this$0.mContext == null) {
            return;
        }
        PlayerAdView playerAdView = this.this$1.this$0;
        Context context = playerAdView.mContext;
        // The MRAID view is stored on the owner before loading, so the owner holds it even if
        // loading or adding fails.
        playerAdView.mBaseMraidAdView = new MraidAdView(context, playerAdView, this.this$1.val$h5ExpandContainer, playerAdView.getVideoAdServieHandler(), this.this$1.val$isSafe, false, this.this$1.val$webviewType);
        this.this$1.this$0.mBaseMraidAdView.loadRichAdUrl(this.this$1.val$url);
        // Index 0 places the web view beneath existing children, filling the container (-1 is
        // MATCH_PARENT).
        this.this$1.val$container.addView(this.this$1.this$0.mBaseMraidAdView, 0, new FrameLayout.LayoutParams(-1, -1));
    }
}
