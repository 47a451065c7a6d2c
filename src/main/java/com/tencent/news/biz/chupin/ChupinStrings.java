package com.tencent.news.biz.chupin;

import com.tencent.news.R;

/**
 * Strings of the chupin (出品) pages.
 */
public final class ChupinStrings {
    /** chupin/loader/ChupinPageDataHolder: the chupin page's title. */
    public static final int page_title = R.string.chupin_page_title;
    /** chupin/view/ChupinChannelChoiceTitleBar: the channel-choice page's centre title. */
    public static final int channelChoiceTitle = R.string.chupin_channel_choice_title;
}
