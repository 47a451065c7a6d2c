/*
 * JSON body of a control request. Where @SerializedName is set, Gson uses the snake_case name. It
 * does not extend BaseReq, so it has no version field, and auth stays null until set.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.common.entity.Volume;

@Keep
public class ControlReq {

    public String type;

    @SerializedName("proto_version")
    public String protoVersion = "2.0.0";

    public String scene;

    public JsonObject auth;

    @SerializedName("direct_msg")
    public String directMsg;

    public PhoneInfo phone;

    public TvInfo tv;

    public long seq;

    public String op;

    public Volume volume;

    @SerializedName("delta_volume")
    public int deltaVolume;

    public ClarityInfo clarity;

    public TsVideoInfo video;
    public int offset;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
