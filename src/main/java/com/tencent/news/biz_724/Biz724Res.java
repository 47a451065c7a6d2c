package com.tencent.news.biz_724;

/**
 * Resources of the morning post ad banners.
 */
public final class Biz724Res {

    // user: biz/morningpost/cell/MorningPostRecommendCellViewHolder binds its ad banner at this width-to-height ratio
    // (bindAdBanner reads it with getDimension, so it is kept in px: the number itself).
    public static final int ad_invest_bg_default = com.tencent.news.R.dimen.morning_post_ad_invest_aspect_ratio;

    // user: biz/morningpost/view/header/MorningPostHeader's ad banner ratio, read the same way.
    public static final int adBannerBg = com.tencent.news.R.dimen.morning_post_header_ad_aspect_ratio;

    // view/TagFlowItemView's text colour while its tag is selected.
    public static final int selectedTagTextColor = com.tencent.news.R.color.tag724_selected_tag_text_color;
}
