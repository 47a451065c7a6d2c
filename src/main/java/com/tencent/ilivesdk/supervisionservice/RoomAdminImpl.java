/*
 * Answers whether a user is a room admin and relays set-admin pushes to registered listeners. The
 * constructor registers the push handler right away, so the context's channel helper must exist
 * when this object is built. isAdmin checks the ids, sends an IsRoomAdmin request, and maps the
 * reply to onSuccess or reportFailure. The push handler parses command 253, drops repeated admin
 * grants using lastAdminState, and notifies each listener. release unregisters the helper and
 * drops the list, while clearListeners only empties it.
 */
package com.tencent.ilivesdk.supervisionservice;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.supervisionservice_interface.RoomAdmin;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionContext;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.PushMsg_SetAdmin;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.IsRoomAdminReq;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.IsRoomAdminRsp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RoomAdminImpl extends BaseImpl implements RoomAdmin {
    /**
     * Starts at -1 and then holds 1 or 0 from the last push. Only repeats of state 1 are dropped:
     * two grant pushes deliver once, while two revoke pushes both reach listeners.
     */
    public int lastAdminState = -1;
    /**
     * Created on first addListener and set to null by release.
     */
    public List<AdminListener> listeners;

    public ChannelHelper pushChannel;

    public RoomAdminImpl(SupervisionContext context) {
        super(context, "RoomAdminImpl");
        registerPushHandler();
    }

    @Override
    public void addListener(AdminListener listener) {
        // Null listeners are ignored, and a listener already in the list is not added twice.
        if (listener == null) return;

        if (listeners == null)
            listeners = new ArrayList<>();

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Fields are nulled after cleanup, so a second release does nothing; a later addListener
     * builds a new list.
     */
    public void release() {
        if (pushChannel != null) {
            pushChannel.unInit();
            pushChannel = null;
        }

        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    @Override
    public void isAdmin(long hostId, long roomId, long uId, final IsAdminCallback callback) {
        // Any id that is zero or negative, for example hostId 0, stops the call before a request
        // is built.
        if (isInvalidRequest("isAdmin", callback, hostId, roomId, uId))
            return;

        IsRoomAdminReq req = new IsRoomAdminReq();

        // hostId is sent as masterUid and uId as adminUid.
        req.masterUid = hostId;
        req.adminUid = uId;
        req.roomId = roomId;

        sdk.getChannel().sendMessage(
                "ilive-ilive_room_admin_svr-ilive_admin_svr-IsRoomAdmin",
                MessageNano.toByteArray(req),
                new ChannelCallback() {
                    @Override
                    public void onData(byte[] data) {
                        if (callback == null) {
                            return;
                        }

                        IsRoomAdminRsp rsp;
                        try {
                            rsp = IsRoomAdminRsp.parseFrom(data);
                            logInfo("isAdmin-> onRecv-> retcode=" + rsp.ret + ", errMsg=" + rsp.errMsg);

                            // A server error is reported with the server's ret and errMsg as code
                            // and message.
                            if (rsp.ret != 0) {
                                reportFailure("isAdmin-> onRecv", false, rsp.ret, rsp.errMsg, callback);
                                return;
                            }

                            // Only isAdmin == 1 counts as admin; uId is passed back so the caller
                            // can match the answer to its query.
                            callback.onSuccess(uId, rsp.isAdmin == 1);

                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed is reported with code -1 and no
                            // timeout.
                            reportFailure("isAdmin-> onRecv-> parse exception", false, -1, e.toString(), callback);
                        }
                    }

                    @Override
                    public void onResult(boolean isTimeout, int code, String msg) {
                        reportFailure("isAdmin-> onError", isTimeout, code, msg, callback);
                    }
                }
        );
    }

    public final void registerPushHandler() {
        // The helper is stored before setHandler so that release can later call unInit on it.
        pushChannel = this.sdk.getChannelHelper();
        // 253 (0xfd) is the set-admin push command
        pushChannel.setHandler(253, new ChannelMessageHandler() {
            @Override
            public void onMessage(int cmdId, byte[] bytes, MsgExtInfo msgExtInfo) {
                // Only command 253 is handled; any other cmdId is ignored.
                switch (cmdId) {
                    case 253: {
                        logInfo("recv set admin push (0xfd)");
                        PushMsg_SetAdmin push;
                        try {
                            push = PushMsg_SetAdmin.parseFrom(bytes);
                            boolean isAdmin = push.setAdmin;
                            // The push message bytes are decoded as UTF-8 before logging and
                            // delivery.
                            String msg = new String(push.msg, StandardCharsets.UTF_8);

                            logInfo("recv set admin push (0xfd) -> isAdmin" + isAdmin + ", msg=" + msg + ", rightsMask="
                                    + push.rightsMask + ", sig=" + new String(push.sig, StandardCharsets.UTF_8));

                            int adminState = (isAdmin ? 1 : 0);
                            // Skips the push only when the last state was admin and this one is
                            // admin again.
                            if (lastAdminState > 0 && adminState == lastAdminState) {
                                logInfo("recv set admin push (0xfd) -> recv push again");
                                return;
                            }

                            // State is saved before the listener check, so repeats are filtered
                            // even while nobody is listening.
                            lastAdminState = adminState;

                            if (listeners == null || listeners.isEmpty())
                                return;

                            // Each listener receives the new flag and the decoded message; null
                            // entries are skipped.
                            for (AdminListener listener : listeners)
                                if (listener != null)
                                    listener.onAdminChanged(isAdmin, msg);

                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                            logInfo("recv set admin push (0xfd) -> parse exception: " + e.toString());
                        }

                        break;
                    }
                }
            }
        });
    }
}
