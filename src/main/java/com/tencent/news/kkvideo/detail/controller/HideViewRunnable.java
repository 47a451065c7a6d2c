/*
 * Hides the detail controller's root view by setting it to GONE when run; the next-play click
 * listener posts it after a delay.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.view.View;

/**
 * 延迟隐藏视图的Runnable
 */
class HideViewRunnable implements Runnable {
    final NextClickListener listener;

    HideViewRunnable(final NextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.rootView.setVisibility(View.GONE);
    }
}
