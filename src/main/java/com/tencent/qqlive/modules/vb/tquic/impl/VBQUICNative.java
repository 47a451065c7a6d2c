/*
 * Adapts a native TnetQuicRequest to OkHttp-style reporting: it resolves the host with an OkHttp
 * Dns, emits EventListener DNS and connect events, and passes native callbacks on to a
 * NetworkCallback. The Builder gathers url, host, port, call, dns, listener and callback. The
 * constructor creates the native request with timeouts read from VBTQUICConfig at that moment, and
 * registers this object as the native callback. A request is started with connect or
 * connectAndSend, body bytes follow through sendRequest, and destroy releases the native request.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICIOException;
import com.tencent.qqlive.modules.vb.tquic.export.callback.NetworkCallback;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Protocol;

/**
 * desc: VBQUIC resource wrapper layer, support operate VBQUIC instance, passing in or returning data.
 */
public class VBQUICNative extends TnetQuicRequest.Callback implements IVBQuicNative{
    private final static String TAG = "VBQUICNative";
    private String url;
    private String host;
    private String ip;
    private int port;
    /**
     * Used only as the call argument of EventListener events; this class never executes it.
     */
    private Call call;

    private TnetQuicRequest tnetQuicRequest;

    private Dns dns;
    private EventListener eventListener;
    /**
     * Set during DNS resolution and reused in onConnect, so connectEnd and connectFailed report
     * the address that was actually chosen.
     */
    private InetSocketAddress inetSocketAddress;
    private NetworkCallback callback;


    public static Builder newBuilder() {
        return new Builder();
    }

    private VBQUICNative(Builder builder) {
        this.url = builder.url;
        this.host = builder.host;
        this.port = builder.port;

        this.call = builder.call;
        this.dns = builder.dns;
        this.eventListener = builder.eventListener;
        this.callback = builder.callback;

        TnetConfig tnetConfig = new TnetConfig.Builder()
                .setConnectTimeoutMillis(getDefaultConnectTimeout())//设置连接超时。
                .setIdleTimeoutMillis(getDefaultIdleTimeout())//设置连接空闲超时。
                //设置请求总体超时。
                .setTotalTimeoutMillis(600000)
                //设置启用0rtt。quic连接中断后，再次连接抑或新请求抑或重定向请求时，可以通过0RTT特性减少握手所用时间。true代表开启，false代表不开启。
                .setForceZeroRTT(VBTQUICConfig.isEnableZeroRTT())
                //设置启用拥塞控制算法优化
                .enableCongetionOptimization(VBTQUICConfig.isEnableAlgorithmOptimize())
                .build();
        // Passing this as the callback routes native onConnect, onDataRecv, onComplete, onClose
        // and onNetworkLinked back into the overrides below.
        tnetQuicRequest = TnetQuicRequest.newTnetQuicRequest(this, tnetConfig);
    }

    /**
    * @return int defaultIdleTimeout
    */
    private int getDefaultIdleTimeout() {
        // A non-positive configured value falls back to 90000 ms. For example, 0 gives 90000,
        // while the default config's 600000 is kept as is.
        int idleTimeout = VBTQUICConfig.getIdleTimeoutMillis();
        if (idleTimeout <= 0) {
            idleTimeout = 90000;
        }
        return idleTimeout;
    }

    /**
    * @return int defaultConnectTimeout
    */
    private int getDefaultConnectTimeout() {
        // A non-positive configured value falls back to 20000 ms. For example, -1 gives 20000, and
        // a custom 5000 is kept.
        int connectTimeout = VBTQUICConfig.getConnectTimeoutMillis();
        if (connectTimeout <= 0) {
            connectTimeout = 20000;
        }
        return connectTimeout;
    }

    @Override
    public void addHeader(String key, String value) {
        tnetQuicRequest.addHeaders(key, value);
         VBQUICLog.d("VBQUIC_vbquicnative", String.format("addHeader key = %s, value = %s", key, value));
    }

    @Override
    public void cancelRequest() {
        // Any exception from the native cancel is caught and logged, so callers of cancelRequest
        // never see it.
        try {
            tnetQuicRequest.cancelRequest();
        } catch (Exception e) {
            e.printStackTrace();
             VBQUICLog.e("VBQUIC_vbquicnative", "cancel throw exception");
        }
         VBQUICLog.d("VBQUIC_vbquicnative", "cancel request url="+host);
    }

    @Override
    public void connect() throws IOException {
        // dnsStart is emitted before the lookup. If the lookup returns an empty list,
        // UnknownHostException is thrown before dnsEnd or connectStart, and the native connect is
        // never reached.
        eventListener.dnsStart(call, host);
        List<InetAddress> inetAddressList = dns.lookup(host);
        if (inetAddressList.isEmpty()) {
            throw new UnknownHostException(dns + " returned no addresses for " + host);
        }

        eventListener.dnsEnd(call,host,inetAddressList);
        // Only the first resolved address is used, both for the event address and for the IP
        // string passed to the native connect.
        inetSocketAddress = new InetSocketAddress(inetAddressList.get(0) ,port);

        eventListener.connectStart(call,inetSocketAddress, Proxy.NO_PROXY);

        ip = inetAddressList.get(0).getHostAddress();
        tnetQuicRequest.connect(url,ip);
    }

    @Override
    public boolean connectAndSend(String url, byte[] body, int offset) throws IOException {
        // Unlike connect, a failed lookup here does not throw: UnknownHostException is swallowed,
        // dnsEnd still fires in finally, and ip keeps whatever value it held before.
        List<InetAddress> inetAddressList = null;
        try {
            eventListener.dnsStart(call, host);
            inetAddressList = dns.lookup(host);

            if (!inetAddressList.isEmpty()) {
                inetSocketAddress = new InetSocketAddress(inetAddressList.get(0), port);
                ip = inetAddressList.get(0).getHostAddress();
            }
        } catch (UnknownHostException e) {
            //TODO debug log
        } finally{
            eventListener.dnsEnd(call, host, inetAddressList);
        }

        VBQUICLog.i("VBQUIC_vbquicnative", "connectAndSend " + url + "|" + ip+ "|" + offset);
        // The url parameter, not the builder field, is sent, and the native boolean result is
        // returned unchanged.
        return tnetQuicRequest.connectAndSend(url, ip, body, offset);
    }

    @Override
    public void sendRequest(byte[] body, int length, boolean isLast) {
        // isLast tells the native layer that this chunk ends the request body; VBQUICOutputStream
        // sets it once its cumulative count reaches the expected total.
        tnetQuicRequest.sendRequest(body, length, isLast);
    }

    @Override
    public TnetStats getRequestStat() {
        return tnetQuicRequest.getRequestStat();
    }

    /**
     * destroy VBQUICInterface
     */
    @Override
    public void destroy() {
        tnetQuicRequest.destroy();
    }

    /**
     * @param code 0 成功，其他失败
     */
    @Override
    public void onConnect(int code){
        VBQUICLog.d("VBQUICNative", "onConnect() code:" + code);

        // Code 0 means success and emits connectEnd. Any other code becomes connectFailed with a
        // VBQUICIOException carrying that code. In both cases the NetworkCallback is notified
        // afterward.
        if (code == 0) {
            eventListener.connectEnd(call,inetSocketAddress,Proxy.NO_PROXY, Protocol.QUIC);
        }else{
            VBQUICIOException vbquicioException = new VBQUICIOException(code,"connect fail");
            eventListener.connectFailed(call, inetSocketAddress, Proxy.NO_PROXY,Protocol.QUIC,vbquicioException);
        }

        callback.onConnect(code);
    }


    @Override
    public void onDataRecv(byte[] data) {
        callback.onDataReceive(data);
    }

    @Override
    public void onHeaderRecv(String headerString) throws Exception {

    }

    @Override
    public void onComplete(int errorCode) {
        callback.onRequestCompleted(errorCode);
    }


    @Override
    public void onClose(int errorCode, String errorInfo) {
        callback.onConnectionClose(errorCode,errorInfo);
    }

    @Override
    public void onNetworkLinked() {
        callback.onNetworkLinked();
    }


    /**
     * Only host, url and the network callback are null-checked. connect and connectAndSend
     * dereference dns and eventListener directly, so those must also be set.
     */
    public static final class Builder {
        private String host;
        private String url;
        private int port;
        private Call call;
        private Dns dns;
        private EventListener eventListener;
        private NetworkCallback callback;


        private Builder() {
        }

        /**
         * 设置访问域名参数
         */
        public Builder host(String host) {
            Objects.requireNonNull(host, "host == null");
            this.host = host;
            return this;
        }

        /**
         * 设置请求接口的url
         */
        public Builder url(String url) {
            Objects.requireNonNull(url, "url == null");
            this.url = url;
            return this;
        }

        /**
         * 设置访问端口
         */
        public Builder port(int port) {
            // Used only to build the InetSocketAddress for listener events; the native connect
            // receives the url and IP.
            this.port = port;
            return this;
        }

        public Builder call(Call call) {
            this.call = call;
            return this;
        }

        public Builder dns(Dns dns) {
            this.dns = dns;
            return this;
        }

        public Builder eventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Builder netWorkCallback(NetworkCallback callback) {
            Objects.requireNonNull(callback, "networkCallback == null");

            this.callback = callback;
            return this;
        }

        /**
         * Building creates the native request immediately, so configuration changes made after
         * this point do not affect this instance.
         */
        public VBQUICNative build() {
            return new VBQUICNative(this);
        }
    }
}
