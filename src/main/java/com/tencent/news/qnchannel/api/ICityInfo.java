package com.tencent.news.qnchannel.api;

/**
 * 城市频道的城市信息
 */
public interface ICityInfo {

    int getAdCode();

    String getLabel();

    int getOrder();

    /**
     * The city channel's type; 2 marks a province channel.
     */
    int getChannelType();

    /**
     * The group (province) that a city channel belongs to.
     */
    String getChanelGroup();
}
