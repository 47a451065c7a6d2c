package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for one request of the native QUIC engine (a native library that is not part of this
 * build). Headers and the config are kept; a connect (also connect-and-send) is answered at once
 * on the callback with {@link #CODE_ENGINE_UNAVAILABLE}, so callers fail over as on any failed
 * QUIC connect; nothing is sent and no data is ever received.
 */
public class TnetQuicRequest {

    /** Result code of a connect when the native engine is missing. */
    public static final int CODE_ENGINE_UNAVAILABLE = -1;

    private final Callback callback;
    private final TnetConfig config;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final TnetStats stats = new TnetStats();

    private TnetQuicRequest(Callback callback, TnetConfig config) {
        this.callback = callback;
        this.config = config;
    }

    public static TnetQuicRequest newTnetQuicRequest(Callback callback, TnetConfig config) {
        return new TnetQuicRequest(callback, config);
    }

    public void addHeaders(String key, String value) {
        headers.put(key, value);
    }

    public void connect(String url, String ip) {
        if (callback != null) {
            callback.onConnect(CODE_ENGINE_UNAVAILABLE);
        }
    }

    public void connectWithDomain(String url) {
        connect(url, null);
    }

    /** Answers the connect as failed and returns false: the request did not go out. */
    public boolean connectAndSend(String url, String ip, byte[] body, int length) {
        connect(url, ip);
        return false;
    }

    public void sendRequest(byte[] body, int length, boolean isLast) {
    }

    public void cancelRequest() {
    }

    public TnetStats getRequestStat() {
        return stats;
    }

    public void destroy() {
    }

    /**
     * The engine's events for one request.
     */
    public abstract static class Callback {
        public abstract void onConnect(int code);

        public abstract void onDataRecv(byte[] data) throws Exception;

        public abstract void onHeaderRecv(String header) throws Exception;

        public abstract void onComplete(int code);

        public abstract void onClose(int code, String desc);

        public abstract void onNetworkLinked() throws Exception;
    }
}
