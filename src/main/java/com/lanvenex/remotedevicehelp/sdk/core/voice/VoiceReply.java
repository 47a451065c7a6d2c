/*
 * Builds a VoiceReply from a TmReplyMessage, taking the sub-business type from the caller and code
 * and msg from the message head; toString renders these three fields for logging.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import org.json.JSONArray;

/**
 * 语音识别服务响应数据
 */
public class VoiceReply {
    public int type;         // 子业务类型
    public int code;         // 返回码
    public String msg;

    /**
     * Same conversion as in CommandReply: null gives an empty array, and entries that optString
     * can't read become "".
     */
    public static String[] parseStringArray(JSONArray array) {
        if (null != array) {
            int size = array.length();
            String[] stringArray = new String[size];
            for (int i = 0; i < size; ++i) {
                stringArray[i] = array.optString(i, "");
            }
            return stringArray;
        }
        return new String[0];
    }

    public static VoiceReply fromMessage(int type, TmReplyMessage message) {
        VoiceReply reply = new VoiceReply();
        // type comes only from the argument, not from the message.
        reply.type = type;
        reply.code = message.head.code;
        reply.msg = message.head.msg;

        parseStringArray(message.getJSONArray("prompt"));

        return reply;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("type=").append(type);
        sb.append(" code=").append(code);
        sb.append(" msg=").append(msg);
        sb.append("}");
        return sb.toString();
    }
}
