/*
 * Carries a numeric code and a message string; toString prints both as JSON.
 */
package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

@Keep
public class Result {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
