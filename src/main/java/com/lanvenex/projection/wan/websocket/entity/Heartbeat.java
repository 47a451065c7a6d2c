package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

/**
 * Heartbeat settings: the period (seconds from the server, kept in milliseconds) and how many unanswered beats close the link.
 */
@Keep
public class Heartbeat {
    public int period;
    public int failNum;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
