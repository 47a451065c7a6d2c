package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.QuicRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.BridgeInterceptor;

/**
 * The bridge step of a QUIC request: completes the request's headers as OkHttp's own bridge does
 * (content type and length, host, keep-alive, gzip, cookies, user agent), sends the bridged
 * request over a new QUIC connection instead of the rest of OkHttp's chain, then saves the
 * response's cookies and unzips a gzip body. The connection is kept on the request's QuicRequest,
 * so a cancel reaches it.
 */
public class VBQUICBridgeInterceptor implements Interceptor {

    private final BridgeInterceptor bridge;

    public VBQUICBridgeInterceptor(CookieJar cookieJar) {
        this.bridge = new BridgeInterceptor(cookieJar);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return bridge.intercept(new QuicChain(chain));
    }

    /**
     * The chain the bridge proceeds on: proceeding carries the request over QUIC.
     */
    private static final class QuicChain implements Chain {
        private final Chain chain;

        QuicChain(Chain chain) {
            this.chain = chain;
        }

        @Override
        public Request request() {
            return chain.request();
        }

        @Override
        public Response proceed(Request request) throws IOException {
            VBQUICConnection connection = VBQUICConnection.newConnection(VBQUICOkHttpAdapter.adapterChain(chain, request));
            QuicRequest quicRequest = request.tag(QuicRequest.class);
            if (quicRequest != null) {
                quicRequest.setConnection(connection);
            }
            return connection.call();
        }

        @Override
        public Connection connection() {
            return chain.connection();
        }

        @Override
        public Call call() {
            return chain.call();
        }

        @Override
        public int connectTimeoutMillis() {
            return chain.connectTimeoutMillis();
        }

        @Override
        public Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return new QuicChain(chain.withConnectTimeout(timeout, unit));
        }

        @Override
        public int readTimeoutMillis() {
            return chain.readTimeoutMillis();
        }

        @Override
        public Chain withReadTimeout(int timeout, TimeUnit unit) {
            return new QuicChain(chain.withReadTimeout(timeout, unit));
        }

        @Override
        public int writeTimeoutMillis() {
            return chain.writeTimeoutMillis();
        }

        @Override
        public Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return new QuicChain(chain.withWriteTimeout(timeout, unit));
        }
    }
}
