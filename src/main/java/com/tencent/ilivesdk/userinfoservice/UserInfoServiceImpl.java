/*
 * Fetches user profiles in batches over the host's channel. batchQueryUserInfos packs the uids and
 * a fixed list of tag ids into a nano-protobuf BatchGetUserInfosReq, optionally adds a room id,
 * and sends it with sendPacket. The reply's per-user tag/value lists are decoded into UserInfo
 * objects by parseTlvInfos. Single-user queries wrap the batch path and return the first result.
 * Request building and logging read host, so setHost must come first, and replies that arrive
 * after host is cleared are dropped without a callback.
 */
package com.tencent.ilivesdk.userinfoservice;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoHost;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;

import melvoto.nano.BatchGetUserInfosReq;
import melvoto.nano.BatchGetUserInfosRsp;
import melvoto.nano.OneUidReqInfo;
import melvoto.nano.UserTlvInfo;
import melvoto.nano.tlv;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UserInfoServiceImpl implements UserInfoService {
    private static final String TAG = "UserInfoService";

    public UserInfoHost host;
    /**
     * Written only by setUserInfo and returned by getUserInfo; queries never fill it.
     */
    public UserInfo userInfo;

    @Override
    public void batchQueryUserInfos(List<Long> uids, final UserInfoListCallback callback) {
        // A room id of 0 leaves the request's roomid unset.
        batchQueryUserInfos(uids, 0, callback);
    }

    @Override
    public void setHost(UserInfoHost host) {
        this.host = host;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void queryUserInfo(long uid, UserInfoCallback callback) {
        // Queries outside any room by passing room id 0.
        queryUserInfoInRoom(uid, 0, callback);
    }

    /**
     * Wraps a single uid in a one-element batch. A null callback is allowed here because the
     * wrapper checks for it.
     */
    public void queryUserInfoInRoom(final long uid, long roomId, final UserInfoCallback callback) {
        List<Long> uins = new ArrayList();
        uins.add(uid);
        batchQueryUserInfos(uins, roomId, new UserInfoListCallback() {
            @Override
            public void onSuccess(List<UserInfo> userInfoList) {
                if (callback != null) {
                    UserInfo userInfo = null;
                    // Takes the first element. If parseTlvInfos skipped every entry (for example,
                    // infos = [null]), the list is empty and onSuccess gets null.
                    if (userInfoList != null && !userInfoList.isEmpty()) {
                        userInfo = userInfoList.get(0);
                    }
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onFail(boolean isTimeout, int code, String msg) {
                if (callback != null) {
                    callback.onFail(isTimeout, code, msg);
                }
            }
        });
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 批量获取用户信息，roomId > 0 时请求中带上房间 id
     */
    public void batchQueryUserInfos(List<Long> uids, long roomId, final UserInfoListCallback callback) {
        // A null or empty uid list or a null callback returns at once: no request is sent and no
        // callback runs.
        if (uids == null || uids.isEmpty() || callback == null) return;
        host.getLogger().i(TAG, "batchQueryUserInfos-> uids count = " + uids.size()
                + ", roomId=" + roomId);

        BatchGetUserInfosReq req = new BatchGetUserInfosReq();
        // 填充 uid 信息
        fillUidInfo(req, uids);
        // 拉取字段的 tid 范围
        fillTids(req);
        // roomId
        if (roomId > 0) {
            req.roomid = roomId;
        }
        byte[] body = MessageNano.toByteArray(req);
        this.host.getChannel().sendPacket(16403, 9, body, new ChannelCallback() {
            @Override
            public void onResult(boolean isTimeout, int code, String msg) {
                // This is the failure path: the timeout flag, code and message are logged and
                // passed to the caller unchanged.
                if (getHost() == null) {
                    return;
                }
                getHost().getLogger().e(TAG, "batchQueryUserInfos->onError-> isTimeout=" + isTimeout
                        + ", code=" + code + ", msg=" + msg);
                if (callback != null) {
                    callback.onFail(isTimeout, code, msg);
                }
            }

            @Override
            public void onData(byte[] data) {
                // A reply that arrives after host was cleared is dropped silently.
                if (callback == null || getHost() == null) return;
                try {
                    BatchGetUserInfosRsp rsp = BatchGetUserInfosRsp.parseFrom(data);
                    getHost().getLogger().i(TAG, "batchQueryUserInfos->onRecv-> result = "
                            + rsp.result);
                    // A nonzero server result is reported as the code, with isTimeout false and an
                    // empty message.
                    if (rsp.result != 0) { // 错误码0表示拉取成功
                        callback.onFail(false, rsp.result, "");
                        return;
                    }
                    // An empty user list counts as failure -1, not as an empty success.
                    if (rsp.infos == null || rsp.infos.length == 0) {
                        getHost().getLogger().e(TAG, "batchQueryUserInfos->onRecv-> rsp.infos is null");
                        callback.onFail(false, -1, "user info list is null");
                        return;
                    }
                    List<UserInfo> userInfoList = parseTlvInfos(rsp.infos);
                    callback.onSuccess(userInfoList);
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                    getHost().getLogger().e(TAG, "batchQueryUserInfos->onRecv-> parse exception: " + e.toString());
                    callback.onFail(false, -1, "parse exception: " + e.toString());
                }
            }
        });
    }

    /**
     * Builds one OneUidReqInfo per uid, in the same index order, each with the host app's client
     * type. For example, uids [10, 20] give uinReqInfo of length 2, with [0].uid = 10 and [1].uid
     * = 20.
     */
    public final void fillUidInfo(BatchGetUserInfosReq req, List<Long> uids) {
        // 填充 uid 信息
        req.uinReqInfo = new OneUidReqInfo[uids.size()];
        for (int i = 0; i < uids.size(); i++) {
            OneUidReqInfo item = new OneUidReqInfo();
            item.uid = uids.get(i);
            item.clientType = host.getAppInfo().getClientType();
            req.uinReqInfo[i] = item;
            host.getLogger().i(TAG, "fillUidInfo-> uid_" + i + "=" + item.uid);
        }
    }

    /**
     * Each of these twelve ids has a matching case in parseTlvInfos. An id added here without a
     * case there is fetched and then ignored.
     */
    public final void fillTids(BatchGetUserInfosReq req) {
        // 拉取字段的 tid 范围
        int[] tids = new int[]{1, 2, 3, 4, 5, 7, 8, 11, 12, 13, 16, 17};
        req.tids = tids;
    }

    /**
     * Null entries are skipped, so the result can be shorter than infos and its indexes need not
     * match the request order.
     */
    public final List<UserInfo> parseTlvInfos(UserTlvInfo[] infos) {
        host.getLogger().i(TAG, "parseUserInfoList-> infos.length = " + infos.length);
        List<UserInfo> userInfoList = new ArrayList<>();
        for (int i = 0; i < infos.length; i++) {
            UserTlvInfo current = infos[i];
            if (current == null) {
                continue;
            }
            UserInfo userInfo = new UserInfo();
            userInfo.uid = current.uid;
            for (tlv item : current.tlvs) {
                // Tag ids without a case are ignored. If a tag appears twice for one user, the
                // later value overwrites the earlier one.
                switch (item.tid) {
                    case 1:
                        // String tags arrive as bytes in strValue and are decoded as UTF-8;
                        // numeric tags are read from value.
                        userInfo.nick = new String(item.strValue, StandardCharsets.UTF_8);
                        break;
                    case 2:
                        userInfo.gender = UserInfo.Gender.valueOf((int) item.value);
                        break;
                    case 3:
                        userInfo.signature = new String(item.strValue, StandardCharsets.UTF_8);
                        break;
                    case 4:
                        userInfo.birthday = item.value;
                        break;
                    case 5:
                        userInfo.avatarUrl = new String(item.strValue, StandardCharsets.UTF_8);
                        break;
                    case 7:
                        userInfo.age = item.value;
                        break;
                    case 8:
                        userInfo.province = new String(item.strValue, StandardCharsets.UTF_8);
                        break;
                    case 11:
                        userInfo.lastLogin = item.value;
                        break;
                    case 12:
                        userInfo.country = new String(item.strValue, StandardCharsets.UTF_8);
                        break;
                    case 13:
                        userInfo.city = new String(item.strValue, StandardCharsets.UTF_8);
                        break;
                    case 16:
                        // The numeric value is narrowed to int, as it is for gender above.
                        userInfo.ageGroup = (int) item.value;
                        break;
                    case 17:
                        userInfo.remark = new String(item.strValue, StandardCharsets.UTF_8);
                        break;
                }
            }
            // Logs each decoded user before adding it to the list.
            host.getLogger().i(TAG, "parseUserInfoList-> user: " + userInfo.toString());
            userInfoList.add(userInfo);
        }
        host.getLogger().i(TAG, "parseUserInfoList-> userInfoList.size() = " + userInfoList.size());
        return userInfoList;
    }

    private UserInfoHost getHost() {
        return this.host;
    }
}
