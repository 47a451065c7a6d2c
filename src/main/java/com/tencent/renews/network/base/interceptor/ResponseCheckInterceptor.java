/*
 * Checks the response produced by passing the request on through chain.ʻ and records through
 * markRouteSuccess and markRouteFailure whether the connection's route delivered it. Codes other
 * than 200 or 206 are returned at once, with bodies of codes 400 and up read into memory and
 * logged, and a 404 marking the route as failed. For 200 and 206 the body is either buffered whole
 * now or wrapped in PerformanceSource, which fills in the Performance timing and size fields and
 * marks the route as the caller reads.
 */
package com.tencent.renews.network.base.interceptor;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.okhttp3.a0;
import com.tencent.okhttp3.b0;
import com.tencent.okhttp3.internal.connection.j;
import com.tencent.okhttp3.internal.http.g;
import com.tencent.okhttp3.Connection;
import com.tencent.okhttp3.Handshake;
import com.tencent.okhttp3.t;
import com.tencent.okhttp3.u;
import com.tencent.okhttp3.y;
import com.tencent.okio.BufferedSource;
import com.tencent.okio.ForwardingSource;
import com.tencent.okio.Okio;
import com.tencent.renews.network.quality.Performance;
import com.tencent.renews.network.utils.NetLogger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.security.cert.Certificate;
import java.util.List;

/**
 * response检查器
 */
public class ResponseCheckInterceptor implements t {

    @Override
    public a0 ʻ(t.a_2 chain) throws IOException {
        final y request = chain.request();
        final Performance performance = request.ʽʽ();
        a0 response = chain.ʻ(request);

        // The cast expects this concrete chain type; its ʿ() and connection() supply the arguments
        // for route marking.
        com.tencent.okhttp3.internal.http.j realChain = (com.tencent.okhttp3.internal.http.j) chain;

        if (response.ʻᵢ() != HttpURLConnection.HTTP_OK && response.ʻᵢ() != HttpURLConnection.HTTP_PARTIAL) {
            // A 3xx, or a 2xx other than 200 and 206, passes through unchanged; only 400 and up
            // are buffered and logged.
            if (response.ʻᵢ() >= 400) {
                // The body is read into memory first so logResponseDetails can print it and the
                // caller still receives a readable copy.
                response = bufferResponseBody(response);
                logResponseDetails(request, response);
            }

            if (response.ʻᵢ() == HttpURLConnection.HTTP_NOT_FOUND) {
                markRouteFailure(realChain.ʿ(), realChain.connection());
            }

            return response;
        }

        return wrapResponseBody(response, realChain.connection(), realChain.ʿ(), performance);
    }

    public final a0 wrapResponseBody(
            final a0 response, final Connection connection,
            final j transmitter, final Performance performance) throws IOException {
        // With no body there is nothing left to read, so the route counts as successful right
        // away.
        if (response.ʻˆ() == null) {
            markRouteSuccess(connection);
            return response;
        }

        b0 body = response.ʻˆ();
        final long contentLength = g.ʼ(response);
        // Bodies of known length up to 20480 bytes that are not marked stream are buffered whole
        // now, so read-end time and route success are settled here; for example 15000 bytes is
        // buffered, while 30000 bytes or a negative length takes the wrapped path.
        if (!"stream".equals(performance.dataType) && contentLength <= 20 * 1024 && contentLength >= 0) {
            body.ˑˑ().request(contentLength); // Buffer the entire body.
            NetLogger.log(Log.DEBUG, "Request", "url %s check body success full cache ", response.ʽʼ().ˆˆ());
            performance.readBodyEndTime = SystemClock.elapsedRealtime();
            markRouteSuccess(connection);
            return response;
        } else {
            // Other bodies only wait for the first byte; the rest is read later through the
            // wrapper, which does the bookkeeping as the caller reads.
            body.ˑˑ().request(1); // Buffer to the first byte.
            NetLogger.log(Log.DEBUG, "Request", "url %s check body success", response.ʽʼ().ˆˆ());
            return response.ʼᵔ().י(new b0() {
                public BufferedSource cachedSource = null;

                @Override
                public u ˈˈ() {
                    return body.ˈˈ();
                }

                @Override
                public long ˉˉ() {
                    return body.ˉˉ();
                }

                @Override
                public BufferedSource ˑˑ() {
                    // Created once and cached so repeated ˑˑ() calls share one buffered wrapper
                    // and one byte count.
                    if (cachedSource == null) {
                        cachedSource = Okio.buffer(new PerformanceSource(body.ˑˑ(), connection, transmitter, performance, contentLength));
                    }
                    return cachedSource;
                }
            }).ـ();
        }
    }

    private a0 bufferResponseBody(a0 response) throws IOException {
        final b0 body = response.ʻˆ();
        if (body == null) {
            return response;
        }
        final com.tencent.okio.Buffer buffer = new com.tencent.okio.Buffer();
        BufferedSource source = body.ˑˑ();
        // Drains the whole body in 8192-byte steps so the original body can be closed and released
        // before the copy is handed on.
        while (source.read(buffer, 8192) != -1) {
        }
        body.close();
        return response.ʼᵔ().י(new b0() {
            @Override
            public u ˈˈ() {
                return body.ˈˈ();
            }

            @Override
            public long ˉˉ() {
                return body.ˉˉ();
            }

            @Override
            public BufferedSource ˑˑ() {
                // Each call returns a clone so the body can be read more than once, for logging
                // and by the caller, without consuming the shared buffer.
                return buffer.clone();
            }
        }).ـ();
    }

    public final void markRouteFailure(j streamAllocation, Connection connection) {
        streamAllocation.ˈ();
        connection.route().ˑ();
        NetLogger.log(Log.WARN, "Request", "request %s fail in read body", connection.route().ᵎ());
    }

    public final void markRouteSuccess(Connection connection) {
        connection.route().ٴ();
        NetLogger.log(Log.VERBOSE, "Request", "request %s success in read body", connection.route().ᵎ());
    }

    /**
     * When a handshake is present, builds a line with its TLS version, cipher suite and each peer
     * certificate, then logs request line, headers, response message, headers, body and that TLS
     * line together at WARN.
     */
    public final void logResponseDetails(y request, a0 response) throws IOException {
        String ssl = null;
        if (response.ʼʻ() != null) {
            Handshake handshake = response.ʼʻ();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("version: ")
                    .append(handshake.ˆ().javaName()).append(" ")
                    .append("cipherSuite ")
                    .append(handshake.ʻ().ʼ()).append(" ");

            List<Certificate> peerCertificates = handshake.ʿ();
            if (peerCertificates != null && peerCertificates.size() != 0) {
                stringBuilder.append("server certificates ");
                for (Certificate cert : peerCertificates) {
                    stringBuilder.append(cert).append(";");
                }
            }
            ssl = stringBuilder.toString();
        }

        NetLogger.log(Log.WARN, "Request", "request %s rcv code %s message %s\nrequest header:\n%s\nresponse header:\n%s\nbody :\n%s\nssl:\n%s",
                request.ˆˆ().toString(),
                response.ʻᵢ(),
                response.ʼˎ(),
                request.ـ().toString(),
                response.ʼˊ().toString(),
                response.ʻˆ().ᵔᵔ(),
                ssl);
    }

    /**
     * Counts body bytes as they are read and settles Performance fields and route status when the
     * stream ends, when the count reaches contentLength, or when a read fails.
     */
    public class PerformanceSource extends ForwardingSource {
        public Connection connection;
        public long bytesRead;
        public final j streamAllocation;
        public final Performance performance;
        public final long contentLength;

        public PerformanceSource(com.tencent.okio.Source delegate, Connection connection, j streamAllocation,
                                 Performance performance, long contentLength) {
            super(delegate);
            this.connection = connection;
            this.streamAllocation = streamAllocation;
            this.performance = performance;
            this.contentLength = contentLength;
        }

        @Override
        public long read(com.tencent.okio.Buffer sink, long byteCount) throws IOException {
            try {
                long read = super.read(sink, byteCount);
                // End of stream: readBodySize receives the total counted over all earlier reads.
                if (read == -1) { // read all
                    markRouteSuccess(connection);
                    performance.readBodyEndTime = SystemClock.elapsedRealtime();
                    performance.readBodySize = bytesRead;
                } else {
                    bytesRead += read;
                    // A known length lets success be recorded on the last data read without
                    // waiting for -1; with a negative contentLength this never matches. Both
                    // branches can run for one body, so markRouteSuccess may be called twice.
                    if (bytesRead == contentLength) {
                        performance.readBodyEndTime = SystemClock.elapsedRealtime();
                        markRouteSuccess(connection);
                    }
                }
                return read;
            } catch (SocketTimeoutException e) { // timeout
                markRouteFailure(streamAllocation, connection);
                throw e;
            } catch (InterruptedIOException e) {
                NetLogger.log(Log.WARN, "Request", "interrupted thread %s ex: %s", Thread.currentThread().getId(), e);
                throw e;
            } catch (IOException e) { // other exceptions
                markRouteFailure(streamAllocation, connection);
                throw e;
            }
        }
    }
}
