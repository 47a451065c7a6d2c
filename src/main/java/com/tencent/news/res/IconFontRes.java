package com.tencent.news.res;

/**
 * Icon-font glyph strings.
 */
public final class IconFontRes {
    /** likeradio/recommendplayer RecommendPlayerAdapter: the row's icon while its podcast plays. */
    public static final int icon_radio_column_channel_tag_focus = R.string.icon_radio_column_channel_tag_focus;
    /** likeradio/recommendplayer RecommendPlayerAdapter: the row's icon while its podcast does not play. */
    public static final int icon_news_detail_share_wx_friend = R.string.icon_news_detail_share_wx_friend;
}
