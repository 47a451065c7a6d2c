package com.tencent.news.qnchannel.api;

/**
 * 频道数据类型："0" 默认，"1" 扩展
 */
public @interface ProviderType {
}
