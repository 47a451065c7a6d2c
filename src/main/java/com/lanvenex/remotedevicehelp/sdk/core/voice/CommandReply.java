/*
 * Builds a CommandReply from a TmReplyMessage: cmd comes from the message head, state and content
 * come from its JSON body, and toString renders the three fields for logging.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import org.json.JSONArray;

/**
 * 指令服务响应数据
 */
public class CommandReply {
    public String cmd;          // 指令
    public int state;
    public String content;

    /**
     * Turns a JSON array into a String array of the same length, using "" for any entry optString
     * can't read; a null array yields an empty array, so callers never get null.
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

    public static CommandReply fromMessage(TmReplyMessage message) {
        CommandReply reply = new CommandReply();
        reply.cmd = message.head.cmd;
        String bodyType = message.head.msg;
        // optInt and optString fall back to 0 and "" when the body lacks the key, so a missing
        // field doesn't throw.
        reply.state = message.body.optInt("state");
        reply.content = message.body.optString("content");

        parseStringArray(message.getJSONArray("prompt"));

        return reply;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("cmd=").append(cmd);
        sb.append(" state=").append(state);
        sb.append(" content=").append(content);
        sb.append("}");
        return sb.toString();
    }
}
