/*
 * Runs one request over a native QUIC call as a blocking Callable that returns an OkHttp Response.
 * call() resets per-run state and creates the native call with this object as its callback target.
 * It then connects and blocks on a CountDownLatch until a callback releases it. When connAndSend
 * is set, headers and body go out together with the connect. Otherwise onConnect sends headers and
 * streams the body once the link is up. onDataReceive appends bytes to the shared receive buffer.
 * Success, failure and probe callbacks all count the latch down through resumeCallThread, with
 * failures stored in mException for the waiting thread to rethrow. Finally the codec parses the
 * buffer.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICIOException;
import com.tencent.qqlive.modules.vb.tquic.export.QuicRequest;
import com.tencent.qqlive.modules.vb.tquic.export.callback.BuilderAccessTag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

public class VBQUICConnection implements Callable<Response>, BuilderAccessTag {
    /**
     * 一个Builder模式来创建VBQUICConnectionWrapper
     */
    public static class Builder {
        private Request mRequest;
        private Call mCall;
        private boolean mIsConnectProbeRequest;
        private Dns mDns;
        private EventListener mEventListener;

        /**
         * 是否使用connectAndSend
         */
        private boolean mUseConnAndSend;

        /**
         * Only reachable through newBuilder(); request(...) rejects null, and a null dns or
         * eventListener is replaced by defaults in the connection constructor.
         */
        private Builder() {
        }

        public Builder request(Request request) {
            this.mRequest = Objects.requireNonNull(request, "request == null");
            return this;
        }

        public Builder call(Call call) {
            this.mCall = call;
            return this;
        }

        public Builder dns(Dns dns) {
            this.mDns = dns;
            return this;
        }

        public Builder isConnectProbeRequest(boolean isConnectProbeRequest) {
            this.mIsConnectProbeRequest = isConnectProbeRequest;
            return this;
        }

        public Builder eventListener(EventListener eventListener) {
            this.mEventListener = eventListener;
            return this;
        }

        public Builder useConnAndSend(boolean useConnAndSend) {
            this.mUseConnAndSend = useConnAndSend;
            return this;
        }

        public VBQUICConnection build() {
            return new VBQUICConnection(this);
        }
    }

    private Request mRequest;
    private IVBQuicNative mRealQUICCall;
    private Call mCall;
    private Dns mDns;
    private EventListener mEventListener;

    /**
     * 数据接收buffer，当前使用OkHttp提供的Okio管理本地buffer
     */
    private Buffer mReceiveBuffer;

    /**
     * 自定义input/output
     */
    private IVBQUICCodec mQUICCodec;

    /**
     * 测速请求
     */
    private volatile boolean mIsConnectProbeRequest;
    /**
     * 网络测速是否成功, 默认测速失败
     */
    private volatile boolean mIsConnectProbeSucceed;

    /**
     * 本次请求是否使用connectAndSend
     */
    private boolean mUseConnAndSend;

    /**
     * 进入接收回包阻塞后，仅供回调线程使用，一次性标志位
     */
    private volatile boolean mIsReceivingData;
    /**
     * 资源关闭标识
     */
    private volatile boolean mIsClose = false;
    private IOException mException;

    private volatile boolean mIsDestroy = false;

    /**
     * 用来监听请求是否结束，线程同步工具
     */
    private CountDownLatch latch = new CountDownLatch(1);

    /**
     * The codec gets this connection's receive buffer, so bytes written by onDataReceive are
     * exactly what readResponse later parses.
     */
    private VBQUICConnection(Builder builder) {
        this.mRequest = builder.mRequest;
        this.mDns = builder.mDns;
        this.mCall = builder.mCall;
        this.mReceiveBuffer = new Buffer();
        this.mQUICCodec = new VBQUICCodec(mRequest, mReceiveBuffer, builder.mIsConnectProbeRequest);
        this.mEventListener = builder.mEventListener;
        this.mIsConnectProbeRequest = builder.mIsConnectProbeRequest;
        if (mEventListener == null) {
            mEventListener = EventListener.NONE;
        }
        if (mDns == null) {
            mDns = Dns.SYSTEM;
        }
        this.mUseConnAndSend = builder.mUseConnAndSend;
    }

    /**
     * 连接+请求
     */
    private void startConnect() throws IOException {
        VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "startConnect() called ");
        // In connAndSend mode headers are queued before connecting and the whole body is buffered
        // into memory. A request without a body passes an empty array and length 0.
        if (this.mUseConnAndSend) {
            addHeaders();
            byte[] body = null;
            int bodyLen = 0;
            if (mRequest.body() != null) {
                bodyLen = (int) mRequest.body().contentLength();
                ByteArrayOutputStream cacheStream = new ByteArrayOutputStream();
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(cacheStream));
                mRequest.body().writeTo(bufferedSink);
                bufferedSink.flush();
                body = cacheStream.toByteArray();
                cacheStream.close();
            }
            VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "connectAndSend() url:" + mRequest.url() + ",body:" + (body == null ? 0 : body.length) + ",length:" + bodyLen);
            boolean ret = mRealQUICCall.connectAndSend(mRequest.url().toString(), body == null ? new byte[0] : body, bodyLen);
            VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "connectAndSend() ret:" + ret);
        } else {
            mRealQUICCall.connect();
        }
    }

    /**
     * Fails early with IOException when the URL has an empty host. The factory is given this
     * object so native events reach the callback methods below.
     */
    public IVBQuicNative buildRealQUICCall() throws IOException {
        if (TextUtils.isEmpty(this.mRequest.url().host())) {
            throw new IOException("host is null ," + "url is invalid " + this.mRequest.url());
        }
        this.mRequest.url().port();
        return VBQuicNativeFactory.createQuicNative(mCall, this.mRequest.url(), this.mDns, this.mEventListener, this, mUseConnAndSend);
    }

    /**
     * 取消请求
     */
    public boolean cancel() {
        // Returns true only while a native call exists that has not been destroyed by
        // releaseNativeResourceIfNeeded.
        if (mRealQUICCall != null && !mIsDestroy) {
            mRealQUICCall.cancelRequest();
            return true;
        }
        return false;
    }

    /**
     * Attaches native statistics only for a 200 from a non-probe request, with reporting switched
     * on, and only when the request carries a QuicRequest tag.
     */
    private void obtainRequestStatToAppendToResponse(Response response) {
        if (response == null
                || mIsConnectProbeRequest
                || mRealQUICCall == null
                || response.code() != 200) {
            // response返回失败
            return;
        }

        if (!VBTQUICConfig.isEnableQUICStatReport()) {
            // 总开关未打开
            return;
        }

        TnetStats tnetStats = this.mRealQUICCall.getRequestStat();
        if (tnetStats != null) {
            QuicRequest quicRequest = response.request().tag(QuicRequest.class);
            if (quicRequest != null) {
                quicRequest.recordStats(tnetStats);
            }
        }
    }

    @Override
    public Response call() throws IOException {
        VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "call() called");
        // Clears leftovers from an earlier run so the same instance can be called again.
        reset();

        //eventlistener call start
        this.mEventListener.callStart(this.mCall);
        //build client
        this.mRealQUICCall = buildRealQUICCall();
        //connect server
        try {
            startConnect();
        } catch (IOException e) {
            // Marks the call closed and releases the latch, so native resources can be released
            // and a late onConnectionClose is ignored.
            resumeCallThread();
            throw e;
        }
        //wait for response
        waitServerResponse();
        //响应解析
        Response response = this.mQUICCodec.readResponse(this.mIsConnectProbeSucceed);
        //填充stat
        obtainRequestStatToAppendToResponse(response);
        //eventlistener end
        this.mEventListener.callEnd(this.mCall);
        return response;
    }

    /**
     * 重置请求状态
     */
    private void reset() {
        // After a finished run the latch has already reached zero, so a fresh one is needed;
        // without it waitServerResponse would return at once.
        if (mReceiveBuffer.size() > 0L) {
            mReceiveBuffer.clear();
        }
        if (mException != null) {
            mException = null;
        }
        //状态流程重置
        if (mIsClose) {
            mIsClose = false;
            this.latch = new CountDownLatch(1);
        }

        if (mIsReceivingData) {
            mIsReceivingData = false;
        }
        this.mIsConnectProbeSucceed = false;
    }

    /**
     * The single release point for the waiting thread. It also sets mIsClose, which suppresses
     * onConnectionClose and allows destroy.
     */
    private void resumeCallThread() {
        mIsClose = true;
        if (this.latch != null) {
            this.latch.countDown();
        }
    }

    private void addHeaders() {
        VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "addHeaders() called");
        this.mEventListener.requestHeadersStart(this.mCall);
        //添加请求到native
        Headers requestHeaders = mRequest.headers();
        int requestLength = requestHeaders.size();
        for (int i = 0; i < requestLength; i++) {
            this.mRealQUICCall.addHeader(requestHeaders.name(i), requestHeaders.value(i));
        }
        // Adds a :method pseudo-header when the caller gave none, using the request's own method.
        if (!requestHeaders.names().contains(":method")) {
            String method = mRequest.method();
            this.mRealQUICCall.addHeader(":method", method);
        }
        this.mEventListener.requestHeadersEnd(this.mCall, this.mRequest);
    }

    /**
     * Streams the body through VBQUICOutputStream with its declared length. A failed write becomes
     * a failure with code 0 and the exception's message.
     */
    private void sendRequestData() {
        VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "sendData() called");

        try {
            this.mEventListener.requestBodyStart(this.mCall);
            if (mRequest.body() != null) {
                long contentLength = mRequest.body().contentLength();
                VBQUICOutputStream outputStream = new VBQUICOutputStream(mRealQUICCall, contentLength);
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(outputStream));
                mRequest.body().writeTo(bufferedSink);
                bufferedSink.flush();
                bufferedSink.close();
                this.mEventListener.requestBodyEnd(this.mCall, contentLength);
            } else {
                //将头中的信息，发送send到服务
                this.mRealQUICCall.sendRequest(new byte[0], 0, true);
                this.mEventListener.requestBodyEnd(this.mCall, 0);
            }
            this.mEventListener.responseHeadersStart(this.mCall);
        } catch (IOException e) {
            e.printStackTrace();
            internalClientFailed(0, e.getMessage(), null);
        }
    }

    @Override
    public void onRequestCompleted(int resultCode) {
        VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "onCompleted code: " + resultCode + ",buffsize:" + mReceiveBuffer.size());
        this.mEventListener.responseBodyEnd(this.mCall, mReceiveBuffer.size());
        // A zero code means the response is fully received. Other codes are shifted into the 7000
        // range, e.g. 5 becomes 7005.
        if (resultCode == 0) {
            // 触发流程走完
            resumeCallThread();
        } else {
            // 通知client请求数据失败
            VBQUICLog.w(VBQUICLog.TAG_CONNECTION, "onCompleted code: " + resultCode);
            int standardErrCode = resultCode + 7000;
            internalClientFailed(standardErrCode, "request data fail", null);
        }
    }

    /**
     * A real exception takes priority over building a VBQUICIOException from the code and
     * description; either way the waiting thread is released.
     */
    private void internalClientFailed(int resultCode, String errorDesc, IOException realException) {
        if (errorDesc == null) {
            errorDesc = "";
        }
        if (realException != null) {
            this.mException = realException;
        } else {
            this.mException = new VBQUICIOException(resultCode, errorDesc);
        }
        resumeCallThread();
        VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "request onFailed" + errorDesc);
    }

    @Override
    public void onConnect(int resultCode) {
        VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "onConnect() code:" + resultCode);
        // In connAndSend mode headers and body were already sent with the connect, so only a
        // failure needs handling here.
        if (this.mUseConnAndSend) {
            // 连接请求失败callback
            if (resultCode != 0) {
                VBQUICLog.w(VBQUICLog.TAG_CONNECTION, "onConnect() code:" + resultCode);
                int standardErrCode = resultCode + 6000;
                internalClientFailed(standardErrCode, "connect fail", null);
            }
        } else {
            if (resultCode == 0) {
                //连接成功,
                addHeaders();
                sendRequestData();
            } else {
                VBQUICLog.w(VBQUICLog.TAG_CONNECTION, "onConnect() code:" + resultCode);
                int standardErrCode = resultCode + 6000;
                // Connect failures are shifted into the 6000 range, e.g. 12 becomes 6012.
                internalClientFailed(standardErrCode, "connect fail", null);
            }
        }
    }

    @Override
    public void onConnectionClose(int resultCode, String desc) {
        // Once the call has completed or failed, a later close is ignored so it cannot overwrite
        // the outcome with an error.
        if (mIsClose) {
            return;
        }
        int standardErrCode = resultCode + 6000;
        internalClientFailed(standardErrCode, desc, null);
    }

    @Override
    public void onDataReceive(byte[] data) {
        VBQUICLog.d(VBQUICLog.TAG_CONNECTION, "onDataReceive");
        // The first data chunk reports response headers as a synthetic 200 with no headers and
        // starts the body event; real headers are only parsed later by the codec.
        if (!mIsReceivingData) {
            //第一次，返回成功
            mIsReceivingData = true;
            Response response = new Response.Builder().protocol(Protocol.QUIC)
                    .code(200).message("")
                    .request(this.mRequest)
                    .headers(new Headers.Builder().build())
                    .build();
            this.mEventListener.responseHeadersEnd(this.mCall, response);
            this.mEventListener.responseBodyStart(this.mCall);
        }

        // Null or empty chunks still count as the first receipt but add nothing to the buffer.
        if (data != null && data.length != 0) {
            mReceiveBuffer.write(data, 0, data.length);
            mReceiveBuffer.flush();
        }
    }

    @Override
    public void onNetworkLinked() {
        // For a probe, reaching the network is the success signal. The latch is released without
        // any response data, and the codec then answers 200.
        if (this.mIsConnectProbeRequest) {
            this.mIsConnectProbeSucceed = true;
            resumeCallThread();
        }
    }

    /**
     * Builder创建
     * @param call               原始OkHttp Call
     * @param request            封装好的request请求
     * @param dns                dns，需要使用okhttp真实的配置
     * @param eventListener      OkHttp 网络库生命周期监听
     */
    public static VBQUICConnection newConnection(Request request, Dns dns,
                                                     Call call, EventListener eventListener) {
        return VBQUICConnection.newBuilder()
                .request(request)
                .dns(dns)
                .call(call)
                .eventListener(eventListener)
                .build();
    }

    /**
     * 从拦截器链创建，request需带有QuicRequest tag
     */
    public static VBQUICConnection newConnection(RealInterceptorChain chain) {
        // Needs a QuicRequest tag with a client, which supplies the DNS, the probe flag and the
        // connAndSend choice.
        Objects.requireNonNull(chain, "realInterceptorChain == null");
        Request request = chain.request();
        EventListener eventListener = VBQUICOkHttpAdapter.adapterEventListener(chain);
        Objects.requireNonNull(eventListener, "eventListener == null");
        QuicRequest quicRequest = request.tag(QuicRequest.class);
        if (quicRequest == null || quicRequest.getClient() == null) {
            throw new IllegalStateException("new request must set tag VBQUICConnectionWrapper first");
        }
        return VBQUICConnection.newBuilder()
                .request(request)
                .dns(quicRequest.getClient().dns())
                .call(chain.call())
                .isConnectProbeRequest(quicRequest.isConnectProbeRequest())
                .eventListener(eventListener)
                .useConnAndSend(quicRequest.isUseConnAndSend())
                .build();
    }

    /**
     * 获取一个构造器，创建VBQUICConnectionWrapper中的request，call，dns, eventListener等信息
     */
    public static VBQUICConnection.Builder newBuilder() {
        return new VBQUICConnection.Builder();
    }

    /**
     * 阻塞接收数据
     *
     * @throws IOException
     */
    public void waitServerResponse() throws IOException {
        try {
            // Blocks until a callback or a connect failure counts the latch down. An interrupt is
            // turned into an InterruptedIOException failure.
            this.latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            internalClientFailed(-1, "", new InterruptedIOException());
        }
        // A stored failure is reported to callFailed and rethrown, so readResponse never runs on a
        // failed request.
        if (mException != null) {
            this.mEventListener.callFailed(this.mCall, mException);
            throw mException;
        }
    }

    /**
     * 释放底层nQuic的调用，给外部提供释放native的能力
     */
    public void releaseNativeResourceIfNeeded() {
        // Destroys only after the call has closed, then flags it so cancel() stops touching the
        // native call.
        if (mRealQUICCall != null && mIsClose) {
            mRealQUICCall.destroy();
            this.mIsDestroy = true;
        } else {
            VBQUICLog.i(VBQUICLog.TAG_CONNECTION, "no need destroy() close false");
        }
    }

    /**
     * 供上层查询请求信息
     * 请求是否完成，需要外层保存连接信息 VBQUICConnectionWrapper
     */
    public TnetStats getRequestStat() {
        // Returns null before call() has created the native call.
        if (this.mRealQUICCall != null) {
            //从quic中获取返回的信息
            return this.mRealQUICCall.getRequestStat();
        }
        return null;
    }
}
