/*
 * Int view ids for the topic pages: a numbered run of fixed literals, then named fields that take
 * their values from R.id, grouped by the view that looks them up. The literal fields are constant
 * variables that javac inlines into callers. The R.id-based fields are constant variables only if
 * the matching R.id fields are, and that decides whether they can be used as switch case labels.
 */
package com.tencent.news.topic;

public final class TopicIds {
    /**
     * The suffix numbers do not follow value order. TOPIC_ID_24 holds a value below TOPIC_ID_23,
     * and from TOPIC_ID_59 onward the values jump back and forth between ranges, so an id can't be
     * located by its neighbours. No two literals in this run are equal; keep them distinct,
     * because findViewById returns the first view it finds with a given id.
     */
    public static final int TOPIC_ID_01 = 2131296300;
    public static final int TOPIC_ID_02 = 2131298572;
    public static final int TOPIC_ID_03 = 2131300388;
    public static final int TOPIC_ID_04 = 2131300389;
    public static final int TOPIC_ID_05 = 2131300456;
    public static final int TOPIC_ID_06 = 2131300662;
    public static final int TOPIC_ID_07 = 2131300663;
    public static final int TOPIC_ID_08 = 2131300667;
    public static final int TOPIC_ID_09 = 2131300739;
    public static final int TOPIC_ID_10 = 2131300740;
    public static final int TOPIC_ID_11 = 2131300741;
    public static final int TOPIC_ID_12 = 2131300742;
    public static final int TOPIC_ID_13 = 2131300743;
    public static final int TOPIC_ID_14 = 2131300744;
    public static final int TOPIC_ID_15 = 2131300745;
    public static final int TOPIC_ID_16 = 2131300746;
    public static final int TOPIC_ID_17 = 2131300747;
    public static final int TOPIC_ID_18 = 2131300748;
    public static final int TOPIC_ID_19 = 2131300751;
    public static final int TOPIC_ID_20 = 2131300822;
    public static final int TOPIC_ID_21 = 2131301030;
    public static final int TOPIC_ID_22 = 2131301091;
    public static final int TOPIC_ID_23 = 2131301092;
    public static final int TOPIC_ID_24 = 2131296799;
    public static final int TOPIC_ID_25 = 2131301132;
    public static final int TOPIC_ID_26 = 2131298836;
    public static final int TOPIC_ID_27 = 2131301334;
    public static final int TOPIC_ID_28 = 2131301375;
    public static final int TOPIC_ID_29 = 2131301376;
    public static final int TOPIC_ID_30 = 2131301422;
    public static final int TOPIC_ID_31 = 2131301874;
    public static final int TOPIC_ID_32 = 2131301904;
    public static final int TOPIC_ID_33 = 2131302072;
    public static final int TOPIC_ID_34 = 2131302274;
    public static final int TOPIC_ID_35 = 2131302287;
    public static final int TOPIC_ID_36 = 2131302291;
    public static final int TOPIC_ID_37 = 2131302300;
    public static final int TOPIC_ID_38 = 2131302345;
    public static final int TOPIC_ID_39 = 2131302689;
    public static final int TOPIC_ID_40 = 2131302693;
    public static final int TOPIC_ID_41 = 2131302704;
    public static final int TOPIC_ID_42 = 2131302710;
    public static final int TOPIC_ID_43 = 2131302719;
    public static final int TOPIC_ID_44 = 2131302729;
    public static final int TOPIC_ID_45 = 2131302730;
    public static final int TOPIC_ID_46 = 2131303007;
    /**
     * Another value out of order: it sits far below its neighbours TOPIC_ID_46 and TOPIC_ID_48.
     */
    public static final int TOPIC_ID_47 = 2131296809;
    public static final int TOPIC_ID_48 = 2131303008;
    public static final int TOPIC_ID_49 = 2131303021;
    public static final int TOPIC_ID_50 = 2131298654;
    public static final int TOPIC_ID_51 = 2131303026;
    public static final int TOPIC_ID_52 = 2131303036;
    public static final int TOPIC_ID_53 = 2131303175;
    public static final int TOPIC_ID_54 = 2131303176;
    public static final int TOPIC_ID_55 = 2131303179;
    public static final int TOPIC_ID_56 = 2131303180;
    public static final int TOPIC_ID_57 = 2131303259;
    public static final int TOPIC_ID_58 = 2131303278;
    public static final int TOPIC_ID_59 = 2131296827;
    public static final int TOPIC_ID_60 = 2131299108;
    public static final int TOPIC_ID_61 = 2131296874;
    public static final int TOPIC_ID_62 = 2131298876;
    public static final int TOPIC_ID_63 = 2131297439;
    public static final int TOPIC_ID_64 = 2131299115;
    public static final int TOPIC_ID_65 = 2131297440;
    public static final int TOPIC_ID_66 = 2131299427;
    public static final int TOPIC_ID_67 = 2131297441;
    public static final int TOPIC_ID_68 = 2131299116;
    public static final int TOPIC_ID_69 = 2131297848;
    public static final int TOPIC_ID_70 = 2131299829;
    public static final int TOPIC_ID_71 = 2131298208;
    public static final int TOPIC_ID_72 = 2131299428;
    public static final int TOPIC_ID_73 = 2131298231;
    public static final int TOPIC_ID_74 = 2131299888;
    public static final int TOPIC_ID_75 = 2131298232;
    public static final int TOPIC_ID_76 = 2131299830;
    public static final int TOPIC_ID_77 = 2131298342;
    public static final int TOPIC_ID_78 = 2131299893;
    public static final int TOPIC_ID_79 = 2131298523;
    public static final int TOPIC_ID_80 = 2131300128;
    public static final int TOPIC_ID_81 = 2131298531;
    public static final int TOPIC_ID_82 = 2131299109;
    public static final int TOPIC_ID_83 = 2131298534;
    public static final int TOPIC_ID_84 = 2131298557;
    public static final int TOPIC_ID_85 = 2131298565;
    public static final int TOPIC_ID_86 = 2131298566;
    public static final int TOPIC_ID_87 = 2131300368;
    public static final int TOPIC_ID_88 = 2131299974;
    public static final int TOPIC_ID_89 = 2131300373;

    // AttentionColdStartGridItem's views (layout attention_cold_start_grid_layout).
    public static final int grid_container = R.id.grid_container;
    public static final int title_view = R.id.title_view;
    public static final int grid_view = R.id.grid_view;
    // WeiboVideoViewHolder's views (layout TopicLayouts.TOPIC_LAYOUT_03): cover, weibo status and delete button.
    public static final int coverImage = R.id.coverImage;
    /**
     * Field names don't always match resource names: weiboStatus holds R.id.weibo_status and
     * deleteButton holds R.id.delete_button, so search layouts by the R.id name.
     */
    public static final int weiboStatus = R.id.weibo_status;
    public static final int deleteButton = R.id.delete_button;
    // VotePkViewHolder's views (layout topic_vote_pk): the two sides' lottie marks, vote buttons and picked marks, and the bar row.
    public static final int left_lottie = R.id.left_lottie;
    public static final int right_lottie = R.id.right_lottie;
    public static final int bar_container = R.id.bar_container;
    public static final int left_vote_btn = R.id.left_vote_btn;
    public static final int right_vote_btn = R.id.right_vote_btn;
    public static final int left_vote_mark = R.id.left_vote_mark;
    public static final int right_vote_mark = R.id.right_vote_mark;
    // topic3: VoteOptionItem's and VoteSubmitItem's views
    public static final int TITLE_AREA = R.id.vote_title_area;
    public static final int PERCENT_AREA = R.id.vote_percent_area;
    public static final int OPTION_CONTENT = R.id.vote_option_content;
    public static final int LABEL_TEXT = R.id.vote_label_text;
    public static final int PERCENT_TEXT = R.id.vote_percent_text;
    public static final int PROGRESS_BAR = R.id.vote_progress_bar;
    public static final int EXPAND_BUTTON = R.id.vote_expand_button;
    public static final int CHECK_ICON = R.id.vote_check_icon;
    public static final int VOTE_SUBMIT_TEXT = R.id.vote_submit_text;
    // topic3: PubEntranceView's views
    public static final int pub_txt_container = R.id.pub_txt_container;
    public static final int pub_video = R.id.pub_video;
    public static final int qa_pub_icon = R.id.qa_pub_icon;
    public static final int share = R.id.share;
    public static final int wx_share_entrance = R.id.wx_share_entrance;
    // topic3: SectionTopicCommonFragment's views
    public static final int video_root = R.id.video_root;
    public static final int title_divider = R.id.title_divider;
    public static final int pub_entrance = R.id.pub_entrance;
    public static final int close_btn = R.id.close_btn;
    // w1a: TopicHeaderStarRankTipView's views
    public static final int STAR_RANK_DESC_ID = R.id.star_rank_desc;
    public static final int STAR_RANK_RIGHT_ARROW_ID = R.id.star_rank_right_arrow;
    public static final int STAR_RANK_SCORE_ID = R.id.star_rank_score;
    public static final int STAR_RANK_LINE_ID = R.id.star_rank_line;
    public static final int STAR_RANK_TITLE_ID = R.id.star_rank_title;
    // TopicClubLeaderV2's head and label
    public static final int LEADER_ICON = R.id.leader_icon;
    public static final int LEADER_TAG = R.id.leader_tag;
    // TopicGuideUgcView's focus caption
    public static final int focus_desc = R.id.focus_desc;
    // topic/topic/view/topicheader/AbsTopicHeaderView: the header's user row, extend area, banner and Q&A guest area
    public static final int USER_GROUP_VIEW = R.id.topic_user_group_view;
    /**
     * Here the R.id names add a topic_ prefix; for example, USER_ROOT holds R.id.topic_user_root.
     */
    public static final int USER_ROOT = R.id.topic_user_root;
    public static final int EXTEND_WRAPPER = R.id.topic_extend_wrapper;
    public static final int USER_CONTENT_LAYOUT = R.id.topic_user_content_layout;
    public static final int BANNER = R.id.topic_banner;
    public static final int QA_GUEST_AREA = R.id.topic_qa_guest_area;
    public static final int QA_GUEST_AREA_UP_LINE = R.id.topic_qa_guest_area_up_line;
    public static final int EXTEND_WRAPPER_BOTTOM_PADDING = R.id.topic_extend_wrapper_bottom_padding;
    public static final int RANK_TIP_DIVIDER = R.id.topic_rank_tip_divider;
    // topic/topic/TopicActivity: layout topic_activity
    public static final int headerContainer = R.id.topic_header_container;
    public static final int pubEntranceView = R.id.topic_pub_entrance_view;
    public static final int errorLayoutStub = R.id.topic_error_layout_stub;
    public static final int deletedTipStub = R.id.topic_deleted_tip_stub;
    public static final int deletedTipView = R.id.article_deleted_tip_view;
    public static final int containerView = R.id.topic_container_view;
    public static final int typeIcon = R.id.topic_type_icon;
}
