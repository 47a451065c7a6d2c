/*
 * Receives live-room pushes through one channel handler per command (0x21, 0xe3, 0x8a, 0xc8, 0x30,
 * 0xff), turns most of them into ChatMessage2 objects and queues them in pendingMessages. A
 * self-reposting pollTask hands that queue to every MessageListener and clears it once each
 * pollIntervalMs. Outgoing chat goes through sendMessage, which either queues the message locally
 * or encodes a NewPublicChatReq for the channel, then maps the response code to tips, callbacks
 * and a local echo. attachService must run before onCreate, because handler registration and
 * reporter setup read sdkContext, and onDestroy undoes the registrations, the reporter and the
 * polling.
 */
package com.tencent.ilivesdk.messageservice;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.messageservice.report.MessageReporter;
import com.tencent.ilivesdk.messageservice.util.BinaryReader;
import com.tencent.ilivesdk.messageservice.util.MessageHelper;
import com.tencent.ilivesdk.messageservice_interface.MessageService;
import com.tencent.ilivesdk.messageservice_interface.SdkContext;
import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2;
import com.tencent.livechatcheck.nano.PushMsg_SystemNotice;
import com.tencent.protobuf.anchorFollowProtos.nano.UserBriefInfo;
import com.tencent.protobuf.anchorFollowProtos.nano.UserBroadcast;
import com.tencent.protobuf.iliveWordSvr.nano.BroadCastMsg;
import com.tencent.protobuf.iliveWordSvr.nano.ExtData;
import com.tencent.protobuf.iliveWordSvr.nano.MsgContent;
import com.tencent.protobuf.iliveWordSvr.nano.MsgElement;
import com.tencent.protobuf.iliveWordSvr.nano.NewPublicChatReq;
import com.tencent.protobuf.iliveWordSvr.nano.NewPublicChatRsp;
import com.tencent.protobuf.iliveWordSvr.nano.TextElement;
import com.tencent.protobuf.iliveWordSvr.nano.UserInfo;
import com.tencent.protobuf.newRoomsvrPushmsg.nano.PushUserEnterRoom;
import com.tencent.protobuf.tliveBusinessCallbackSvr.nano.EBuyAction;
import com.tencent.protobuf.tliveBusinessCallbackSvr.nano.ScreenMessage;
import com.tencent.trpcprotocol.ilive.iliveHistoryBarrageDeleteSvr.nano.DeleteMsg;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageServiceImpl implements HandlerUtils.HandlerTarget, MessageService {

    /**
     * Shared zero-length array that toUtf16Bytes returns for null or empty text, so no new array
     * is made per empty element.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public MessageHelper messageHelper;
    public SdkContext sdkContext;
    /**
     * HashSet-backed, so adding the same listener twice still delivers each batch to it only once.
     */
    public Set<MessageListener> messageListeners = new HashSet<>();
    public Set<TipListener> tipListeners = new HashSet<>();
    /**
     * Filled at the tail by the push handlers and addTipMessage, and at the head by
     * prependMessage; pollTask drains it. Listeners get this same list instance, which is cleared
     * right after they return, so a listener that keeps messages must copy them.
     */
    public final List<ChatMessage2> pendingMessages = new ArrayList<>();
    /**
     * Delay between polls in milliseconds; setPollInterval and attachService keep it at 50 or
     * above.
     */
    public long pollIntervalMs = 100L;
    /**
     * Each helper returned by setHandler is kept so onDestroy can call unInit on it.
     */
    public ChannelHelper systemNoticeListener;
    public ChannelHelper enterRoomListener;
    public ChannelHelper chatPushListener;
    public ChannelHelper deleteListener;
    public ChannelHelper anchorFocusListener;
    public ChannelHelper eBuyListener;
    /**
     * Zero means not yet stamped. pollTask stamps it on its first run while it is zero,
     * attachService and onDestroy reset it, and isIdle measures against it.
     */
    public long lastActiveTime = 0;
    public MessageReporter reporter;

    /**
     * Both branches post the task again, so once onCreate starts it, it keeps running until
     * onDestroy removes its callbacks.
     */
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (lastActiveTime == 0) {
                lastActiveTime = System.currentTimeMillis();
            }
            // With nothing queued, the task only reschedules itself and makes no listener call.
            if (pendingMessages == null || pendingMessages.size() <= 0) {
                HandlerUtils.postDelayed(pollTask, pollIntervalMs);
                return;
            }
            // Every listener sees the whole batch before the clear; a listener that throws stops
            // delivery and rescheduling for that run.
            for (MessageListener listener : messageListeners) {
                listener.onMessages(pendingMessages);
            }
            pendingMessages.clear();
            HandlerUtils.postDelayed(pollTask, pollIntervalMs);
        }
    };

    @Override
    public void clearEventOutput() {
        messageListeners.clear();
    }

    @Override
    public void onCreate(Context context) {
        initDeleteListener();
        initChatPushListener();
        initEnterRoomListener();
        initAnchorFocusListener();
        initSystemNoticeListener();
        initEBuyListener();
        initReporter();
        HandlerUtils.postDelayed(pollTask, pollIntervalMs);
    }

    @Override
    public void onDestroy() {
        messageListeners.clear();
        chatPushListener.unInit();
        systemNoticeListener.unInit();
        enterRoomListener.unInit();
        anchorFocusListener.unInit();
        eBuyListener.unInit();
        deleteListener.unInit();
        pendingMessages.clear();
        lastActiveTime = 0;
        releaseReporter();
        HandlerUtils.removeCallbacks(pollTask);
    }

    @Override
    public void setPollInterval(long valueMs) {
        if (valueMs != pollIntervalMs) {
            pollIntervalMs = Math.max(valueMs, 50);
            HandlerUtils.removeCallbacks(pollTask);
            HandlerUtils.postDelayed(pollTask, pollIntervalMs);
        }
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * True when more than 3000 ms have passed since lastActiveTime. A zero stamp therefore reads
     * as idle. Because pollTask stamps only while the value is zero, this measures time since the
     * first poll after attach or destroy.
     */
    public final boolean isIdle() {
        if (System.currentTimeMillis() - lastActiveTime > 3000) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void addTipListener(TipListener listener) {
        tipListeners.add(listener);
    }

    /**
     * Builds a type-1 chat message from a broadcast and reads msg.fromUser and msg.msgContent
     * without null checks. Each element gets both a TextItem and an ImageItem object, left empty
     * when the matching proto element is absent. Text is decoded from UTF-16LE. chatId is turned
     * into a string by concatenation.
     */
    public final ChatMessage2 toChatMessage(BroadCastMsg msg) {
        ChatMessage2 chatMessage = new ChatMessage2();
        chatMessage.mMessageType = 1;
        ChatMessage2.SpeakerInfo speakerInfo = chatMessage.new SpeakerInfo();
        speakerInfo.uid = msg.fromUser.uid;
        speakerInfo.nickName = msg.fromUser.nickName;
        speakerInfo.logo = msg.fromUser.logo;
        speakerInfo.qunNick = msg.fromUser.qunNick;
        speakerInfo.businessUid = msg.fromUser.businessUid;
        speakerInfo.clientType = msg.clientType;
        chatMessage.mSpeakerInfo = speakerInfo;

        chatMessage.mChatId = msg.msgContent.chatId + "";
        ArrayList<ChatMessage2.ChatElement> chatElements = new ArrayList<>();
        ArrayList<ChatMessage2.ExtItem> extItems = new ArrayList<>();

        for (MsgElement msgElement : msg.msgContent.msgElements) {
            ChatMessage2.ChatElement chatElement = chatMessage.new ChatElement();
            ChatMessage2.TextItem textItem = chatMessage.new TextItem();
            ChatMessage2.ImageItem imageItem = chatMessage.new ImageItem();
            if (msgElement.textElem != null) {
                textItem.text = fromUtf16Bytes(msgElement.textElem.text);
            }
            if (msgElement.imageElem != null) {
                imageItem.imageUrl = msgElement.imageElem.imageUrl;
            }
            chatElement.elemType = msgElement.elemType;
            chatElement.textItem = textItem;
            chatElement.imageItem = imageItem;
            chatElements.add(chatElement);
        }

        for (ExtData extData: msg.msgContent.extData) {
            ChatMessage2.ExtItem extItem = chatMessage.new ExtItem();
            extItem.id = extData.id;
            extItem.value = extData.value;
            extItem.appid = extData.appid;
            extItems.add(extItem);
            // An ext item with id 232 supplies mMessageId, decoded with the platform default
            // charset. If several carry id 232, the last one wins.
            if (extItem.id == 232) {
                chatMessage.mMessageId = new String(extItem.value);
            }
        }

        ChatMessage2.ChatContent chatContent = chatMessage.new ChatContent();
        chatContent.elements = chatElements;
        chatContent.extItems = extItems;
        chatMessage.msgContent = chatContent;
        return chatMessage;
    }

    /**
     * Returns null on a protobuf parse error, which the 0x21 handler logs before dropping the
     * push. The program id is taken from sdkContext rather than from the payload.
     */
    public final ChatMessage2 parseChatMessage(byte[] data) {
        ChatMessage2 chatMessage = new ChatMessage2();
        try {
            BroadCastMsg cb_msg = BroadCastMsg.parseFrom(data);
            chatMessage = toChatMessage(cb_msg);
            chatMessage.mProgramId = sdkContext.getProgramId();
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
            return null;
        }
        return chatMessage;
    }

    /**
     * Every outgoing element is sent as elemType 1 carrying only text, so image items are not
     * sent. Null content or a null element list gives an empty list.
     */
    public final List<MsgElement> toMsgElements(ChatMessage2.ChatContent content) {
        List<MsgElement> msgElements = new ArrayList<>();
        if (content != null && content.elements != null) {
            for (ChatMessage2.ChatElement chatElement : content.elements) {
                MsgElement element = new MsgElement();
                element.elemType = 1;

                TextElement textElement = new TextElement();
                // Assumes each ChatElement has a non-null textItem.
                textElement.text = toUtf16Bytes(chatElement.textItem);
                element.textElem = textElement;
                msgElements.add(element);
            }
        }
        return msgElements;
    }

    @Override
    public void sendMessage(ChatMessage2 message, SendCallback callback, int sendMode) {
        switch (sendMode) {
            case 2:
                prependMessage(message);
                if (callback != null) {
                    callback.onSuccess("", true);
                }
                break;
            case 1:
                sendToServer(message, false, callback);
                break;
            case 0:
                sendToServer(message, true, callback);
                break;
            default:
                break;
        }
    }

    /**
     * The order is the helper's ext data first, then the message's own ext items, then the host
     * proxy's commit texts for the CHAT scene. Null content returns early, so in that case the
     * proxy texts are not added either.
     */
    public final List<ExtData> toExtDataList(ChatMessage2.ChatContent content) {
        List<ExtData> extDataList = new ArrayList<>();
        if (messageHelper != null) {
            extDataList.add(messageHelper.buildExtData());
        }
        if (content == null || content.extItems == null) {
            return extDataList;
        }
        for (ChatMessage2.ExtItem extItem : content.extItems) {
            ExtData extData = new ExtData();
            extData.id = extItem.id;
            extData.value = extItem.value;
            extData.appid = extItem.appid;
            extDataList.add(extData);
        }
        if (sdkContext == null || sdkContext.getLiveProxy() == null) {
            return extDataList;
        } else {
            SparseArray<String> map = sdkContext.getLiveProxy().getCommitTexts(LiveProxyInterface.BizCommitScene.CHAT);
            if (map == null) {
                return extDataList;
            }
            for (int i = 0; i < map.size(); i++) {
                int id = map.keyAt(i);
                String value = map.get(id);
                ExtData extData = new ExtData();
                extData.id = id;
                // Encoded with the platform default charset; a null value in the proxy map would
                // throw here.
                extData.value = value.getBytes();
                extDataList.add(extData);
            }
        }
        return extDataList;
    }

    @Override
    public void attachService(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        if (pollIntervalMs < 50) {
            pollIntervalMs = 50L;
        }
        lastActiveTime = 0L;
        messageHelper = new MessageHelper(sdkContext.getAppContext());
    }

    /**
     * A null speaker gives a default UserInfo. Otherwise, null or empty string fields become "",
     * so the request never carries null text for them.
     */
    public final UserInfo toUserInfo(ChatMessage2.SpeakerInfo speakerInfo) {
        UserInfo userInfo = new UserInfo();
        if (speakerInfo == null) {
            return userInfo;
        }
        userInfo.uid = speakerInfo.uid;
        userInfo.nickName = TextUtils.isEmpty(speakerInfo.nickName) ? "" : speakerInfo.nickName;
        userInfo.logo = TextUtils.isEmpty(speakerInfo.logo) ? "" : speakerInfo.logo;
        userInfo.qunNick = TextUtils.isEmpty(speakerInfo.qunNick) ? "" : speakerInfo.qunNick;
        userInfo.businessUid = TextUtils.isEmpty(speakerInfo.businessUid) ? "" : speakerInfo.businessUid;
        return userInfo;
    }

    public SdkContext getSdkContext() {
        return sdkContext;
    }

    /**
     * Called for response code 12002 with the server's message text.
     */
    public final void notifyTipListeners(String content) {
        for (TipListener tipListener: tipListeners) {
            tipListener.onTip(content);
        }
    }

    /**
     * Queues a type-4 tip at the tail, so it reaches listeners on the next poll.
     */
    public final void addTipMessage(String content) {
        ChatMessage2 tipMsg = new ChatMessage2();
        tipMsg.mMessageType = 4;
        tipMsg.mRawTipStr = content;
        // extInfo is attached to the message, so this tip is paced with non-constant speed.
        MsgExtInfo extInfo = new MsgExtInfo();
        extInfo.msgSpeed = MsgSpeed.NON_CONST;
        tipMsg.mMsgExtInfo = extInfo;
        pendingMessages.add(tipMsg);
    }

    /**
     * Handles 0x21 in this order: parse, drop the user's own messages, attach the push ext info,
     * check the message filter, pass to the helper when idle, record statistic type 3, then queue.
     */
    public void initChatPushListener() {
        chatPushListener = getSdkContext().getChannelHelper().setHandler(0x21, new ChannelMessageHandler() {
            @Override
            public void onMessage(int cmd, byte[] data, MsgExtInfo mMsgExtInfo) {
                getSdkContext().getLogger().i("MessageService", "get 0x21 chat message push");
                ChatMessage2 chatMessage = parseChatMessage(data);
                if (chatMessage == null) {
                    getSdkContext().getLogger().e("MessageService", "parse data failed!!!");
                    return;
                }
                //如果 speakerUid ==  本人，直接过滤
                if (chatMessage.mSpeakerInfo.uid == getSdkContext().getAccountUin()) {
                    return;
                }
                chatMessage.mMsgExtInfo = mMsgExtInfo;
                getSdkContext().getLogger().i("MessageService", "get 0x21 chat message push"
                    + ", speaker: " + chatMessage.mSpeakerInfo.uid
                    + "\n messageId = " + chatMessage.mMessageId);
                // The filter is fed by the 0xe3 delete handler, so a message id or speaker uid
                // listed there is dropped here.
                if (getSdkContext().getMessageFilter().isFiltered(chatMessage.mMessageId,
                        chatMessage.mSpeakerInfo.uid)) {
                    getSdkContext().getLogger().i("MessageService", "message: id = "
                            + chatMessage.mMessageId +" speakerUid = " + chatMessage.mSpeakerInfo.uid +" has been filtered");
                    return;
                }
                // The helper sees incoming chat only while isIdle holds, that is, more than 3000
                // ms after the stamp.
                if (messageHelper != null && isIdle()) {
                    messageHelper.onChatMessage(chatMessage);
                }
                recordStatistic(3,
                        chatMessage.mSpeakerInfo.clientType);
                pendingMessages.add(chatMessage);
            }
        });
    }

    /**
     * Forwards each delete push's message-id list and uid list, with their sequence values, to the
     * message filter. A parse failure is only logged.
     */
    public void initDeleteListener() {
        deleteListener = getSdkContext().getChannelHelper().setHandler(0xe3, new ChannelMessageHandler() {
            @Override
            public void onMessage(int cmd, byte[] data, MsgExtInfo msgExtInfo) {
                DeleteMsg deleteMsg;
                try {
                    deleteMsg = DeleteMsg.parseFrom(data);
                    getSdkContext().getLogger().i("MessageService", "Get 0xe3 delete message push");
                    //在此过滤 消息 和 用户
                    getSdkContext().getLogger().i("MessageService",
                            "Ban message id list seq = " + deleteMsg.uniqueIdMsg + ", list = " + Arrays.toString(deleteMsg.msgIdList));
                    getSdkContext().getLogger().i("MessageService",
                            "Ban uid list seq = " + deleteMsg.uniqueIdUser + ", list = " + Arrays.toString(deleteMsg.uidList));
                    List<String> msgIdList = new ArrayList<>();
                    Collections.addAll(msgIdList, deleteMsg.msgIdList);
                    // The long[] is boxed one item at a time; Arrays.asList on a primitive array
                    // would yield a List<long[]> instead of List<Long>.
                    List<Long> uidList = new ArrayList<>();
                    for (long item : deleteMsg.uidList) {
                        uidList.add(item);
                    }
                    getSdkContext().getMessageFilter().removeMessages(deleteMsg.uniqueIdMsg, msgIdList);
                    getSdkContext().getMessageFilter().removeUsers(deleteMsg.uniqueIdUser, uidList);

                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                    getSdkContext().getLogger().e("MessageService", e.getMessage());
                }
            }
        });
    }

    public void initEBuyListener() {
        // Each entry of a 0x8a push becomes its own type-6 message, and all of them share the
        // push's ext info object. A parse failure only prints the stack trace.
        eBuyListener = getSdkContext().getChannelHelper().setHandler(0x8a, new ChannelMessageHandler() {
            @Override
            public void onMessage(int cmd, byte[] data, MsgExtInfo mMsgExtInfo) {
                getSdkContext().getLogger().i("MessageService", "get 0x8a e buy message push");
                try {
                    ScreenMessage screenMessage = ScreenMessage.parseFrom(data);
                    getSdkContext().getLogger().i("MessageService", "0x8a screenMessage.infos length" + screenMessage.infos.length);
                    for (EBuyAction message: screenMessage.infos) {
                        // Skips an entry with an empty screen message and goes on with the
                        // later entries.
                        if (TextUtils.isEmpty(message.screenMsg)) {
                            continue;
                        }
                        ChatMessage2 chatMessage = new ChatMessage2();
                        chatMessage.mMessageType = 6;
                        chatMessage.mEBuyProgramId = message.programId;
                        chatMessage.mEBuyScreenMsg = message.screenMsg;
                        chatMessage.mEBuyType = message.type;
                        chatMessage.mMsgExtInfo = mMsgExtInfo;
                        pendingMessages.add(chatMessage);
                        getSdkContext().getLogger().i("MessageService", "EBUY_MESSAGE_CDM mEBuyProgramId is " + chatMessage.mEBuyProgramId);
                        getSdkContext().getLogger().i("MessageService", "EBUY_MESSAGE_CDM msg is " + chatMessage.mEBuyScreenMsg);
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initEnterRoomListener() {
        // Drops the push on a parse failure (room stays null), on a missing user, on any op other
        // than 1, and when the entering user is the anchor.
        enterRoomListener = getSdkContext().getChannelHelper().setHandler(0xc8, new ChannelMessageHandler() {
            @Override
            public void onMessage(int cmd, byte[] data, MsgExtInfo mMsgExtInfo) {
                getSdkContext().getLogger().i("MessageService", "get 0xc8 enter room message push");
                PushUserEnterRoom room = null;
                try {
                    room = PushUserEnterRoom.parseFrom(data);
                } catch (InvalidProtocolBufferNanoException e) {
                    getSdkContext().getLogger().e("MessageService", e.getMessage());
                }
                if (room == null || room.userInfo == null) {
                    return;
                }
                if (room.op != 1) {
                    return;
                }
                if (room.userInfo.uin == getSdkContext().getAnchorUin()) {
                    return;
                }
                ChatMessage2 chatMessage = new ChatMessage2();
                chatMessage.mMessageType = 3;
                // Fills the SpeakerInfo object that the new ChatMessage2 already holds instead of
                // creating one; the logo bytes are decoded as UTF-8.
                ChatMessage2.SpeakerInfo speakerInfo = chatMessage.mSpeakerInfo;
                speakerInfo.uid = room.userInfo.uin;
                speakerInfo.nickName = room.userInfo.nickName;
                speakerInfo.logo = new String(room.userInfo.logoFullUrl, StandardCharsets.UTF_8);
                speakerInfo.clientType = room.userInfo.clientType;
                speakerInfo.businessUid = room.userInfo.businessUid;
                chatMessage.mMsgExtInfo = mMsgExtInfo;
                // Statistic type 0 marks an enter-room event, as type 3 marks chat in the 0x21
                // handler.
                recordStatistic(0, chatMessage.mSpeakerInfo.clientType);
                pendingMessages.add(chatMessage);
            }
        });
    }

    public void initAnchorFocusListener() {
        anchorFocusListener = getSdkContext().getChannelHelper().setHandler(0x30, new ChannelMessageHandler() {

            // Expects a binary frame: a uint32 that must equal 3013, a uint32 and a uint16 that
            // are skipped, a uint8 that must equal 4, then a uint16 length followed by that many
            // bytes of UserBroadcast protobuf. A mismatch, a zero length or any exception gives
            // null. For example, a header that passes with length 0 returns null without parsing.
            public final UserBroadcast parseUserBroadcast(byte[] buffer) {
                UserBroadcast msg = null;
                if (buffer == null) {
                    return null;
                }
                getSdkContext().getLogger().i("MessageService", "0x30 parseUserBroadcast");
                try {
                    BinaryReader serverBuf = new BinaryReader(buffer);
                    if (3013 != (int) serverBuf.readUint32()) {
                        return null;
                    }

                    serverBuf.readUint32();
                    serverBuf.readUint16();
                    if (4 != serverBuf.readUint8()) {
                        return null;
                    }

                    int length = serverBuf.readUint16();
                    if (length > 0) {
                        byte[] bin = new byte[length];
                        serverBuf.readFully(bin);
                        msg = UserBroadcast.parseFrom(bin);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return msg;
            }

            @Override
            public void onMessage(int cmd, byte[] data, MsgExtInfo msgExtInfo) {
                getSdkContext().getLogger().i("MessageService", "get 0x30 anchor focus message push");
                UserBroadcast msg = parseUserBroadcast(data);

                if (msg == null) {
                    return;
                }
                UserBriefInfo[] infos = msg.userUinList;
                if (infos == null || infos.length == 0) {
                    return;
                }
                addFocusMessages(infos, msgExtInfo);
            }
        });
    }

    public final void initReporter() {
        // Falls back to client type -1 when the app info service is absent.
        int clientType = -1;
        if (sdkContext.getAppGeneralInfoService() != null){
            clientType = sdkContext.getAppGeneralInfoService().getClientType();
        }
        reporter = new MessageReporter(sdkContext.getDataReport(),  clientType);
    }

    public void initSystemNoticeListener() {
        // Acts only on cmd 0xff with non-null data. The notice bytes are decoded as UTF-8, and an
        // empty result is dropped.
        systemNoticeListener = getSdkContext().getChannelHelper().setHandler(0xff, new ChannelMessageHandler() {
            @Override
            public void onMessage(int cmd, byte[] data, MsgExtInfo mMsgExtInfo) {
                if (cmd == 0xff && data != null) {
                    getSdkContext().getLogger().i("MessageService", "get 0xff system message push");
                    try {
                        PushMsg_SystemNotice systemNoticeMsg = PushMsg_SystemNotice.parseFrom(data);
                        String content = new String(systemNoticeMsg.msg, StandardCharsets.UTF_8);
                        getSdkContext().getLogger().i("MessageService", "initSystemNoticeMsgListener-> onRecv system notice msg: " + content);
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        // Unlike addTipMessage, this tip keeps the push's own ext info rather than
                        // a NON_CONST speed.
                        ChatMessage2 tipMsg = new ChatMessage2();
                        tipMsg.mMessageType = 4;
                        tipMsg.mRawTipStr = content;
                        tipMsg.mMsgExtInfo = mMsgExtInfo;
                        pendingMessages.add(tipMsg);
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                        getSdkContext().getLogger().e("MessageService", "initSystemNoticeMsgListener-> onRecv->"
                                + " parse data failed!!! (0xff)");
                    }
                }
            }
        });
    }

    /**
     * Queues one type-5 message per user, with the tip text built from the nickname and a fixed
     * suffix. All of them share the push's ext info.
     */
    public final void addFocusMessages(UserBriefInfo[] infos, MsgExtInfo mMsgExtInfo) {
        for (UserBriefInfo info: infos) {
            ChatMessage2 msg = new ChatMessage2();
            msg.mMessageType = 5;
            msg.mRawTipStr = info.nickName + " 关注了主播";
            msg.mMsgExtInfo = mMsgExtInfo;
            pendingMessages.add(msg);
        }
    }

    /**
     * Nulling the field turns later recordStatistic and reportMessage calls into no-ops until
     * initReporter runs again.
     */
    public final void releaseReporter() {
        if (reporter != null) {
            reporter.release();
            reporter = null;
        }
    }

    public final void recordStatistic(int type, int clientType) {
        if (reporter == null) {
            return;
        }
        reporter.record(type, clientType);
    }

    public final void reportMessage(String content, String msgid, String newRet) {
        // Empty content is not reported.
        if(reporter == null || TextUtils.isEmpty(content)) {
            return;
        }

        reporter.report(content,msgid, newRet);
    }

    /**
     * Inserting at index 0 puts the message ahead of every queued push in the next poll. It
     * replaces any ext info the message had with a NON_CONST speed.
     */
    public final void prependMessage(ChatMessage2 msg) {
        MsgExtInfo mMsgExtInfo = new MsgExtInfo();
        mMsgExtInfo.msgSpeed = MsgSpeed.NON_CONST;
        msg.mMsgExtInfo = mMsgExtInfo;
        pendingMessages.add(0, msg);
    }

    public final void sendToServer(ChatMessage2 message, boolean addToList, SendCallback callback) {
        // A null message returns without calling the callback.
        if (message == null) {
            getSdkContext().getLogger().i("MessageService", "message null return");
            return;
        }
        getSdkContext().getLogger().i("MessageService", "sendToServer");
        MsgContent msgContent = new MsgContent();

        List<MsgElement> msgElements = toMsgElements(message.msgContent);
        msgContent.msgElements = msgElements.toArray(new MsgElement[msgElements.size()]);
        List<ExtData> extDatas = toExtDataList(message.msgContent);
        msgContent.extData = extDatas.toArray(new ExtData[extDatas.size()]);
        msgContent.fromUser = toUserInfo(message.mSpeakerInfo);

        NewPublicChatReq newPublicChatReq = new NewPublicChatReq();
        // The request type is always 0x02. The room comes from the message, while the program id
        // comes from sdkContext.
        newPublicChatReq.msgType = 0x02;
        newPublicChatReq.roomId = message.mMainRoomId;
        newPublicChatReq.msgContent = msgContent;
        if (message.mSpeakerInfo != null) {
            newPublicChatReq.clientType = message.mSpeakerInfo.clientType;
        }
        newPublicChatReq.programId = getSdkContext().getProgramId();

        byte[] reqData = MessageNano.toByteArray(newPublicChatReq);
        getSdkContext().getChannel().sendPacket(MessageServiceIds.SERVICE_ID, MessageServiceIds.COMMAND_ID, reqData, new ChannelCallback() {
            @Override
            public void onResult(boolean result, int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
                if (messageHelper != null) {
                    messageHelper.onSendResult(errCode, message);
                }
                reportMessage(message.getMessageContent(), "", String.valueOf(errCode));
            }

            @Override
            public void onData(byte[] data) {
                getSdkContext().getLogger().i("MessageService", "ClientPublicChat onRecv");
                // 解析
                NewPublicChatRsp rsp = null;
                try {
                    rsp = NewPublicChatRsp.parseFrom(data);
                } catch (InvalidProtocolBufferNanoException e) {
                    getSdkContext().getLogger().printException("MessageService", e);
                }
                if (rsp == null) {
                    getSdkContext().getLogger().i("MessageService", "newPublicChatRsp null");
                    return;
                }
                // Code 10002 queues a fixed tip and skips the callback. Code 0 reports success
                // and, if addToList is set, echoes the message with the server's chatId. Code
                // 12002 notifies tip listeners and echoes even when addToList is false. Any other
                // code goes to onFail.
                switch (rsp.newRet) {
                    case 10002:
                        addTipMessage("你已经被禁言");
                        break;
                    case 0:
                        if (callback != null) {
                            callback.onSuccess(rsp.msgId, addToList);
                        }
                        if (addToList) {
                            message.mChatId = rsp.chatId;
                            prependMessage(message);
                        }
                        break;
                    case 12002:
                        notifyTipListeners(rsp.msg);
                        prependMessage(message);
                        break;
                   default:
                       if (callback!= null) {
                    callback.onFail(rsp.newRet, rsp.msg);
                    }
                }
                // Runs for every parsed response, whichever case was taken.
                if (messageHelper != null) {
                    messageHelper.onSendResult(rsp.newRet, message);
                }
                reportMessage(message.getMessageContent(), rsp.msgId, String.valueOf(rsp.newRet));
            }
        });
    }

    /**
     * Encodes as UTF-16LE to match fromUtf16Bytes; for example, "hi" becomes 4 bytes: 0x68 0x00
     * 0x69 0x00.
     */
    public final byte[] toUtf16Bytes(ChatMessage2.TextItem textItem) {
        return TextUtils.isEmpty(textItem.text) ? EMPTY_BYTES :
                textItem.text.getBytes(StandardCharsets.UTF_16LE);
    }

    /**
     * An odd trailing byte cannot form a UTF-16 unit and is decoded as a replacement character.
     */
    public final String fromUtf16Bytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_16LE);
    }

}
