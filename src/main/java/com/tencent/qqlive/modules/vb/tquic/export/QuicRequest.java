package com.tencent.qqlive.modules.vb.tquic.export;

import com.tencent.qqlive.modules.vb.tquic.impl.TnetStats;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICConnection;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICRetryAndFollowUpInterceptor;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICRequestState;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Per-call state shared between the call, its connection and its retry interceptor.
 */
public class QuicRequest {
    public Call call;
    public OkHttpClient client; // okhttp client
    /**
     * volatile so a cancel set on one thread is seen by a thread that reads the state.
     */
    public volatile VBTQUICRequestState requestState = VBTQUICRequestState.Init;
    public boolean finished;
    public boolean retried;
    /** Tag under which the manager keeps the running request (for cancel and lookups). */
    public long requestTag;
    /** A probe only checks that a QUIC link comes up; no request data is sent. */
    public boolean connectProbeRequest;
    /** Headers and body go out with the connect call instead of after it. */
    public boolean useConnAndSend;
    public VBQUICConnection connection;
    public VBQUICRetryAndFollowUpInterceptor interceptor;

    /**
     * The timeout parameter is accepted but not stored.
     */
    public QuicRequest(long timeout,
                       Call call,
                       OkHttpClient client,
                       VBQUICConnection connection) {
        this.call = call;
        this.client = client;
        this.connection = connection;
    }

    /**
     * Get original call
     */
    public Call getCall() {
        return call;
    }

    /**
     * Get client
     */
    public OkHttpClient getClient() { return client; }

    /**
     * Whether the request was retried
     */
    public boolean isRetried() { return retried; }

    /**
     * Get connection
     */
    public VBQUICConnection getConnection() {
        return connection;
    }

    /**
     * Set connection
     */
    public void setConnection(VBQUICConnection connection) {
        this.connection = connection;
    }

    /**
     * Get interceptor
     */
    public VBQUICRetryAndFollowUpInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Set interceptor
     */
    public void setInterceptor(VBQUICRetryAndFollowUpInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public long getRequestTag() {
        return requestTag;
    }

    public boolean isConnectProbeRequest() {
        return connectProbeRequest;
    }

    public boolean isUseConnAndSend() {
        return useConnAndSend;
    }

    /**
     * Whether the request is finished
     */
    public boolean isFinished() { return finished; }

    /**
     * Get request state
     */
    public VBTQUICRequestState getRequestState() {
        return requestState;
    }

    /**
     * Set request state
     */
    public void setRequestState(VBTQUICRequestState state) {
        requestState = state;
    }

    /**
     * Is the request canceled
     */
    public boolean isCanceled() {
        // A request counts as canceled only in the Canceled state, not in any other state.
        return requestState == VBTQUICRequestState.Canceled;
    }

    /**
     * Does nothing with the stats it is given.
     */
    public void recordStats(TnetStats stats) {

    }
}
