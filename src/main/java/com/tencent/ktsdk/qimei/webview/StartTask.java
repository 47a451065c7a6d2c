/*
 * Runnable that calls start on a PublishInfoSource with the stored context, printing and
 * swallowing any exception. It follows the same pattern as InitTask and StopTask, which call init
 * and stop on a source.
 */
package com.tencent.ktsdk.qimei.webview;

import android.content.Context;

public class StartTask implements Runnable {

    public final PublishInfoSource source;

    public final Context context;

    public StartTask(PublishInfoSource publishInfoSource, Context context) {
        this.source = publishInfoSource;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            this.source.start(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
