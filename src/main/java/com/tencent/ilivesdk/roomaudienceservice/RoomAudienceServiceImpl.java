/*
 * Fetches and tracks a room's audience over the adapter's channel. On request it returns paged
 * user lists and a VIP list ranked by contribution; after onEnterRoom it also turns user enter and
 * exit pushes and rank pushes into listener calls. setAdapter must come first, because queries and
 * onEnterRoom read the adapter for the logger, the channel and the channel helper. Rank data from
 * both the query and the push passes through queryUsersInfo, which sorts entries and asks the
 * adapter for user details. A zero return means the adapter was not called, so callers report an
 * empty list themselves.
 */
package com.tencent.ilivesdk.roomaudienceservice;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.utils.ByteStreamReader;
import com.tencent.ilivesdk.roomaudienceservice_interface.AudienceInfo;
import com.tencent.ilivesdk.roomaudienceservice_interface.RoomAudienceAdapter;
import com.tencent.ilivesdk.roomaudienceservice_interface.RoomAudienceService;
import com.tencent.ilivesdk.roomaudienceservice_interface.UserListCallback;
import com.tencent.protobuf.iliveRoomsvr.nano.GetUserListPagedReq;
import com.tencent.protobuf.iliveRoomsvr.nano.GetUserListPagedRsp;
import com.tencent.protobuf.iliveRoomsvr.nano.UserInfo;
import com.tencent.protobuf.newRoomsvrPushmsg1.nano.PushUserEnterRoom;

import telmedor.nano.BroadcastInfoVIPRankNoamalNew;
import telmedor.nano.QueryVIPRankNormalNewReq;
import telmedor.nano.UserNormalVipInfo;
import telmedor.nano.VIPRankProto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class RoomAudienceServiceImpl implements RoomAudienceService {

    /**
     * Supplies the logger, request channel, push channel helper and user detail lookup; null until
     * setAdapter is called.
     */
    private RoomAudienceAdapter service;
    /**
     * Single receiver of enter, exit and rank change events; each addUserChangeListener call
     * replaces the previous one, so push handlers must check it for null.
     */
    private RoomAudienceService.UserChangeListener listener;

    /**
     * Handler registrations made in onEnterRoom, kept so onDestroy can unInit them; both are null
     * before the first onEnterRoom.
     */
    private ChannelHelper pushChannel;
    private ChannelHelper rankPushChannel;

    /**
     * Does nothing; setup happens in setAdapter and onEnterRoom.
     */
    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onDestroy() {
        // The null checks let onDestroy run even when onEnterRoom was never called.
        if (null != pushChannel){
            pushChannel.unInit();
        }

        if (null != rankPushChannel){
            rankPushChannel.unInit();
        }
    }

    @Override
    public void clearEventOutput() {
        // Only drops the listener; the push handlers stay registered, so later enter and exit
        // pushes are logged and skipped, and rank results are not delivered.
        listener = null;
    }

    @Override
    public void addUserChangeListener(RoomAudienceService.UserChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(RoomAudienceAdapter service) {
        this.service = service;
    }

    /**
     * Queries the VIP rank for anchor uid in roomId, sending roomId as the subroom id too. Replies
     * go to onData, and channel errors or timeouts go to onResult, which forwards errCode and
     * errMsg but not isTimeout. Success always reports isFinish true and a total of -1.
     */
    @Override
    public void queryRankUserList(final long uid, long roomId, final UserListCallback callback) {
        service.getLogger().i("RoomAudienceService", "queryRankList uid: "+uid+", roomId: "+roomId);
        VIPRankProto proto = new VIPRankProto();
        QueryVIPRankNormalNewReq req = new QueryVIPRankNormalNewReq();
        req.anchorUin = uid;
        req.roomId = roomId;
        req.subroomId = roomId;
        proto.queryViprankNormalNewReq = req;
        service.getChannel().sendPacket(16391, 5, MessageNano.toByteArray(proto), new ChannelCallback() {
            @Override
            public void onData(byte[] bytes) {
                try {
                    VIPRankProto rsp = VIPRankProto.parseFrom(bytes);
                    service.getLogger().i("RoomAudienceService", "queryRankUserList uid: " + (rsp.queryViprankNormalNewRsp.anchorUin));
                    // A reply whose anchorUin differs from uid is dropped, and the caller's
                    // callback is not called at all.
                    if (rsp.queryViprankNormalNewRsp.anchorUin == uid) {
                        int code = queryUsersInfo(rsp.queryViprankNormalNewRsp.userVipInfos, new RoomAudienceAdapter.QueryUsersCallback() {
                            @Override
                            public void onSuccess(List<AudienceInfo> list) {
                                service.getLogger().i("RoomAudienceService", "queryRankUserList success: " + list.size());
                                callback.onSuccess(list, true, -1);
                            }

                            @Override
                            public void onFail(boolean isTimeout, int errCode, String errMsg) {
                                service.getLogger().i("RoomAudienceService", "error, queryRankUserList: "+errCode+", "+errMsg);
                                callback.onFail(errCode, errMsg);
                            }
                        });

                        // With zero VIP entries queryUsersInfo skips the adapter lookup, so the
                        // empty result is sent here; for example, an empty userVipInfos array
                        // gives code 0 and onSuccess with an empty list, true and -1.
                        if (0 == code) {
                            service.getLogger().i("RoomAudienceService", "queryRankUserList success: 0");
                            callback.onSuccess(new ArrayList<AudienceInfo>(0), true, -1);
                        }
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    // A reply that fails to parse is only printed, and neither onSuccess nor
                    // onFail is called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(boolean isTimeout, int errCode, String errMsg) {
                service.getLogger().i("RoomAudienceService", "error, queryRankUserList: errCode: "+errCode+", errMsg: "+errMsg);
                callback.onFail(errCode, errMsg);
            }
        });
    }

    /**
     * Requests one page of users for subRoomid starting at index, converts each UserInfo with
     * convertUserInfo and passes on the server's isFinish flag and userNum total so the caller can
     * page on.
     */
    @Override
    public void queryUserList(long subRoomid, int index, final UserListCallback callback) {
        service.getLogger().i("RoomAudienceService", "queryUserList: "+subRoomid+", "+index);
        GetUserListPagedReq req = new GetUserListPagedReq();
        req.subRoomid = subRoomid;
        req.index = index;
        service.getChannel().sendPacket(29952, 3, MessageNano.toByteArray(req), new ChannelCallback() {
            @Override
            public void onData(byte[] bytes) {
                try {
                    GetUserListPagedRsp rsp = GetUserListPagedRsp.parseFrom(bytes);
                    List<AudienceInfo> list = new ArrayList<>();
                    // A reply with no user list or no userInfo array fails with -1 and "empty
                    // list"; an empty array still succeeds with an empty list.
                    if (null != rsp.userList && null != rsp.userList.userInfo){
                        for (UserInfo info : rsp.userList.userInfo){
                            list.add(convertUserInfo(info));
                        }
                        service.getLogger().i("RoomAudienceService", "queryUserList end: "+list.size() + " isfinished: "+rsp.isFinish+" num: "+rsp.userList.userNum);
                        callback.onSuccess(list, rsp.isFinish, rsp.userList.userNum);
                    }else{
                        callback.onFail(-1, "empty list");
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    // As in the rank query, a parse failure calls neither onSuccess nor onFail.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(boolean isTimeout, int errCode, String errMsg) {
                service.getLogger().i("RoomAudienceService", "error, queryUserList: "+errCode+", "+errMsg);
                callback.onFail(errCode, errMsg);
            }
        });
    }

    /**
     * Registers two push handlers through the adapter's channel helper and keeps the returned
     * helpers for onDestroy; each call overwrites both fields.
     */
    @Override
    public void onEnterRoom() {
        pushChannel = service.getChannelHelper().setHandler(200, new ChannelMessageHandler() {
            @Override
            public void onMessage(int type, byte[] bytes, MsgExtInfo extInfo) {
                // Enter and exit pushes that arrive while no listener is set are dropped, not
                // buffered.
                if (null == listener){
                    service.getLogger().i("RoomAudienceService", "no listener...");
                    return;
                }

                try {
                    PushUserEnterRoom push = PushUserEnterRoom.parseFrom(bytes);
                    AudienceInfo user = convertPushUserInfo(push.userInfo);
                    service.getLogger().i("RoomAudienceService", "uaser action: "+user);
                    // An op equal to 1 goes to onUserEnter and any other value goes to onUserExit;
                    // both pass the room id and the user count from the push's user list.
                    if (push.op == 1) {
                        listener.onUserEnter(push.roomid, user, push.userList.userNum);
                    } else {
                        listener.onUserExit(push.roomid, user, push.userList.userNum);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or dispatching is printed and the push is
                    // skipped, with no listener call.
                    e.printStackTrace();
                }
            }
        });

        rankPushChannel = service.getChannelHelper().setHandler(48, new ChannelMessageHandler() {
            @Override
            public void onMessage(int cmd, byte[] data, MsgExtInfo extInfo) {
                // The payload is read as a binary header followed by a protobuf body. The header
                // holds an unsigned int appid that must equal 1012, an unsigned int and an
                // unsigned short that are skipped, a byte type that must equal 4, and an unsigned
                // short body length; any other appid or type ends handling after a log line.
                service.getLogger().i("RoomAudienceService", "recv rank user in push: "+cmd);
                try {
                    ByteStreamReader os = new ByteStreamReader(data);
                    int appid = (int)os.readUnsignedInt();
                    if (1012 != appid) {
                        service.getLogger().i("RoomAudienceService", "error, appid: "+appid);
                        return;
                    }

                    // skip unused header fields
                    os.readUnsignedInt();

                    os.readUnsignedShort();

                    int type = os.readUnsignedByte();
                    if (4 != type) {
                        service.getLogger().i("RoomAudienceService", "error, lType: "+type);
                        return;
                    }

                    int bodyLen = os.readUnsignedShort();
                    // A body length of zero ends handling without notifying the listener.
                    if (bodyLen > 0) {
                        byte[] body = new byte[bodyLen];
                        os.readFully(body);
                        BroadcastInfoVIPRankNoamalNew userList = BroadcastInfoVIPRankNoamalNew.parseFrom(body);
                        // The pushed VIP entries go through the same sort and detail lookup as the
                        // rank query.
                        int code = queryUsersInfo(userList.userVipInfos, new RoomAudienceAdapter.QueryUsersCallback() {
                            @Override
                            public void onSuccess(List<AudienceInfo> list) {
                                service.getLogger().i("RoomAudienceService", "query info after rank push: " + list.size());
                                // The listener is read again when the lookup completes, so a
                                // listener cleared or replaced in the meantime is respected.
                                if (null != listener) {
                                    listener.userRankChanged(list);
                                }
                            }

                            @Override
                            public void onFail(boolean isTimeout, int errCode, String errMsg) {
                                // A failed lookup is only logged; the listener is not told about
                                // it.
                                service.getLogger().i("RoomAudienceService", "error, query info after rank push: "+errCode+", errMsg: "+errMsg);
                            }
                        });
                        // With zero entries no lookup runs, so the listener is sent an empty list
                        // directly.
                        if (0 == code) {
                            service.getLogger().i("RoomAudienceService", "query info after rank push: "+0);
                            if (null != listener) {
                                listener.userRankChanged(new ArrayList<AudienceInfo>(0));
                            }
                        }
                    }

                } catch (IOException e) {
                    // A protobuf parse error is an IOException too, so a bad body also ends here
                    // without a listener call.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Converts each VIP entry into an AudienceInfo that holds only uid and contribution, sorts the
     * list by contribution with the largest first, and passes it to the adapter, which fills in
     * details and reports through callback. It returns the entry count, and the adapter is called
     * only when that count is above zero. For example, contributions 5, 20 and 10 are sorted as
     * 20, 10, 5 and 3 is returned.
     */
    private int queryUsersInfo(final UserNormalVipInfo[] infos, RoomAudienceAdapter.QueryUsersCallback callback) {
        service.getLogger().i("RoomAudienceService", "queryUsersInfo: "+infos.length);
        List<AudienceInfo> list = new LinkedList<>();
        for (int i = 0; i < infos.length; ++i) {
            list.add(convertVipInfo(infos[i]));
        }

        if (list.size() > 0){
            // highest contribution first
            Collections.sort(list, new Comparator<AudienceInfo>() {
                @Override
                public int compare(AudienceInfo o1, AudienceInfo o2) {
                    // Negating Long.compare gives descending order, and because Collections.sort
                    // is stable, equal contributions keep their server order.
                    return -Long.compare(o1.contribution, o2.contribution);
                }
            });
            service.queryUsersInfo(list, callback);
        }
        return list.size();
    }

    /**
     * Copies the push message's user fields into a new AudienceInfo; a null logoFullUrl becomes an
     * empty string, and otherwise a new String is built from it.
     */
    private static AudienceInfo convertPushUserInfo(com.tencent.protobuf.newRoomsvrPushmsg1.nano.UserInfo pushUser) {
        AudienceInfo out = new AudienceInfo();
        out.uid = pushUser.uin;
        out.headUrl = pushUser.faceUrl;
        out.version = pushUser.version;
        out.tinyid = pushUser.tinyid;
        out.clientType = pushUser.clientType;
        out.nickName = pushUser.nickName;
        out.enterTime = pushUser.enterTime;
        out.businessData = pushUser.businessData;
        out.logoFullUrl = pushUser.logoFullUrl == null ? "" : new String(pushUser.logoFullUrl);
        out.initialClientType = pushUser.initialClientType;
        out.businessUid = pushUser.businessUid;
        return out;
    }

    /**
     * Does the same for paged list entries, but also builds nickName as a new String and does not
     * set enterTime or businessData.
     */
    private static AudienceInfo convertUserInfo(UserInfo pushUser) {
        AudienceInfo out = new AudienceInfo();
        out.uid = pushUser.uin;
        out.headUrl = pushUser.faceUrl;
        out.version = pushUser.version;
        out.tinyid = pushUser.tinyid;
        out.clientType = pushUser.clientType;
        out.nickName = new String(pushUser.nickName);
        out.logoFullUrl = pushUser.logoFullUrl == null ? "" : new String(pushUser.logoFullUrl);
        out.initialClientType = pushUser.initialClientType;
        out.businessUid = pushUser.businessUid;
        return out;
    }

    /**
     * Sets only uid and contribution; the other fields are left for the adapter's detail lookup in
     * queryUsersInfo.
     */
    private static AudienceInfo convertVipInfo(UserNormalVipInfo vipInfo) {
        AudienceInfo out = new AudienceInfo();
        out.uid = vipInfo.userUin;
        out.contribution = vipInfo.conNum;
        return out;
    }
}
