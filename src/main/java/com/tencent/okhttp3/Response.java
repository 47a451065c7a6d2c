package com.tencent.okhttp3;

/**
 * An HTTP response, held by the served okhttp response.
 */
public final class Response implements java.io.Closeable {
    public final okhttp3.Response response;
    private ResponseBody body;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public Request request() {
        return Request.of(response.request());
    }

    public int code() {
        return response.code();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public String message() {
        return response.message();
    }

    public String header(String name) {
        return response.header(name);
    }

    /** All headers of the response. */
    public okhttp3.Headers headers() {
        return response.headers();
    }

    /** The body, the same object on every call; null if the response has none. */
    public synchronized ResponseBody body() {
        if (body == null) {
            body = ResponseBody.of(response.body());
        }
        return body;
    }

    /** The response as the network sent it; null when it was answered from the cache. */
    public Response networkResponse() {
        okhttp3.Response network = response.networkResponse();
        return network == null ? null : new Response(network);
    }

    public Builder newBuilder() {
        return new Builder(response.newBuilder());
    }

    @Override
    public void close() {
        ResponseBody b = body();
        if (b != null) {
            b.close();
        }
    }

    @Override
    public String toString() {
        return response.toString();
    }

    public static final class Builder {
        private final okhttp3.Response.Builder builder;

        Builder(okhttp3.Response.Builder builder) {
            this.builder = builder;
        }

        public Builder body(ResponseBody body) {
            builder.body(body == null ? null : body.toOkhttp());
            return this;
        }

        public Builder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public Response build() {
            return new Response(builder.build());
        }
    }
}
