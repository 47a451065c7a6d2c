/*
 * Supplies a ChannelBarConfig for a key, returning null when it has none.
 */
package com.tencent.news.channelbar.config;

public interface ConfigProvider {
    ChannelBarConfig findConfig(String key);
}
