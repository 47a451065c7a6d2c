package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.wan.websocket.entity.Config;

/**
 * Gson model of the "config" message.
 */
@Keep
public class ConfigsRes {
    public Config config;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
