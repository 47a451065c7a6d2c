/*
 * Reacts to web view height changes by posting a MeasureContentTask to the task dispatcher, so the
 * activity measures again after the callback returns.
 */
package com.tencent.news.webview;

import com.tencent.news.task.entry.TaskBridge;

/**
 * 网页高度变化时，通知WebDetailActivity重新测量内容高度
 */
public class WebViewHeightListener implements WebViewSizeChangeListener {

    /**
     * activity的引用
     */
    public final WebDetailActivity activity;

    public WebViewHeightListener(WebDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onHeightChanged() {
        TaskBridge.getDispatcher().post(new MeasureContentTask(this));
    }
}
