package com.lanvenex.transmissionsdk.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * A message sent to a device: a head naming the message (a fresh id, the command, the sender) and a JSON
 * body; the device's reply echoes the id and command (see {@link TmReplyMessage}).
 */
public class TmMessage {
    public Head head = new Head();
    public JSONObject body = new JSONObject();

    public TmMessage put(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, boolean value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, long value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, int value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, double value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /** Copies every entry of the object into the body, replacing entries of the same key. */
    public TmMessage putAll(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.put(key, jsonObject.get(key));
            }
        }
        return this;
    }

    public static class Head {
        public String id = UUID.randomUUID().toString();
        public String cmd = "";
        public String from = "";
    }

    /** Serialises as {"body":...,"head":{"id","cmd","from"}}. */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("body", body);
            JSONObject header = new JSONObject();
            if (head != null) {
                header.put("id", head.id);
                header.put("cmd", head.cmd);
                header.put("from", head.from);
            }
            jsonObject.put("head", header);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
