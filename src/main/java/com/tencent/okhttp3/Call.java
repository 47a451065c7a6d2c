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

    /**
     * Sends the request on the served client's dispatcher and tells {@code callback} of the
     * response or the failure, on the dispatcher's thread.
     */
    public void enqueue(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call served, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call served, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
