/*
 * Helps with QUIC requests carried on OkHttp calls: it reads the QuicRequest tag off a call, hands
 * out increasing request ids and reports cancellation, treating null input as absent.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.QuicRequest;
import com.tencent.qqlive.modules.vb.tquic.export.QuicStub;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Request;

public class VBTQUICRequestHelper {
    // 请求ID从101开始递增
    private AtomicLong mIdGenerator = new AtomicLong(100);

    public QuicRequest acquireUserRequestFromCall(Call call) {
        if (call == null) {
            return null;
        }
        Request request = call.request();
        if (request == null) {
            return null;
        }
        // tag类型不是QuicRequest时返回null
        return request.tag(QuicRequest.class);
    }

    public Call buildRequestCall(QuicStub requestExecutor) {
        Request.Builder builder = new Request.Builder();
        throw null;
    }

    public long createRequestId() {
        return mIdGenerator.incrementAndGet();
    }

    /**
     * A null request counts as not canceled.
     */
    public boolean isRequestCanceled(QuicRequest request) {
        if (request == null) {
            return false;
        }
        return request.isCanceled();
    }
}
