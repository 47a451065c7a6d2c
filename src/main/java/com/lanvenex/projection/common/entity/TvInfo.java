/*
 * TV-side description serialized with Gson under snake_case names; PlayDataManager builds it from
 * the selected device and hands out an empty one when none is set.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.wan.websocket.entity.Tag;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class TvInfo implements Serializable {
    public String name;
    public String qua;
    @SerializedName("is_trust")
    public int isTrust;//设备是否可信，1；0
    @SerializedName("vuid_bind")
    public int vuidBind;//设备是否绑定vuid，1；0
    public String state;
    @SerializedName("bind_time")
    public long bindTime;//绑定时间
    public String guid;
    public String uuid;
    public ArrayList<Tag> tags;

    @Override
    public String toString() {
        // Returns the Gson JSON form.
        return GsonHolder.getGson().toJson(this);
    }
}
