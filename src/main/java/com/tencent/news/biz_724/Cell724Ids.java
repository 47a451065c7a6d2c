package com.tencent.news.biz_724;

/**
 * Holds 88 static final int constants, cell_01 to cell_88. Values and names are ordered
 * differently. cell_24 (2131495472) sits below cell_23 (2131496258), and from cell_58 onward the
 * names alternate between two separate runs of values. Looking up or looping by arithmetic on the
 * numbers would not match the names.
 */
public final class Cell724Ids {
   /**
    * This is a compile-time constant, inlined at each use. Dependent classes need recompiling
    * after any change to it.
    */
   public static final int cell_01 = 2131495471;
   public static final int cell_02 = 2131495770;
   public static final int cell_03 = 2131495992;
   public static final int cell_04 = 2131495994;
   public static final int cell_05 = 2131495995;
   public static final int cell_06 = 2131496165;
   public static final int cell_07 = 2131496239;
   public static final int cell_08 = 2131496240;
   public static final int cell_09 = 2131496241;
   public static final int cell_10 = 2131496242;
   public static final int cell_11 = 2131496243;
   public static final int cell_12 = 2131496244;
   public static final int cell_13 = 2131496246;
   public static final int cell_14 = 2131496247;
   public static final int cell_15 = 2131496248;
   public static final int cell_16 = 2131496251;
   public static final int cell_17 = 2131496252;
   public static final int cell_18 = 2131496253;
   public static final int cell_19 = 2131496254;
   public static final int cell_20 = 2131496255;
   public static final int cell_21 = 2131496256;
   public static final int cell_22 = 2131496257;
   public static final int cell_23 = 2131496258;
   public static final int cell_24 = 2131495472;
   public static final int cell_25 = 2131496259;
   public static final int cell_26 = 2131495801;
   public static final int cell_27 = 2131496260;
   public static final int cell_28 = 2131496261;
   public static final int cell_29 = 2131496262;
   public static final int cell_30 = 2131496263;
   public static final int cell_31 = 2131496264;
   public static final int cell_32 = 2131496265;
   public static final int cell_33 = 2131496266;
   public static final int cell_34 = 2131496269;
   public static final int cell_35 = 2131496270;
   public static final int cell_36 = 2131496271;
   public static final int cell_37 = 2131496272;
   public static final int cell_38 = 2131496369;
   public static final int cell_39 = 2131496370;
   public static final int cell_40 = 2131496382;
   public static final int cell_41 = 2131496399;
   public static final int cell_42 = 2131496413;
   public static final int cell_43 = 2131496418;
   public static final int cell_44 = 2131496419;
   public static final int cell_45 = 2131496420;
   public static final int cell_46 = 2131496442;
   public static final int cell_47 = 2131495473;
   public static final int cell_48 = 2131496503;
   public static final int cell_49 = 2131495162;
   public static final int cell_50 = 2131495772;
   public static final int cell_51 = 2131496504;
   public static final int cell_52 = 2131496505;
   public static final int cell_53 = 2131496506;
   public static final int cell_54 = 2131496507;
   public static final int cell_55 = 2131496508;
   public static final int cell_56 = 2131496509;
   public static final int cell_57 = 2131496511;
   public static final int cell_58 = 2131495475;
   public static final int cell_59 = 2131495803;
   public static final int cell_60 = 2131495489;
   public static final int cell_61 = 2131495802;
   public static final int cell_62 = 2131495490;
   public static final int cell_63 = 2131495830;
   public static final int cell_64 = 2131495491;
   public static final int cell_65 = 2131495864;
   public static final int cell_66 = 2131495495;
   public static final int cell_67 = 2131495863;
   public static final int cell_68 = 2131495496;
   public static final int cell_69 = 2131495866;
   public static final int cell_70 = 2131495503;
   public static final int cell_71 = 2131495865;
   public static final int cell_72 = 2131495504;
   public static final int cell_73 = 2131495896;
   public static final int cell_74 = 2131495644;
   public static final int cell_75 = 2131495883;
   public static final int cell_76 = 2131495730;
   public static final int cell_77 = 2131495897;
   public static final int cell_78 = 2131495731;
   public static final int cell_79 = 2131495919;
   public static final int cell_80 = 2131495732;
   public static final int cell_81 = 2131495808;
   public static final int cell_82 = 2131495733;
   public static final int cell_83 = 2131495734;
   public static final int cell_84 = 2131495756;
   public static final int cell_85 = 2131495768;
   public static final int cell_86 = 2131495988;
   public static final int cell_87 = 2131495898;
   public static final int cell_88 = 2131495989;

   /** The morning post page's loading overlay. */
   public static final int recommend_channel_loading = com.tencent.news.R.layout.recommend_channel_loading;

   // user: the breaking-news cell (biz/tag724/cell/Tag724BreakingNewsCellCreator registers it as the
   // layout and view type; its item Tag724SecondItem reports the same view type).
   public static final int breakingNews = com.tencent.news.R.layout.tag724_breaking_news_cell;
   public static final int secondItem = com.tencent.news.R.layout.tag724_breaking_news_cell;

   // user: the second breaking-news cell (Tag724BreakingNewsCellCreatorV2 registers it as layout and
   // view type; its item Tag724FourthItem reports the same view type). A layout of its own, so the
   // first cell's factory never builds its holder for this cell.
   public static final int breakingNewsV2 = com.tencent.news.R.layout.tag724_breaking_news_cell_v2;
   public static final int fourthItem = com.tencent.news.R.layout.tag724_breaking_news_cell_v2;

   // user: the good-morning cells. GoodMorningVerticalCellCreator registers CELL_ID as layout and view
   // type and its item Tag724SixthItem reports sixthItem; GoodMorningAudioFirstScreenCellCreator
   // registers good_morning_audio_first_screen_cell and its item Tag724ThirdCell reports thirdCell.
   public static final int CELL_ID = com.tencent.news.R.layout.good_morning_news_cell;
   public static final int sixthItem = com.tencent.news.R.layout.good_morning_news_cell;
   public static final int good_morning_audio_first_screen_cell = com.tencent.news.R.layout.good_morning_audio_first_screen_cell;
   public static final int thirdCell = com.tencent.news.R.layout.good_morning_audio_first_screen_cell;

   // user: the 724 channel's cells. Channel724ViewHolderFactory builds Channel724TagRecommendItemViewHolder
   // for tagRecommendCell (its item Channel724ItemCell); Channel724NewsItemModel is shown by
   // Channel724SurveyBannerViewHolder; Channel724TagSubItemView inflates TAG_SUB_ITEM into itself.
   public static final int tagRecommendCell = com.tencent.news.R.layout.channel724_tag_recommend_cell;
   public static final int viewType = com.tencent.news.R.layout.channel724_survey_banner;
   public static final int TAG_SUB_ITEM = com.tencent.news.R.layout.channel724_tag_sub_item;
   // user: biz/channel724/page/Channel724RootComponentFragment's layout.
   public static final int rootFragmentLayout = com.tencent.news.R.layout.channel724_root_fragment;

   // user: 724 tag-list cells (view type = layout). Tag724FirstCell is shown by Tag724ModuleViewHolder;
   // Tag724SecondCell/FourthCell/ThirdItem/FifthItem by TagList724CellViewHolder (its TagList724TextView
   // inflates the content itself), the timeline variants in their own wrapper.
   public static final int firstCell = com.tencent.news.R.layout.tag724_module_cell;
   public static final int secondCell = com.tencent.news.R.layout.tag724_list_cell;
   public static final int fourthCell = com.tencent.news.R.layout.tag724_list_cell;
   public static final int thirdItem = com.tencent.news.R.layout.tag724_list_cell;
   public static final int fifthItem = com.tencent.news.R.layout.tag724_list_cell;
   public static final int secondCellTimeLine = com.tencent.news.R.layout.tag724_list_timeline_cell;
   public static final int fourthCellTimeLine = com.tencent.news.R.layout.tag724_list_timeline_cell;
   // user: tag724/view/MorningPostItem, shown by tag724/view/MorningPostViewHolder (item view = Tag724MorningPostView).
   public static final int morningPostType = com.tencent.news.R.layout.tag724_morning_post_view;
   // user: the morning-post list cells, shown by MorningPostCellViewHolder through its MorningPostTextView.
   public static final int morningPostNewsItem = com.tencent.news.R.layout.morning_post_text_cell;
   public static final int morningPostCardItem = com.tencent.news.R.layout.morning_post_text_cell;
   public static final int morningPostLiveItem = com.tencent.news.R.layout.morning_post_text_cell;
   public static final int morningPostVideoItem = com.tencent.news.R.layout.morning_post_text_cell;
   public static final int morningPostBehaviorItem = com.tencent.news.R.layout.morning_post_text_cell;
   // user: biz/channel724/cell/Channel724NewsCell, shown by Channel724TagRecommendViewHolder (its tag grid).
   public static final int newsCell = com.tencent.news.R.layout.channel724_news_cell;
   // user: biz/channel724/view/Channel724Header inflates it into itself.
   public static final int channel724Header = com.tencent.news.R.layout.channel724_header;
   // user: biz/tagselect/backbar/Tag724SelectBackBar inflates it into itself (its close button).
   public static final int LAYOUT_BACK_BAR = com.tencent.news.R.layout.tag724_select_back_bar;
   // user: the morning-post recommended-tag row: MorningPostSpecialItem's view type (MorningPostRecommendPageItemViewHolder
   // binds the MorningPostRecommendPageItemView at root_view), and that view's own content.
   public static final int morningPostRecommendPageItem = com.tencent.news.R.layout.morning_post_recommend_page_cell;
   public static final int morning_post_recommend_page_item = com.tencent.news.R.layout.morning_post_recommend_page_item;
   // user: biz/tag724/cell/GoodMorningModuleViewCellCreator registers moduleView as layout and view type;
   // its item Tag724DefaultItem reports defaultItem (GoodMorningModuleViewViewHolder: pager and dots).
   public static final int moduleView = com.tencent.news.R.layout.good_morning_module_cell;
   public static final int defaultItem = com.tencent.news.R.layout.good_morning_module_cell;
   // user: biz/morningpost/mainitem: MorningPostCellCreator registers morning_post_cell and its item
   // MorningPostMainItem reports morningPostMainItem (MorningPostViewHolder); MorningPostCardItemCreator
   // registers morning_post_card_item, which its item MorningPostCardItem reports too.
   public static final int morning_post_cell = com.tencent.news.R.layout.morning_post_cell;
   public static final int morningPostMainItem = com.tencent.news.R.layout.morning_post_cell;
   public static final int morning_post_card_item = com.tencent.news.R.layout.morning_post_card_item;
   // user: biz/tag724/cell/Tag724CellModel, the fourth 724 cell type: the list cell that Tag724FourthCell shows.
   public static final int fourthCellType = com.tencent.news.R.layout.tag724_list_cell;
   // user: biz/tag724/cell/Tag724ModuleCellItemView inflates it into itself (time and title).
   public static final int itemLayout = com.tencent.news.R.layout.tag724_module_cell_item;
   // user: biz/tagselect: Tag724SelectAdapterFactory builds TagSelectViewHolder for TAG_SELECT, the view type
   // that its item TagSelectModule reports as tagModuleViewType (a module's title, empty text and tag rows).
   public static final int TAG_SELECT = com.tencent.news.R.layout.tag724_select_module;
   public static final int tagModuleViewType = com.tencent.news.R.layout.tag724_select_module;
   // user: biz/tag724/view/Channel724ListAudioView's earphone entry.
   public static final int channelAudioView = com.tencent.news.R.layout.channel724_list_audio_view;
   // user: biz/morningpost/view/MorningPostAudioPlayerBar's content.
   public static final int playerBar = com.tencent.news.R.layout.morning_post_audio_player_bar;
   // user: biz/tag724/cell/GoodMorningAdapter's page types: an audio post (MorningPostAudioViewHolder) or an image page
   // (GoodMorningImageViewHolder); each is also the layout it inflates.
   public static final int audioPost = com.tencent.news.R.layout.good_morning_audio_item;
   public static final int imagePost = com.tencent.news.R.layout.good_morning_image_item;
   // user: biz_724/view/TitleItem and TagItemData, the title and tag rows of the 724 tag panel (TitleViewHolderFactory);
   // each is also the layout it inflates.
   public static final int titleViewType = com.tencent.news.R.layout.tag724_panel_title_item;
   public static final int tagViewType = com.tencent.news.R.layout.tag724_panel_tag_item;
   // user: biz/morningpost/view/header/LocationGuideBubbleView's content.
   public static final int LOCATION_GUIDE_BUBBLE_LAYOUT = com.tencent.news.R.layout.morning_post_location_guide_bubble;
   // user: biz_724/view/PostShareAdapter's row (PostShareItemViewHolder: an icon and a title).
   public static final int postShareLayoutId = com.tencent.news.R.layout.biz724_post_share_item;
   // user: biz_724/cell/TagList724TextCell's view types, a plain and a timeline 724 text cell: TagList724CellViewHolder's
   // layouts, as secondCell and secondCellTimeLine.
   public static final int TAG_LIST_TEXT = com.tencent.news.R.layout.tag724_list_cell;
   public static final int TAG_LIST_TIMELINE = com.tencent.news.R.layout.tag724_list_timeline_cell;
    // user: biz/tag724/view/MorningPostShareCardView's content (the morning post share card).
    public static final int MORNING_POST_SHARE_CARD_LAYOUT = com.tencent.news.R.layout.morning_post_share_card;
    // user: biz/tag724/view/LiveChannelAdapter's view types, each also the layout it inflates: a plain channel item
    // (LiveChannelItemViewHolder), and the first and last items (LiveChannelHeaderItemViewHolder, a wider item whose
    // regular-width part sits beside a spacer).
    public static final int itemType = com.tencent.news.R.layout.live_channel_item;
    public static final int topHeaderType = com.tencent.news.R.layout.live_channel_header_item;
    public static final int bottomFooterType = com.tencent.news.R.layout.live_channel_footer_item;

    // user: biz_724/cell/Cell724Register's view types, each also the layout its holder inflates: the 724 tag-list cells
    // (TagList724CellViewHolder binds the TagList724TextView kind at the root: text, timeline, image, timeline image,
    // timeline text, timeline text v2), the survey banner, the 724 module cells (Tag724ModuleViewHolder, and V2 for
    // Tag724AnimCell), the morning post view and text cells, the morning post item and recommend cells, and the
    // recommended tag grid (Channel724NewsCell).
    public static final int TAG_LIST_1 = com.tencent.news.R.layout.tag724_list_cell;
    public static final int TAG_LIST_2 = com.tencent.news.R.layout.tag724_list_timeline_cell;
    public static final int TAG_LIST_3 = com.tencent.news.R.layout.tag724_list_image_cell;
    public static final int TAG_LIST_4 = com.tencent.news.R.layout.tag724_list_timeline_image_cell;
    public static final int TAG_LIST_5 = com.tencent.news.R.layout.tag724_list_timeline_text_cell;
    public static final int TAG_LIST_6 = com.tencent.news.R.layout.tag724_list_timeline_text_v2_cell;
    public static final int SURVEY_BANNER = com.tencent.news.R.layout.channel724_survey_banner;
    public static final int TAG724_MODULE = com.tencent.news.R.layout.tag724_module_cell;
    public static final int TAG724_MODULE_V2 = com.tencent.news.R.layout.tag724_anim_cell;
    public static final int animCell = com.tencent.news.R.layout.tag724_anim_cell;
    public static final int MORNING_POST_VIEW = com.tencent.news.R.layout.tag724_morning_post_view;
    public static final int MORNING_POST_1 = com.tencent.news.R.layout.morning_post_text_cell;
    public static final int MORNING_POST_2 = com.tencent.news.R.layout.morning_post_text_cell;
    public static final int MORNING_POST_3 = com.tencent.news.R.layout.morning_post_text_cell;
    public static final int MORNING_POST_CELL = com.tencent.news.R.layout.morning_post_item_cell;
    public static final int MORNING_POST_RECOMMEND = com.tencent.news.R.layout.morning_post_recommend_cell;
    // biz-user-share: biz/tag724/view/Tag724ShareCardView inflates it into itself (title, abstract, big image).
    public static final int LAYOUT_SHARE_CARD = com.tencent.news.R.layout.tag724_share_card;
    // biz-user-share: biz/tag724/controller/Tag724PollingLogic adds it over the list: the new-content tip bar.
    public static final int tipBarLayout = com.tencent.news.R.layout.tag724_tip_bar;
    // biz-user-share: biz/tag724/view/Tag724DateView inflates it into itself (date, select, filter, audio, debug info).
    public static final int cell_724_date_view = com.tencent.news.R.layout.cell_724_date_view;
    public static final int TAG_RECOMMEND = com.tencent.news.R.layout.channel724_news_cell;
    // user: biz/tag724/view/Tag724MorningPostView inflates its content into itself (background, module title, day,
    // weekday, article picture and title).
    public static final int tag724MorningPostView = com.tencent.news.R.layout.tag724_morning_post_content;
    // user: biz/tag724/cell/ChildItemView inflates it into itself: one row of the 724 module list.
    public static final int child_item_view = com.tencent.news.R.layout.tag724_child_item_view;
    // user: biz/tag724/view/Tag724TimeView inflates its time row into itself (the date row with the up label and
    // time, or the label image); Tag724TimeViewV2 and V3 use the second form.
    public static final int defaultLayoutId = com.tencent.news.R.layout.tag724_time_view;
    public static final int layoutIdV2 = com.tencent.news.R.layout.tag724_time_view_v2;
    // user: biz/tag724/cell/TagList724TextView and its kinds inflate their content into themselves: the text cell,
    // the image cell, the timeline image and text cells (with the timeline line) and the second timeline text form.
    public static final int layout = com.tencent.news.R.layout.tag724_list_text_content;
    public static final int tagList724ImageLayout = com.tencent.news.R.layout.tag724_list_image_content;
    public static final int timelineImageLayout = com.tencent.news.R.layout.tag724_list_timeline_image_content;
    public static final int timelineTextLayout = com.tencent.news.R.layout.tag724_list_timeline_text_content;
    public static final int timelineTextV2Layout = com.tencent.news.R.layout.tag724_list_timeline_text_v2_content;
    // user: biz/tag724/cell/Channel724LiveCardCellCreator registers channel_724_live_card as layout and view type (its
    // item Channel724LiveCardListItem reports it; Channel724LiveCardViewHolder); LIVE_CARD is Channel724LiveCardAdapter's
    // card, view type and layout (Channel724LiveCardItemViewHolder).
    public static final int channel_724_live_card = com.tencent.news.R.layout.channel_724_live_card;
    public static final int LIVE_CARD = com.tencent.news.R.layout.channel_724_live_card_item;
    // user: biz/morningpost/view/MorningPostAdapter's page types, each also the layout it inflates: the last page
    // (WideCardViewHolder) and the others (NarrowCardViewHolder), a list of the page's recommended items.
    public static final int ITEM_TYPE_LAST = com.tencent.news.R.layout.morning_post_recommend_wide_page;
    public static final int ITEM_TYPE_NORMAL = com.tencent.news.R.layout.morning_post_recommend_narrow_page;
    public static final int contentLayoutId = com.tencent.news.R.layout.receive_flower_dialog;
    public static final int LAYOUT_ID = com.tencent.news.R.layout.red_flower_pendant_float_view;
    // user: biz/morningpost/view/pendant/RedFlowerDialogFragment's content layout.
    public static final int redFlowerDialog = com.tencent.news.R.layout.red_flower_dialog;
    // user: biz/morningpost/view/header/MorningPostHeader inflates its content into itself.
    public static final int adBannerLayout = com.tencent.news.R.layout.morning_post_header;
    // user: biz/morningpost/cell/MorningPostImageView's and MorningPostVideoView's layoutId (the text cell with its image,
    // and for video the corner labels over it).
    public static final int imageLayoutId = com.tencent.news.R.layout.morning_post_image_view;
    public static final int morningPostVideoView = com.tencent.news.R.layout.morning_post_video_view;
    // user: biz/oppofold/view/channel/FmTagItem's view type, which FmViewHolderFactory also inflates as the layout.
    public static final int fmTagItem = com.tencent.news.R.layout.fm_tag_item;
    // qa-hot-focus: biz_724/cell TagList724VideoView's and TagList724VideoTimelineView's content.
    public static final int tagList724VideoLayout = com.tencent.news.R.layout.tag724_list_video_content;
    public static final int tagList724VideoTimelineLayout = com.tencent.news.R.layout.tag724_list_video_timeline_content;
    // biz-user-share: biz/tag724/cell/TagList724VideoTimelineViewV2's content (the timeline video cell's; V2 only drops the font setting).
    public static final int videoTimelineV2Layout = tagList724VideoTimelineLayout;
    // qa-hot-focus: biz_724/view/PosterShare724PostCardView's card.
    public static final int postShareCardLayout = com.tencent.news.R.layout.biz724_post_share_card;
    // qa-hot-focus: biz_724/view/MorningPostCustomCard's content.
    public static final int cardLayout = com.tencent.news.R.layout.morning_post_custom_card;
    // biz-user-share: biz/tagselect's page, its top view and top item, a tag view and a row of two tags.
    public static final int tag724_select_page = com.tencent.news.R.layout.tag724_select_page;
    public static final int TAG_TOP_LAYOUT = com.tencent.news.R.layout.tag724_select_top_view;
    public static final int TAG_TOP_ITEM = com.tencent.news.R.layout.tag724_select_top_item;
    public static final int tagViewLayout = com.tencent.news.R.layout.tag724_select_tag_view;
    public static final int tagRowLayout = com.tencent.news.R.layout.tag724_select_tag_row;
    // qa-hot-focus: biz_724/view/Tag724FilterDialogFragment's panel and its title.
    public static final int filterDialogLayout = com.tencent.news.R.layout.tag724_filter_dialog;
    public static final int filterDialogTitle = com.tencent.news.R.string.tag724_filter_dialog_title;

   // user: biz/oppofold/view/channel/FmChannelContainer's and FolderOutScreenChannelContainer's own layouts.
   public static final int view_fm_channel_container = com.tencent.news.R.layout.view_fm_channel_container;
   public static final int channel_layout = com.tencent.news.R.layout.folder_out_screen_channel_layout;

   // user: biz/oppofold/MorningPostFoldHoverFragment's layout.
   public static final int fragment_morning_post_fold_hover = com.tencent.news.R.layout.fragment_morning_post_fold_hover;

   // user: biz/oppofold/FolderOutScreenCompatFragment's layout.
   public static final int fragment_folder_out_screen = com.tencent.news.R.layout.fragment_folder_out_screen;
}
