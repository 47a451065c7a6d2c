/*
 * Declares callbacks for the start and the completion of a page load.
 */
package com.tencent.okweb.webview.listeners;

public interface PageLoadListener {

    /**
     * 页面开始加载
     */
    void onStart();

    /**
     * 打开页面完成
     */
    void onFinish();
}
