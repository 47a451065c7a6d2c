package com.tencent.news.qnchannel.api;

/**
 * 图标资源配置
 */
public interface ResourceConfig {

    String getResUrl();
}
