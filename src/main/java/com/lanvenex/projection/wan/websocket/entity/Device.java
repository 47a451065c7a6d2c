package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

import java.util.List;

/**
 * A device end of a websocket message: its id and uuid; in a request also its user, type, state
 * and tags.
 */
@Keep
public class Device {
    public String id;
    public String uuid;
    public UserInfo user;
    public String type;
    public String state;
    public List<Tag> tags;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
