/*
 * Reply to the TV list request, parsed from JSON by TvListRequest. tv_list maps to tvList, which
 * stays null when the field is absent.
 */
package com.lanvenex.projection.wan.https.body.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.wan.websocket.entity.Result;

import java.util.ArrayList;

@Keep
public class TvListRes {

    public String type;

    public Result result;

    @SerializedName("tv_list")
    public ArrayList<TvInfo> tvList;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
