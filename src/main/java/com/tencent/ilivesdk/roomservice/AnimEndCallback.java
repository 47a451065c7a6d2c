package com.tencent.ilivesdk.roomservice;

import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.roomservice.report.RoomReporter;
import com.tencent.ilivesdk.roomservice_interface.RoomContext;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;
import com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano.HeartBeatReq;

/**
 * The room heartbeat: while the user is in a room it tells the room server every
 * {@link #INTERVAL_MS} that the user is still there. Each answered beat updates the room status's
 * time; a failed one is reported.
 */
public class AnimEndCallback implements HandlerUtils.HandlerTarget {

    public static final long INTERVAL_MS = 30_000L;

    public final RoomContext roomContext;
    public final RoomReporter reporter;
    public volatile RoomDetail roomDetail;

    public final Runnable beatTask = new Runnable() {
        @Override
        public void run() {
            RoomDetail detail = roomDetail;
            if (detail == null) {
                return;
            }
            beat(detail);
            HandlerUtils.postDelayed(AnimEndCallback.this, this, INTERVAL_MS);
        }
    };

    public AnimEndCallback(RoomContext roomContext, RoomReporter reporter) {
        this.roomContext = roomContext;
        this.reporter = reporter;
    }

    /** Beats for the room from now on (the first beat at once). */
    public void start(RoomDetail roomDetail) {
        stop();
        this.roomDetail = roomDetail;
        if (roomDetail != null) {
            HandlerUtils.post(this, beatTask);
        }
    }

    public void stop() {
        roomDetail = null;
        HandlerUtils.removeCallbacks(this, beatTask);
    }

    public final void beat(final RoomDetail detail) {
        ChannelApi channel = roomContext.getChannel();
        if (channel == null) {
            return;
        }
        HeartBeatReq req = new HeartBeatReq();
        req.roomId = detail.roomId;
        channel.sendToChannel(AttachmentMatch.ROOM_DISPATCH_SERVICE, "HeartBeat", MessageNano.toByteArray(req),
                new ChannelCallback() {
                    @Override
                    public void onResult(boolean isTimeout, int errCode, String errMsg) {
                        roomContext.getLogger().i("RoomHeartbeat", "heartbeat failed, code=" + errCode);
                        reporter.reportHeartbeatFail(detail, errCode, errMsg);
                    }

                    @Override
                    public void onData(byte[] data) {
                        RoomStatusInterface roomStatus = roomContext.getRoomStatus();
                        if (roomStatus != null) {
                            roomStatus.updateRoomStatus(System.currentTimeMillis(), roomStatus.getRoomType());
                        }
                    }
                });
    }
}
