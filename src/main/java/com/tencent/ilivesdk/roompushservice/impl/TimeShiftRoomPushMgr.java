/*
 * Polls the time-shift message service for a room, with a sequence number and a start time that
 * only move forward. pollStart builds a CommPollRequest from the given RoomPushInfo, with its
 * anchorId as start time and reqSeq under key 1, and sends it on the channel. The reply is parsed
 * on the time_shift_push_thread handler and passed to handlePollReply. It advances reqSeq,
 * lastStartTs and roomInfo.anchorId, may take a new interval, and dispatches every message as
 * constant speed. No command is filtered.
 */
package com.tencent.ilivesdk.roompushservice.impl;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.TimeUtils;
import com.tencent.ilivesdk.roompushservice.impl.msg.PooledMessage;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfo;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushInfo;
import com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollReply;
import com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$CommPollRequest;
import com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr.liveCommPollSvr$ExtInfo;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeShiftRoomPushMgr extends RoomPushBase {

    //每次拉消息返回的下次开始时间
    public long lastStartTs = 0;

    public final void handlePollReply(liveCommPollSvr$CommPollReply rsp) {
        if (rsp.getRoomId() != roomId) {
            Logger2.i("TimeShiftRoomPushMgr", "roomId is wrong");
            return;
        }
        // Only key 1 of the next-sequence map is read; a value not above the local reqSeq is
        // ignored.
        Map<Long, Long> nextSeqMap = rsp.getNextReqSeqMap();
        if (nextSeqMap.containsKey(1L)) {
            Long curSeq = nextSeqMap.get(1L);
            Logger2.d("TimeShiftRoomPushMgr", "response reqSeq:" + curSeq + ", local reqSeq:" + reqSeq);
            if (curSeq != null && curSeq > reqSeq) {
                reqSeq = curSeq;
            }
        }
        Map<Long, Long> nextTsMap = rsp.getNextReqTsMap();
        // The next start time is taken, and copied to roomInfo.anchorId, only when later than
        // lastStartTs, so the timestamp never goes back.
        if (nextTsMap.containsKey(1L)) {
            Long startTime = nextTsMap.get(1L);
            if (startTime != null) {
                Logger2.d("TimeShiftRoomPushMgr", "next start time:" + startTime + ", format:" + TimeUtils.formatTime(startTime, null));
                if (startTime > lastStartTs) {
                    lastStartTs = startTime;
                    roomInfo.anchorId = lastStartTs;
                }
            }
        }

        int serverInterval = rsp.getPullInterval();
        Logger2.i("TimeShiftRoomPushMgr", " server interval time:" + serverInterval);
        // Intervals of 1000 ms or less are ignored: 800 keeps the current interval, 2000 replaces
        // it and reschedules.
        if (serverInterval > 1000 && serverInterval != pullInterval) {
            pullInterval = serverInterval;
            reschedulePull();
        }
        int msgCount = rsp.getMsgsCount();
        Logger2.i("TimeShiftRoomPushMgr", " msg count:" + msgCount);
        if (msgCount > 0) {
            for (int i = 0; i < msgCount; i++) {
                RoomMsg$MsgInfo msgInfo = rsp.getMsgs(i);
                int msgId = msgInfo.getMsgId();
                long msgSeq = msgInfo.getMsgSeq();
                byte[] msgData = msgInfo.getMsgData().toByteArray();
                long uid = msgInfo.getUid();
                String orderId = msgInfo.getMsgOrderId();
                // Every message is tagged constant speed with relay 0; the message type field is
                // not read.
                dispatchMessage(PooledMessage.obtain().initAll(msgId, msgSeq, msgData,
                        0, uid,
                        MsgSpeed.CONST, orderId, msgInfo.getNeedReport(), "pull", msgInfo.getSceneId()));
            }
        }
    }

    @Override
    public boolean isFilteredCmd(int msgId) {
        //不做任何过滤
        return false;
    }

    @Override
    public void pollStart(RoomPushInfo roomPushInfo) {
        liveCommPollSvr$CommPollRequest.Builder request = liveCommPollSvr$CommPollRequest.newBuilder();
        request.setRoomId(roomPushInfo.roomId);
        request.setProgramId(TextUtils.isEmpty(roomPushInfo.token) ? "" : roomPushInfo.token);
        // lastStartTs is overwritten with the caller's anchorId on each poll, and that value is
        // sent as the start time.
        lastStartTs = roomPushInfo.anchorId;
        request.setStartTs(lastStartTs);
        Logger2.d("TimeShiftRoomPushMgr", " request startTime:" + roomPushInfo.anchorId + ", format:" + TimeUtils.formatTime(roomPushInfo.anchorId, null));
        request.putReqSeq(1L, reqSeq);
        Logger2.d("TimeShiftRoomPushMgr", "reqSeq:" + reqSeq);
        // Unlike the normal pull, the heart-beat JSON holds only infos, with no gap; if building
        // it fails, the request is still sent without ext.
        if (heartBeatInfo != null ) {
            liveCommPollSvr$ExtInfo.Builder ext = liveCommPollSvr$ExtInfo.newBuilder();
            JSONObject json = new JSONObject();
            try {
                json.put("infos", heartBeatInfo);
                ext.putTransInfo("heart_beat", ByteString.copyFrom(json.toString(), "utf-8"));
                request.setExt(ext);
            } catch (JSONException e1) {
                Logger2.e("TimeShiftRoomPushMgr", " build ext data json exception:" + e1.getMessage());
            } catch (UnsupportedEncodingException e){
                Logger2.e("TimeShiftRoomPushMgr", " build ext data UnsupportedEncodingException:" + e.getMessage());
            }
        }

        final liveCommPollSvr$CommPollRequest pollRequest = request.build();
        // Failures count an error and call retry; unlike the normal manager, the live link status
        // is left unchanged.
        getChannel().sendToChannel(
                "ilive-comm_poll_svr-LiveCommPollSvr",
                "CommPoll",
                pollRequest.toByteArray(),
                new ChannelCallback() {
                    @Override
                    public void onResult(final boolean isSuccess, final int errorCode, final String errorMsg) {
                        Logger2.e("TimeShiftRoomPushMgr", "pullRoomMsg onError code: " + errorCode + ",msg: " + errorMsg);
                        errorCount++;
                        retry();
                    }

                    @Override
                    public void onData(final byte[] data) {
                        // A null payload is treated as a failure; any other payload clears
                        // errorCount before parsing, and data that fails to parse is logged and
                        // dropped.
                        if (null == data) {
                            onResult(false, 100000, "receive data is null");
                            return;
                        }
                        errorCount = 0;
                        HandlerUtils.post(() -> {
                            try {
                                liveCommPollSvr$CommPollReply response = liveCommPollSvr$CommPollReply.parseFrom(data);
                                handlePollReply(response);
                            } catch (final InvalidProtocolBufferException e) {
                                Logger2.e("TimeShiftRoomPushMgr", "pullRoomMsg onErrorInvalidProtocolBufferException");
                            }
                        }, "time_shift_push_thread");
                    }
                });
    }

}
