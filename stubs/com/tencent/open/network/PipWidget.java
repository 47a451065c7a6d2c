package com.tencent.open.network;

import java.io.IOException;

/**
 * Stand-in for the QQ open SDK's network client, which queries QQ's open-platform server
 * (graph.qq.com). No server is reached: every request fails with an IOException, which the APIs
 * report as a network error.
 */
public class PipWidget {

    private static final PipWidget instance = new PipWidget();

    public static PipWidget getInstance() {
        return instance;
    }

    public HttpResponse request(String url) throws IOException {
        throw new IOException("the QQ open platform server is not reachable from this build: " + url);
    }
}
