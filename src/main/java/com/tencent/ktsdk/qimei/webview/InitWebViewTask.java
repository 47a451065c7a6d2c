/*
 * Runnable that QimeiWebView.initAsync posts to the main looper, where it calls createWebView with
 * the stored context. Exceptions are printed and swallowed, so a failed creation does not
 * propagate to the looper thread.
 */
package com.tencent.ktsdk.qimei.webview;

import android.content.Context;

public class InitWebViewTask implements Runnable {

    public final QimeiWebView owner;

    public final Context context;

    public InitWebViewTask(QimeiWebView webView, Context context) {
        this.owner = webView;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            this.owner.createWebView(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
