/*
 * Holds one type and value string pair; toString prints it as JSON.
 */
package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

@Keep
public class Tag {
    public String type;
    public String value;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
