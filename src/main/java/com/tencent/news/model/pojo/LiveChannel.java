package com.tencent.news.model.pojo;

/**
 * Contract for a live channel: id, name, category, backing item and data object, and whether it
 * can refresh.
 */
public interface LiveChannel {
    boolean canRefresh();

    String getChannelId();

    String getChannelName();

    Object getDataObject();

    Item getItem();

    String getLiveCategory();

    void setChannelName(String channelName);
}
