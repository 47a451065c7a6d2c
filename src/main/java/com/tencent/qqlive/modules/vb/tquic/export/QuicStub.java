package com.tencent.qqlive.modules.vb.tquic.export;

import okhttp3.Call;

/**
 * What the manager needs to send one request: the request state, the OkHttp call carrying it and
 * whether it runs asynchronously.
 */
public class QuicStub {
    public QuicRequest request;
    public Call call;
    public boolean async;

    public QuicRequest getRequest() {
        return request;
    }

    public Call getCall() {
        return call;
    }

    public boolean isAsync() {
        return async;
    }
}
