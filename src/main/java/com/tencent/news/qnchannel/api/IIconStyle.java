package com.tencent.news.qnchannel.api;

/**
 * 频道角标 / 功能按钮的图标样式
 */
public interface IIconStyle {

    ResourceConfig getResourceConfig();

    String getTypeId();

    String getWebUrl();
}
