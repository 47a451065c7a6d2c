/*
 * Supplies the Context and the script hook that WebMonitor.inject calls on the main thread.
 */
package com.tencent.news.webmonitor;

import android.content.Context;

public interface WebViewHost {

    Context getContext();

    void injectScript(String script);

}
