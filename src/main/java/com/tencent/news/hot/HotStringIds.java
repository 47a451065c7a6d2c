package com.tencent.news.hot;

/**
 * Literal string resource ids that must match the app's resource table.
 */
public final class HotStringIds {
    public static final int stringId1 = 2131756982;
    public static final int stringId2 = 2131755419;
    public static final int stringId3 = 2131755858;
    // qa-hot-focus: hot/cell/HotSpotQuoteTitleBehavior's label appended to a title whose template has a quote.
    public static final int quoteLabel = R.string.hot_spot_quote_label;
    // qa-hot-focus: hot/view/EventEmojiView's text between an emoji's click count and its name.
    public static final int live_event_emoji_click_desc = R.string.live_event_emoji_click_desc;
    // qa-hot-focus: hot/cell/NewsListMultipleLitigantView's Weibo title ellipsis.
    public static final int wbTitleEllipsize = R.string.hot_wb_title_ellipsize;
}
