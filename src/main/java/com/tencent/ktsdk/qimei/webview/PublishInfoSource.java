package com.tencent.ktsdk.qimei.webview;

import android.content.Context;

/**
 * A source whose life is driven by posted tasks: set up once, started with a context, stopped.
 */
public interface PublishInfoSource {
    void init();

    void start(Context context);

    void stop();
}
