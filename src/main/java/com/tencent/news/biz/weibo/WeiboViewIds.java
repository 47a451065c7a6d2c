/*
 * Maps the weibo module's view ids from R.id to fields that its views and activities read instead
 * of R directly; nothing is computed, and each field copies one id. A field is a compile-time
 * constant, inlined into the code that reads it, only when the R field it copies is itself
 * constant; otherwise it gets its value when this class initializes. An id finds its view only
 * inside a hierarchy that declares it, so findViewById from any other root returns null. Each
 * commented group below belongs to the layout its comment names.
 */
package com.tencent.news.biz.weibo;

/**
 * Weibo module id reference for view style
 * */
public final class WeiboViewIds {
    /**
     * The letter-and-number fields from here through viewU name no layout or owner in this class,
     * so the view each one finds depends on where its caller searches. Their letters and order
     * carry nothing at runtime; only the copied R.id value does.
     */
    public static final int viewA = R.id.anim_play_ex;
    public static final int viewA1 = R.id.send_weibo_cate_include;
    public static final int viewA2 = R.id.vote_item_list;
    public static final int viewA3 = R.id.vg_dislike;
    public static final int viewA4 = R.id.vote_top_control_ex;
    public static final int viewA5 = R.id.more_input_bar;
    public static final int viewA6 = R.id.smiley_list;
    public static final int viewA7 = R.id.up_down_count_container;
    /**
     * viewA8 and viewA9 copy two different progress bar ids, one named for the bottom and one for
     * the page, so swapping them finds a different view or none.
     */
    public static final int viewA8 = R.id.detail_bottom_webview_progressbar;
    public static final int viewA9 = R.id.detail_page_webview_progressbar;
    public static final int viewA10 = R.id.comment_info_bar;
    public static final int viewA11 = R.id.comment_info_mid_root;
    public static final int viewA12 = R.id.empty_front_layout;
    public static final int viewA13 = R.id.space_holder_bar;
    public static final int viewA14 = R.id.opt_items_root;
    public static final int viewA15 = R.id.output_share_layout;
    public static final int viewA16 = R.id.output_copylink_layout;
    public static final int viewA17 = R.id.output_desk_layout;
    public static final int viewA18 = R.id.output_qz_layout;
    public static final int viewA19 = R.id.keyboard_output_selection_bar;
    public static final int viewA20 = R.id.rl_rolling_bar_chat;
    public static final int viewA21 = R.id.output_bottom_selection;
    public static final int viewA22 = R.id.share_bar_ex;
    /**
     * viewB copies the _ex form of compose_detail_call_new_info, while viewB14 copies the plain
     * one and viewB15 to viewB17 its old_info and clipboard siblings; each is a separate id.
     */
    public static final int viewB = R.id.compose_detail_call_new_info_ex;
    public static final int viewB1 = R.id.end_dragging_word;
    public static final int viewB2 = R.id.linear_bar_title;
    public static final int viewB3 = R.id.item_select_background;
    public static final int viewB4 = R.id.output_friends_layout;
    public static final int viewB5 = R.id.micro_live_js_interface_footer_edittext;
    public static final int viewB6 = R.id.topic_system_footer_input_textview;
    public static final int viewB7 = R.id.input_reply_container;
    public static final int viewB8 = R.id.guest_container;
    public static final int viewB9 = R.id.rl_guess;
    public static final int viewB10 = R.id.progress_weather;
    /**
     * viewB11 names the pull-to-refresh header itself, while viewK further down names its
     * header_content and viewL the foot_content, so the three resolve to different views.
     */
    public static final int viewB11 = R.id.list_pull_to_refresh_view_header;
    public static final int viewB12 = R.id.list_pull_to_refresh_view_twilight;
    public static final int viewB13 = R.id.tweet_group_beauty_consider_barrages;
    public static final int viewB14 = R.id.compose_detail_call_new_info;
    public static final int viewB15 = R.id.compose_detail_call_old_info;
    public static final int viewB16 = R.id.clipboard_compose_call_new_info;
    public static final int viewB17 = R.id.clipboard_compose_call_old_info;
    public static final int viewB18 = R.id.cj_page_tab_layout;
    public static final int viewB19 = R.id.paper_tabs_holder;
    public static final int viewB20 = R.id.paper_top_bar;
    public static final int viewB21 = R.id.paper_comment_empty_view;
    public static final int viewB22 = R.id.paper_comment_list;
    public static final int viewC = R.id.count_holder;
    public static final int viewC1 = R.id.paper_info_header_ex;
    public static final int viewC2 = R.id.vertical_divider_paper;
    public static final int viewC3 = R.id.anim_img_area_ex;
    public static final int viewC4 = R.id.video_container;
    public static final int viewC5 = R.id.focus_big_title_layout;
    public static final int viewC6 = R.id.expand_item_title_area_ex;
    public static final int viewC7 = R.id.tv_area_input;
    public static final int viewC8 = R.id.paper_empty;
    /**
     * viewC9 adds _ex to the id viewB22 copies, and viewC1, viewC3 and viewC6 end in _ex too; an
     * _ex id never equals the id named without it.
     */
    public static final int viewC9 = R.id.paper_comment_list_ex;
    public static final int viewC10 = R.id.live_bottom_menu;
    public static final int viewC11 = R.id.tweet_fuzzy_cover;
    public static final int viewC12 = R.id.attach_display_area;
    public static final int viewC13 = R.id.attach_action_area;
    public static final int viewC14 = R.id.send_btn_area;
    public static final int viewC15 = R.id.attach_select_area;
    public static final int viewC16 = R.id.ratio_main_pic_container;
    public static final int viewC17 = R.id.title_bar;
    public static final int viewC18 = R.id.annimation_container;
    public static final int viewC19 = R.id.anim_img;
    public static final int viewC20 = R.id.hbVote;
    public static final int viewC21 = R.id.right_side_overlay;
    /**
     * viewC21 and viewC22 are the plain and _ex overlay ids, so a view declared with one is not
     * found by a lookup with the other.
     */
    public static final int viewC22 = R.id.right_side_overlay_ex;
    public static final int viewD = R.id.comment_ex;
    public static final int viewD1 = R.id.comment_a_b;
    public static final int viewD2 = R.id.normal_title_container;
    public static final int viewD3 = R.id.video_end_back_full;
    public static final int viewD4 = R.id.short_live_host_info_holder;
    public static final int viewD5 = R.id.chat_title_bar;
    public static final int viewD6 = R.id.parent_layout;
    public static final int viewD7 = R.id.long_press_container;
    public static final int viewE = R.id.call_top_root_ex;
    public static final int viewE1 = R.id.start_dragging_word;
    public static final int viewF = R.id.right_icon_ex;
    public static final int viewF1 = R.id.play_times_video_bg;
    public static final int viewG = R.id.show_big_body;
    public static final int viewG1 = R.id.time_play_updated_bar;
    public static final int viewH = R.id.item_subscribe_button_ex;
    public static final int viewH1 = R.id.tv_title;
    public static final int viewI = R.id.pull_refresh_view;
    public static final int viewI1 = R.id.weather_webview;
    public static final int viewJ = R.id.comment_area;
    public static final int viewJ1 = R.id.smart_header;
    public static final int viewK = R.id.list_pull_to_refresh_header_content;
    public static final int viewK1 = R.id.weather_banner_container;
    public static final int viewL = R.id.list_pull_to_refresh_foot_content;
    public static final int viewL1 = R.id.refresh_layout;
    public static final int viewM = R.id.tweet_suggest_wrapper_list;
    public static final int viewM1 = R.id.search_view_container;
    public static final int viewN = R.id.play_btn_bg;
    public static final int viewN1 = R.id.bubble_indicator_bottom_intro;
    public static final int viewO = R.id.show_big_container;
    public static final int viewO1 = R.id.vote_item_container;
    public static final int viewP = R.id.show_big_top;
    public static final int viewQ = R.id.video_root_paused;
    /**
     * viewR's up_down_count_ex and viewA7's up_down_count_container are distinct ids, even though
     * both names share the up_down_count prefix.
     */
    public static final int viewR = R.id.up_down_count_ex;
    public static final int viewS = R.id.guide_down;
    public static final int viewS1 = R.id.bubble_intro;
    public static final int viewT = R.id.rl_video_guide_up;
    public static final int viewU = R.id.heat_holder;
    /** weibo: WeiboQAGuestEntranceView's views (layout weibo_qa_guest_entrance). */
    public static final int qaGuestPortrait = R.id.qa_guest_portrait;
    /**
     * qaGuestEntrance further down is this card's own id inside weibo_detail_head_view;
     * findViewById searches descendants, so these ids resolve from the card or from any ancestor
     * of it.
     */
    public static final int qaGuestName = R.id.qa_guest_name;
    public static final int qaGuestDesc = R.id.qa_guest_desc;
    public static final int qaGuestMoreQa = R.id.qa_guest_more_qa;
    public static final int qaGuestRecentQa = R.id.qa_guest_recent_qa;
    public static final int qaGuestDivider = R.id.qa_guest_divider;
    /** weibo: WeiboArticleBigImageView's provider icon and name row (layout weibo_article_big_image_view). */
    public static final int bigImageCpInfoContainer = R.id.big_image_cp_info_container;
    /** weibo: RankingViewHolder's rank stub (it inflates layout weibo_rank_view) and that view's rank and hint texts. */
    public static final int rankStub = R.id.weibo_rank_stub;
    /**
     * rankText and rankHint live in weibo_rank_view, so they resolve only after rankStub has
     * inflated; once it has, the stub is removed from its parent and a lookup by rankStub no
     * longer finds it unless the stub's inflatedId reuses that id.
     */
    public static final int rankText = R.id.weibo_rank_text;
    public static final int rankHint = R.id.weibo_rank_hint;
    /** weibo3: WeiBoDetailHeadView's views (layout weibo_detail_head_view) and the cell view it hides in the detail. */
    public static final int weiboContainer = R.id.weibo_container;
    public static final int extendViewContainer = R.id.extend_view_container;
    /**
     * The detail head holds the QA guest card under this id, which shares its name with the card's
     * layout; the R.id and the R.layout are separate resources with separate values.
     */
    public static final int qaGuestEntrance = R.id.weibo_qa_guest_entrance;
    public static final int hiddenInDetail = R.id.hidden_in_detail;
    /** weibo3: WeiboGraphicDetailActivity's full-screen video view (layout activity_weibo_graphic_detail). */
    public static final int fullVideoView = R.id.weibo_full_video_view;
    /** w1a: topic/pubweibo/view/PublishChoseItemView's views (layout publish_chose_item_view). */
    public static final int chooseItemIcon = R.id.choose_item_icon;
    public static final int chooseItemContent = R.id.choose_item_content;
    /**
     * The icon, content, reset icon and click layout ids all come from publish_chose_item_view, so
     * each PublishChoseItemView instance finds its own copies when it searches from its own root.
     */
    public static final int chooseItemResetIcon = R.id.choose_item_reset_icon;
    public static final int chooseItemClickLayout = R.id.choose_item_click_layout;
    /** weibo3: WeiBoArticleLinkView's views (layout weibo_article_link_view). */
    public static final int articleLinkRoot = R.id.article_link_root;
    public static final int articlePic = R.id.article_link_pic;
    public static final int topicArticleArea = R.id.article_link_topic_area;
    public static final int topicTitle = R.id.topic_title;
    public static final int topicLabel = R.id.article_link_topic_label;
    /**
     * status and topicTitle copy unprefixed names rather than article_link_ ones; every layout
     * declaring an id of either name shares the same value, so a search from a root above the
     * article link can return another layout's view first.
     */
    public static final int status = R.id.status;
    public static final int articleDelInfo = R.id.article_link_del_info;
    /** weibo3: NewsListItemWeiboAddArticleView's stubs (layout weibo_add_article_view) and the views they inflate. */
    public static final int articleLinkViewStub = R.id.article_link_view_stub;
    /**
     * articleSpecialView and articleBigImageView exist only after their stub inflates; a ViewStub
     * is detached once it inflates, so a second inflate on the same stub throws, and a lookup of
     * the inflated id tells whether it already ran.
     */
    public static final int articleSpecialViewStub = R.id.article_special_view_stub;
    public static final int articleBigImageViewStub = R.id.article_big_image_view_stub;
    public static final int articleSpecialView = R.id.weibo_article_special_view;
    public static final int articleBigImageView = R.id.weibo_article_big_image_view;
    /** weibo3: WeiboDetailShareView's buttons and spacers (layout weibo_detail_share_view). */
    public static final int shareCard = R.id.weibo_share_card;
    public static final int shareCardSpace = R.id.weibo_share_card_space;
    public static final int shareWx = R.id.weibo_share_wx;
    public static final int shareWxSpace = R.id.weibo_share_wx_space;
    public static final int shareFriends = R.id.weibo_share_friends;
    public static final int shareFriendsSpace = R.id.weibo_share_friends_space;
    /**
     * shareQq alone has no spacer field; each of the other three buttons pairs with a Space id
     * that is a separate view from the button.
     */
    public static final int shareQq = R.id.weibo_share_qq;
    /** topic/pubweibo/PublishSelectDialogActivity, the root that takes the immersive padding. */
    public static final int root_layout = R.id.root_layout;
    /** LocationTimeItem's "place · time" text. */
    public static final int locationTimeText = R.id.location_time_text;
    /** WeiBoTopBar's label row. */
    public static final int label_container = R.id.label_container;
    /** AttentionTimeViewHolder's followed-time line. */
    public static final int timeViewId = R.id.attention_time_text;
    /** GifSearchPanel's gif search panel inside the publish bar's root view. */
    public static final int comment_gif_input_panel = R.id.comment_gif_input_panel;
    /** EarnestShareView's title, description, like animation and its "useful" and ask areas. */
    public static final int titleText = R.id.title_text;
    /**
     * descText, lottieView, upLayout and askLayout, like titleText above, copy unprefixed id names
     * that other layouts can declare too, so search for them from the EarnestShareView cell rather
     * than from a page root.
     */
    public static final int descText = R.id.desc_text;
    public static final int lottieView = R.id.lottie_view;
    public static final int upLayout = R.id.up_layout;
    public static final int askLayout = R.id.ask_layout;
    /** webview/floatview/topwbview/TopSelectionWbView's pager. */
    public static final int pageList = R.id.top_selection_wb_page_list;
    /** topic/pubweibo/view/PublishSelectView's root, entry row, dim top area, close button and entries. */
    public static final int pubSelectRoot = R.id.pub_select_root;
    public static final int pubSelect = R.id.pub_select;
    public static final int pubTop = R.id.pub_top;
    /**
     * The field close copies pub_select_close, so trace it into publish_select_view by the id's
     * name, not the field's.
     */
    public static final int close = R.id.pub_select_close;
    public static final int pubWeibo = R.id.pub_weibo;
    public static final int pubArticle = R.id.pub_article;
    public static final int pubVideo = R.id.pub_video;
    /**
     * pubLive is the live entry; WeiboIconIds keeps separate side paddings for when the live
     * button is shown and when it is not, which PublishSelectView uses with the icon size to work
     * out the gaps between entries.
     */
    public static final int pubLive = R.id.pub_live;
    /** topic/weibo/detail/video/view/NewsListV8NiceCommentView's root, text, top line (and its stand-in), like count, like row, like animation and corner picture. */
    public static final int niceCommentRoot = R.id.nice_comment_root;
    public static final int niceCommentContent = R.id.nice_comment_content;
    public static final int topLineReplace = R.id.nice_comment_top_line_replace;
    /**
     * topLine and topLineReplace are distinct ids in news_list_v8_nice_comment_view, so changing
     * one view's visibility leaves the other as it was.
     */
    public static final int topLine = R.id.nice_comment_top_line;
    public static final int zanText = R.id.nice_comment_zan_text;
    public static final int thumbupLayout = R.id.nice_comment_thumbup_layout;
    public static final int lottieZan = R.id.nice_comment_lottie_zan;
    public static final int leftTopImg = R.id.nice_comment_left_top_img;
    /** ui-listitem: WeiboItemView's pill behind a video's duration and its expandable abstract. */
    public static final int durationBg = R.id.duration_bg;
    /**
     * durationBg and expandableAbstract resolve inside weibo_item, the layout WeiboItemView
     * inflates as its cell.
     */
    public static final int expandableAbstract = R.id.expandable_abstract;
    /** ui-listitem: WeiboVideoItem's vote block. */
    public static final int voteContainer = R.id.weibo_vote_container;
    /** ui-pages: TopicEventRelateExtraView's cover, read count and title. */
    public static final int topicEventCover = R.id.topic_event_relate_cover;
    public static final int topicEventReadCount = R.id.topic_event_relate_read_count;
    public static final int topicEventTitle = R.id.topic_event_relate_title;
    /** ui-pages: PublishBarView's camera button and content column. */
    public static final int cameraBtn = R.id.publish_bar_camera_btn;
    public static final int publishBarContent = R.id.publish_bar_content;
    /** ui-listitem: WeiboCardItem's picture grid and its card title row. */
    public static final int nineGridLayout = R.id.nine_grid_layout;
    /**
     * titleContainer copies the unprefixed title_container, so a search from above the card can
     * return another layout's view of that name; search from the weibo_card_item cell.
     */
    public static final int titleContainer = R.id.title_container;
    /** ui-listitem: the action-count text of WeiboDetailVideoListItem and ForwardedWeiboItemView. */
    public static final int tagText = R.id.tagText;
    /** ui-listitem: WeiboDetailCard's topic link, share bar, vote block and rank badge (layout weibo_detail_card). */
    public static final int topicView = R.id.weibo_detail_topic;
    /**
     * topicView, shareView, voteLayout and rankContainer resolve within weibo_detail_card, which
     * WeiboLayoutIds also uses as the detail page's top card view type; rankContainer is a
     * different id from rankStub above.
     */
    public static final int shareView = R.id.weibo_detail_share_bar;
    public static final int voteLayout = R.id.weibo_vote_layout;
    public static final int rankContainer = R.id.rank_container;
    /** ui-listitem: WeiboCommentItemView's comment row (layout weibo_comment_item). */
    public static final int commentClickView = R.id.weibo_comment_click;
    public static final int likeAnimContainer = R.id.weibo_like_anim_container;
    public static final int commentAnimContainer = R.id.weibo_comment_anim_container;
    /**
     * The click view, both animation containers and commentLottieView all come from
     * weibo_comment_item, so each WeiboCommentItemView cell finds them from its own root.
     */
    public static final int commentLottieView = R.id.weibo_comment_lottie;
    /** ui-listitem: WeiboVoteDetailItem's comment block (layout weibo_vote_detail_item). */
    public static final int voteComment = R.id.weibo_vote_comment;
    public static final int voteCommentBar = R.id.weibo_vote_comment_bar;
    public static final int voteCommentIcon = R.id.weibo_vote_comment_icon;
    public static final int voteCommentText = R.id.weibo_vote_comment_text;
    public static final int voteCommentCount = R.id.weibo_vote_comment_count;
    public static final int voteCommentLottie = R.id.weibo_vote_comment_lottie;
    /**
     * voteCommentClick is an id separate from voteCommentBar and voteCommentIcon, so the tap
     * target and the views that show the icon, text and count are looked up one by one.
     */
    public static final int voteCommentClick = R.id.weibo_vote_comment_click;
    public static final int voteCommentFlag = R.id.weibo_vote_comment_flag;
    public static final int voteCommentSpacer = R.id.weibo_vote_comment_spacer;
    /** topic/pubweibo/PubTextWeiboActivity: views of the publish page (layout pub_text_weibo_activity). */
    public static final int topDivider = R.id.pub_weibo_top_divider;
    public static final int topicDivider = R.id.pub_weibo_topic_divider;
    public static final int sendMask = R.id.pub_weibo_send_mask;
    public static final int bottomBar = R.id.pub_weibo_bottom_bar;
    public static final int topicEntry = R.id.pub_weibo_topic_entry;
    /**
     * topicEntry and hashtagEntry are two ids, so the topic and hashtag entries are separate views
     * on the publish page.
     */
    public static final int hashtagEntry = R.id.pub_weibo_hashtag_entry;
    /**
     * gifInputPanel copies pub_weibo_gif_input_panel, an id separate from comment_gif_input_panel
     * above, so the publish page and the publish bar each find their own gif panel.
     */
    public static final int gifInputPanel = R.id.pub_weibo_gif_input_panel;
    public static final int relationLinkView = R.id.pub_weibo_relation_link;
    public static final int atEntry = R.id.pub_weibo_at_entry;
    /**
     * atEntryAnchor is an id separate from atEntry, so a lookup of one never returns the other.
     */
    public static final int atEntryAnchor = R.id.pub_weibo_at_entry_anchor;
}
