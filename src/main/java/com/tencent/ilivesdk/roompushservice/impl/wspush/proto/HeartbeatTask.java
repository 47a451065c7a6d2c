/*
 * Keeps the websocket alive by sending a heartbeat request through ProtoDispatcher on a repeating
 * handler timer, and acts as the callback for its own replies. Each successful send raises
 * missedCount and each reply lowers it, so the count tracks heartbeats still unanswered. A reply
 * with a positive gap becomes the new interval, floored at 5000 ms. Once more than 3 sends are
 * outstanding, the task stops itself and tells its HeartbeatTimeoutListener. start must run before
 * any heartbeat goes out; stop cancels the queued send and zeroes the count.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.HandlerUtils;

import mercury.protocol.Protocol$EOpDefines;
import mercury.protocol.Protocol$HeartbeatReq;
import mercury.protocol.Protocol$HeartbeatRsp;

/**
 * 心跳任务：
 * - 默认间隔 15 秒，收到心跳响应后按服务端返回的 gap 更新间隔（最小 5 秒）
 * - 若累计超过 3 次未收到心跳响应，停止心跳并通知重连
 */
public class HeartbeatTask extends ResponseCallback<Protocol$HeartbeatRsp> {

    private static final String TAG = "HeartBeat";

    /** 心跳间隔，默认 15 秒 */
    public int intervalMs = 15 * 1000;
    /** 已发送但尚未收到响应的心跳次数 */
    public long missedCount = 0;
    public boolean stopped = false;

    public final HeartbeatTimeoutListener timeoutListener;

    public HeartbeatTask(HeartbeatTimeoutListener listener) {
        this.timeoutListener = listener;
    }

    @Override
    public void onResponse(Protocol$HeartbeatRsp heartbeatRsp) {
        missedCount--;
        Logger2.info(TAG, "heart beat update interval=" + intervalMs + " heartbeatRsp=" + heartbeatRsp);
        // 使用服务端返回的 gap 作为间隔，最小 5 秒
        if (heartbeatRsp != null && heartbeatRsp.getGap() > 0) {
            // The gap is compared against 5 * 1000, so it is read as milliseconds: a gap of 3000
            // gives 5000, and a gap of 20000 gives 20000.
            intervalMs = Math.max(5 * 1000, heartbeatRsp.getGap());
        }
    }

    @Override
    public void onError(int code, Exception e) {
        Logger2.error(TAG, "heart beat onError code=" + code + " err msg=" + e);
    }

    public void resetMissed() {
        missedCount = 0;
    }

    public void start() {
        stopped = false;
        sendHeartbeat();
    }

    /**
     * A single Runnable instance is kept so that HandlerUtils.remove(sendTask) cancels exactly the
     * post this class queued.
     */
    public final Runnable sendTask = this::sendHeartbeat;

    public final void sendHeartbeat() {
        if (stopped) return;
        Protocol$HeartbeatReq req = Protocol$HeartbeatReq.newBuilder().build();
        boolean ok = ProtoDispatcher.getInstance().sendRequest(
                Protocol$EOpDefines.OpHeartbeat, req, this);
        // Only sends the dispatcher accepted are counted. When there is no client, the send fails
        // and no miss is recorded, but the task still reschedules.
        if (ok) {
            missedCount += 1;
        }
        // Example: with no replies, the fourth accepted send leaves missedCount at 4, which is
        // greater than 3, so the heartbeat stops and the listener is told.
        if (missedCount > 3 && timeoutListener != null) {
            stop();
            timeoutListener.onHeartbeatTimeout();
        } else {
            // 重挂新消息，避免叠加旧消息
            HandlerUtils.remove(sendTask);
            // The current intervalMs is read here, so a gap from the latest reply takes effect
            // from the next scheduled send.
            HandlerUtils.postDelayed(sendTask, intervalMs);
        }
    }

    public void stop() {
        stopped = true;
        HandlerUtils.remove(sendTask);
        resetMissed();
    }
}
