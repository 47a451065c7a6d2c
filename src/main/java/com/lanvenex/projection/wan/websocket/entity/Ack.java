package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

/**
 * Acknowledgement settings: window and period (seconds from the server, kept in milliseconds).
 */
@Keep
public class Ack {
    public int window;
    public int period;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
