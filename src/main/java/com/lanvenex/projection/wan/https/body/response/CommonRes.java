/*
 * Generic server reply with a type, a Result and wait_time. ControlRequests reads result.code from
 * it to pick the code it reports.
 */
package com.lanvenex.projection.wan.https.body.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.wan.websocket.entity.Result;

import java.io.Serializable;

@Keep
public class CommonRes implements Serializable {

    public String type;

    public Result result;

    @SerializedName("wait_time")
    public int waitTime;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
