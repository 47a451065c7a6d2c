package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

/**
 * The sender of a websocket message.
 */
@Keep
public class Source {
    public Device device;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
