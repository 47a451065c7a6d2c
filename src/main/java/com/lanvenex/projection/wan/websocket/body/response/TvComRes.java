package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.wan.websocket.entity.Result;

/**
 * Gson model of the answer to a "bind" message.
 */
@Keep
public class TvComRes {
    public Result result;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
