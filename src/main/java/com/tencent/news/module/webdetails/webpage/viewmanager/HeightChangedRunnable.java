/*
 * Runnable queued by WebViewSizeListener; when it runs, it asks the listener's view manager to
 * measure the web content height again.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

public class HeightChangedRunnable implements Runnable {

    public final WebViewSizeListener listener;

    public HeightChangedRunnable(WebViewSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.viewManager.measureWebContentHeight();
    }
}
