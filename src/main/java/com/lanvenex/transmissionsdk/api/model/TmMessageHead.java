/*
 * Carries the fixed fields of a message head: command, a unique id, sender, an auth object and an
 * optional session id. The no-argument constructor stamps a random UUID id and an auth object from
 * AuthHelper for outgoing messages. The JSONObject constructor rebuilds a received head.
 * toJSONObject writes the fields back under the keys that the SerializedName annotations also give
 * Gson.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.transmissionsdk.auth.AuthHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TmMessageHead {

    private static final String SERIALIZE_CMD = "cmd";
    private static final String SERIALIZE_ID = "id";
    private static final String SERIALIZE_FROM = "from";
    private static final String SERIALIZE_AUTH = "auth";
    private static final String SERIALIZE_SESSION_ID = "session_id";
    @SerializedName(SERIALIZE_CMD)
    public String cmd;
    @SerializedName(SERIALIZE_ID)
    public String id; // 消息唯一标识
    @SerializedName(SERIALIZE_FROM)
    public String from;
    @SerializedName(SERIALIZE_AUTH)
    public JSONObject auth;
    @SerializedName(SERIALIZE_SESSION_ID)
    public String sessionId;

    public TmMessageHead() {
        this.id = UUID.randomUUID().toString();
        this.auth = AuthHelper.buildAuthJsonObject();
    }

    public TmMessageHead(JSONObject jsonObject) {
        // Missing string keys become empty strings, and a missing auth stays null. The received id
        // is kept, not regenerated. A null jsonObject throws NullPointerException.
        this.cmd = jsonObject.optString("cmd");
        this.id = jsonObject.optString("id");
        this.from = jsonObject.optString("from");
        this.auth = jsonObject.optJSONObject("auth");
        this.sessionId = jsonObject.optString("session_id");
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", cmd);
            jsonObject.put("id", id);
            jsonObject.put("from", from);
            jsonObject.put("auth", auth);
            // session_id is written only when non-empty. A head parsed back from this output
            // therefore gets an empty sessionId rather than null.
            if(!TextUtils.isEmpty(sessionId)){
                jsonObject.put("session_id", sessionId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
