package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.GsonHolder;

/**
 * The signed-in user a device reports: its id (uin or vuserid) and login type.
 */
@Keep
public class UserInfo {
    public String id;
    public String type;

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
