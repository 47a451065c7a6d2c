/*
 * Describes one channel with fixed values for identity, name, show type and refresh settings.
 * Extra data and the refresh flag are handled by ChannelModelUtils, which receives this instance.
 */
package com.tencent.news.negativescreen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;

public class NegativeScreenChannel implements IChannelModel {
    private static final String PAGE_KEY = "NEGATIVE_SCREEN_PAGE_KEY";
    /**
     * Keeps the serialized form stable if instances are serialized through the interface.
     */
    private static final long serialVersionUID = -4049269277583672208L;

    @Override
    public String getNewsChannel() {
        // Returns the same string that getChannelKey returns.
        return "_qqnews_custom_search";
    }

    @NonNull
    @Override
    public String getChannelKey() {
        return "_qqnews_custom_search";
    }

    @Override
    public String getChannelPageKey() {
        // Unlike the channel and key, the page key has its own distinct string.
        return PAGE_KEY;
    }

    @Override
    public String getChannelName() {
        return "负一屏";
    }

    @Override
    public String getChannelType() {
        // The channel type is always an empty string.
        return "";
    }

    @Override
    public int getChannelShowType() {
        return 145;
    }

    @Override
    public int getRefreshType() {
        return 1;
    }

    @Override
    public int getRecycleTimes() {
        return 1;
    }

    @Nullable
    @Override
    public Object getChannelExtraData(int key) {
        // Returns null for every key without consulting ChannelModelUtils.
        return null;
    }

    @Override
    public void setExtraData(String key, Object data) {
        // This class has no instance fields, so both setExtraData overloads leave storage to
        // ChannelModelUtils.
        ChannelModelUtils.setExtraData(this, key, data);
    }

    @Override
    public void setExtraData(int key, Object data) {
        ChannelModelUtils.setExtraData(this, key, data);
    }

    @Override
    public Object getExtraData(String key) {
        return ChannelModelUtils.getExtraData(this, key);
    }

    @Override
    public int getRefreshFlag() {
        return ChannelModelUtils.getRefreshFlag(this);
    }
}
