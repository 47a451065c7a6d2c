package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

/**
 * Gson model of the answer to a "bind" message.
 */
@Keep
public class TvComRes {

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
