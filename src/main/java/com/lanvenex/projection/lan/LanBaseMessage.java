/*
 * Base class for LAN cast messages. It marks every message's head as coming from "cast". The
 * secondary constructor encrypts the video's play URLs with a key derived from the certificate and
 * the message id.
 */
package com.lanvenex.projection.lan;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.icsdk.common.utils.CipherUtils;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public abstract class LanBaseMessage extends TmMessage {
    public LanBaseMessage() {
        head.from = "cast";
    }

    @Override
    public String toString() {
        // Serializes the runtime subclass with Gson and copies its fields into the TmMessage
        // through putAll, so the parent's toString includes them. A JSONException is only printed,
        // and the parent output is returned without those fields.
        String selfJsonString = GsonHolder.getGson().toJson(this);
        try {
            if (!TextUtils.isEmpty(selfJsonString)) {
                JSONObject selfJsonObject = new JSONObject(selfJsonString);
                putAll(selfJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }

    /**
     * 正常情况下的 base 消息
     */
    public LanBaseMessage(@NonNull TsVideoInfo videoInfo, @NonNull PhoneInfo phoneInfo, @Nullable String certificate) {
        // this() must run first so that head is set up before head.id is used for the key.
        this();

        if (!TextUtils.isEmpty(certificate) && videoInfo.playUrls != null) {
            // The key mixes the certificate with this message's head.id, so each message gets its
            // own key. The caller's videoInfo.playUrls is encrypted in place.
            String handshakeKey = CipherUtils.mixHash(certificate, head.id);
            videoInfo.playUrls.encrypt(handshakeKey);
        }
    }
}
