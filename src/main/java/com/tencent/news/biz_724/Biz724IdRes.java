/*
 * Collects int view ids in two parts. The first is a block of literal values named id_001 to
 * id_157. The second is copies of generated R.id fields, grouped by the class that uses them. The
 * literals keep the numbers written here whatever ids a build assigns, while each copy takes its
 * value from R. An id handed to findViewById on a view tree that does not declare it yields null,
 * so each constant is only useful inside the layout that declares its id.
 */
package com.tencent.news.biz_724;

public final class Biz724IdRes {
   /**
    * The numbered entries carry literal values, so they are fixed at compile time and copied into
    * each class that reads them. After changing one, recompile its readers, or they keep the old
    * number.
    */
   public static final int id_001 = 2131303316;
   public static final int id_002 = 2131296786;
   public static final int id_003 = 2131304173;
   public static final int id_004 = 2131304174;
   public static final int id_005 = 2131304175;
   public static final int id_006 = 2131304201;
   public static final int id_007 = 2131304235;
   public static final int id_008 = 2131304265;
   public static final int id_009 = 2131304285;
   public static final int id_010 = 2131304286;
   public static final int id_011 = 2131304287;
   public static final int id_012 = 2131304288;
   public static final int id_013 = 2131304289;
   public static final int id_014 = 2131298269;
   public static final int id_015 = 2131298271;
   public static final int id_016 = 2131298272;
   public static final int id_017 = 2131304315;
   public static final int id_018 = 2131304316;
   public static final int id_019 = 2131304324;
   public static final int id_020 = 2131304325;
   public static final int id_021 = 2131304326;
   public static final int id_022 = 2131304327;
   public static final int id_023 = 2131304328;
   /**
    * id_024, id_047 and id_070 hold 2131303345, 2131303346 and 2131303347. These are adjacent
    * values spread far apart in the list, so neither name order nor a neighbour's value tells you
    * an entry's value; read each one.
    */
   public static final int id_024 = 2131303345;
   public static final int id_025 = 2131304329;
   public static final int id_026 = 2131303563;
   public static final int id_027 = 2131304330;
   public static final int id_028 = 2131304331;
   public static final int id_029 = 2131304334;
   public static final int id_030 = 2131304538;
   public static final int id_031 = 2131304539;
   public static final int id_032 = 2131304540;
   public static final int id_033 = 2131304541;
   public static final int id_034 = 2131304542;
   public static final int id_035 = 2131304544;
   public static final int id_036 = 2131304545;
   public static final int id_037 = 2131304632;
   public static final int id_038 = 2131304633;
   public static final int id_039 = 2131304634;
   public static final int id_040 = 2131304681;
   public static final int id_041 = 2131304713;
   public static final int id_042 = 2131304714;
   public static final int id_043 = 2131304734;
   public static final int id_044 = 2131304738;
   public static final int id_045 = 2131304741;
   public static final int id_046 = 2131304742;
   public static final int id_047 = 2131303346;
   public static final int id_048 = 2131304743;
   public static final int id_049 = 2131304773;
   public static final int id_050 = 2131303561;
   public static final int id_051 = 2131304774;
   public static final int id_052 = 2131304785;
   public static final int id_053 = 2131304786;
   public static final int id_054 = 2131304787;
   public static final int id_055 = 2131304790;
   public static final int id_056 = 2131304969;
   public static final int id_057 = 2131305097;
   public static final int id_058 = 2131305098;
   public static final int id_059 = 2131305099;
   public static final int id_060 = 2131305100;
   public static final int id_061 = 2131305207;
   public static final int id_062 = 2131305295;
   public static final int id_063 = 2131305352;
   public static final int id_064 = 2131305380;
   public static final int id_065 = 2131305381;
   public static final int id_066 = 2131305385;
   public static final int id_067 = 2131305387;
   public static final int id_068 = 2131305603;
   public static final int id_069 = 2131305691;
   public static final int id_070 = 2131303347;
   public static final int id_071 = 2131305712;
   public static final int id_072 = 2131305713;
   public static final int id_073 = 2131305714;
   public static final int id_074 = 2131303762;
   public static final int id_075 = 2131305715;
   public static final int id_076 = 2131305716;
   public static final int id_077 = 2131305721;
   public static final int id_078 = 2131305730;
   public static final int id_079 = 2131305731;
   public static final int id_080 = 2131305732;
   public static final int id_081 = 2131305733;
   public static final int id_082 = 2131305734;
   public static final int id_083 = 2131305736;
   public static final int id_084 = 2131305737;
   public static final int id_085 = 2131305738;
   public static final int id_086 = 2131305739;
   public static final int id_087 = 2131305740;
   public static final int id_088 = 2131305741;
   public static final int id_089 = 2131305742;
   public static final int id_090 = 2131305743;
   public static final int id_091 = 2131305744;
   public static final int id_092 = 2131305746;
   public static final int id_093 = 2131303358;
   public static final int id_094 = 2131305747;
   public static final int id_095 = 2131305748;
   public static final int id_096 = 2131305749;
   public static final int id_097 = 2131305920;
   public static final int id_098 = 2131297172;
   public static final int id_099 = 2131301408;
   public static final int id_100 = 2131305924;
   public static final int id_101 = 2131305953;
   public static final int id_102 = 2131306086;
   public static final int id_103 = 2131306087;
   public static final int id_104 = 2131306088;
   public static final int id_105 = 2131306089;
   public static final int id_106 = 2131306090;
   public static final int id_107 = 2131306091;
   public static final int id_108 = 2131306092;
   public static final int id_109 = 2131306093;
   public static final int id_110 = 2131306094;
   public static final int id_111 = 2131306095;
   public static final int id_112 = 2131306105;
   public static final int id_113 = 2131306106;
   public static final int id_114 = 2131306107;
   public static final int id_115 = 2131306108;
   public static final int id_116 = 2131303362;
   public static final int id_117 = 2131301971;
   public static final int id_118 = 2131306119;
   public static final int id_119 = 2131306120;
   public static final int id_120 = 2131306121;
   public static final int id_121 = 2131306123;
   public static final int id_122 = 2131303778;
   public static final int id_123 = 2131306124;
   public static final int id_124 = 2131306125;
   public static final int id_125 = 2131306191;
   public static final int id_126 = 2131306233;
   public static final int id_127 = 2131306269;
   public static final int id_128 = 2131306521;
   public static final int id_129 = 2131306524;
   public static final int id_130 = 2131306537;
   public static final int id_131 = 2131306546;
   public static final int id_132 = 2131306557;
   /**
    * From here to id_149 the odd-numbered entries step through one run: id_133 is 2131303463,
    * id_135 is 2131303464 and id_137 is 2131303465. The even-numbered entries between them come
    * from other ranges, so the pairs do not share a range.
    */
   public static final int id_133 = 2131303463;
   public static final int id_134 = 2131303957;
   public static final int id_135 = 2131303464;
   public static final int id_136 = 2131303832;
   public static final int id_137 = 2131303465;
   public static final int id_138 = 2131304052;
   public static final int id_139 = 2131303466;
   public static final int id_140 = 2131304027;
   public static final int id_141 = 2131303467;
   public static final int id_142 = 2131304062;
   public static final int id_143 = 2131303468;
   public static final int id_144 = 2131304060;
   public static final int id_145 = 2131303470;
   public static final int id_146 = 2131304127;
   public static final int id_147 = 2131303471;
   public static final int id_148 = 2131304143;
   public static final int id_149 = 2131303472;
   public static final int id_150 = 2131303770;
   public static final int id_151 = 2131303485;
   public static final int id_152 = 2131303487;
   public static final int id_153 = 2131303533;
   public static final int id_154 = 2131296783;
   public static final int id_155 = 2131304171;
   public static final int id_156 = 2131304128;
   public static final int id_157 = 2131304172;
   // user: biz/tag724/cell/Tag724BreakingNewsViewHolder's background image and title marquee.
   public static final int leftForeImage = com.tencent.news.R.id.tag724_left_fore_image;
   public static final int textMarqueeView = com.tencent.news.R.id.tag724_text_marquee;
   // user: the good-morning cells (biz/tag724/cell/Tag724CellViewHolder's audio entry,
   // AbsGoodMorningViewHolder's background, audio cover and audio glyph).
   public static final int audioContainerId = com.tencent.news.R.id.tag724_audio_container;
   /**
    * background_image and backgroundImage (further down) are different R ids despite their similar
    * names. Looking one up in a layout that declares only the other makes findViewById return
    * null.
    */
   public static final int background_image = com.tencent.news.R.id.background_image;
   public static final int audio_bg_image = com.tencent.news.R.id.tag724_audio_bg_image;
   public static final int audio_icon = com.tencent.news.R.id.tag724_audio_icon;
   // user: biz/channel724/cell/Channel724TagRecommendItemViewHolder's two swapping tag views.
   public static final int subItemView1 = com.tencent.news.R.id.channel724_sub_item_view_1;
   public static final int subItemViewStub = com.tencent.news.R.id.channel724_sub_item_view_stub;
   public static final int subItemView2 = com.tencent.news.R.id.channel724_sub_item_view_2;
   // user: biz/channel724/page/Channel724RootComponentFragment's top bar (Channel724HeaderAnimator).
   public static final int headerLayout = com.tencent.news.R.id.channel724_header_layout;
   // user: biz/morningpost/view/header/MorningPostAdBanner (bindAdBanner): the advert banner image and its backdrop.
   public static final int adBannerImage = com.tencent.news.R.id.morning_post_ad_banner_image;
   public static final int adBannerBackground = com.tencent.news.R.id.morning_post_ad_banner_bg;
   // user: Tag724ModuleViewHolder's list frame; TagList724CellViewHolder's and MorningPostCellViewHolder's cell views.
   public static final int content_layout = com.tencent.news.R.id.tag724_module_content;
   public static final int tagList724CellViewId = com.tencent.news.R.id.tag_list724_cell_view;
   /**
    * tagListId copies R.id.morning_post_text_view, so it finds only a view declared with that id,
    * whatever its own name suggests.
    */
   public static final int tagListId = com.tencent.news.R.id.morning_post_text_view;
   // user: Channel724TagRecommendViewHolder's tag grid.
   public static final int tagRecyclerView = com.tencent.news.R.id.channel724_tag_recycler_view;
   // user: Channel724Header's list of items moved to the header.
   public static final int headerList = com.tencent.news.R.id.channel724_header_list;
   // user: biz/morningpost/mainitem/MorningPostViewHolder (layout morning_post_cell): the card row and the listen entry.
   public static final int card_container = com.tencent.news.R.id.card_container;
   public static final int play_morning_post = com.tencent.news.R.id.play_morning_post;
   public static final int play_status = com.tencent.news.R.id.play_status;
   public static final int play_status_icon = com.tencent.news.R.id.play_status_icon;
   // user: biz/morningpost/view/MorningPostAudioPlayerBar (layout morning_post_audio_player_bar).
   public static final int audioPlayIv = com.tencent.news.R.id.audioPlayIv;
   public static final int audioPlayIconContainer = com.tencent.news.R.id.audioPlayIconContainer;
   public static final int audioPlayIfv = com.tencent.news.R.id.audioPlayIfv;
   public static final int audioPlayContentTv = com.tencent.news.R.id.audioPlayContentTv;
   public static final int audioTimeCostTv = com.tencent.news.R.id.audioTimeCostTv;
   // user: biz/tag724/cell: GoodMorningModuleViewViewHolder's dots frame; AbsBaseGoodMorningItemViewHolder's background
   // and blurred background; MorningPostAudioViewHolder's play animation.
   public static final int dotsIndicatorWrapperId = com.tencent.news.R.id.dotsIndicatorWrapperId;
   public static final int backgroundImage = com.tencent.news.R.id.backgroundImage;
   public static final int blurBackgroundImage = com.tencent.news.R.id.blurBackgroundImage;
   public static final int animationViewId = com.tencent.news.R.id.animationViewId;
   // user: biz_724/view/TitleViewHolder's title; TagViewHolder's root, tag name and red dot (the 724 tag panel rows).
   public static final int titleTv = com.tencent.news.R.id.title_tv;
   /**
    * root is the tag row's own id, tag724_panel_tag_root, not the unprefixed root_view used by the
    * fold-hover fragment. It is found only inside a row that declares it.
    */
   public static final int root = com.tencent.news.R.id.tag724_panel_tag_root;
   public static final int nameTv = com.tencent.news.R.id.tag_name;
   public static final int redDot = com.tencent.news.R.id.red_dot;
    // user: biz/tag724/view/AbsPostShareCardView (layout morning_post_share_card): the advert banner frame, the English
    // post name, the share logo and the bottom text; MorningPostShareCardView's title and abstract.
    public static final int investAdBg = com.tencent.news.R.id.post_share_invest_ad_bg;
    public static final int englishText = com.tencent.news.R.id.post_share_english_text;
    public static final int shareLogo = com.tencent.news.R.id.post_share_logo;
    public static final int bottomText = com.tencent.news.R.id.bottomText;
    public static final int TAG_TITLE = com.tencent.news.R.id.post_share_tag_title;
    /**
     * DESC and TITLE copy R ids spelled in capitals. R field names are case-sensitive, so
     * R.id.DESC and R.id.TITLE are distinct from any lower-case desc or title id, including the
     * title constant below.
     */
    public static final int DESC = com.tencent.news.R.id.DESC;
    // user: biz/tag724/view/LiveChannelItemViewHolder's title and start time; LiveChannelHeaderItemViewHolder's frame
    // of the regular-width part (layouts live_channel_item / live_channel_header_item).
    public static final int title = com.tencent.news.R.id.title;
    public static final int time = com.tencent.news.R.id.time;
    public static final int wrapper = com.tencent.news.R.id.live_channel_wrapper;
    // user: biz/tag724/cell/Tag724ModuleViewHolderV2's three item rows (layout tag724_anim_cell).
    public static final int itemView1Id = com.tencent.news.R.id.tag724_module_item_view_1;
    public static final int itemView2Id = com.tencent.news.R.id.tag724_module_item_view_2;
    public static final int itemView3Id = com.tencent.news.R.id.tag724_module_item_view_3;
    // user: biz/tag724/view/Tag724MorningPostView's weekday (layout tag724_morning_post_content).
    public static final int week = com.tencent.news.R.id.tag724_week;
    // user: biz/morningpost/cell/MorningPostRecommendCellViewHolder's ad banner background (layout morning_post_recommend_cell).
    public static final int ad_invest_bg_image = com.tencent.news.R.id.morning_post_ad_invest_bg_image;
    // user: biz/tag724/cell/ChildItemView (layout tag724_child_item_view): the time or up label, the dash lines.
    public static final int left_label_text = com.tencent.news.R.id.tag724_left_label_text;
    public static final int left_label_icon = com.tencent.news.R.id.tag724_left_label_icon;
    public static final int top_dash_gap = com.tencent.news.R.id.tag724_top_dash_gap;
    public static final int bottom_dash_gap = com.tencent.news.R.id.tag724_bottom_dash_gap;
    // user: biz/tag724/view/Tag724TimeView (layouts tag724_time_view, tag724_time_view_v2): the date row, its up
    // label, the label image and its frame.
    public static final int dateContainerId = com.tencent.news.R.id.tag724_date_container;
    /**
     * leftLabelIconId copies tag724_time_left_label_icon, a separate id from left_label_icon
     * above, which copies tag724_left_label_icon. Each finds only the view in its own layout.
     */
    public static final int leftLabelIconId = com.tencent.news.R.id.tag724_time_left_label_icon;
    public static final int labelImageContainerId = com.tencent.news.R.id.tag724_label_image_container;
    public static final int labelImageId = com.tencent.news.R.id.tag724_label_image;
    // user: biz/tag724/view/Channel724LiveCardItemViewHolder's emergent live bar (layout channel_724_live_card_item).
    public static final int emergentBanner = com.tencent.news.R.id.channel724_emergent_banner;
    // user: biz/tag724/cell/TagList724TextView's content: the bottom label line, the time row and the event and tag row.
    public static final int bottomLabelLineArea = com.tencent.news.R.id.tag724_bottom_label_line_area;
    /**
     * timeView is R.id.tag724_time_view. The layout Cell724Ids.defaultLayoutId has the same
     * resource name but lives in R.layout, a separate namespace, so the two ints differ and one
     * cannot stand in for the other.
     */
    public static final int timeView = com.tencent.news.R.id.tag724_time_view;
    public static final int eventTagBar = com.tencent.news.R.id.tag724_event_tag_bar;
    /**
     * titleId, tipsId, btnId, containerId and closeBtnId copy unprefixed R ids of the very same
     * names, so the same care over shared ids applies as for title and time.
     */
    public static final int titleId = com.tencent.news.R.id.titleId;
    public static final int tipsId = com.tencent.news.R.id.tipsId;
    public static final int btnId = com.tencent.news.R.id.btnId;
    public static final int containerId = com.tencent.news.R.id.containerId;
    public static final int closeBtnId = com.tencent.news.R.id.closeBtnId;
    public static final int PENDANT_VIEW = com.tencent.news.R.id.red_flower_pendant_view;
    public static final int FLOWER_LOTTIE = com.tencent.news.R.id.red_flower_lottie;
    public static final int PROGRESS_LOTTIE = com.tencent.news.R.id.red_flower_progress_lottie;
    public static final int TEXT_LOTTIE = com.tencent.news.R.id.red_flower_text_lottie;
    public static final int NUM_LOTTIE = com.tencent.news.R.id.red_flower_num_lottie;
    // user: biz/morningpost/view/pendant/RedFlowerDialogFragment (layout red_flower_dialog): the sheet's top-right
    // icon, title tips, close glyph, text, consent line, buttons, jump link and its row, the content column and the
    // background image sized to it (its title is `title`).
    public static final int imgView = com.tencent.news.R.id.red_flower_dialog_img;
    public static final int titleTips = com.tencent.news.R.id.red_flower_dialog_title_tips;
    public static final int closeBtn = com.tencent.news.R.id.red_flower_dialog_close;
    /**
     * content here is the dialog's own red_flower_dialog_content id, unrelated to the platform's
     * android.R.id.content.
     */
    public static final int content = com.tencent.news.R.id.red_flower_dialog_content;
    public static final int privacy = com.tencent.news.R.id.red_flower_dialog_privacy;
    public static final int positiveBtn = com.tencent.news.R.id.red_flower_dialog_positive_btn;
    public static final int negativeBtn = com.tencent.news.R.id.red_flower_dialog_negative_btn;
    public static final int jumpBtn = com.tencent.news.R.id.red_flower_dialog_jump_btn;
    public static final int jumpBtnContainer = com.tencent.news.R.id.red_flower_dialog_jump_container;
    public static final int containerView = com.tencent.news.R.id.red_flower_dialog_container;
    /**
     * bgView is red_flower_dialog_bg, a different id from bg_view further down; the similar names
     * do not make them interchangeable.
     */
    public static final int bgView = com.tencent.news.R.id.red_flower_dialog_bg;
    // user: biz/morningpost/view/header/MorningPostHeader (layout morning_post_header): the background animation, the
    // weather stub (inflated to morning_post_header_weather: its normal and alert rows, alert icon and text, temperature,
    // city, weather name and date) and the audio bar.
    public static final int backgroundAnim = com.tencent.news.R.id.morning_post_header_bg_anim;
    public static final int weatherLayout = com.tencent.news.R.id.morning_post_header_weather;
    public static final int weatherNormalInfo = com.tencent.news.R.id.morning_post_weather_normal_info;
    public static final int weatherAlertInfo = com.tencent.news.R.id.morning_post_weather_alert_info;
    public static final int weatherAlertIcon = com.tencent.news.R.id.morning_post_weather_alert_icon;
    public static final int weatherAlertText = com.tencent.news.R.id.morning_post_weather_alert_text;
    public static final int temperatureText = com.tencent.news.R.id.morning_post_weather_temperature;
    public static final int cityText = com.tencent.news.R.id.morning_post_weather_city;
    public static final int weatherNameText = com.tencent.news.R.id.morning_post_weather_name;
    public static final int timestampText = com.tencent.news.R.id.morning_post_weather_timestamp;
    /**
     * audioPlayerBar is the header's morning_post_header_audio_player_bar id, not audio_bar, which
     * is the fold-hover fragment's bar id below.
     */
    public static final int audioPlayerBar = com.tencent.news.R.id.morning_post_header_audio_player_bar;
    // user: biz/tag724/controller/Tag724MorningPostLogic's morning-post widget above the list.
    public static final int newsListWidgetId = com.tencent.news.R.id.tag724_morning_post_widget;
    // biz-user-share: biz/tag724/controller/Tag724PollingLogic's new-content tip bar (Cell724Ids.tipBarLayout) and its
    // clickable row.
    public static final int tipBar = com.tencent.news.R.id.tag724_tip_bar;
    public static final int tipNewContent = com.tencent.news.R.id.tag724_tip_new_content;
    // biz-user-share: biz/tag724/view/Tag724DateView's select and filter buttons (cell_724_date_view); dateContainer is
    // the window's frame where Tag724DateLogic adds its floating date view.
    public static final int selectWrapper = com.tencent.news.R.id.tag724_date_select_wrapper;
    public static final int selectText = com.tencent.news.R.id.tag724_date_select_text;
    public static final int filterWrapper = com.tencent.news.R.id.tag724_date_filter_wrapper;
    public static final int filterText = com.tencent.news.R.id.tag724_date_filter_text;
    public static final int filterDivider = com.tencent.news.R.id.tag724_date_filter_divider;
    /**
     * date_container carries no feature prefix. A lookup over the whole window returns the first
     * view with this id that the depth-first search reaches.
     */
    public static final int dateContainer = com.tencent.news.R.id.date_container;
    // qa-hot-focus: biz_724/view/MorningPostCustomCard's tag list and its two background images.
    public static final int tagList = com.tencent.news.R.id.morning_post_custom_tag_list;
    public static final int bgRightTop = com.tencent.news.R.id.morning_post_custom_bg_right_top;
    public static final int bgLeftBottom = com.tencent.news.R.id.morning_post_custom_bg_left_bottom;
    // biz-user-share: biz/tagselect (layouts tag724_select_page, tag724_select_top_view/_item, tag724_select_tag_view/_row,
    // tag724_select_module).
    public static final int top_container = com.tencent.news.R.id.tag724_select_top_container;
    public static final int selected_view = com.tencent.news.R.id.tag724_select_selected_view;
    public static final int component_container = com.tencent.news.R.id.tag724_select_component_container;
    public static final int TAG_GRID = com.tencent.news.R.id.tag724_select_top_grid;
    public static final int TAG_EMPTY = com.tencent.news.R.id.tag724_select_top_empty;
    public static final int TITLE = com.tencent.news.R.id.TITLE;
    public static final int addBtnId = com.tencent.news.R.id.tag724_select_add_btn;
    public static final int leftTagId = com.tencent.news.R.id.tag724_select_left_tag;
    public static final int rightTagId = com.tencent.news.R.id.tag724_select_right_tag;
    /**
     * emptyViewId copies an unprefixed R id of the same name, distinct from TAG_EMPTY above.
     */
    public static final int emptyViewId = com.tencent.news.R.id.emptyViewId;
    // qa-hot-focus: biz_724/view/Tag724FilterDialogFragment's tag grid and buttons (layout tag724_filter_dialog).
    public static final int filterTagList = com.tencent.news.R.id.tag724_filter_tag_list;
    public static final int filterConfirm = com.tencent.news.R.id.tag724_filter_confirm;
    public static final int filterCancel = com.tencent.news.R.id.tag724_filter_cancel;

   // user: biz/oppofold/view/channel/FmChannelContainer (layout view_fm_channel_container): the tag pager, its
   // background and the current/total index texts; FolderOutScreenChannelContainer's tag list.
   public static final int fm_channel_selector = com.tencent.news.R.id.fm_channel_selector;
   public static final int fm_channel_bg = com.tencent.news.R.id.fm_channel_bg;
   public static final int fm_channel_cur_index = com.tencent.news.R.id.fm_channel_cur_index;
   public static final int fm_channel_total_index = com.tencent.news.R.id.fm_channel_total_index;
   public static final int r724_recyclerView = com.tencent.news.R.id.r724_recyclerView;

   // user: biz/oppofold/view/controller/MorningFoldHoverAudioBar: previous, next, speed, switch-channel and play buttons.
   public static final int PRE_BTN = com.tencent.news.R.id.fold_hover_pre_btn;
   public static final int NEXT_BTN = com.tencent.news.R.id.fold_hover_next_btn;
   public static final int SPEED_BTN = com.tencent.news.R.id.fold_hover_speed_btn;
   public static final int SWITCH_CHANNEL_BTN = com.tencent.news.R.id.fold_hover_switch_channel_btn;
   public static final int PLAY_BTN = com.tencent.news.R.id.fold_hover_play_btn;

   // user: biz/oppofold/MorningPostFoldHoverFragment (layout fragment_morning_post_fold_hover): the audio bar, the
   // lyric view, the channel icon, the four background layers and the root.
   public static final int audio_bar = com.tencent.news.R.id.audio_bar;
   public static final int content_scroller = com.tencent.news.R.id.content_scroller;
   public static final int channel_change_icon = com.tencent.news.R.id.channel_change_icon;
   /**
    * root_view and bg_view are unprefixed ids; as with title and time, start lookups from this
    * fragment's own view.
    */
   public static final int bg_view = com.tencent.news.R.id.bg_view;
   public static final int content_bg_view = com.tencent.news.R.id.content_bg_view;
   public static final int content_mask_view = com.tencent.news.R.id.content_mask_view;
   public static final int bg_light_view = com.tencent.news.R.id.bg_light_view;
   public static final int root_view = com.tencent.news.R.id.root_view;

   // user: biz/oppofold/FolderOutScreenCompatFragment (layout fragment_folder_out_screen).
   public static final int background_anim = com.tencent.news.R.id.background_anim;
   public static final int speed_change = com.tencent.news.R.id.speed_change;
   public static final int pre_episode = com.tencent.news.R.id.pre_episode;
   public static final int play_button = com.tencent.news.R.id.play_button;
   public static final int next_episode = com.tencent.news.R.id.next_episode;
   public static final int channel_change_next = com.tencent.news.R.id.channel_change_next;
   public static final int channel_container = com.tencent.news.R.id.channel_container;
   /**
    * english_text, date_text, play_time, progress_bar and total_time likewise carry no prefix.
    * englishText above is R.id.post_share_english_text, a different id from english_text here.
    */
   public static final int english_text = com.tencent.news.R.id.english_text;
   public static final int date_text = com.tencent.news.R.id.date_text;
   public static final int play_time = com.tencent.news.R.id.play_time;
   public static final int progress_bar = com.tencent.news.R.id.progress_bar;
   public static final int total_time = com.tencent.news.R.id.total_time;
}
