package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;

import java.util.ArrayList;

/**
 * Body of a websocket message; statusType ("video", "volume", "clarity", "msg") says which of the
 * other fields it carries.
 */
@Keep
public class Msg {
    @SerializedName("status_type")
    public String statusType;
    public TsVideoInfo video;
    public Volume volume;
    public ClarityInfo clarity;
    @SerializedName("clarity_list")
    public ArrayList<ClarityInfo> clarityList;
    @SerializedName("direct_msg")
    public String directMsg;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
