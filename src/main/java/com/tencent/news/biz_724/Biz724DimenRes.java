package com.tencent.news.biz_724;

/**
 * Dimensions of the 724 and morning post views.
 */
public final class Biz724DimenRes {

    // user: biz/tag724/cell/ChildItemView: how much shorter the bottom dash line of the last two module rows is.
    public static final int last_item_dash_gap_offset = com.tencent.news.R.dimen.tag724_last_item_dash_gap_offset;

    // user: biz/morningpost/cell/MorningPostRecommendCellViewHolder: a recommended picture's width and the gap
    // between two, from which the pager's height is worked out (three a page).
    public static final int recommend_image_width = com.tencent.news.R.dimen.morning_post_recommend_image_width;
    public static final int recommend_image_spacing = com.tencent.news.R.dimen.morning_post_recommend_image_spacing;

    // user: biz/morningpost/view/header/MorningPostHeader: the audio bar's top margin, the header's height and the
    // extra offset of the header when it is scrolled away.
    public static final int audioBarMargin = com.tencent.news.R.dimen.morning_post_audio_bar_margin;
    public static final int headerHeight = com.tencent.news.R.dimen.morning_post_header_height;
    public static final int headerOffsetExtra = com.tencent.news.R.dimen.morning_post_header_offset_extra;

    // user: biz/oppofold/view/channel/FmTagPagerAdapter and FmChannelViewPager: a tag page's text size and the side
    // padding around its name.
    public static final int tagTextSize = com.tencent.news.R.dimen.fm_tag_text_size;
    public static final int tagHorizontalPadding = com.tencent.news.R.dimen.fm_tag_horizontal_padding;

    // user: biz/oppofold/view/channel/FmChannelContainer: the corner radius of the channel selector's background.
    public static final int CORNER_RADIUS = com.tencent.news.R.dimen.fm_channel_corner_radius;
}
