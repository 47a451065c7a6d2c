package com.tencent.news.biz.chupin;

import com.tencent.news.R;

/**
 * Layouts of the chupin (出品) pages.
 */
public final class ChupinLayouts {
    /** chupin/view/ChupinChannelChoiceHeaderView: the channel-choice header with its channel bar. */
    public static final int channelChoiceHeader = R.layout.chupin_channel_choice_header;
}
