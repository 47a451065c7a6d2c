package com.tencent.news.topic.pubweibo;

import android.view.View;

import com.tencent.news.ui.view.LoadingAnimView;

/**
 * Runs the loading animation of the weibo publish page; the view may be missing from the layout.
 */
public class PubLoadingHelper {

    public final LoadingAnimView loadingView;

    public PubLoadingHelper(LoadingAnimView loadingView) {
        this.loadingView = loadingView;
    }

    public void startLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
    }

    public void stopLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }
}
