package com.tencent.news;

/**
 * View ids that code gives to views it creates itself, so that it can find them again.
 */
public final class ViewIds {

    // list-framework: the bottom bar's tab button (NavTab)
    public static final int newsTabButton = R.id.news_tab_button;

    // ui-pages: the focus guide tip view, added to the top activity's content and looked up again
    public static final int focusGuideTipId = R.id.focus_guide_tip_id;

    // list-framework: LottieLikeController's views in NewsDetailArticleEndShareEntry's like row
    public static final int lottieLike = R.id.lottie_view;
    public static final int likeContainer = R.id.item_interaction_login_like;
    public static final int likeCount = R.id.zan_text;
    public static final int likeHighlight = R.id.item_interaction_login_like;
    public static final int likeClickArea = R.id.item_interaction_login_like;
    /** Channel1068ModuleSubView's title, cover label, play count and its glyph. */
    public static final int subViewTitle = R.id.sub_view_title;
    public static final int videoLabel = R.id.video_label;
    public static final int videoViewCount = R.id.video_view_count;
    public static final int videoCountIcon = R.id.video_count_icon;
    // ui-pages: SupportActivity (layout activity_support): the loading image and progress, retry button and root
    public static final int loading_image = R.id.loading_image;
    public static final int loading_progress = R.id.loading_progress;
    public static final int retry_button = R.id.retry_button;
    public static final int root_layout = R.id.root_layout;
}
