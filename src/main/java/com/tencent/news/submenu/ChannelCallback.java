/*
 * Notified with a channel id by ChannelManager.addChannel after it records a channel.
 */
package com.tencent.news.submenu;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface ChannelCallback {
    void onChannelEvent(String channelId);
}
