/*
 * Runnable that calls stop on a PublishInfoSource, printing any exception instead of letting it
 * escape run.
 */
package com.tencent.ktsdk.qimei.webview;

public class StopTask implements Runnable {

    public final PublishInfoSource source;

    public StopTask(PublishInfoSource publishInfoSource) {
        this.source = publishInfoSource;
    }

    @Override
    public void run() {
        try {
            this.source.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
