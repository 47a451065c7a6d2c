/*
 * Builds and sends three kinds of data-report events through a DataReportBuilder: records for
 * websocket push messages, receive records for pooled push or pull messages, and websocket channel
 * connection records. Each method returns without reporting when the builder, or the message it
 * needs, is null. Otherwise it chains key-value pairs onto the builder and finishes with a single
 * report call that names the event. The two reportWsChannel wrappers differ only in whether an
 * error message and code are supplied, and both funnel into reportWsChannel.
 */
package com.tencent.ilivesdk.roompushservice.impl.stat;

import android.content.Context;

import com.tencent.falco.base.libapi.datareport.DataReportBuilder;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.utils.DeviceUtils;
import com.tencent.falco.utils.NetworkUtils;

import com.tencent.ilivesdk.roompushservice.impl.msg.PooledMessage;

import mercury.protocol.Protocol$MsgInfo;

/**
 *
 * 协议行为上报
 */

public class PushStat {
    /**
     * Used for messages whose scene id does not match the current room; the receipt flag is sent
     * as the string "1" or "0" rather than as a boolean.
     */
    public static void reportWsPushMsg(
            DataReportBuilder report,

            Protocol$MsgInfo info
    ) {
        if (report == null || info == null) {
            return;
        }

        report
                .addKeyValue("scene_id", info.getSceneId())
                .addKeyValue("type", info.getMsgType())
                .addKeyValue("order_id", info.getMsgOrderId())
                .addKeyValue("is_receipt", info.getIsReceipt() ? "1" : "0")
                .report("ws_push_msg_ex");
    }

    public static void reportPushPullReceive(
            DataReportBuilder report,

            PooledMessage msg,
            long uid,

            Context context,
            String sdkVer,
            long recvTs
    ) {
        // Messages whose needStat flag is false are skipped entirely, so only messages flagged for
        // reporting produce a receive event.
        if (report == null || msg == null|| !msg.needStat) {
            return;
        }

        // The send time is taken from the bits of msgId above the low 10, e.g. a msgId of 10240
        // gives a send_time of 10.
        long sendTime = msg.msgId >> 10;
        // recv_mode is 2 when the message label is "push", which is the label
        // WsRoomPushManager.dispatchMsg sets, and 1 otherwise; network_type falls back to -1 when
        // no Context is given.
        report.addKeyValue("recv_time", recvTs)
                .addKeyValue("msg_order_id", msg.extra)
                .addKeyValue("send_time", sendTime)
                .addKeyValue("cmd", msg.type)
                .addKeyValue("recv_mode", "push".equals(msg.label)?2:1)
                .addKeyValue("scene_id", msg.channel)
                .addKeyValue("uid", uid)
                .addKeyValue("source", 2)
                .addKeyValue("device_brand", DeviceUtils.getDeviceBrand())
                .addKeyValue("device_model", DeviceUtils.getDeviceModel())
                .addKeyValue("os_version", DeviceUtils.getOsVersion())
                .addKeyValue("sdk_version", sdkVer)
                .addKeyValue("network_type", context != null ? NetworkUtils.getNetworkType(context) : -1)
                .report("push_pull_msg_receive");
    }

    public static void reportWsChannelSimple(
            DataReportBuilder report,
            String url,
            boolean isBackground,
            long useTime,
            long firstConnTs,
            boolean isFirstConn
    ) {
        // Success path: reports an empty message and code 0.
        reportWsChannel(report, url, isBackground, useTime, "", 0, firstConnTs, isFirstConn);
    }

    public static void reportWsChannelEx(
            DataReportBuilder report,
            String url,
            boolean isBackground,
            long useTime,
            String msg,
            int code,
            long firstConnTs,
            boolean isFirstConn
    ) {
        reportWsChannel(report, url, isBackground, useTime, msg, code, firstConnTs, isFirstConn);
    }

    public static void reportWsChannel(
            DataReportBuilder report,

            String url,
            boolean isBackground,
            long useTime,
            String msg,
            int code,
            long firstConnTs,
            boolean isFirstConn
    ) {
        if (report == null) {
            return;
        }

        long now = System.currentTimeMillis();
        // Elapsed milliseconds between the first connection timestamp and now, reported as
        // foreground_time.
        long foregroundTime = now - firstConnTs;
        Logger2.warn("RoomPushStat","ex="+msg+"  code="+code+" isBackground=" + isBackground
                + " foreground_time=" + foregroundTime + " isFirst=" + isFirstConn);
        report.addKeyValue("url", url)
                .addKeyValue("is_background", isBackground ? "1" : "0")
                .addKeyValue("foreground_time", foregroundTime)
                .addKeyValue("use_time", useTime)
                .addKeyValue("msg", msg)
                .addKeyValue("code", code)
                .addKeyValue("is_first", isFirstConn ? "1" : "0" )
                .report("ws_push_channel");
    }
}
