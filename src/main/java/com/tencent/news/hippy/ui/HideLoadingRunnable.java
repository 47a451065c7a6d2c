/*
 * Hides the host root view's loading animation once the first Hippy child view has been added.
 */
package com.tencent.news.hippy.ui;

public class HideLoadingRunnable implements Runnable {
    private final HierarchyChangeListener listener;

    public HideLoadingRunnable(HierarchyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.host.mLoadingView.hideLoading();
    }
}
