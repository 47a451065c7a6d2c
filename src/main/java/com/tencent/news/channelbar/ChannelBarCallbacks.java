package com.tencent.news.channelbar;

/**
 * The channel bar's callbacks under the name some pages implement: the same listeners as
 * ChannelBar2's.
 */
public interface ChannelBarCallbacks {

    /**
     * A click on a channel bar item (ChannelBar2.OnChannelBarClickListener).
     */
    interface OnChannelBarClickListener extends ChannelBar2.OnChannelBarClickListener {
    }
}
