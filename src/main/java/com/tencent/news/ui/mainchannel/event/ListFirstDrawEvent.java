package com.tencent.news.ui.mainchannel.event;

/**
 * Posted on the RxBus once, when the first channel list has finished its first draw after launch.
 */
public class ListFirstDrawEvent {
    public String channelId;

    public ListFirstDrawEvent(String channelId) {
        this.channelId = channelId;
    }
}
