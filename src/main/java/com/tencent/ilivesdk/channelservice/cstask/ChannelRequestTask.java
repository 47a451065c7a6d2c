/*
 * Wraps one channel request as a builder: setCallback and setRange must be called before
 * setPayload, because setPayload sends the packet at once, arms a timeout and resends on each
 * onResult reply until retryCount runs out. The caller's callback is cleared after its first
 * delivery, so a later reply or a late timeout finds it null and reports nothing.
 */
package com.tencent.ilivesdk.channelservice.cstask;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.helper.MessageBuilder;
import com.tencent.falco.utils.HandlerUtils;

import java.lang.ref.WeakReference;

/**
 * 任务类，用于封装请求数据
 */
public class ChannelRequestTask implements MessageBuilder, HandlerUtils.HandlerTarget {
    // 请求的ServiceId和CommandId
    public int serviceId;
    public int commandId;
    public ChannelCallback callback;
    // 重试请求的次数
    public int retryCount = 0;
    // 超时时间
    public int timeoutMs = 10000;

    /**
     * Held weakly, so once the channel has been collected setPayload sends nothing and the
     * callback is never called.
     */
    public WeakReference<ChannelApi> channelRef;

    public ChannelRequestTask(ChannelApi channel) {
        channelRef = new WeakReference<>(channel);
    }

    @Override
    public MessageBuilder setMsgType(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    @Override
    public MessageBuilder setRange(int serviceId, int commandId) {
        this.serviceId = serviceId;
        this.commandId = commandId;
        return this;
    }

    @Override
    public MessageBuilder setPayload(final byte[] payload) {
        if(channelRef != null && channelRef.get() != null) {
            channelRef.get().sendPacket(serviceId, commandId, payload, new ChannelCallback() {
                @Override
                public void onResult(boolean suc, int code, String msg) {
                    // Cancels the pending timeout, which is keyed by this task, before retrying or
                    // delivering.
                    HandlerUtils.removeCallbacks(ChannelRequestTask.this);
                    // With retryCount 3, the first two onResult replies drop it to 2 and then 1
                    // and resend; the third reaches 0 and is delivered. A count of 0 or 1 gives a
                    // single send.
                    if (--retryCount > 0) {
                        setPayload(payload);
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(suc, code, msg);
                    }
                    callback = null;
                }

                @Override
                public void onData(byte[] data) {
                    HandlerUtils.removeCallbacks(ChannelRequestTask.this);
                    if (callback != null) {
                        callback.onData(data);
                    }
                    callback = null;
                }
            });

            // Each send posts its own timeout, which reports onResult(true, -1, "Time out") if no
            // reply removes it first.
            HandlerUtils.postDelayed(ChannelRequestTask.this, new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(true, -1, "Time out");
                    }
                    callback = null;
                }
            }, timeoutMs);
        }
        return this;
    }

    @Override
    public MessageBuilder setCallback(ChannelCallback callback) {
        this.callback = callback;
        return this;
    }
}
