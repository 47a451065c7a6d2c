package com.tencent.falco.utils;

import org.json.JSONObject;

/**
 * An SEI message read from the stream: its type (e.g. "chat_room", "linkmic") and, for types other
 * than "linkmic", its JSON payload.
 */
public class SeiMessage {
    public String type;
    public JSONObject payload;
}
