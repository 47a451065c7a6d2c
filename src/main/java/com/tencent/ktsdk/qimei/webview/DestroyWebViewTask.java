/*
 * Main-thread runnable posted by QimeiWebView.destroyAsync that calls destroyWebView, printing any
 * exception instead of letting it escape run.
 */
package com.tencent.ktsdk.qimei.webview;

public class DestroyWebViewTask implements Runnable {

    public final QimeiWebView owner;

    public DestroyWebViewTask(QimeiWebView webView) {
        this.owner = webView;
    }

    @Override
    public void run() {
        try {
            this.owner.destroyWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
