package com.tencent.falco.base.libapi.wns;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 带请求id的通道回调, 每个监听在创建时分到一个递增的id
 */
public abstract class WnsResponseListener implements WnsSendCallback {

    private static final AtomicLong NEXT_REQUEST_ID = new AtomicLong(1);

    private final long requestId = NEXT_REQUEST_ID.getAndIncrement();

    public long getRequestId() {
        return requestId;
    }

    public abstract void onRecv(CallbackEngineType type, int errorCode, int bizCode, String wnsMessage, byte[] bizData);

    @Override
    public void onResult(CallbackEngineType type, int code, int bizCode, String msg, byte[] data) {
        onRecv(type, code, bizCode, msg, data);
    }
}
