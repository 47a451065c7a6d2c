package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

/**
 * A device end of a websocket message: its id and uuid.
 */
@Keep
public class Device {
    public String id;
    public String uuid;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
