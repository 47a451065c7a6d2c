package com.tencent.ilivesdk.roomservice;

import android.util.Pair;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.ilivesdk.roomservice.request.RoomServiceException;
import com.tencent.ilivesdk.roomservice_interface.RoomContext;
import com.tencent.ilivesdk.roomservice_interface.model.AnchorInfo;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.MediaInfo;
import com.tencent.ilivesdk.roomservice_interface.model.ProgramDetail;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.trpcprotocol.ilive.dataSvr.nano.GetRoomInfoReply;
import com.tencent.trpcprotocol.ilive.dataSvr.nano.GetRoomInfoRequest;
import com.tencent.trpcprotocol.ilive.dataSvr.nano.RoomData;
import com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano.EnterRoomReq;
import com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano.LeaveRoomCgiReq;

import io.reactivex.Observable;

/**
 * The room service's requests to the room servers, through the host's channel: the room's info
 * (data server), entering (the server's answer is the room's media info), and leaving (room
 * dispatch server). A failed request ends its Observable with a RoomServiceException carrying the
 * channel's or the server's code.
 */
public final class AttachmentMatch {

    /** The room data server (room info). */
    public static final String DATA_SERVICE = "ilive-data_svr-data_svr";
    /** The room dispatch server (enter, heartbeat, leave). */
    public static final String ROOM_DISPATCH_SERVICE = "ilive-room_dispatch-room_dispatch";

    /** LeaveRoomCgiReq.leaveReason of a user and of the room's anchor. */
    public static final long LEAVE_AS_AUDIENCE = 0L;
    public static final long LEAVE_AS_ANCHOR = 1L;

    private AttachmentMatch() {
    }

    /** The info of the room to enter (id, owner, program, title, cover, status). */
    public static Observable<RoomInfo2> fetchRoomInfo(final RoomContext roomContext, final EnterRoomInfo enterRoomInfo) {
        return Observable.create(emitter -> {
            final long roomId = enterRoomInfo == null ? 0 : enterRoomInfo.roomId;
            GetRoomInfoRequest request = new GetRoomInfoRequest();
            request.roomids = new long[]{roomId};
            send(roomContext, DATA_SERVICE, "GetRoomInfo", MessageNano.toByteArray(request), new Reply() {
                @Override
                public void onReply(byte[] data) throws Exception {
                    GetRoomInfoReply reply = GetRoomInfoReply.parseFrom(data);
                    if (reply.result != 0) {
                        throw new RoomServiceException((int) reply.result, reply.errMsg);
                    }
                    RoomData roomData = reply.roomDatas == null ? null : reply.roomDatas.get(roomId);
                    if (roomData == null || roomData.roomInfo == null) {
                        throw new RoomServiceException(roomData == null ? -1 : roomData.retCode, "no room info of room " + roomId);
                    }
                    emitter.onNext(toRoomInfo(roomId, enterRoomInfo, roomData.roomInfo));
                    emitter.onComplete();
                }

                @Override
                public void onError(Throwable error) {
                    emitter.tryOnError(error);
                }
            });
        });
    }

    /** Tells the room server that the user entered; the answer (and its size) is the room's media info. */
    public static Observable<Pair<byte[], Integer>> enterRoomRequest(final RoomContext roomContext, final EnterRoomInfo enterRoomInfo) {
        return Observable.create(emitter -> {
            EnterRoomReq request = new EnterRoomReq();
            request.roomId = enterRoomInfo == null ? 0 : enterRoomInfo.roomId;
            send(roomContext, ROOM_DISPATCH_SERVICE, "EnterRoom", MessageNano.toByteArray(request), new Reply() {
                @Override
                public void onReply(byte[] data) {
                    emitter.onNext(new Pair<>(data, data.length));
                    emitter.onComplete();
                }

                @Override
                public void onError(Throwable error) {
                    emitter.tryOnError(error);
                }
            });
        });
    }

    public static void leaveAsAnchor(RoomContext roomContext, RoomDetail roomDetail) {
        leave(roomContext, roomDetail, LEAVE_AS_ANCHOR);
    }

    public static void leaveAsAudience(RoomContext roomContext, RoomDetail roomDetail) {
        leave(roomContext, roomDetail, LEAVE_AS_AUDIENCE);
    }

    private static void leave(final RoomContext roomContext, RoomDetail roomDetail, long reason) {
        LeaveRoomCgiReq request = new LeaveRoomCgiReq();
        request.roomId = roomDetail.roomId;
        request.leaveReason = reason;
        send(roomContext, ROOM_DISPATCH_SERVICE, "LeaveRoom", MessageNano.toByteArray(request), new Reply() {
            @Override
            public void onReply(byte[] data) {
                roomContext.getLogger().i("RoomService", "leave room done");
            }

            @Override
            public void onError(Throwable error) {
                roomContext.getLogger().i("RoomService", "leave room failed: " + error.getMessage());
            }
        });
    }

    public static RoomInfo2 toRoomInfo(long roomId, EnterRoomInfo enterRoomInfo,
                                       com.tencent.trpcprotocol.ilive.dataSvr.nano.RoomInfo data) {
        RoomInfo2 roomInfo = new RoomInfo2();
        roomInfo.info = new RoomInfo();
        roomInfo.info.uin = data.ownerId;

        RoomDetail detail = new RoomDetail();
        detail.roomId = roomId;
        detail.anchorId = data.ownerId;
        detail.roomType = data.roomGameType;
        detail.programId = data.programId == null || data.programId.isEmpty()
                ? (enterRoomInfo == null ? null : enterRoomInfo.programId) : data.programId;
        detail.roomTitle = data.roomName;
        detail.icon16x9 = data.coverUrl169;
        detail.content = data.describe;
        detail.giftEnabled = data.giftFlag != 0;
        roomInfo.roomInfo = detail;

        ProgramDetail program = new ProgramDetail();
        program.programId = detail.programId;
        program.liveStatus = data.roomStatus;
        roomInfo.programInfo = program;

        AnchorInfo anchor = new AnchorInfo();
        anchor.uin = data.ownerId;
        anchor.roomId = roomId;
        anchor.explicitId = data.shortNo;
        roomInfo.anchorInfo = anchor;

        roomInfo.mediaInfo = new MediaInfo();
        return roomInfo;
    }

    private interface Reply {
        void onReply(byte[] data) throws Exception;

        void onError(Throwable error);
    }

    private static void send(RoomContext roomContext, String service, String method, byte[] body, final Reply reply) {
        ChannelApi channel = roomContext.getChannel();
        if (channel == null) {
            reply.onError(new RoomServiceException(-1, "no channel"));
            return;
        }
        channel.sendToChannel(service, method, body, new ChannelCallback() {
            @Override
            public void onResult(boolean isTimeout, int errCode, String errMsg) {
                reply.onError(new RoomServiceException(errCode, errMsg));
            }

            @Override
            public void onData(byte[] data) {
                if (data == null) {
                    reply.onError(new RoomServiceException(-1, "receive data is null"));
                    return;
                }
                try {
                    reply.onReply(data);
                } catch (Exception e) {
                    reply.onError(e instanceof InvalidProtocolBufferNanoException
                            ? new RoomServiceException(-3, "parse error") : e);
                }
            }
        });
    }
}
