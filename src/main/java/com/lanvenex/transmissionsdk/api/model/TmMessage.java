/*
 * Builds messages to send and reads received ones as a JSON object with head and body keys. The
 * no-argument constructor makes a fresh head and an empty body, while the string constructor
 * parses received text over those defaults. The put methods and putAll fill the body and return
 * this for chaining. The typed getters read the body with defaults, and toString writes both parts
 * back out.
 */
package com.lanvenex.transmissionsdk.api.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 框架层定义消息实体类
 * 消息包含两部分：
 * head ：协议固定定义，比如：cmd, session_id等
 * body : 由用户（具体业务方）定义，比如json格式，pb或者其他，用户根据实际场景定义（可以约定body为特定的json）
 */
@Keep
public class TmMessage {
    public transient TmMessageHead head;
    public transient JSONObject body;

    public TmMessage() {
        this.head = new TmMessageHead();
        this.body = new JSONObject();
    }

    public TmMessage(String jsonString) {
        // Calling this() first means a missing or unparseable head keeps a fresh head with a new
        // id and auth. A parsed head replaces those entirely.
        this();
        try {
            JSONObject jObj = new JSONObject(jsonString);
            JSONObject head = jObj.optJSONObject("head");
            if(head != null){
                this.head = new TmMessageHead(head);
            }
            // A missing "body" or unparseable text keeps the empty body.
            JSONObject body = jObj.optJSONObject("body");
            if(body != null){
                this.body = body;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TmMessage put(String name, Object value) {
        try {
            body.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String name, boolean value) {
        try {
            body.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String name, int value) {
        try {
            body.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String name, long value) {
        try {
            body.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Non-finite values such as NaN make put throw; the error is printed, the key is left
     * unchanged and the chain continues.
     */
    public TmMessage put(String name, double value) {
        try {
            body.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public Object get(String name){
        return body.has(name) ? body.opt(name) : null;
    }

    public int getInt(String name, int defVal){
        // defVal applies only when the key is absent. A present key that is not a number gives
        // optInt's 0, not defVal.
        return body.has(name) ? body.optInt(name) : defVal;
    }

    public boolean getBoolean(String name, boolean defVal){
        return body.has(name) ? body.optBoolean(name) : defVal;
    }

    public long getLong(String name, long defVal){
        // Unlike the other getters, this calls getLong, so a missing or non-numeric key prints a
        // stack trace before returning defVal.
        try {
            return body.getLong(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defVal;
    }

    public double getDouble(String name, double defVal){
        // A present but non-numeric value gives optDouble's NaN rather than defVal.
        return body.has(name) ? body.optDouble(name) : defVal;
    }

    public String getString(String name){
        // A present non-string value is converted to text; for example, a stored 5 returns "5".
        return body.has(name) ? body.optString(name) : null;
    }

    public JSONObject getJSONObject(String name){
        return body.has(name) ? body.optJSONObject(name) : null;
    }

    public JSONArray getJSONArray(String name){
        return body.has(name) ? body.optJSONArray(name) : null;
    }

    public TmMessage putAll(JSONObject jsonObject){
        if(jsonObject == null){
            return this;
        }
        try {
            // Copies the entries one by one, overwriting keys the body already has. Keys not in
            // jsonObject are kept.
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                body.put(key, jsonObject.opt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getCmd(){
        // For a received message whose head lacks cmd, this is the empty string, because
        // TmMessageHead reads it with optString.
        return this.head.cmd;
    }

    public String getFrom(){
        return this.head.from;
    }


    @NonNull
    @Override
    public String toString() {
        // Falls back to "{}" if building fails. The head goes through TmMessageHead.toJSONObject,
        // so an empty session id is left out.
        String result = "{}";
        JSONObject json = new JSONObject();
        try {
            json.put("body", this.body);
            json.put("head" , this.head.toJSONObject());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
