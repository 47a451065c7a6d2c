package com.tencent.okhttp3;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * Client making calls; the served okhttp client does the work.
 */
public final class OkHttpClient {
    public final okhttp3.OkHttpClient client;

    public OkHttpClient() {
        this(new okhttp3.OkHttpClient());
    }

    OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    /** Prepares {@code request}; a request already cancelled gives a cancelled call. */
    public Call newCall(Request request) {
        Call call = new Call(client.newCall(request.request), request);
        synchronized (request.extras) {
            request.extras.call = call;
            if (request.extras.canceled) {
                call.cancel();
            }
        }
        return call;
    }

    /** A builder sharing this client's connection pool, dispatcher and settings. */
    public Builder newBuilder() {
        return new Builder(client.newBuilder());
    }

    public static final class Builder {
        public final okhttp3.OkHttpClient.Builder builder;

        public Builder() {
            this(new okhttp3.OkHttpClient.Builder());
        }

        Builder(okhttp3.OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** Adds an application interceptor. */
        public Builder ʻ(Interceptor interceptor) {
            builder.addInterceptor(new Interceptor.Adapter(interceptor));
            return this;
        }

        /** Adds a network interceptor. */
        public Builder ʼ(Interceptor interceptor) {
            builder.addNetworkInterceptor(new Interceptor.Adapter(interceptor));
            return this;
        }

        /** Sets the connect timeout. */
        public Builder ʿ(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** Sets the read timeout. */
        public Builder ˋ(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** Sets the write timeout. */
        public Builder ˏ(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** Sets the proxy. */
        public Builder ˊ(Proxy proxy) {
            builder.proxy(proxy);
            return this;
        }

        /** Sets whether redirects are followed. */
        public Builder ˉ(boolean followRedirects) {
            builder.followRedirects(followRedirects);
            return this;
        }

        public Builder cache(Cache cache) {
            builder.cache(cache == null ? null : cache.cache);
            return this;
        }

        /** Builds the client. */
        public OkHttpClient ʽ() {
            return new OkHttpClient(builder.build());
        }

        public OkHttpClient build() {
            return ʽ();
        }
    }
}
