package com.tencent.news.hot;

/**
 * Literal drawable ids; if the resources are renumbered, these must be updated to match, or
 * lookups will return the wrong drawable.
 */
public final class HotDrawableIds {
    public static final int drawableId1 = 2131233132;
    public static final int drawableId2 = 2131233133;
    public static final int drawableId3 = 2131233135;
    public static final int drawableId4 = 2131233136;
    public static final int drawableId5 = 2131233137;
    public static final int drawableId6 = 2131233141;
    public static final int drawableId7 = 2131233142;
    public static final int drawableId8 = 2131233144;
    public static final int drawableId9 = 2131231939;
    public static final int foldHeaderHeight = R.dimen.foldHeaderHeight;
    // qa-hot-focus: hot/cell/HotSpotQuoteTitleBehavior's quote label span (SpacedTextSpan): its left margin and the
    // dimension of its text size.
    public static final int quoteSpanSize = R.dimen.hot_spot_quote_span_margin;
    public static final int quoteSpanColor = R.dimen.hot_spot_quote_span_text_size;
    // qa-hot-focus: hot/cell/HotSpotTopImageCell's pull layout width while its big top image shows.
    public static final int topImageMaxWidth = R.dimen.hot_top_image_max_width;
    // hot/cell/SlideWideImageViewTemplate1's title margin, quote padding, tint mask corners and sub title tag padding.
    public static final int titleLeftMargin = com.tencent.news.R.dimen.hot_wide_title_left_margin;
    public static final int leftQuoteLeftPadding = com.tencent.news.R.dimen.hot_wide_left_quote_left_padding;
    public static final int tintMaskCornerRadius = com.tencent.news.R.dimen.hot_wide_tint_mask_corner_radius;
    public static final int subTitleTagPadding = com.tencent.news.R.dimen.hot_wide_sub_title_tag_padding;
}
