package com.tencent.news.qnchannel.api;

/**
 * 城市频道的城市信息
 */
public interface ICityInfo {

    int getAdCode();

    String getLabel();

    int getOrder();
}
