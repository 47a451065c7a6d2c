/*
 * Shared base for the supervision helpers: it holds the SupervisionContext and a log tag, checks
 * request ids, logs through the context's logger, and passes failures to a ResultCallback.
 * queryAdminReasons sends an AdminMenuList request over the context's channel and turns the reply
 * into BanChatItem entries. A non-zero ret, an empty menu list, a parse error or a channel error
 * all fall back to useDefaultReasons. Both paths end in onReasonsLoaded, which is empty here, so a
 * subclass sees the result only by overriding it.
 */
package com.tencent.ilivesdk.supervisionservice;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.ilivesdk.supervisionservice_interface.ResultCallback;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionContext;
import com.tencent.ilivesdk.supervisionservice_interface.model.BanChatItem;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.AdminMenu;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.AdminMenuListReq;
import com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano.AdminMenuListRsp;

import java.util.ArrayList;
import java.util.List;

public class BaseImpl {
    public SupervisionContext sdk;
    public String tag;

    public BaseImpl(SupervisionContext context, String tag) {
        this.sdk = context;
        this.tag = tag;
    }

    /**
     * Returns the id check from hasNonPositiveArg; callers such as isAdmin return early on true,
     * so nothing is sent. For example, ids (5, 0, 7) give true.
     */
    public boolean isInvalidRequest(String from, ResultCallback callback, long... requiredIds) {
        boolean illegal = hasNonPositiveArg(from, requiredIds);

        // A null callback is only logged here; it does not make the request count as invalid.
        if (callback == null) {
            logError(from + "callback is null");
            illegal = false;
        }

        return illegal;
    }

    /**
     * Appends every arg to msg, flags any arg that is zero or negative, and logs the built text on
     * every call. For example, ("isAdmin", 10, 0) logs "isAdmin, 10, 0" and returns true; with no
     * args it returns false.
     */
    public boolean hasNonPositiveArg(String msg, long... args) {
        boolean check = false;
        for (long arg : args) {
            if (arg <= 0) check = true;
            msg += ", " + arg;
        }

        logError(msg);
        return check;
    }

    public void logInfo(String msg, Object... args) {
        // Logging does nothing while the context is null.
        if (sdk != null) {
            sdk.getLogger().i(tag, msg, args);
        }
    }

    public void logError(String msg, Object... args) {
        if (sdk != null) {
            sdk.getLogger().e(tag, msg, args);
        }
    }

    /**
     * Logs the failure details first, then forwards them to the callback only if one was given.
     */
    public void reportFailure(String msg, boolean isTimeOut, int code, String errMsg, ResultCallback callback) {
        logError(msg + " | isTimeout=" + isTimeOut + ", code=" + code + ", msg=" + errMsg);

        if (callback != null) {
            callback.onFailure(isTimeOut, code, errMsg);
        }
    }

    /**
     * source is not interpreted here; it travels unchanged to onReasonsLoaded so an override can
     * tell requests apart.
     */
    public void queryAdminReasons(final int source) {
        AdminMenuListReq req = new AdminMenuListReq();
        req.source = source;

        sdk.getChannel().sendMessage(
                "ilive-ilive_room_admin_svr-ilive_admin_svr-AdminMenuList",
                MessageNano.toByteArray(req),
                new ChannelCallback() {
                    @Override
                    public void onData(byte[] data) {
                        try {
                            AdminMenuListRsp rsp = AdminMenuListRsp.parseFrom(data);
                            // A non-zero ret falls back to the defaults without logging the code.
                            if (rsp.ret != 0) {
                                useDefaultReasons(source);
                                return;
                            }

                            if (rsp.menuList == null || rsp.menuList.length == 0) {
                                logError("queryAdminReason-> rsp.menuList is null");
                                useDefaultReasons(source);
                                return;
                            }

                            List<BanChatItem> items = new ArrayList<>();
                            for (AdminMenu it : rsp.menuList) {
                                // Null entries are skipped, so items can be shorter than menuList.
                                if (it != null)
                                    items.add(new BanChatItem(it.menuId, it.menuMsg));
                            }

                            onReasonsLoaded(source, items);

                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                            logError("queryAdminReason-> onRecv-> parse exception", false, -1, e.toString());
                            useDefaultReasons(source);
                        }
                    }

                    // Any onResult call is handled as a failure: it is logged and answered with
                    // the defaults.
                    @Override
                    public void onResult(boolean isTimeout, int code, String msg) {
                        logError("queryAdminReason-> isTimeout=" + isTimeout + ", code=" + code + ", msg=" + msg);
                        useDefaultReasons(source);
                    }
                }
        );
    }

    public void onReasonsLoaded(int source, List<BanChatItem> items) {
    }

    /**
     * Final, so subclasses cannot change the fallback. It builds four fixed items with ids 1 to 4
     * and delivers them through the same hook as server results.
     */
    public final void useDefaultReasons(int source) {
        List<BanChatItem> items = new ArrayList<>();
        items.add(new BanChatItem(1, "扰乱秩序"));
        items.add(new BanChatItem(2, "谩骂主播"));
        items.add(new BanChatItem(3, "发广告"));
        items.add(new BanChatItem(4, "其它原因"));
        onReasonsLoaded(source, items);
    }
}
