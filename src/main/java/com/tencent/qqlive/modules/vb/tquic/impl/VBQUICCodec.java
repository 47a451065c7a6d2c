/*
 * Turns the raw bytes of one response, gathered in a shared receive buffer, into an OkHttp
 * Response. The response is read as an HTTP/1.1 status line, then header lines, then a body.
 * readResponse drives readResponseHeaders, which calls readStatusLine and readHeaders. It then
 * hands the body to a FixedLengthSource or UnknownLengthSource that read straight from the same
 * buffer. A state field moves IDLE → READ_HEADERS → READ_BODY → COMPLETE, and the body sources set
 * CLOSED. Connect-probe requests skip parsing and get a synthetic empty response.
 * appendResponseHeader clears the header builder once the previous response is COMPLETE or CLOSED.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import android.text.TextUtils;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.http.StatusLine;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * 实现OkHttp对于Http 1.1响应码的解析
 */
public class VBQUICCodec implements IVBQUICCodec {
    private static final String TAG = "QUICCodec";
    private static final long INVALID_CONTENT_LENGTH = -1L;
    private static final long ZERO_CONTENT_LENGTH = 0L;
    /**
     * Same -1 that an okio Source returns at end of stream, and that RealResponseBody takes to
     * mean "length unknown".
     */
    private static final long INVALID_READ_LENGTH = -1L;
    /**
     * 4 * 64 * 1024 = 262144 characters of budget, shared by the status line and every header line
     * of one response; reset() restores it.
     */
    private static final int HEADER_LIMIT = 4 * 64 * 1024;

    /**
     * 准备状态，继续接收数据进行代码流程填充
     */
    private static final int STATE_IDLE = 0;
    /**
     * 读取HTTP头状态
     */
    private static final int STATE_READ_HEADERS = 1;
    /**
     * 读取HTTP Body状态
     */
    private static final int STATE_READ_BODY = 2;
    /**
     * 读取结束状态
     */
    private static final int STATE_CLOSED = 3;
    /**
     * read完成状态，完成一次解析
     */
    private static final int STATE_COMPLETE = 4;
    /**
     * 接收数据的buffer
     */
    private volatile Buffer mReceiveBuffer;
    /**
     * 本次请求
     */
    private Request mRequest;
    /**
     * 测速标识
     */
    private volatile boolean mIsConnectProbeRequest;
    /**
     * 响应头限制大小
     */
    private volatile long mHeaderLimit;
    /**
     * 状态
     */
    private volatile int mState = STATE_IDLE;
    /**
     * 响应头
     */
    private StatusLine mStatusLine;
    /**
     * 响应头响应的内容
     */
    private volatile Headers.Builder mHeaders;

    /**
     * @param isConnectProbeRequest 测速标识
     */
    public VBQUICCodec(Request request, Buffer receiveBuffer, boolean isConnectProbeRequest) {
        // The header builder made here is the same one that appendResponseHeader and readHeaders
        // both add to, so headers appended from outside end up merged with the parsed ones.
        this.mRequest = request;
        this.mReceiveBuffer = receiveBuffer;
        this.mIsConnectProbeRequest = isConnectProbeRequest;
        //请求响应头限制大小
        this.mHeaderLimit = HEADER_LIMIT;
        //响应头
        this.mHeaders = new Headers.Builder();
    }

    /**
     * Swaps the delegate for Timeout.NONE before clearing the old one's deadline and timeout, so
     * the body source stops carrying them once input ends.
     */
    private void detachTimeout(ForwardingTimeout timeout) {
        Timeout oldDelegate = timeout.delegate();
        timeout.setDelegate(Timeout.NONE);
        oldDelegate.clearDeadline();
        oldDelegate.clearTimeout();
    }

    /**
     * 组装body
     */
    private ResponseBody openResponseBody(Response response) {
        // Picks the body source: no body gives an empty fixed source, a parsable Content-Length
        // such as 512 gives FixedLengthSource(512), and otherwise (header absent or not a number,
        // so -1) the body is read until the buffer runs dry.
        String contentType = response.header("Content-Type");
        if (!hasBody(response)) {
            //内容为0
            AbstractSource adapterSource = new FixedLengthSource(ZERO_CONTENT_LENGTH);
            return new RealResponseBody(contentType, ZERO_CONTENT_LENGTH, Okio.buffer(adapterSource));
        }

        long contentLength = Util.headersContentLength(response);
        if (contentLength != INVALID_CONTENT_LENGTH) {
            AbstractSource adapterSource = new FixedLengthSource(contentLength);
            return new RealResponseBody(contentType, contentLength, Okio.buffer(adapterSource));
        }

        VBQUICLog.w(TAG, "openResponseBody: UnknownLengthSource");
        AbstractSource adapterSource = new UnknownLengthSource();
        return new RealResponseBody(contentType, INVALID_READ_LENGTH, Okio.buffer(adapterSource));
    }

    /**
     * 支持测速的回包
     */
    private Response parseConnectProbeResponse(boolean connectProbeSuccess) {
        // 200 when the probe linked and 406 otherwise; the body is empty, and the headers are only
        // those added through appendResponseHeader.
        int code = connectProbeSuccess ? 200 : 406;
        String contentType = "";
        AbstractSource adapterSource = new FixedLengthSource(ZERO_CONTENT_LENGTH);

        //组装相应包
        return new Response.Builder().protocol(Protocol.QUIC).code(code).message("")
                .body(new RealResponseBody(contentType, ZERO_CONTENT_LENGTH, Okio.buffer(adapterSource)))
                .request(this.mRequest).headers(this.mHeaders.build())
                .build();
    }

    private String readHeaderLine(BufferedSource source) throws IOException {
        // readUtf8LineStrict throws EOFException if no line end appears within the remaining
        // budget; each line's length is then deducted. For example, 262144 minus "Content-Type:
        // text/html" (23 chars) leaves 262121 for the next line.
        String line = source.readUtf8LineStrict(mHeaderLimit);
        VBQUICLog.i(TAG, "readHeaderLine: line: " + line);
        mHeaderLimit -= line.length();
        return line;
    }

    /**
     * 按行解析所有响应，并放在Headers中
     */
    private void readHeaders(BufferedSource adapterSource) throws IOException {
        // An empty line ends the header block. Each other line goes to
        // Headers.Builder.add(String), which rejects a line without a colon with
        // IllegalArgumentException.
        while (true) {
            String line = readHeaderLine(adapterSource);
            if (line.length() == 0) {
                break;
            }
            mHeaders.add(line);
        }
        //更新状态
        updateState(STATE_READ_BODY);
    }

    /**
     * Prepares the codec for another response: state back to IDLE, a fresh header budget and an
     * empty header builder.
     */
    private void reset() {
        updateState(STATE_IDLE);
        mHeaderLimit = HEADER_LIMIT;
        this.mHeaders = new Headers.Builder();
    }

    /**
     * 更新状态
     */
    private void updateState(int state) {
        this.mState = state;
    }

    @Override
    public void appendResponseHeader(String headerFiled, String content) {
        // Once the last response has been read, the next appended header starts a new set instead
        // of piling onto the old one.
        if (mState == STATE_COMPLETE || mState == STATE_CLOSED) {
            reset();
        }
        this.mHeaders.add(headerFiled, content);
    }

    public boolean hasBody(Response response) {
        // HEAD requests never yield a body regardless of the response headers.
        if (response.request().method().equals("HEAD")) {
            return false;
        }

        // Any code outside 100–199 other than 204 and 304 has a body, e.g. 200 or 404. For 1xx,
        // 204 and 304, only an explicit Content-Length or chunked encoding below counts.
        int responseCode = response.code();
        if ((responseCode < 100 || responseCode >= 200)
                && responseCode != 204
                && responseCode != 304) {
            return true;
        }

        String transferEncoding = response.header("Transfer-Encoding");
        if (Util.headersContentLength(response) != -1L
                || "chunked".equalsIgnoreCase(transferEncoding)) {
            return true;
        }
        return false;
    }

    @Override
    public Response readResponse(boolean connectProbeSuccess) throws IOException {
        //如果是测速请求，根据测速结果封装Response
        if (mIsConnectProbeRequest) {
            return parseConnectProbeResponse(connectProbeSuccess);
        }
        //正常响应流程
        mReceiveBuffer.flush();
        // Reads the status line and headers out of the buffer. The caller must already have filled
        // the buffer, because a missing line end fails with EOFException rather than waiting.
        readResponseHeaders();
        Response.Builder builder = new Response.Builder().protocol(mStatusLine.protocol)
                .code(mStatusLine.code).message(mStatusLine.message)
                .request(this.mRequest)
                .headers(this.mHeaders.build());

        //获取接口响应码,拷贝builder，注入body
        int code = builder.build().code();
        // The body source reads the same receive buffer. A zero-length FixedLengthSource has
        // already set CLOSED while being built, and the COMPLETE set next overwrites it.
        Response response = builder.build().newBuilder().body(openResponseBody(builder.build())).build();
        //更新状态
        updateState(STATE_COMPLETE);
        //处理特殊返回情况抛出异常
        if ((code == 204 || code == 205) && response.body().contentLength() > 0L) {
            throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + response.body().contentLength());
        }
        VBQUICLog.d(TAG, "readResponseEnd: mResponse: ");
        return response;
    }

    public void readResponseHeaders() throws IOException {
        // A second call after COMPLETE or CLOSED throws IllegalStateException. The call is allowed
        // in READ_HEADERS, where it skips the status line and continues with the headers.
        if (mState != STATE_IDLE && mState != STATE_READ_HEADERS) {
            throw new IllegalStateException("readResponseHeaders state: " + mState);
        }
        Buffer buffer = mReceiveBuffer;
        if (mState == STATE_IDLE) {
            readStatusLine(buffer);
        }
        readHeaders(buffer);
    }

    public void readStatusLine(BufferedSource adapterSource) throws IOException {
        if (mState != STATE_IDLE) {
            throw new IllegalStateException("readStatusLine state: " + mState);
        }
        String statusLineString = readHeaderLine(adapterSource);
        if (TextUtils.isEmpty(statusLineString)) {
            throw new IllegalStateException("readHeaderLine fail state: " + mState);
        }
        // "HTTP/1.1 200 OK" parses to protocol HTTP_1_1, code 200 and message "OK"; a malformed
        // line makes OkHttp's parser throw ProtocolException.
        mStatusLine = StatusLine.Companion.parse(statusLineString);
        if (mStatusLine == null) {
            throw new IllegalStateException("read statusline fail state: " + mState);
        }
        updateState(STATE_READ_HEADERS);
    }

    /**
     * Inner base for body sources. Every read comes from the codec's receive buffer, and bytesRead
     * adds up only positive reads.
     */
    public abstract class AbstractSource implements Source {
        /**
         * 超时
         */
        public final ForwardingTimeout timeout = new ForwardingTimeout(mReceiveBuffer.timeout());
        /**
         * 读取结束标识
         */
        public boolean closed;
        /**
         * 读取的byte数
         */
        public long bytesRead = 0L;

        private AbstractSource() {
        }

        /**
         * Ends input at most once per CLOSED state: it detaches the timeout and moves the codec to
         * CLOSED.
         */
        public void endOfInput() {
            if (mState == STATE_CLOSED) {
                return;
            }
            detachTimeout(timeout);
            updateState(STATE_CLOSED);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long readLength = mReceiveBuffer.read(sink, byteCount);
            if (readLength > 0L) {
                bytesRead += readLength;
            }
            return readLength;
        }

        @Override
        public Timeout timeout() {
            return timeout;
        }

        @Override
        public abstract void close() throws IOException;
    }

    public class FixedLengthSource extends AbstractSource {
        //内容长度
        private long bytesRemaining;

        /**
         * An empty body ends input right away, so the codec is CLOSED before any read.
         */
        public FixedLengthSource(long length) {
            bytesRemaining = length;
            if (bytesRemaining == 0L) {
                endOfInput();
            }
        }

        @Override
        public void close() throws IOException {
            if (closed) {
                return;
            }
            closed = true;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (byteCount < 0L) {
                throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            if (bytesRemaining == 0L) {
                return INVALID_READ_LENGTH;
            }
            // Never asks for more than the bytes still owed. With 10 remaining and a request for
            // 8192, at most 10 are read.
            long read = super.read(sink, Math.min(bytesRemaining, byteCount));

            // The buffer ran dry before Content-Length bytes arrived; input is ended before the
            // exception propagates.
            if (read == INVALID_READ_LENGTH) {
                ProtocolException e = new ProtocolException("unexpected end of stream");
                endOfInput();
                throw e;
            }
            bytesRemaining -= read;
            if (bytesRemaining == 0L) {
                endOfInput();
            }
            return read;
        }
    }

    /**
     * Reads until the buffer reports -1. inputExhausted makes every later read return -1 without
     * touching the buffer.
     */
    public class UnknownLengthSource extends AbstractSource {
        private boolean inputExhausted;

        public UnknownLengthSource() {
        }

        @Override
        public void close() throws IOException {
            if (closed) {
                return;
            }
            // Closing before reaching the end still ends input, so the codec reaches CLOSED either
            // way.
            if (!inputExhausted) {
                endOfInput();
            }

            closed = true;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (byteCount < 0L) {
                throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            }
            if (closed) {
                throw new IllegalStateException("closed");
            }
            if (inputExhausted) {
                return -1;
            }

            long read = super.read(sink, byteCount);
            if (read == -1) {
                inputExhausted = true;
                endOfInput();
                return -1;
            }
            return read;
        }
    }
}
