package com.tencent.news.topic;

public final class TopicLayouts {
    /**
     * Fixed layout resource ids as plain ints; each must equal the generated layout id of the same
     * build. The order of the suffixes does not follow the numeric values, so two entries may not
     * be swapped or renumbered without checking every user. A stale value inflates the wrong
     * layout or fails at runtime rather than at compile time.
     */
    public static final int TOPIC_LAYOUT_01 = 2131493009;
    public static final int TOPIC_LAYOUT_02 = 2131494248;
    public static final int TOPIC_LAYOUT_03 = 2131494818;
    public static final int TOPIC_LAYOUT_04 = 2131494820;
    public static final int TOPIC_LAYOUT_05 = 2131494823;
    public static final int TOPIC_LAYOUT_06 = 2131494825;
    public static final int TOPIC_LAYOUT_07 = 2131494826;
    public static final int TOPIC_LAYOUT_08 = 2131494849;
    public static final int TOPIC_LAYOUT_09 = 2131495094;
    public static final int TOPIC_LAYOUT_10 = 2131495095;
    public static final int TOPIC_LAYOUT_11 = 2131495167;
    public static final int TOPIC_LAYOUT_12 = 2131495189;
    public static final int TOPIC_LAYOUT_13 = 2131495194;
    public static final int TOPIC_LAYOUT_14 = 2131495195;
    public static final int TOPIC_LAYOUT_15 = 2131493011;
    public static final int TOPIC_LAYOUT_16 = 2131494250;
    public static final int TOPIC_LAYOUT_17 = 2131493057;
    public static final int TOPIC_LAYOUT_18 = 2131494249;
    public static final int TOPIC_LAYOUT_19 = 2131493067;
    public static final int TOPIC_LAYOUT_20 = 2131494252;
    public static final int TOPIC_LAYOUT_21 = 2131493122;
    public static final int TOPIC_LAYOUT_22 = 2131494251;
    public static final int TOPIC_LAYOUT_23 = 2131493223;
    public static final int TOPIC_LAYOUT_24 = 2131494579;
    public static final int TOPIC_LAYOUT_25 = 2131493456;
    public static final int TOPIC_LAYOUT_26 = 2131494588;
    public static final int TOPIC_LAYOUT_27 = 2131493458;
    public static final int TOPIC_LAYOUT_28 = 2131494580;
    public static final int TOPIC_LAYOUT_29 = 2131493487;
    public static final int TOPIC_LAYOUT_30 = 2131494806;
    public static final int TOPIC_LAYOUT_31 = 2131493502;
    public static final int TOPIC_LAYOUT_32 = 2131494589;
    public static final int TOPIC_LAYOUT_33 = 2131493648;
    public static final int TOPIC_LAYOUT_34 = 2131494808;
    public static final int TOPIC_LAYOUT_35 = 2131493649;
    public static final int TOPIC_LAYOUT_36 = 2131494807;
    public static final int TOPIC_LAYOUT_37 = 2131494019;
    public static final int TOPIC_LAYOUT_38 = 2131494809;
    public static final int TOPIC_LAYOUT_39 = 2131494031;
    public static final int TOPIC_LAYOUT_40 = 2131494811;
    public static final int TOPIC_LAYOUT_41 = 2131494054;
    public static final int TOPIC_LAYOUT_42 = 2131494253;
    public static final int TOPIC_LAYOUT_43 = 2131494187;
    public static final int TOPIC_LAYOUT_44 = 2131494234;
    public static final int TOPIC_LAYOUT_45 = 2131494236;
    public static final int TOPIC_LAYOUT_46 = 2131494237;
    public static final int TOPIC_LAYOUT_47 = 2131494812;
    public static final int TOPIC_LAYOUT_48 = 2131494810;
    public static final int TOPIC_LAYOUT_49 = 2131494814;

    /** The topic weather card (TopicWeatherCell / TopicWeatherHolder): title, city, reposition, forecast strip. */
    public static final int weatherCell = R.layout.topic_weather_cell;
    /** FindMoreTagsView: the entry to the tag category page. */
    public static final int findMoreTags = R.layout.topic_find_more_tags;
    /** TopicDetailTopWeiBo: the pinned weibo row (front tag picture and title). */
    public static final int DETAIL_TOP_WEIBO = R.layout.topic_detail_top_weibo;
    /** SectionTopicShowMoreView: a topic section's "show more" row. */
    public static final int section_topic_show_more = R.layout.topic_section_show_more;
    /** SectionTopicImageItemView: a topic section's article row with its thumbnail. */
    public static final int section_topic_image_item = R.layout.topic_section_image_item;
    /** TopicItemModel (pic show type 197): a topic row with avatar, title, join count, source and description (the views TopicItemHolder binds). */
    public static final int TOPIC_ITEM_LAYOUT = R.layout.topic_item_cell;
    /** VotePkViewHolder: a two-sided vote with title, lottie marks, vote buttons, option titles, percentages, bars and summary. */
    public static final int vote_pk_layout = R.layout.topic_vote_pk;
    /** TopicVideoModuleItem: a topic's video module card (header with "more", the horizontal video cards). */
    public static final int topic_video_module_layout = R.layout.topic_video_module;
    /** WelfareFragment: the topic's welfare tab, a web view. */
    public static final int fragmentWelfare = R.layout.topic_welfare_fragment;
    /** TopicCommonFragment: the topic tab's pull-to-refresh list frame. */
    public static final int TOPIC_COMMON_FRAGMENT = R.layout.topic_common_fragment;
    /** AttentionColdStartGridItem: the cold-start grid of recommended users with its title and batch-focus button. */
    public static final int attention_cold_start_grid_layout = R.layout.attention_cold_start_grid_layout;
    // ui-listitem: TopicSectionTitleItem's row
    public static final int topic_section_title_item = R.layout.topic_section_title_item;
    // topic3: the topic choice vote rows (pinned in public.xml at TOPIC_LAYOUT_02/18/16/20/42, the view types the rows stand for)
    public static final int VOTE_HEADER_ITEM = R.layout.topic_vote_header_item;
    public static final int VOTE_FOOTER_ITEM = R.layout.topic_vote_footer_item;
    public static final int VOTE_OPTION_ITEM = R.layout.topic_vote_option_item;
    public static final int VOTE_SUBMIT_ITEM = R.layout.topic_vote_submit_item;
    public static final int VOTE_SUB_PROJECT_ITEM = R.layout.topic_vote_sub_project_item;
    // topic3: PubEntranceView's layout
    public static final int pub_entrance_view = R.layout.pub_entrance_view;
    // topic3: SectionTopicCommonFragment's page
    public static final int fragment_section_topic = R.layout.fragment_section_topic;
    // topic3: TopicVideoFragment's page
    public static final int fragment_topic_video = R.layout.fragment_topic_video;
    // topic3: TopicChoiceFragment's page
    public static final int FRAGMENT_TOPIC_CHOICE = R.layout.fragment_topic_choice;
    // w1a: TopicHeaderStarRankTipView's row
    public static final int STAR_RANK_TIP_LAYOUT = R.layout.topic_header_star_rank_tip;
    // TopicClubLeaderV2's row (head, club leader label, name)
    public static final int CLUB_LEADER_V2 = R.layout.topic_club_leader_v2;
    // TopicGuideUgcView, the topic focus guide (icon, title, caption, focus animation)
    public static final int topic_guide_ugc_view = R.layout.topic_guide_ugc_view;
    /** topic/topic/view/topicheader/TopicADHeaderView: the ad topic header. */
    public static final int TOPIC_AD_HEADER_VIEW = R.layout.topic_ad_header_view;
    /** topic/topic/view/topicheader/NewTopicHeaderView: the new-style topic header. */
    public static final int NEW_TOPIC_HEADER_LAYOUT = R.layout.topic_new_header_view;
    // topic/topic/view/topicheader/TopicHeaderMajorUpgradeV1
    public static final int TOPIC_HEADER_MAJOR_UPGRADE_V1_LAYOUT = R.layout.topic_header_major_upgrade_v1;
    // topic/topic/TopicActivity
    public static final int topicActivity = R.layout.topic_activity;
}
