package com.tencent.news.res;

/**
 * Drawable resource ids that views and skin helpers look up by name. Each field takes its value
 * from the R class that aapt builds from src/main/res.
 */
public final class ResDrawables {
    public static final int tipBackground = R.drawable.tipBackground;
    public static final int TIP_BACKGROUND = R.drawable.TIP_BACKGROUND;
    public static final int actionButtonBackground = R.drawable.actionButtonBackground;
    public static final int bgActive = R.drawable.bgActive;
    public static final int bgNormal = R.drawable.bgNormal;
    public static final int bubbleIconPlaceholder = R.drawable.bubbleIconPlaceholder;
    public static final int channelBarBackground = R.drawable.channelBarBackground;
    public static final int channelBg = R.drawable.channelBg;
    public static final int video_video_danmu_send_view_bg = R.drawable.video_video_danmu_send_view_bg;
    public static final int checkboxUnselected = R.drawable.checkboxUnselected;
    public static final int corner_blue_btn = R.drawable.corner_blue_btn;
    public static final int corner_orange_btn = R.drawable.corner_orange_btn;
    public static final int corner_orange_btn_with_no_alpha_2dp = R.drawable.corner_orange_btn_with_no_alpha_2dp;
    public static final int coverPlaceholder = R.drawable.coverPlaceholder;
    public static final int cover_placeholder = R.drawable.cover_placeholder;
    public static final int cpMoreInfoIcon = R.drawable.cpMoreInfoIcon;
    public static final int defaultBackground = R.drawable.defaultBackground;
    public static final int defaultHeaderBg = R.drawable.defaultHeaderBg;
    public static final int defaultImage = R.drawable.defaultImage;
    public static final int defaultPortrait = R.drawable.defaultPortrait;
    public static final int default_image = R.drawable.default_image;
    public static final int default_img_video_list = R.drawable.default_img_video_list;
    public static final int default_portrait = R.drawable.default_portrait;
    public static final int dialogBackground = R.drawable.dialogBackground;
    public static final int emotionPlaceholder = R.drawable.emotionPlaceholder;
    public static final int focusGuideToastIcon = R.drawable.focusGuideToastIcon;
    public static final int pushGuideIcon = R.drawable.pushGuideIcon;
    public static final int frameBackground = R.drawable.frameBackground;
    public static final int fullscreen_login_bg = R.drawable.fullscreen_login_bg;
    public static final int global_list_item_dislike_bg_normal = R.drawable.global_list_item_dislike_bg_normal;
    public static final int grid_divider = R.drawable.grid_divider;
    public static final int headerBackground = R.drawable.headerBackground;
    public static final int imageBackground = R.drawable.imageBackground;
    public static final int imagePlaceholder = R.drawable.imagePlaceholder;
    public static final int indicatorDefault = R.drawable.indicatorDefault;
    public static final int indicatorPlaying = R.drawable.indicatorPlaying;
    public static final int largeImage = R.drawable.largeImage;
    public static final int large_image_placeholder = R.drawable.large_image_placeholder;
    public static final int likeHighlightBg = R.drawable.likeHighlightBg;
    public static final int likeNormalBg = R.drawable.likeNormalBg;
    /** ui/view/CpVipStatusView's bar: member, expired member and non-member. */
    public static final int activeStatusBg = R.drawable.cp_vip_active_status_bg;
    public static final int expiredStatusBg = R.drawable.cp_vip_expired_status_bg;
    public static final int unknownStatusBg = R.drawable.cp_vip_unknown_status_bg;
    public static final int listBackground = R.drawable.listBackground;
    public static final int logo_placeholder = R.drawable.logo_placeholder;
    public static final int moreInfoIcon = R.drawable.moreInfoIcon;
    public static final int nextTipsBackground = R.drawable.nextTipsBackground;
    public static final int notifyIcon = R.drawable.notifyIcon;
    public static final int pageSkinBackground = R.drawable.pageSkinBackground;
    public static final int placeholder = R.drawable.placeholder;
    public static final int portraitPlaceholder = R.drawable.portraitPlaceholder;
    public static final int roundFlagFourBackground = R.drawable.roundFlagFourBackground;
    public static final int roundFlagOneBackground = R.drawable.roundFlagOneBackground;
    public static final int roundFlagThreeBackground = R.drawable.roundFlagThreeBackground;
    public static final int roundFlagTwoBackground = R.drawable.roundFlagTwoBackground;
    public static final int skinBackground = R.drawable.skinBackground;
    public static final int slideBackground = R.drawable.slideBackground;
    public static final int splashBackground = R.drawable.splashBackground;
    public static final int status_bar_transparent_bg = R.drawable.status_bar_transparent_bg;
    public static final int stopPlayButton = R.drawable.stopPlayButton;
    public static final int straightFlagFourBackground = R.drawable.straightFlagFourBackground;
    public static final int straightFlagOneBackground = R.drawable.straightFlagOneBackground;
    public static final int straightFlagThreeBackground = R.drawable.straightFlagThreeBackground;
    public static final int straightFlagTwoBackground = R.drawable.straightFlagTwoBackground;
    public static final int tabBgPlaceholder = R.drawable.tabBgPlaceholder;
    public static final int titleBarBackground = R.drawable.titleBarBackground;
    public static final int topic_action_btn_bg = R.drawable.topic_action_btn_bg;
    public static final int topic_join_btn_bg = R.drawable.topic_join_btn_bg;
    public static final int verticalVideoBackground = R.drawable.verticalVideoBackground;
    public static final int video_white_logo = R.drawable.video_white_logo;
    public static final int viewBackground = R.drawable.viewBackground;
    public static final int viewPagerBackground = R.drawable.viewPagerBackground;
    // app-rest: the push guide's switch button (ui/pushguide/view/PushGuideSwitchButton).
    public static final int switchButtonBackground = R.drawable.switchButtonBackground;
    public static final int app_detail_dialog_view_bg = R.drawable.app_detail_dialog_view_bg;
    public static final int voteOptionBg = R.drawable.voteOptionBg;
    public static final int voteOptionBgExp = R.drawable.voteOptionBgExp;

    // list-ui: dislike panels of list items (values/list-ui.xml)
    public static final int dislikeBtnBackground = R.drawable.dislike_btn_background;

    // ui: PinsItemTitleBar's background
    public static final int title_bar_bg = R.drawable.title_bar_bg;

    // biz-user-share: the full-content capture title's background (share/capture/view/CaptureTitleView).
    public static final int integrity_tips_bg = R.drawable.integrity_tips_bg;

    // app-rest: the paid-article hover title's background (cp/CpVipHoverTitle).
    public static final int bgVipTitleHover = R.drawable.bg_vip_title_hover;
    // detail-web: AbsWritingCommentView's comment count bubbles (hot tiers 1 and 2, long counts, no
    // comments; day and night) and its input box background
    public static final int commentListResId12Style4 = R.drawable.comment_num_hot1_bg;
    public static final int commentListResId12StyleB4 = R.drawable.comment_num_hot1_bg_night;
    public static final int commentListResId12_1Style4 = R.drawable.comment_num_hot1_long_bg;
    public static final int commentListResId14Style4 = R.drawable.comment_num_hot2_bg;
    public static final int commentListResId14StyleB4 = R.drawable.comment_num_hot2_bg_night;
    public static final int commentListResId14_1Style4 = R.drawable.comment_num_hot2_long_bg;
    public static final int commentListResId14_1StyleB4 = R.drawable.comment_num_hot2_long_bg_night;
    public static final int commentListResId08Style4 = R.drawable.comment_num_empty_bg;
    public static final int commentListResId08StyleB4 = R.drawable.comment_num_empty_bg_night;
    public static final int bkgCommentsEditRes = R.drawable.comment_edit_bg;
    public static final int bkgCommentsEditNightRes = R.drawable.comment_edit_bg_night;
    // MakeTopShareHandler's menu entry size: CancelMakeTopShareHandler's (ResourceIds.cancelTopViewId).
    public static final int makeTopIcon = R.dimen.cancelTopViewId;
    /** kkvideo VideoAlbumHeader: the icon before the default album title. */
    public static final int icon_url_icon = R.drawable.icon_url_icon;
    /** ui/view/settingitem/SettingItemView: the gender options, the small-image placeholder and the row background. */
    public static final int sexSelectedBackground = R.drawable.setting_sex_selected_bg;
    public static final int sexNormalBackground = R.drawable.setting_sex_normal_bg;
    public static final int defaultSmallImage = R.drawable.default_small_image;
    public static final int settingItemBackground = R.color.setting_item_bg;
    // qa MineAnswerViewHolder: the tag icon before an unpublished answer's text (style type 6).
    public static final int tagIcon = R.drawable.qa_mine_answer_tag_icon;
    // video VideoCardViewHolder: a video cover's placeholder while it loads.
    public static final int default_video_bg = R.drawable.default_video_bg;
    // ui-pages MorningPaperCategoryTitle: the selected category title's background.
    public static final int color_f12020_alpha_10 = R.drawable.color_f12020_alpha_10;
    // tag-topic: tag/biz/related/RelatedTagVideoFragment's header image until the remote picture loads (placeholder shape).
    public static final int head_bg_default = R.drawable.related_tag_head_bg_default;
    // ui-listitem: SlideBigImageViewV2's special video mark (placeholder shape).
    public static final int special_video_icon = R.drawable.special_video_icon;
    // topic3: ui/view/TopicListItem's default background (placeholder shape)
    public static final int default_topic_image = R.drawable.default_topic_image;
    // tagD: NewsListCatalogueBarView's skinned background once collapsed (placeholder shape).
    public static final int bgCollapsed = R.drawable.bg_collapsed;
    // ui/view/FollowTipsToastClickableView: the tip's background (placeholder shape).
    public static final int tips_toast_bg = R.drawable.tips_toast_bg;
    /** ListVerticalVideoView's author row heights (compressed and normal). */
    public static final int compressedOmLayoutHeight = R.dimen.compressed_om_layout_height;
    public static final int omLayoutHeight = R.dimen.om_layout_height;
    /** StreamAdDislikeView's panel. */
    public static final int dislike_reason_area_bg = R.drawable.stream_ad_dislike_panel_bg;
    /** ui/medal/view/dialog/MedalDetailDialog: the go-finish button's background. */
    public static final int actionButtonBg = R.drawable.medal_action_button_bg;
    /** topic/weibo/detail/video/view/NewsListV8NiceCommentView: the nice-comment tag's background. */
    public static final int commentTagBackground = R.drawable.nice_comment_tag_bg;
    /** ui/my/view/UCCardView: the medal icon after the name of a user whose medal shows, on the user card (a bitmap). */
    public static final int badgeIcon = R.drawable.uc_card_medal_icon;
    /** ui/my/view/UserBusinessCardView: the background behind the business card's QR code. */
    public static final int codeBackground = R.drawable.uc_card_code_background;
    /** ui/CommentPrivacySettingFragment: the mark of an option row that is not chosen, and of the chosen one. */
    public static final int mine_chevronright = R.drawable.mine_chevronright;
    public static final int mine_chevron_right_exp = R.drawable.mine_chevron_right_exp;
}
