package com.tencent.okhttp3;

import java.io.IOException;

/**
 * A request prepared for execution by the served okhttp client.
 */
public final class Call {
    public final okhttp3.Call call;
    public final Request request;

    Call(okhttp3.Call call, Request request) {
        this.call = call;
        this.request = request;
    }

    public Request request() {
        return request;
    }

    /** Sends the request and blocks until the response headers arrive. */
    public Response execute() throws IOException {
        return new Response(call.execute());
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
