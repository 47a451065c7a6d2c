package com.tencent.ktsdk.qimei.webview;

import android.webkit.JavascriptInterface;

/**
 * The object the Qimei page reports its four values to (exposed to JavaScript as "JSInterface");
 * the thread that started the page waits on it until the values arrive or the wait times out.
 */
public class AttachmentMatch {

    public final String source;
    public final WaitLock waitLock = new WaitLock();
    public volatile QimeiInfo result;

    public AttachmentMatch(String source) {
        this.source = source;
    }

    /**
     * Called by the page's script with the values it read.
     */
    @JavascriptInterface
    public void onResult(String first, String second, String third, String fourth) {
        result = new QimeiInfo(first, second, third, fourth);
        waitLock.notifyWaiter();
    }

    /**
     * Waits for the page's values unless they have arrived already.
     */
    public void waitForResult() {
        if (result == null) {
            waitLock.awaitTimeout();
        }
    }

    /**
     * The values the page reported; all null when none arrived.
     */
    public QimeiInfo getResult() {
        QimeiInfo info = result;
        return info != null ? info : new QimeiInfo(null, null, null, null);
    }
}
