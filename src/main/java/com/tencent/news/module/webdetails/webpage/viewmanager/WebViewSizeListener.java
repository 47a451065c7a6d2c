/*
 * Handles web view height changes by posting a HeightChangedRunnable to the task dispatcher, so
 * the content height is measured again when that task runs rather than inside the callback.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.webview.WebViewSizeChangeListener;

public class WebViewSizeListener implements WebViewSizeChangeListener {

    public final WebPageViewManager viewManager;

    public WebViewSizeListener(WebPageViewManager viewManager) {
        this.viewManager = viewManager;
    }


    @Override
    public void onHeightChanged() {
        TaskBridge.getDispatcher().post(new HeightChangedRunnable(this));
    }
}
