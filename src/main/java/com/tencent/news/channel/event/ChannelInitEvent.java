package com.tencent.news.channel.event;

/**
 * A sticky RxBus event that carries nothing: the channel list has been initialised.
 */
public class ChannelInitEvent {
}
