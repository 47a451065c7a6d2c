/*
 * Runs the normal room message pull loop and merges it with WebSocket pushes. pollStart sends a
 * PullMsgReq carrying the room, reqSeq, cookie, an optional heart-beat and wsPushMgr's acks. The
 * reply is parsed on a handler thread, and handlePullRsp updates the interval, reqSeq and cookie
 * before dispatching each message. Pushed messages arrive through onMessage and take the same
 * dispatchMessage path. onStart starts a 10 s watchdog and the WebSocket listeners; onStop and
 * unInit cancel the watchdog, and unInit also drops the cookie and the listeners.
 */
package com.tencent.ilivesdk.roompushservice.impl;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.roompushservice.impl.msg.PooledMessage;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfo;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr.RoomMsgReadProxySvr$ExtInfo;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr.RoomMsgReadProxySvr$PullMsgReq;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr.RoomMsgReadProxySvr$PullMsgRsp;
import com.tencent.ilivesdk.roompushservice.impl.wspush.PushMsgListener;
import com.tencent.ilivesdk.roompushservice.impl.wspush.WsRoomPushManager;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushInfo;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushContext;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;

import java.util.List;

import org.json.JSONObject;

public class NormalRoomPushMgr extends RoomPushBase implements HandlerUtils.HandlerTarget, PushMsgListener {

    public WsRoomPushManager wsPushMgr;
    /**
     * When both burstInterval and burstCount are positive, getPullInterval returns burstInterval
     * instead of pullInterval and spends one unit of burstCount.
     */
    public volatile long burstInterval = 0;
    //剩余使用burstInterval的拉取次数
    public long burstCount = 0;

    /**
     * Read only by isFilteredCmd when filterEnabled is true; a non-null whiteList wins and
     * blackList is then ignored.
     */
    public List<Integer> whiteList;
    public List<Integer> blackList;
    //每10s内拉取次数，用于计算速率
    public int pullCount = 0;
    //前一个10s
    public volatile long lastPullTime = System.currentTimeMillis();
    /**
     * Echoed in the next PullMsgReq; replaced only when a reply carries a higher msgReqRspNum, and
     * cleared by unInit.
     */
    public ByteString cookie = null;
    public RoomPushService.Callback2 intervalListener;
    //是否过滤命令
    public volatile boolean filterEnabled = false;


    @Override
    public void onMessage(PooledMessage message) {
        dispatchMessage(message);
    }


    @Override
    public void init(RoomPushContext context) {
        super.init(context);

        // This manager is the PushMsgListener, so pushed messages come back through onMessage.
        wsPushMgr = new WsRoomPushManager(
                context.getGeneralInfo(),
                context.getLiveConfig(),
                context.getDataReporter(),
                context.getLoginService(),
                this);
    }

    @Override
    public void unInit() {
        super.unInit();
        Logger2.i("NormalRoomPushMgr", "unInit");
        HandlerUtils.unregister(this);
        // Cancels the pending watchdog; unlike onStop, unInit also forgets the cookie and drops
        // the WebSocket listeners.
        handler.removeCallbacks(pullTask);
        cookie = null;
        wsPushMgr.unregisterListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        HandlerUtils.unregister(this);
        handler.removeCallbacks(pullTask);
    }

    @Override
    public void onStart() {
        super.onStart();
        schedulePull();
        // Room info reaches the WebSocket manager before its listeners are registered and the
        // scene change is tried.
        wsPushMgr.setRoomInfo(roomInfo);
        wsPushMgr.registerListeners();
        wsPushMgr.tryChangeScene();
    }


    @Override
    public long getPullInterval() {
        long interval = pullInterval;

        // Example: burstInterval 200, burstCount 2 and pullInterval 1000 give 200, 200, then 1000
        // on later calls.
        if (burstInterval > 0 && burstCount > 0) {
            interval = burstInterval;
            burstCount--;
        }
        return interval;
    }

    public final void sendPullMsgReq(long roomId, String url, String token) {
        try {
            RoomMsgReadProxySvr$PullMsgReq.Builder req = RoomMsgReadProxySvr$PullMsgReq.newBuilder();
            req.setRoomId(roomId);
            if (!TextUtils.isEmpty(url)) {
                req.setChannelId(url);
            }
            // The program id is always set, with an empty string as fallback; the channel id is
            // left out when url is empty.
            req.setProgramId(TextUtils.isEmpty(token) ? "" : token);
            req.setMsgReqRspNum(reqSeq);
            if (cookie != null) {
                req.setCookie(cookie);
            }

            // The heart-beat goes in the ext map as UTF-8 JSON, with the current pullInterval as
            // gap.
            if (heartBeatInfo != null) {
                RoomMsgReadProxySvr$ExtInfo.Builder ext = RoomMsgReadProxySvr$ExtInfo.newBuilder();
                JSONObject json = new JSONObject();
                json.put("gap", pullInterval);
                json.put("infos", heartBeatInfo);
                ext.putTransInfo("heart_beat", ByteString.copyFrom(json.toString(), "utf-8"));
                req.setExt(ext);
            }
            // The count and message ids buffered by the WebSocket manager are sent as push count
            // and acks.
            WsRoomPushManager.MsgBuffer buffer = wsPushMgr.takeMsgBuffer();
            req.setPushCnt(buffer.count);
            req.addAllAcks(buffer.msgIds);
            final RoomMsgReadProxySvr$PullMsgReq pullMsgReq = req.build();
            // The threshold is the number of pulls that fit in 10 s: with pullInterval 1000 the
            // counter resets and lastPullTime moves on every 10th request, with 500 on every 20th.
            pullCount++;
            //每10s清零计数
            if (pullCount >= 10000L / pullInterval) {
                lastPullTime = System.currentTimeMillis();
                pullCount = 0;
            }

            // Failures reach onResult, which counts the error, calls retry and marks the live link
            // suspended.
            context.getChannel().sendToChannel(
                    "ilive-room_msg_read_proxy_svr-room_msg_read_proxy_svr",
                    "PullMsgProxy",
                    pullMsgReq.toByteArray(),
                    new ChannelCallback() {
                        @Override
                        public void onResult(final boolean isSuccess, final int errorCode, final String errorMsg) {
                            Logger2.e("NormalRoomPushMgr", "push2Pull onError code: " + errorCode + ",msg: " + errorMsg);
                            errorCount++;
                            retry();
                            context.getRoomStatus().setLiveLinkStatus(RoomStatusInterface.LiveLinkStatus.LIVESUSPEND);
                        }

                        @Override
                        public void onData(final byte[] data) {
                            // The link is marked normal before the null check; a null payload is
                            // then routed to onResult, which sets it back to suspended.
                            context.getRoomStatus().setLiveLinkStatus(RoomStatusInterface.LiveLinkStatus.LIVENORMAL);
                            if (null == data) {
                                onResult(false, 100000, "receive data is null");
                                return;
                            }
                            errorCount = 0;
                            // Parsing and handlePullRsp run on the room_push_thread handler after
                            // errorCount is cleared; data that fails to parse is logged and
                            // dropped.
                            HandlerUtils.post(() -> {
                                try {
                                    RoomMsgReadProxySvr$PullMsgRsp rsp = RoomMsgReadProxySvr$PullMsgRsp.parseFrom(data);
                                    handlePullRsp(rsp);
                                } catch (final InvalidProtocolBufferException e1) {
                                    Logger2.e("NormalRoomPushMgr", "push2Pull onErrorInvalidProtocolBufferException");
                                }
                            }, "room_push_thread");
                        }
                    });
        } catch (final Exception e1) {
            // Any exception while building the request is logged, and no request is sent this
            // round.
            Logger2.e("NormalRoomPushMgr", "build pull msg exception:" + e1.getMessage());
        }
    }

    @Override
    public void pollStart(RoomPushInfo roomInfo) {
        sendPullMsgReq(roomInfo.roomId, roomInfo.url, roomInfo.token);
    }


    /**
     * With filterEnabled true: whiteList [0x10] filters 0x20 and keeps 0x10; with only blackList
     * [0x20], 0x20 is filtered and all else kept; with neither list nothing is filtered.
     */
    @Override
    public boolean isFilteredCmd(int msgId) {
        // 配置是否执行过滤
        if (!filterEnabled) {
            return false;
        }
        //如果设置了白名单，只要白名单，其它都过滤
        if (whiteList != null) {
            boolean needFiltered = !whiteList.contains(msgId);
            Logger2.i("NormalRoomPushMgr", "cmd:0x%x, is in white list: %s", msgId, !needFiltered);
            return needFiltered;
        } else if (blackList != null) {
            //如果设置了黑名单，过滤掉黑名单
            boolean needFiltered = blackList.contains(msgId);
            Logger2.i("NormalRoomPushMgr", "cmd:0x%x, is in black list: %s", msgId, needFiltered);
            return needFiltered;
        }
        //默认不过滤
        return false;
    }

    public final void notifyIntervalChanged(long interval) {
        if (intervalListener != null) {
            intervalListener.onTick(interval);
        }
    }

    public void setIntervalListener(RoomPushService.Callback2 listener) {
        this.intervalListener = listener;
    }

    public final void handlePullRsp(RoomMsgReadProxySvr$PullMsgRsp rsp) {
        // A reply for another room is dropped before any state changes.
        if (rsp.getRoomId() != roomId) {
            Logger2.i("NormalRoomPushMgr", "Push: Drop message with stale roomId. Stale roomId = %d", rsp.getRoomId());
            return;
        }

        long trueInterval;
        // The server interval has a floor of 500 ms, so 200 becomes 500 and 3000 stays 3000. On a
        // change the listener is told first, then pullInterval is updated and the pull
        // rescheduled.
        trueInterval = Math.max(rsp.getPullInterval(), 500L);
        if (trueInterval != pullInterval) {
            notifyIntervalChanged(trueInterval);
            pullInterval = trueInterval;
            reschedulePull();
        }

        long msgNum = rsp.getMsgReqRspNum();
        // reqSeq only moves forward; a reply with an equal or lower number keeps the old cookie,
        // yet its messages below are still dispatched.
        if (msgNum > reqSeq) {
            reqSeq = msgNum;
            cookie = rsp.getCookie();
        } else {
            Logger2.i("NormalRoomPushMgr", "error receive msg getMsgReqNum=" + msgNum + ";mMaxMsgNum=" + reqSeq);
        }

        // Non-constant-speed messages go out before constant-speed ones, each in a pooled message
        // tagged with its speed and source "pull".
        int nonconstSpeedMsgs = rsp.getNonconstSpeedMsgInfoCount();
        if (nonconstSpeedMsgs > 0) {
            for (int i = 0; i < nonconstSpeedMsgs; i++) {
                RoomMsg$MsgInfo msgInfo = rsp.getNonconstSpeedMsgInfo(i);
                int msgId = msgInfo.getMsgId();
                long msgSeq = msgInfo.getMsgSeq();
                byte[] msgData = msgInfo.getMsgData().toByteArray();
                int relay = msgInfo.getMsgType();
                long uid = msgInfo.getUid();
                String orderId = msgInfo.getMsgOrderId();
                boolean needReport = msgInfo.getNeedReport();
                dispatchMessage(PooledMessage.obtain().initAll(msgId, msgSeq, msgData,
                        relay, uid,
                        MsgSpeed.NON_CONST, orderId, needReport, "pull", msgInfo.getSceneId()));
            }
        }

        int constSpeedMsgs = rsp.getConstSpeedMsgInfoCount();
        if (constSpeedMsgs > 0) {
            for (int i = 0; i < constSpeedMsgs; i++) {
                RoomMsg$MsgInfo msgInfo = rsp.getConstSpeedMsgInfo(i);
                int msgId = msgInfo.getMsgId();
                long msgSeq = msgInfo.getMsgSeq();
                byte[] msgData = msgInfo.getMsgData().toByteArray();
                int relay = msgInfo.getMsgType();
                long uid = msgInfo.getUid();
                String orderId = msgInfo.getMsgOrderId();
                boolean needReport = msgInfo.getNeedReport();
                dispatchMessage(PooledMessage.obtain().initAll(msgId, msgSeq, msgData,
                        relay, uid,
                        MsgSpeed.CONST, orderId, needReport, "pull", msgInfo.getSceneId()));
            }
        }
    }

    /**
     * If the handler is still null, nothing is posted and the watchdog does not start.
     */
    public final void schedulePull() {
        if (null != handler) {
            handler.postDelayed(pullTask, 10000L);
        }
    }

    //每10s检查一次，超过50s未更新拉取时间则上报
    public final Runnable pullTask = new Runnable() {
        @Override
        public void run() {
            // Example: with lastPullTime 60 s old, the debug event is sent, and it is sent again
            // on each 10 s tick until pullCount next resets.
            if (System.currentTimeMillis() - lastPullTime > 50000L) {
                DataReporter dataReporter = context.getDataReporter();
                if (dataReporter == null) {
                    // Returning here also skips the repost below, so the watchdog stops until
                    // schedulePull runs again.
                    return;
                }
                dataReporter.createExtendedBuilder()
                        .setEvent("debugStatistic")
                        .setAction("\u8f85\u52a9\u4e0a\u62a5")
                        .setTarget("audience")
                        .setSubject("\u5fc3\u8df3")
                        .setReason("unexpected")
                        .setDescription("\u957f\u65f6\u95f4\u672a\u53d1\u9001PullMsgReq")
                        .addKeyValue("zt_str1", "PullMsgReq")
                        .setFlag(true)
                        .send();
            }
            if (handler != null) {
                // Reposting keeps the check running every 10 s until onStop or unInit removes it.
                handler.postDelayed(pullTask, 10000L);
            }
        }

    };


}
