package com.tencent.ads.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tencent.ads.mraid.MraidAdView;
import com.tencent.ads.plugin.RichMediaAdView;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ams.adcore.plugin.AdCoreBaseMraidAdView;

/**
 * Base view of the player ads (normal, pause, corner, pre-roll, post-roll ...): holds the context,
 * the service handler the host sets, the view state and the MRAID web view of a rich-media ad.
 */
public abstract class PlayerAdView extends FrameLayout implements PlayerAd, RichMediaAdView {

    /**
     * Life of the ad view: DEFAULT before it is shown (and again after a reload), OPENED while it
     * stands in its anchor, DESTROYED once it is torn down.
     */
    public enum ViewState {
        DEFAULT,
        OPENED,
        DESTROYED
    }

    public Context mContext;

    public ViewState mViewState = ViewState.DEFAULT;

    public AdCoreBaseMraidAdView mBaseMraidAdView;

    protected AdServiceHandler mAdServiceHandler;

    public PlayerAdView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        this.mAdServiceHandler = adServiceHandler;
    }

    public AdServiceHandler getVideoAdServieHandler() {
        return mAdServiceHandler;
    }

    /**
     * Builds the MRAID web view of a rich-media ad, loads url into it and puts it beneath the
     * container's children; h5ExpandContainer receives the page when it expands.
     */
    public void showMraidAdView(final String url, final boolean isSafe, final FrameLayout container,
            final FrameLayout h5ExpandContainer, final int webviewType) {
        /*
         * A worker thread whose only job is to post view creation to the main looper, because views
         * must be built on the UI thread.
         */
        new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                // The Handler is bound to the main looper explicitly because this thread has no
                // looper of its own.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    /*
                     * Runs on the main thread because it creates and adds views; the context check
                     * prevents building a web ad after the owner's context has been cleared.
                     */
                    @Override // java.lang.Runnable
                    public void run() {
                        if (PlayerAdView.this.mContext == null) {
                            return;
                        }
                        PlayerAdView playerAdView = PlayerAdView.this;
                        Context context = playerAdView.mContext;
                        // The MRAID view is stored on the owner before loading, so the owner holds
                        // it even if loading or adding fails.
                        playerAdView.mBaseMraidAdView = new MraidAdView(context, playerAdView, h5ExpandContainer, playerAdView.getVideoAdServieHandler(), isSafe, false, webviewType);
                        PlayerAdView.this.mBaseMraidAdView.loadRichAdUrl(url);
                        // Index 0 places the web view beneath existing children, filling the
                        // container (-1 is MATCH_PARENT).
                        container.addView(PlayerAdView.this.mBaseMraidAdView, 0, new FrameLayout.LayoutParams(-1, -1));
                    }
                });
            }
        }.start();
    }
}
