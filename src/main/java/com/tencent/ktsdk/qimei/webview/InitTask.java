/*
 * Runnable that calls init on a PublishInfoSource, printing and swallowing any exception so that
 * it never escapes run.
 */
package com.tencent.ktsdk.qimei.webview;

public class InitTask implements Runnable {

    public final PublishInfoSource source;

    public InitTask(PublishInfoSource info) {
        this.source = info;
    }

    @Override
    public void run() {
        try {
            this.source.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
