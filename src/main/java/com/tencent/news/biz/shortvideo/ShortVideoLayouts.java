package com.tencent.news.biz.shortvideo;

/**
 * Layouts of the short video module, by the names their callers use.
 */
public final class ShortVideoLayouts {
    /** Related cards of the video page (HotEventRelateRecommend, WelfareRelateRecommend, VipAreaRelateRecommend, ColumnRelateRecommend). */
    public static final int relateCardCommon = com.tencent.news.R.layout.relate_card_common;
    public static final int relateCardBottom = com.tencent.news.R.layout.relate_card_bottom;
    public static final int relateCardVip = com.tencent.news.R.layout.relate_card_vip;
    public static final int columnRelateCard = com.tencent.news.R.layout.column_relate_card;
    /** The related video list's row (RelatedVideoCell's view type, RelatedVideoItemRegister). */
    public static final int relatedVideoItem = com.tencent.news.R.layout.related_video_item;
    /** The related video list's load bar, with its back-to-video button (RelatedRecommendLoadBar). */
    public static final int relatedRecommendLoadBar = com.tencent.news.R.layout.related_recommend_load_bar;
    /** The care video page's ranking info row (CareVideoRankingInfoView). */
    public static final int careVideoRankingInfoLayout = com.tencent.news.R.layout.care_video_ranking_info;
    /** The care video page's IP programme card with its reserve button (CareIpVideoSubscriptionView). */
    public static final int careIpVideoSubscriptionLayout = com.tencent.news.R.layout.care_ip_video_subscription;
    /** The short video tab's page (FullScreenVideoFragment). */
    public static final int fullScreenVideoLayout = com.tencent.news.R.layout.fragment_full_screen_video;
    /** The related live card (video/relate/RelateRecommendLiveView). */
    public static final int relateRecommendLive = com.tencent.news.R.layout.relate_recommend_live;
    /** The related live card with a description line (RelateRecommendLiveHasDescView). */
    public static final int relateLiveHasDescLayout = com.tencent.news.R.layout.relate_live_has_desc;
    /** The long video reservation card of the care video page (video/relate/core/CareLongVideoSubscriptionView). */
    public static final int careLongVideoSubscriptionLayout = com.tencent.news.R.layout.care_long_video_subscription;
    /** video3: the care page's progress bar (CareVideoProgressBar) and its bottom widget container (CareBottomWidgetContainer). */
    public static final int careVideoProgressBar = com.tencent.news.R.layout.care_video_progress_bar;
    public static final int careBottomWidgetLayout = com.tencent.news.R.layout.care_bottom_widget_layout;
    /** video3: the care page's bottom relate entry (CareBottomRelateView). */
    public static final int careBottomRelateLayout = com.tencent.news.R.layout.care_bottom_relate_layout;
    /** video3: the care page's bottom widget container (CareBottomBarWidget inflates it into the page's bottom bar stub) and its comment bar (CareBottomCommentView). */
    public static final int careBottomWidgetContainer = com.tencent.news.R.layout.care_bottom_widget_container;
    public static final int careBottomComment = com.tencent.news.R.layout.care_bottom_comment;
    /** video3: VerticalVideoCommentDetailView keeps its dark-mode parent's comment detail layout. */
    public static final int commentDetailLayout = com.tencent.news.R.layout.comment_detail_view;
    /** video4: the follow-recommendation card and its row. */
    public static final int careRecommendFocusCard = com.tencent.news.R.layout.care_recommend_focus_card;
    public static final int careFocusRecommendItem = com.tencent.news.R.layout.care_focus_recommend_item;
    /** video4: CareVideoPlayButtonView's centre play button. */
    public static final int careVideoPlayButtonLayout = com.tencent.news.R.layout.care_video_play_button_layout;
    /** video7: CareFocusBtn's follow button, a co-creator row (CoCreatorsAdapter) and the swipe-up bubble (CareVideoGuideView). */
    public static final int careFocusBtn = com.tencent.news.R.layout.care_focus_btn;
    public static final int coCreatorItem = com.tencent.news.R.layout.co_creator_item;
    public static final int careVideoGuideLayout = com.tencent.news.R.layout.care_video_guide;
    /** video7: the copyright error layer of a care card (CpErrorWidget). */
    public static final int cpErrorLayout = com.tencent.news.R.layout.cp_error_layout;
    /** video7: the activity pendant of a care card (CarePendantWidget). */
    public static final int care_pendant_widget = com.tencent.news.R.layout.care_pendant_widget;
    /** video7: VerticalVideoCommentWidget's comment panel and reply detail (the layouts of its two stubs). */
    public static final int topStubLayout = com.tencent.news.R.layout.vertical_comment_panel;
    public static final int bottomStubLayout = com.tencent.news.R.layout.vertical_comment_reply;
    /** video7: CareVideoCommentPanel's comment panel and reply detail stubs (VerticalVideoCommentWidget's layouts). */
    public static final int commentStubLayout = com.tencent.news.R.layout.vertical_comment_panel;
    public static final int replyStubLayout = com.tencent.news.R.layout.vertical_comment_reply;
    /** kkvideo/shortvideov2/rank/RankingVideoPanel: the video ranking panel. */
    public static final int ranking_video_panel = com.tencent.news.R.layout.ranking_video_panel;
    /** video-player: video/relate/RelatedArticleSubPage, the related article panel of the video page. */
    public static final int relatedArticleSubPage = com.tencent.news.R.layout.video_related_article_sub_page;
    /** kkvideo/shortvideov2/webcell/WebCellSubPage: title bar (title, close) over the web cell. */
    public static final int webCellLayout = com.tencent.news.R.layout.web_cell_sub_page;
    /** kkvideo/shortvideo/VerticalVideoVideoActivity's page. */
    public static final int verticalVideoLayout = com.tencent.news.R.layout.activity_vertical_video;
}
