package com.tencent.news.ui.listitem.behavior;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;

/**
 * The guide items the server sends for a channel's list, put in on a reset that reports no more
 * data. No channel data carries one, so there is none to give.
 */
public final class ServerGuideManager {

    private static final ServerGuideManager INSTANCE = new ServerGuideManager();

    private ServerGuideManager() {
    }

    public static ServerGuideManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Item getGuideItem(String channel) {
        return null;
    }
}
