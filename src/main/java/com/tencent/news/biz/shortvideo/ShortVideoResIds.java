package com.tencent.news.biz.shortvideo;

/**
 * Resource ids of the short video module, by the names their callers use.
 */
public final class ShortVideoResIds {
    /** The related-search card of the video page (SearchRelateRecommend), drawn as the common related card. */
    public static final int searchItemId = com.tencent.news.R.layout.relate_card_common;
    /** The related-recommend two-column cards' view types (RelatedRecommendWidgets): their layouts. */
    public static final int relatedNormalCard = com.tencent.news.R.layout.related_recommend_normal_card;
    public static final int relatedRoundCard = com.tencent.news.R.layout.related_recommend_round_card;
    /** The short video tab's page layout (FullScreenVideoFragment's), which ShortVideoTypeProvider hands the channel view preloader. */
    public static final int shortVideoId = ShortVideoLayouts.fullScreenVideoLayout;
    /** list-framework: the care-video page's lottie (like, collect) and plain (more, comment) button layouts (superbutton CareButtonFactory). */
    public static final int lottieButtonResId = com.tencent.news.R.layout.care_video_lottie_button;
    public static final int simpleButtonResId = com.tencent.news.R.layout.care_video_simple_button;
    /** video7: the creator follow layer (CareCpFocusGuideWidget) and the video detail's comment row (CommentStyleView). */
    public static final int careCpFocusGuideLayout = com.tencent.news.R.layout.care_cp_focus_guide;
    public static final int commentStyleLayout = com.tencent.news.R.layout.comment_style_view;
}
