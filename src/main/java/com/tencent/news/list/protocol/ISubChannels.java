/*
 * Exposes an implementer's child channels as a list of IChannelModel.
 */
package com.tencent.news.list.protocol;

import java.util.List;

public interface ISubChannels {
    List<? extends IChannelModel> getSubChannels();
}
