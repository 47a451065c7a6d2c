/*
 * Posted by TipShowRunnable to run 3 s after the tip appears; sets the owning guide's tip
 * container to GONE.
 */
package com.tencent.news.ui.pushguide.view;

public class TipHideRunnable implements Runnable {
    public final TipShowRunnable showRunnable;

    public TipHideRunnable(TipShowRunnable tipShowRunnable) {
        this.showRunnable = tipShowRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.showRunnable.pushGuide.mTipViewContainer.setVisibility(8);
    }
}
