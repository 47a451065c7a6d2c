/*
 * Fetches and relays charm values. queryCharmInfo serializes a UserGiftCharmReq, sends it over the
 * host channel and hands the parsed reply to the caller as a CharmInfo. The push handler set up in
 * init decodes gift broadcasts and passes their charm to the event listener. init must run before
 * the other methods, since it sets the channel, logger and push subscription they use.
 */
package com.tencent.ilivesdk.charmservice.impl;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.charmservice.impl.util.ByteArrayReader;
import com.tencent.ilivesdk.charmservice_interface.CharmEventListener;
import com.tencent.ilivesdk.charmservice_interface.CharmRequestCallback;
import com.tencent.ilivesdk.charmservice_interface.CharmService;
import com.tencent.ilivesdk.charmservice_interface.CharmServiceHost;
import com.tencent.ilivesdk.charmservice_interface.model.CharmInfo;
import com.tencent.ilivesdk.charmservice_interface.model.CharmQuery;
import com.tencent.protobuf.iliveCharm.nano.UserGiftCharmReq;
import com.tencent.protobuf.iliveCharm.nano.UserGiftCharmRsp;
import com.tencent.protobuf.ilivePayGiftForOpensdk.nano.BroadcastPersonGift;

public class CharmServiceImpl implements CharmService{

    private static final String TAG = "anchorinfo";
    public ChannelApi channel;

    public CharmServiceHost host;

    public ChannelHelper pushSubscription;
    public CharmEventListener eventListener;
    public LogInterface logger;

    @Override
    public void onCreate(Context context) {


    }

    @Override
    public void setEventListener(CharmEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void clearEventOutput() {
        this.eventListener = null;
    }

    @Override
    public void init(CharmServiceHost host) {
        // The push handler is registered last, after host, channel and logger are set, because
        // startPushListener reads host and the handler logs through logger.
        this.host = host;
        this.channel = host.getChannel();
        this.logger = this.host.getLogger();
        startPushListener();
    }

    @Override
    public void onDestroy() {
        // Requires a prior init, since pushSubscription is only set by startPushListener.
        pushSubscription.unInit();
    }

    public final UserGiftCharmReq buildRequest(CharmQuery query){
        UserGiftCharmReq req = new UserGiftCharmReq();
        req.uin = query.uin;
        req.fromType = query.fromType;
        logger.d(TAG ,"req: "+ query.toString());
        return req;
    }

    public final CharmInfo toCharmInfo(UserGiftCharmRsp resp){
        CharmInfo charmInfo = new CharmInfo();
        charmInfo.giftTotal = resp.giftTotal;
        charmInfo.charm = resp.charm;
        charmInfo.todayIncome = resp.todayIncome;
        // uin is left unset, so it stays 0; the label text is the same one that pushes use.
        charmInfo.label = "魅力";
        logger.d(TAG ,"resp: "+ charmInfo.toString());
        return charmInfo;
    }
    @Override
    public void queryCharmInfo(CharmQuery query, final CharmRequestCallback callback) {
        byte[] req = MessageNano.toByteArray(buildRequest(query));

        // Sends on service 0x4008, command 0x25, in the serviceId, commandId order of sendPacket.
        // Any onResult reaches the caller as onError(msg), whatever isSuccess says.
        channel.sendPacket(0x4008, 0x25, req, new ChannelCallback() {
            @Override
            public void onResult(boolean isSuccess, int errCode, String msg) {
                callback.onError(msg);
            }

            @Override
            public void onData(byte[] data) {
                // Any exception from parsing or conversion is reported through onError with the
                // exception text.
                try {
                    UserGiftCharmRsp resp = UserGiftCharmRsp.parseFrom(data);
                    callback.onCharmInfo(toCharmInfo(resp));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e.toString());
                }
            }
        });

    }

    public void startPushListener(){
        int kDwAppId = 1011;
        int kDwAppId_CMLive = 3011;
        pushSubscription  = host.getRequestHelper().setHandler(48, new ChannelMessageHandler() {
            @Override
            public void onMessage(int command, byte[] payload, MsgExtInfo msgExtInfo) {
                // The payload is read big-endian: a 4-byte app id, a 4-byte field that is skipped,
                // a 2-byte entity length, then the entity itself.
                ByteArrayReader h = new ByteArrayReader(payload);
                try {
                    // For example, the bytes 00 00 03 F3 read as 1011 and pass; a payload shorter
                    // than 4 bytes reads as -1 and is rejected as an app id error.
                    int dwAppId = (int) h.readUnsignedInt();
                    if(dwAppId != kDwAppId && dwAppId != kDwAppId_CMLive){
                        if(eventListener != null){
                            eventListener.onError("dwAppId error");
                        }
                        return;
                    }
                    // 跳过广播类型字段
                    h.readUnsignedInt();
                    // If fewer than 2 bytes remain, this reads -1, so the array allocation throws
                    // and the error goes to the catch block.
                    int wEntityLen = h.readUnsignedShort();
                    byte[] body = new byte[wEntityLen];
                    h.readBytes(body);
                    // A fresh reader starts the entity at offset 0: a 1-byte content type, then
                    // for type 0x04 a 2-byte body length and the BroadcastPersonGift bytes.
                    h = new ByteArrayReader(body);
                    int byContentType = h.readByte();
                    // Any other content type is dropped without a callback.
                    if(byContentType == 0x04){
                        int wBodyLen = h.readUnsignedShort();
                        byte[] bodyBuffer = new byte[wBodyLen];
                        h.readBytes(bodyBuffer);
                        BroadcastPersonGift personGift = BroadcastPersonGift.parseFrom(bodyBuffer);
                        // Only charm is filled here; giftTotal, todayIncome and uin stay 0.
                        CharmInfo charmInfo = new CharmInfo();
                        charmInfo.charm = personGift.charm;
                        charmInfo.label = "魅力";
                        if(eventListener!= null){
                            // The push is logged only when a listener is attached.
                            logger.i(TAG, "push onRecvOK:" + charmInfo);
                            eventListener.onCharmInfo(charmInfo);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if(eventListener != null){
                        logger.i(TAG, "push onRecvError:" +e);
                        eventListener.onError(e.toString());
                    }
                }

            }
        });
    }
}
