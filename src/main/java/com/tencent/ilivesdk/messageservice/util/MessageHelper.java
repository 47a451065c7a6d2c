package com.tencent.ilivesdk.messageservice.util;

import android.content.Context;

import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2;
import com.tencent.protobuf.iliveWordSvr.nano.ExtData;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Gives each chat message that the client sends its message id, and keeps the outcome of the
 * latest send and the latest chat message received while the room is quiet.
 * The id travels as ext item 232, the item the message service reads a received message's id
 * from (and which the delete push's message filter matches).
 */
public class MessageHelper {

    public static final int EXT_ID_MESSAGE_ID = 232;

    public final Context context;
    public String lastMessageId;
    public int lastSendResult;
    public ChatMessage2 lastSentMessage;
    public ChatMessage2 lastIdleMessage;

    public MessageHelper(Context context) {
        this.context = context;
    }

    /** A new message id for the message about to be sent. */
    public ExtData buildExtData() {
        lastMessageId = UUID.randomUUID().toString();
        ExtData extData = new ExtData();
        extData.id = EXT_ID_MESSAGE_ID;
        extData.value = lastMessageId.getBytes(StandardCharsets.UTF_8);
        return extData;
    }

    /** The server's (or the channel's) result code for a sent message; 0 is success. */
    public void onSendResult(int code, ChatMessage2 message) {
        lastSendResult = code;
        lastSentMessage = message;
        if (code == 0 && message != null && message.mMessageId == null) {
            message.mMessageId = lastMessageId;
        }
    }

    /** A chat message that arrived while no other message had come for a while. */
    public void onChatMessage(ChatMessage2 message) {
        lastIdleMessage = message;
    }
}
