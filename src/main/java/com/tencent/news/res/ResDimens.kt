package com.tencent.news.res

/**
 * 间距尺寸资源
 */
object ResDimens {
    /** The emoji panel's least keyboard height for voice input. */
    @JvmField
    val D93 = R.dimen.D93

    /** The emoji panel's height before a keyboard height is known. */
    @JvmField
    val D51 = R.dimen.D51

    /**
     * Assigned once in init when the object is first accessed.
     */
    private val spacingSmall: Int
    private val spacingMedium: Int
    private val spacingLarge: Int
    private val spacingXLarge: Int

    val spacingLarge1: Int get() = spacingLarge
    val spacingXLarge1: Int get() = spacingXLarge
    val spacingSmall1: Int get() = spacingSmall
    val spacingMedium1: Int get() = spacingMedium

    /**
     * These hold resource ids, not pixel sizes; resolve them through Resources before use.
     */
    init {
        spacingSmall = R.dimen.D8
        spacingMedium = R.dimen.D10
        spacingLarge = R.dimen.D14
        spacingXLarge =  R.dimen.D16
    }

    /** The "long press to like" tip over a comment's praise icon (module/webdetails/PraiseTipHelper). */
    @JvmField val praiseTipHorizontalPadding = R.dimen.praise_tip_horizontal_padding
    @JvmField val praiseTipVerticalPadding = R.dimen.praise_tip_vertical_padding
    @JvmField val praiseTipArrowRightOffset = R.dimen.praise_tip_arrow_right_offset
    @JvmField val praiseTipTopOffset = R.dimen.praise_tip_top_offset

    /** How far the 24-hour page's title bar sits into its header before the header fades (ui/read24hours/Read24HoursActivity). */
    @JvmField val titleBarMargin = R.dimen.read_24_hours_title_bar_margin

    /** The gap after each product of the pay panel's list (pay/PayViewHolder). */
    @JvmField val productItemSpacing = R.dimen.product_item_spacing

    /** A floating comment's padding (video/danmu/widget/VideoDanmuView). */
    @JvmField val D11 = R.dimen.D11
    @JvmField val D13 = R.dimen.D13

    /** How far a text shadow falls below the text (kkvideo/view/VideoDeclareView). */
    @JvmField val textShadowOffset = R.dimen.text_shadow_offset

    /** Title text size of the detail video cell (kkvideo/detail KkVideoDetailDarkModeItemView). */
    @JvmField val video_title_text_size = R.dimen.video_title_text_size

    /** Action bar button sizes (dimension resource ids). */
    @JvmField val action_icon_size = R.dimen.action_icon_size
    @JvmField val popDialogWidth = R.dimen.pop_dialog_width
    @JvmField val action_lottie_size = R.dimen.action_lottie_size
    @JvmField val action_lottie_margin = R.dimen.action_lottie_margin
    @JvmField val action_lottie_margin_top = R.dimen.action_lottie_margin_top
    @JvmField val action_text_size = R.dimen.action_text_size

    /** The follow button's text size once followed (video/list/cell/detail/HalfPageTopView). */
    @JvmField val focused_text_size = R.dimen.focused_text_size

    /** Height of an item's label row, and its compact form (timeline with reduced top padding). */
    @JvmField val labelAreaHeight = R.dimen.labelAreaHeight
    @JvmField val labelAreaHeightCompact = R.dimen.labelAreaHeightCompact

    /** How far the vote options slide down while the result replaces them (VoteItemPkGroupView). */
    @JvmField val voteBeforeTranslationY = R.dimen.voteBeforeTranslationY

    /** The poster share's summary text (share/view/poster/PosterSummaryShareView). */
    @JvmField val summaryTextSize = R.dimen.poster_summary_text_size
    @JvmField val summaryLineSpacing = R.dimen.poster_summary_line_spacing
    @JvmField val summaryPaddingTop = R.dimen.poster_summary_padding_top
    @JvmField val summaryPaddingHorizontal = R.dimen.poster_summary_padding_horizontal
    @JvmField val summaryPaddingBottom = R.dimen.poster_summary_padding_bottom

    /** The long video poster's bottom strip height and its QR text size (share/view/poster/LongVideoPosterShareView). */
    @JvmField val pro_poster_share_qrcode_wh_102 = R.dimen.pro_poster_share_qrcode_wh_102
    @JvmField val second_level_text_size_28 = R.dimen.second_level_text_size_28

    /** The share menu's icon-font sizes (share/ShareDialogController). */
    @JvmField val menuIconSize = R.dimen.share_menu_icon_size
    @JvmField val bizCardIconSize = R.dimen.share_biz_card_icon_size

    /** The capture title's margins and bottom padding in full-content mode (share/capture/view/CaptureTitleView). */
    @JvmField val captureTitleMargin = R.dimen.capture_title_margin
    @JvmField val captureTitlePaddingBottom = R.dimen.capture_title_padding_bottom

    /** The author name's text size in the detail title bar's green-book style (NewsDetailTitleBar). */
    @JvmField val titlebar_over_title_text_siez = R.dimen.titlebar_over_title_text_siez

    /** The paid-article hover title's top margin, paddings and fade-out drift (cp/CpVipHoverTitle). */
    @JvmField val titleHoverMarginTop = R.dimen.title_hover_margin_top
    @JvmField val titleHoverPaddingH = R.dimen.title_hover_padding_h
    @JvmField val titleHoverPaddingV = R.dimen.title_hover_padding_v
    @JvmField val titleHoverDistance = R.dimen.title_hover_distance
    @JvmField val enabledCoverWidth = R.dimen.cast_source_cover_enabled_width
    @JvmField val enabledCoverHeight = R.dimen.cast_source_cover_enabled_height
    @JvmField val disabledCoverWidth = R.dimen.cast_source_cover_disabled_width
    @JvmField val disabledCoverHeight = R.dimen.cast_source_cover_disabled_height

    /** The player controller's medium and small spacing (video/view/controllerview/NormalVideoUIController): the object's own
     *  medium and small spacing dimens. */
    @JvmField val mediumSize = R.dimen.D10
    @JvmField val smallMargin = R.dimen.D8
    /** NormalVideoUIController's controller bar, progress bar and time text sizes in full screen and inline, and the try-see
     *  button's margins. */
    @JvmField val fullControllerBarHeight = R.dimen.full_controller_bar_height
    @JvmField val fullControllerBarPaddingBottom = R.dimen.full_controller_bar_padding_bottom
    @JvmField val fullProgressPadding = R.dimen.full_progress_padding
    @JvmField val fullTrySeeMargin = R.dimen.full_try_see_margin
    @JvmField val innerControllerBarHeight = R.dimen.inner_controller_bar_height
    @JvmField val innerProgressPadding = R.dimen.inner_progress_padding
    @JvmField val innerTimeTextSize = R.dimen.inner_time_text_size
    @JvmField val avoidControllerMargin = R.dimen.avoid_controller_margin

    /** Corner radius of the search box's recoloured background (search/utils/SearchViewUtils). */
    @JvmField val searchBgCornerRadius = R.dimen.search_bg_corner_radius
    /** ui/view/FloatGifPlayerView's corner radius: the plain corner radius. */
    @JvmField val float_gif_corner_radius = R.dimen.cornerRadius
    /** ui/view/CpVipStatusView: the corner of the CP's and the user's small portraits. */
    @JvmField val portraitCorner = R.dimen.portrait_corner
    /** kkvideo VideoAlbumHeader: the album icon, the default title row and the extra header height. */
    @JvmField val album_icon_size = R.dimen.album_icon_size
    @JvmField val album_def_title_height = R.dimen.album_def_title_height
    @JvmField val album_def_title_text_size = R.dimen.album_def_title_text_size
    @JvmField val album_header_extra_height = R.dimen.album_header_extra_height

    /** The gift icon's size after a gift comment's text (live/tab/comment GiftTextLoader). */
    @JvmField val giftIconSize = R.dimen.gift_icon_size

    /** The page dots of the ugc guide dialog (topic/recommend GuideUgcDialog): gap, dot size, selected width. */
    @JvmField val indicatorMargin = R.dimen.guide_indicator_margin
    @JvmField val indicatorSize = R.dimen.guide_indicator_size
    @JvmField val indicatorSelectedWidth = R.dimen.guide_indicator_selected_width
    /** EditorPickCell (framework/list/cell): the image's corner radius and the card's left and right margin. */
    @JvmField val imageCornerRadius = R.dimen.list_image_corner_radius
    @JvmField val cellHorizontalMargin = R.dimen.list_cell_horizontal_margin
    /** cell/PrayerCardViewHolder's image and cell/PrayerLuckRatingBar's stars (size and gap). */
    @JvmField val prayerCardImageSize = R.dimen.prayer_card_image_size
    @JvmField val ratingStarSize = R.dimen.rating_star_size
    @JvmField val ratingStarMargin = R.dimen.rating_star_margin
    /** list1: ui/search/hotlist/view/EmojiGroupViewHolder's emoji panel height, title size and top padding. */
    @JvmField val emoji_height_expanded = R.dimen.search_hot_emoji_height_expanded
    @JvmField val emoji_height_collapsed = R.dimen.search_hot_emoji_height_collapsed
    @JvmField val title_text_size = R.dimen.search_hot_title_text_size
    @JvmField val padding_top_expanded = R.dimen.search_hot_padding_top_expanded
    @JvmField val padding_top_collapsed = R.dimen.search_hot_padding_top_collapsed

    /** framework/list/cell DoubleRowSmallTopView: the top-left label's margin in a 517 parent card, and elsewhere. */
    @JvmField val specialLeftTopMargin = R.dimen.special_left_top_margin
    @JvmField val defaultLeftTopMargin = R.dimen.default_left_top_margin
    /** list1: ui/speciallist/view/timeline/SpecialTimeLimeLeftLine's line width, line top height, ring stroke and radius. */
    @JvmField val divider_line_height = R.dimen.divider_line_height
    @JvmField val d_42 = R.dimen.D42
    @JvmField val d_5 = R.dimen.D5
    @JvmField val d_9 = R.dimen.D9
    // tag-topic: VotePkViewHolder's text sizes (title, vote buttons, options, summary) and how far a picked side's mark shakes.
    @JvmField val text_size_title = R.dimen.topic_vote_pk_title_size
    @JvmField val text_size_button = R.dimen.topic_vote_pk_button_size
    @JvmField val text_size_option = R.dimen.topic_vote_pk_option_size
    @JvmField val text_size_summary = R.dimen.topic_vote_pk_summary_size
    @JvmField val shake_offset = R.dimen.topic_vote_pk_shake_offset
    // tag-topic: TopicVideoModuleItem's "more" text size and its challenge tip's size (TipShowTask).
    @JvmField val more_text_size = R.dimen.topic_more_text_size
    @JvmField val tip_width = R.dimen.topic_video_tip_width
    @JvmField val tip_height = R.dimen.topic_video_tip_height
    // ui-listitem: HotSpotModuleViewHolder's pull footer text, its pager gaps and width cap, its video corners and the top padding
    @JvmField val footerTextSize = R.dimen.pull_footer_text_size
    @JvmField val footerTextSpace = R.dimen.pull_footer_text_space
    @JvmField val pagerGap = R.dimen.hot_spot_module_pager_gap
    @JvmField val pagerTrailingGap = R.dimen.hot_spot_module_pager_trailing_gap
    @JvmField val pagerMaxWidth = R.dimen.hot_spot_module_pager_max_width
    @JvmField val videoCornerSize = R.dimen.hot_spot_module_video_corner
    @JvmField val rootPaddingTop = R.dimen.hot_spot_module_padding_top
    // topic3: TopicHorizontalNewsListContainerView's item gap
    @JvmField val horizontal_list_item_spacing = R.dimen.horizontal_list_item_spacing
    // topic3: the topic choice rows' time and section title sizes
    @JvmField val time_text_size = R.dimen.time_text_size
    @JvmField val section_title_text_size = R.dimen.section_title_text_size
    /** list-framework: OpenAppItemHolder's title size and TitleSubItemView's top margin. */
    @JvmField val titleTextSize = R.dimen.open_app_title_text_size
    @JvmField val relatedTitleTopMargin = R.dimen.related_title_top_margin
    /** pages3: hotlist/view SearchDetailSearchBoxV2's field margin, clear of its back button. */
    @JvmField val searchBoxLeftMargin = R.dimen.search_box_left_margin

    /** tagD: NewsListCatalogueBarView on a skinned page: side padding, collapsed/expanded side margins, expand button touch reach. */
    @JvmField val extraSpace = R.dimen.extra_space
    @JvmField val A5 = R.dimen.A5
    @JvmField val C10 = R.dimen.C10
    @JvmField val C21 = R.dimen.C21
    // thing: CarouselItemHolder's layout (getItemSpacing is the layout hook that getLayoutId reads, as ListDimens.pagerItemSpacing)
    @JvmField val itemSpacing = R.layout.carousel_item_module
    /** video7: a co-creator's avatar size and name width (kkvideo shortvideov2 cocreator/CoCreatorHolder, values/video7.xml). */
    @JvmField val avatarSize = R.dimen.co_creator_avatar_size
    @JvmField val nameWidth = R.dimen.co_creator_name_width
    /** ui/read24hours/Read24HoursTitleItem: the update time's text size. */
    @JvmField val timeTextSize = R.dimen.read24_title_time_text_size
    /** ui/read24hours/Read24HoursHotspotItem: the subscribe button's side padding and text size. */
    @JvmField val subscribeHorizontalPadding = R.dimen.read24_subscribe_horizontal_padding
    @JvmField val subscribeTextSize = R.dimen.read24_subscribe_text_size
    /** kkvideo/detail/longvideo LongVideoRecommendViewHolder: the gaps between the columns and between the rows of its three-column grid. */
    @JvmField val recommend_grid_spacing = R.dimen.long_video_recommend_grid_spacing
    @JvmField val recommend_grid_vertical_spacing = R.dimen.long_video_recommend_grid_vertical_spacing
    /** qa-hot-focus: hot/view/LongPicView's collapsed height of a tall picture. */
    @JvmField val longPicDefaultHeight = R.dimen.long_pic_default_height
    /** ui/medal/view/dialog/MedalDetailDialog: the level tip's offset from the medal (x, and up). */
    @JvmField val tipOffsetX = R.dimen.medal_tip_offset_x
    @JvmField val tipOffsetY = R.dimen.medal_tip_offset_y
    /** ui/listitem/type/WeiboCardItem: the card's action bar title. */
    @JvmField val actionBarTitleTextSize = R.dimen.actionbar_title_text_size
    /** ui/guest/view/GuestHeaderView: avatar guide margins, privacy tip offset, chat and focus button sizes. */
    @JvmField val D17 = R.dimen.D17
    @JvmField val D43 = R.dimen.D43
    @JvmField val D89 = R.dimen.D89
    @JvmField val chat_btn_size = R.dimen.chat_btn_size
    @JvmField val focus_btn_size = R.dimen.focus_btn_size
    /** topic/pubweibo/PubTextWeiboActivity: the heights of the publish page's top and bottom bars. */
    @JvmField val pubTopHeight = R.dimen.pub_header_height
    @JvmField val pubBottomHeight = R.dimen.pub_footer_height
    @JvmField val bottomBarHeight = R.dimen.pub_weibo_bottom_bar_height
    @JvmField val atEntryMargin = R.dimen.pub_weibo_at_entry_margin
}
