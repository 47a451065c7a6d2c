package server;

import static server.NewsData.str;

import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tencent.ilivesdk.loginservice.proto.nano.AccountBaseInfo;
import com.tencent.ilivesdk.loginservice.proto.nano.ConfigKeyValue;
import com.tencent.ilivesdk.loginservice.proto.nano.LoginReply;
import com.tencent.ilivesdk.loginservice.proto.nano.LoginRequest;
import com.tencent.ilivesdk.loginservice.proto.nano.TicketInfo;
import com.tencent.now.wns.proxy.proto.Proxy$ForwardReq;
import com.tencent.now.wns.proxy.proto.Proxy$ForwardRsp;
import com.tencent.trpcprotocol.ilive.dataSvr.nano.GetRoomInfoReply;
import com.tencent.trpcprotocol.ilive.dataSvr.nano.GetRoomInfoRequest;
import com.tencent.trpcprotocol.ilive.dataSvr.nano.RoomData;
import com.tencent.trpcprotocol.ilive.dataSvr.nano.RoomInfo;
import com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano.EnterRoomReq;
import com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano.HeartBeatReq;
import com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano.HeartBeatRsp;
import com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano.LeaveRoomCgiReq;
import com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$GetLiveStreamsRsp;

import melvoto.nano.BatchGetUserInfosReq;
import melvoto.nano.BatchGetUserInfosRsp;
import melvoto.nano.OneUidReqInfo;
import melvoto.nano.UserTlvInfo;
import melvoto.nano.tlv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stands in for the WNS relay (relay.example, WnsSdkImplV2.initWns) and the live SDK's room servers behind its
 * proxy: the WNS stand-in (com.tencent.wns.api.WNSSDKHelper) posts each transfer to /wns/transfer?cmd=COMMAND with the
 * payload as its body. A command "ilive.commproxy.trpc.SERVICE-METHOD" (ChannelService), or a command packet
 * "ilive.commproxy.cmd.0xCMD_0xSUBCMD" (ChannelService.sendCmdRequest), carries a Proxy$ForwardReq whose busi_buf holds
 * the method's request; it is answered with a Proxy$ForwardRsp whose busi_buf holds the method's reply, gzipped (stream
 * type 1) when the request names stream type 1. Served: Login on the login service (LoginImpl), the live SDK's session
 * of the device: a guest's LoginReply whose uid is the CRC-32 of the request's device id, or, when the request's auth
 * key (the app's login cookie, LoginProviderImpl) names a users.json user (Endpoints.signedIn), that user's (businessUid
 * its users.json id, uid the CRC-32 of that id, as an anchor's), with tickets made from the uid; the user infos packet
 * 0x4013_0x9 (UserInfoServiceImpl): a BatchGetUserInfosRsp with the asked fields (nick, signature, head) of each asked
 * uid that is a users.json user's, and the nick that the live SDK gives a guest ("游客" and the uid) of each guest uid
 * that Login gave out (others are left out). From live.json:
 * GetRoomInfo on the data service: a GetRoomInfoReply with the RoomData of each asked room that live.json holds (a room
 * that it does not hold is left out of the map, which the room service takes as a failed enter); EnterRoom on the
 * room dispatch service: the room's media info, an IliveStreamControl$GetLiveStreamsRsp with its live state and no
 * streams (the stream stays with the player stand-in); HeartBeat: a HeartBeatRsp with the beat interval; LeaveRoom: an
 * empty reply. A dispatch request naming a room that live.json does not hold answers busi_error_code 1; a service or
 * method that is not served answers tRPC's 11 (no such service) or 12 (no such function); a command that is not the
 * proxy's is not forwarded (404, which the WNS stand-in reports as 2103).
 */
final class Relay implements HttpHandler {
    static final String PATH = "/wns/transfer";
    private static final String PROXY = "ilive.commproxy.trpc.";
    private static final String PACKET = "ilive.commproxy.cmd.";
    private static final String LOGIN_SERVICE = "ilive-login_svr-login_svr";
    /** The user infos packet's command (UserInfoServiceImpl: 16403, sub command 9). */
    private static final String USER_INFO_PACKET = "0x4013";
    private static final String DATA_SERVICE = "ilive-data_svr-data_svr";
    private static final String ROOM_DISPATCH_SERVICE = "ilive-room_dispatch-room_dispatch";
    /** The room's live states of the room service (ProgramDetail.liveStatus): 4 live, 2 ended. */
    private static final int ROOM_LIVE = 4;
    private static final int ROOM_ENDED = 2;
    /** The heartbeat's interval in seconds (AnimEndCallback.INTERVAL_MS). */
    private static final long HEARTBEAT_SECONDS = 30;
    /** A login ticket's life in seconds. */
    private static final int TICKET_SECONDS = 24 * 3600;
    /** The user infos' fields (UserInfoServiceImpl.parseTlvInfos): nick, signature, head. */
    private static final int TID_NICK = 1;
    private static final int TID_SIGNATURE = 3;
    private static final int TID_HEAD = 5;

    private final NewsData data;
    private final List<String> log;
    private final Endpoints endpoints;
    /** The guests' uids that Login gave out while the server runs. */
    private final Set<Long> guests = ConcurrentHashMap.newKeySet();

    Relay(NewsData data, List<String> log) {
        this.data = data;
        this.log = log;
        this.endpoints = new Endpoints(data);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String command = query.startsWith("cmd=") ? query.substring(4) : "";
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        log.add(exchange.getRequestURI().getPath() + "?{cmd=" + command + "}");
        byte[] answer = null;
        String target = command.startsWith(PROXY) ? command.substring(PROXY.length())
                : command.startsWith(PACKET) ? command.substring(PACKET.length()).replace('_', '-') : "";
        if (target.lastIndexOf('-') > 0) {
            try {
                answer = forward(target.substring(0, target.lastIndexOf('-')),
                        target.substring(target.lastIndexOf('-') + 1), Proxy$ForwardReq.parseFrom(body));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] forward(String service, String method, Proxy$ForwardReq request) throws IOException {
        byte[] busi = request.getBusiBuf().toByteArray();
        if (busi.length > 1 && (busi[0] & 0xff) == 0x1f && (busi[1] & 0xff) == 0x8b) {
            busi = new GZIPInputStream(new ByteArrayInputStream(busi)).readAllBytes();
        }
        Proxy$ForwardRsp.Builder rsp = Proxy$ForwardRsp.newBuilder();
        MessageNano reply = null;
        byte[] replyBytes = null;
        long roomId = 0;
        if (service.equals(DATA_SERVICE) && method.equals("GetRoomInfo")) {
            reply = roomInfo(GetRoomInfoRequest.parseFrom(busi));
        } else if (service.equals(ROOM_DISPATCH_SERVICE) && method.equals("EnterRoom")) {
            roomId = EnterRoomReq.parseFrom(busi).roomId;
            JsonObject room = data.liveRoom(roomId);
            replyBytes = room == null ? null : IliveStreamControl$GetLiveStreamsRsp.newBuilder()
                    .setLiveStat(ended(room) ? 0 : 1).build().toByteArray();
        } else if (service.equals(ROOM_DISPATCH_SERVICE) && method.equals("HeartBeat")) {
            roomId = HeartBeatReq.parseFrom(busi).roomId;
            HeartBeatRsp beat = new HeartBeatRsp();
            beat.interval = HEARTBEAT_SECONDS;
            reply = data.liveRoom(roomId) == null ? null : beat;
        } else if (service.equals(ROOM_DISPATCH_SERVICE) && method.equals("LeaveRoom")) {
            roomId = LeaveRoomCgiReq.parseFrom(busi).roomId;
            replyBytes = data.liveRoom(roomId) == null ? null : new byte[0];
        } else if (service.equals(LOGIN_SERVICE) && method.equals("Login")) {
            reply = login(LoginRequest.parseFrom(busi));
        } else if (service.equals(USER_INFO_PACKET) && method.equals("0x9")) {
            reply = userInfos(BatchGetUserInfosReq.parseFrom(busi));
        } else {
            boolean known = service.equals(DATA_SERVICE) || service.equals(ROOM_DISPATCH_SERVICE)
                    || service.equals(LOGIN_SERVICE) || service.equals(USER_INFO_PACKET);
            return rsp.setBusiErrorCode(known ? 12 : 11)
                    .setBusiErrorMsg((known ? "no such function: " : "no such service: ") + service + "-" + method)
                    .build().toByteArray();
        }
        if (reply != null) {
            replyBytes = MessageNano.toByteArray(reply);
        }
        if (replyBytes == null) {
            return rsp.setBusiErrorCode(1).setBusiErrorMsg("no such room: " + roomId).build().toByteArray();
        }
        if (request.getStreamType() == 1) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(replyBytes);
            }
            replyBytes = zipped.toByteArray();
            rsp.setStreamType(1);
        }
        return rsp.setBusiBuf(ByteString.copyFrom(replyBytes)).build().toByteArray();
    }

    private GetRoomInfoReply roomInfo(GetRoomInfoRequest request) {
        GetRoomInfoReply reply = new GetRoomInfoReply();
        reply.roomDatas = new HashMap<>();
        for (long roomId : request.roomids == null ? new long[0] : request.roomids) {
            JsonObject room = data.liveRoom(roomId);
            if (room == null) {
                continue;
            }
            RoomInfo info = new RoomInfo();
            info.roomName = str(room, "title");
            info.ownerId = anchorId(str(room, "anchor"));
            info.shortNo = (int) roomId;
            info.programId = str(room, "id");
            info.roomStatus = ended(room) ? ROOM_ENDED : ROOM_LIVE;
            RoomData roomData = new RoomData();
            roomData.roomInfo = info;
            reply.roomDatas.put(roomId, roomData);
        }
        return reply;
    }

    /**
     * The live SDK's session of the device: the user that the auth key (the app's login cookie) names, when users.json
     * holds it, else a guest of the request's device.
     */
    private LoginReply login(LoginRequest request) {
        String user = endpoints.signedIn(String.valueOf(request.authKey));
        LoginReply reply = new LoginReply();
        reply.accountBaseInfo = new AccountBaseInfo();
        reply.accountBaseInfo.uid = anchorId(user.isEmpty() ? String.valueOf(request.device) : user);
        reply.accountBaseInfo.tinyid = reply.accountBaseInfo.uid;
        reply.accountBaseInfo.businessUid = user;
        if (user.isEmpty()) {
            guests.add(reply.accountBaseInfo.uid);
        }
        reply.tickets = new TicketInfo();
        reply.tickets.authKey = String.format("%016x", reply.accountBaseInfo.uid);
        reply.tickets.authKeyExpireTime = (int) (System.currentTimeMillis() / 1000) + TICKET_SECONDS;
        reply.config = new ConfigKeyValue();
        return reply;
    }

    /** The asked fields of each asked uid that is a users.json user's or a guest's that Login gave out. */
    private BatchGetUserInfosRsp userInfos(BatchGetUserInfosReq request) {
        List<UserTlvInfo> infos = new ArrayList<>();
        for (OneUidReqInfo asked : request.uinReqInfo == null ? new OneUidReqInfo[0] : request.uinReqInfo) {
            JsonObject user = null;
            for (JsonObject candidate : data.users) {
                if (anchorId(str(candidate, "id")) == asked.uid) {
                    user = candidate;
                    break;
                }
            }
            if (user == null && !guests.contains(asked.uid)) {
                continue;
            }
            List<tlv> fields = new ArrayList<>();
            for (int tid : request.tids == null ? new int[0] : request.tids) {
                String value = tid == TID_NICK ? (user == null ? "游客" + asked.uid : str(user, "nick"))
                        : user == null ? "" : tid == TID_SIGNATURE ? str(user, "desc") : tid == TID_HEAD ? str(user, "head") : "";
                if (!value.isEmpty()) {
                    tlv field = new tlv();
                    field.tid = tid;
                    field.strValue = value.getBytes(StandardCharsets.UTF_8);
                    fields.add(field);
                }
            }
            UserTlvInfo info = new UserTlvInfo();
            info.uid = asked.uid;
            info.tlvs = fields.toArray(new tlv[0]);
            infos.add(info);
        }
        BatchGetUserInfosRsp reply = new BatchGetUserInfosRsp();
        reply.infos = infos.toArray(new UserTlvInfo[0]);
        return reply;
    }

    /** The anchor's numeric id: the CRC-32 of its users.json id (UTF-8), the same for the same id. */
    static long anchorId(String userId) {
        CRC32 crc = new CRC32();
        crc.update(userId.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    private static boolean ended(JsonObject room) {
        return str(room, "status").equals("ended");
    }
}
