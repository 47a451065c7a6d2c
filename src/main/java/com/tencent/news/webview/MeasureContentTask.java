/*
 * Runnable that, when run, tells the activity held by the given height listener to measure its web
 * content height again.
 */
package com.tencent.news.webview;

/**
 * 测量WebDetailActivity中的网页内容高度
 */
public class MeasureContentTask implements Runnable {

    public final WebViewHeightListener outer;

    public MeasureContentTask(WebViewHeightListener outerListener) {
        this.outer = outerListener;
    }

    @Override
    public void run() {
        outer.activity.measureWebViewContentHeight();
    }
}
