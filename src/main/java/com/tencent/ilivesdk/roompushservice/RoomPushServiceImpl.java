package com.tencent.ilivesdk.roompushservice;

import android.content.Context;

import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.ilivesdk.roompushservice.impl.NormalRoomPushMgr;
import com.tencent.ilivesdk.roompushservice.impl.RoomPushHelper;
import com.tencent.ilivesdk.roompushservice.impl.TimeShiftRoomPushMgr;
import com.tencent.ilivesdk.roompushservice.impl.msg.PooledMessage;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushContext;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushInfo;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;

import java.nio.charset.StandardCharsets;

/**
 * The live SDK's room push service on its push managers: the normal manager polls (and listens on
 * the push socket for) the room's messages, the time-shift manager those of a played-back room;
 * every channel helper handed out receives the messages of its type from both. Data and room pushes
 * that arrive through other channels are handed to the same helpers.
 */
public class RoomPushServiceImpl implements RoomPushService {
    public final NormalRoomPushMgr normalMgr = new NormalRoomPushMgr();
    public final TimeShiftRoomPushMgr timeShiftMgr = new TimeShiftRoomPushMgr();
    public RoomPushContext pushContext;
    public Context context;

    /** Must be called before the room is started; the managers read their services from it. */
    public void init(RoomPushContext pushContext) {
        this.pushContext = pushContext;
        normalMgr.init(pushContext);
        timeShiftMgr.init(pushContext);
    }

    /** Starts the pushes of the room. */
    public void start(RoomPushInfo roomInfo) {
        normalMgr.setRoomInfo(roomInfo);
        normalMgr.onStart();
    }

    /** Pulls the room's messages from startTs on (time-shift) instead of the live ones. */
    public void startTimeShift(long startTs) {
        RoomPushInfo live = normalMgr.roomInfo;
        if (live == null) {
            return;
        }
        RoomPushInfo info = new RoomPushInfo();
        info.roomId = live.roomId;
        info.token = live.token;
        info.url = live.url;
        info.anchorId = startTs;
        normalMgr.onStop();
        timeShiftMgr.onStop();
        timeShiftMgr.setRoomInfo(info);
        timeShiftMgr.onStart();
    }

    /** Back to the live messages. */
    public void stopTimeShift() {
        timeShiftMgr.onStop();
        if (normalMgr.roomInfo != null) {
            normalMgr.onStart();
        }
    }

    @Override
    public void onPause() {
        normalMgr.onStop();
        timeShiftMgr.onStop();
    }

    @Override
    public void onDataReceived(int bizType, byte[] data, int signType, long extra, MsgSpeed size) {
        // The managers keep the sender's uid in sendTime and the relay type in flags.
        normalMgr.dispatchMessage(PooledMessage.obtain().init(bizType, bizType, data, signType, extra, size));
    }

    @Override
    public void onRoomPush(int bizId, long cmd, String content, String extra) {
        byte[] payload = content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
        normalMgr.dispatchMessage(PooledMessage.obtain().initAll(bizId, cmd, payload, 0, 0, MsgSpeed.CONST,
                extra == null ? "" : extra, false, "", ""));
    }

    @Override
    public ChannelHelper getChannelHelper() {
        return new RoomPushHelper(normalMgr, timeShiftMgr);
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        if (pushContext != null) {
            normalMgr.unInit();
            timeShiftMgr.unInit();
        }
        context = null;
    }
}
