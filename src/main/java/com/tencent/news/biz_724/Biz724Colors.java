package com.tencent.news.biz_724;

/**
 * Colour resources of the 7x24 business views.
 */
public final class Biz724Colors {

    // user: biz/oppofold/view/channel/FmChannelContainer: the three stops of the channel selector's
    // left-to-right background gradient.
    public static final int START = com.tencent.news.R.color.fm_channel_bg_start;
    public static final int END = com.tencent.news.R.color.fm_channel_bg_end;
    public static final int MIDDLE = com.tencent.news.R.color.fm_channel_bg_middle;
}
