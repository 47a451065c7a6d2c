/*
 * Network abstraction that HttpRequest2 reaches through the bridge. It sends or cancels a request
 * by object, reports connectivity, and registers listeners for connectivity changes.
 */
package com.tencent.news.audioplay.common.net;

import com.tencent.news.audioplay.common.net.netstatus.NetStatusListener;

public interface NetClient {
    HttpResponse2 send(HttpRequest2 request);

    void cancel(HttpRequest2 request);

    void addNetStatusListener(NetStatusListener netStatus);

    void removeNetStatusListener(NetStatusListener netStatus);

    boolean isConnected();
}
