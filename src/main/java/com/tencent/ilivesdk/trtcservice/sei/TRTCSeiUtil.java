package com.tencent.ilivesdk.trtcservice.sei;

import org.json.JSONObject;

/**
 * Reads the data of the stream's chat room SEI messages.
 */
public class TRTCSeiUtil {
    public static ChatRoomSeiInfo parseSeiData(JSONObject payload) {
        ChatRoomSeiInfo info = new ChatRoomSeiInfo();
        if (payload == null) {
            return info;
        }
        info.subType = payload.optString("subType");
        info.userId = payload.optString("userId");
        info.volume = payload.optLong("volume");
        return info;
    }
}
