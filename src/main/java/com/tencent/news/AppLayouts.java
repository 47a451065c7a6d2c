package com.tencent.news;

/**
 * Layouts of the app module that callers name without R.
 */
public final class AppLayouts {

    /** The guest page's tab while the guest is live (ui/view/channelbar/config/UserPageChannelBarViewFactory). */
    public static final int user_page_channel_bar_live_item = R.layout.user_page_channel_bar_live_item;

    /** ui/listitem/NewsListItemOriginalChoiceVBItem's card (OriginalChoiceAdapter's cells). */
    public static final int news_list_item_vb_original_choice = R.layout.news_list_item_vb_original_choice;
}
