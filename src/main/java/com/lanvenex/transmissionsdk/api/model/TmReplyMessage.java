/*
 * Holds a reply as a head (code, msg, id, cmd, session id) plus a free-form JSON body, and
 * converts between it and JSON text. build parses incoming text. The constructor that takes a
 * TmMessage seeds a success reply that echoes the request's id and cmd. toString writes the same
 * head keys back out. The typed getters fall back to a default or null when a key is absent, and
 * the put overloads write into the body and return this so calls can be chained, printing JSON
 * errors instead of throwing them.
 */
package com.lanvenex.transmissionsdk.api.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
  消息响应
 */
@Keep
public class TmReplyMessage {
    /**
     * Value placed in head.code; 0 marks success and is what the request-based constructor sets.
     */
    public static final int SUCC = 0;
    public static final int JSON_EXCEPTION = 1;

    public JSONObject body = new JSONObject();
    @NonNull
    public Head head = new Head();

    /**
     * Any failure, such as text that is not a JSON object or has no head object (headObj is then
     * null), is caught and printed, and the partly filled message is still returned with its
     * default empty body; a missing body key also becomes an empty object.
     */
    @ForNativeInvoke
    public static TmReplyMessage build(String jsonStr) {
        TmReplyMessage message = new TmReplyMessage();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject headObj = jsonObject.optJSONObject("head");
            message.head.cmd = headObj.optString("cmd");
            message.head.id = headObj.optString("id");
            message.head.code = headObj.optInt("code");
            message.head.msg = headObj.optString("msg");
            // Read under the key session_id, the same key toString writes and the SerializedName
            // on the field.
            message.head.sessionId = headObj.optString("session_id");
            message.body = jsonObject.optJSONObject("body");
            if (message.body == null)
                message.body = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }


    /**
     * With a null request, id and cmd keep their empty-string defaults; code and msg are set to
     * success in every case.
     */
    public TmReplyMessage(TmMessage message) {
        head = new Head();
        if (message != null) {
            head.id = message.head.id;
            head.cmd = message.head.cmd;
        }
        head.code = SUCC;
        head.msg = "succ";
        body = new JSONObject();
    }

    public TmReplyMessage() {

    }

    /**
     * has() is checked first because optInt returns 0 for a missing key; a key that is present but
     * not numeric still yields 0, not the default.
     */
    public int getInt(String name, int defaultValue) {
        return body.has(name) ? body.optInt(name) : defaultValue;
    }

    /**
     * Unlike the other getters, this relies on getLong throwing for a missing or non-numeric key,
     * printing the trace and returning the default.
     */
    public long getLong(String name, long defaultValue) {
        try {
            return body.getLong(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public double getDouble(String name, double defaultValue) {
        return body.has(name) ? body.optDouble(name) : defaultValue;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return body.has(name) ? body.optBoolean(name) : defaultValue;
    }

    /**
     * Returns null rather than an empty string when the key is missing.
     */
    public String getString(String name) {
        return body.has(name) ? body.optString(name) : null;
    }

    public JSONArray getJSONArray(String name) {
        return body.has(name) ? body.optJSONArray(name) : null;
    }

    public JSONObject getJSONObject(String name) {
        return body.has(name) ? body.optJSONObject(name) : null;
    }

    public Object get(String name) {
        return body.has(name) ? body.opt(name) : null;
    }

    /**
     * In Android's org.json, putting a null value removes the key; a JSONException is printed and
     * the message is returned unchanged.
     */
    public TmReplyMessage put(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmReplyMessage put(String key, boolean value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmReplyMessage put(String key, long value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmReplyMessage put(String key, int value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * A NaN or infinite value makes body.put throw JSONException, which is printed and leaves the
     * key unset.
     */
    public TmReplyMessage put(String key, double value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Fields other than sessionId match the JSON keys directly; build and toString map session_id
     * by hand.
     */
    public static class Head {
        public int code;
        public String msg;
        @SerializedName("session_id")
        public String sessionId;
        public String id = "";
        public String cmd = "";
    }

    /**
     * A null head writes an empty head object; a JSONException returns "{}" rather than partial
     * output.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("body", body);
            JSONObject header = new JSONObject();
            if (head != null) {
                header.put("id", head.id);
                header.put("cmd", head.cmd);
                header.put("code", head.code);
                header.put("msg", head.msg);
                header.put("session_id", head.sessionId);
            }
            jsonObject.put("head", header);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }
}
