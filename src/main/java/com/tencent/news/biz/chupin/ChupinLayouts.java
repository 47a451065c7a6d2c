package com.tencent.news.biz.chupin;

import com.tencent.news.R;

/**
 * Layouts of the chupin (出品) pages.
 */
public final class ChupinLayouts {
    /** chupin/view/ChupinChannelChoiceHeaderView: the channel-choice header with its channel bar. */
    public static final int channelChoiceHeader = R.layout.chupin_channel_choice_header;
    /** chupin/adapter/ChupinItem: a grid video cell (image and title), inflated by ChupinViewHolderFactory. */
    public static final int listItem = R.layout.chupin_list_item;
    /** chupin/adapter/ChupinAdapter: a horizontal card (image and title). */
    public static final int cardItem = R.layout.chupin_card_item;
}
