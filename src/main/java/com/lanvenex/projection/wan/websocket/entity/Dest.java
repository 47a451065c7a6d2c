package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

/**
 * The receiver of a websocket message.
 */
@Keep
public class Dest {
    public Device device;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
