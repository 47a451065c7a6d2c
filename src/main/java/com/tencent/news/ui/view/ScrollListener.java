/*
 * Callback that gets an ObservableScrollView's new and previous scroll offsets.
 */
package com.tencent.news.ui.view;

public interface ScrollListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
