package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

/**
 * Link settings of the "config" message: heartbeat and ack.
 */
@Keep
public class Config {
    public Heartbeat heartbeat;
    public Ack ack;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
