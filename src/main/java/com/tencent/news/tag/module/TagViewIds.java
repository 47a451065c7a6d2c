/*
 * Collects view ids for the tag module in one class. The first group is a run of fixed integer
 * literals named tagViewId001 onward. The second group is fields that each copy the R.id entry of
 * the same name. The literal fields are constant variables, so their values are compiled into
 * every class that reads them, and changing one means rebuilding those classes. The second group
 * simply mirrors the resource class, so its values follow whatever R.id holds.
 */
package com.tencent.news.tag.module;

public final class TagViewIds {
    /**
     * Each literal keeps its value no matter what the resource build produces. If a layout's
     * generated id ever differs, the field here does not follow it.
     */
    public static final int tagViewId001 = 2131303304;

    public static final int tagViewId002 = 2131303865;

    public static final int tagViewId003 = 2131297859;

    public static final int tagViewId004 = 2131304134;

    public static final int tagViewId005 = 2131304135;

    public static final int tagViewId006 = 2131297971;

    public static final int tagViewId007 = 2131297972;

    public static final int tagViewId008 = 2131298067;

    public static final int tagViewId009 = 2131298094;

    public static final int tagViewId010 = 2131304222;

    public static final int tagViewId011 = 2131304224;

    public static final int tagViewId012 = 2131304225;

    public static final int tagViewId013 = 2131304226;

    public static final int tagViewId014 = 2131304227;

    public static final int tagViewId015 = 2131304228;

    public static final int tagViewId016 = 2131304230;

    public static final int tagViewId017 = 2131304231;

    public static final int tagViewId018 = 2131304232;

    public static final int tagViewId019 = 2131304233;

    public static final int tagViewId020 = 2131298210;

    public static final int tagViewId021 = 2131298219;

    public static final int tagViewId022 = 2131298238;

    public static final int tagViewId023 = 2131304272;

    public static final int tagViewId024 = 2131296609;

    public static final int tagViewId025 = 2131304273;

    public static final int tagViewId026 = 2131303869;

    public static final int tagViewId027 = 2131304274;

    public static final int tagViewId028 = 2131298275;

    public static final int tagViewId029 = 2131298366;

    public static final int tagViewId030 = 2131298367;

    public static final int tagViewId031 = 2131298368;

    public static final int tagViewId032 = 2131298369;

    public static final int tagViewId033 = 2131298370;

    public static final int tagViewId034 = 2131298601;

    public static final int tagViewId035 = 2131298609;

    public static final int tagViewId036 = 2131298648;

    public static final int tagViewId037 = 2131298649;

    public static final int tagViewId038 = 2131304480;

    public static final int tagViewId039 = 2131298650;

    public static final int tagViewId040 = 2131304484;

    public static final int tagViewId041 = 2131298707;

    public static final int tagViewId042 = 2131298708;

    public static final int tagViewId043 = 2131298780;

    public static final int tagViewId044 = 2131298786;

    public static final int tagViewId045 = 2131298787;

    public static final int tagViewId046 = 2131298918;

    public static final int tagViewId047 = 2131296610;

    public static final int tagViewId048 = 2131299107;

    public static final int tagViewId049 = 2131299146;

    public static final int tagViewId050 = 2131303868;

    public static final int tagViewId051 = 2131304683;

    public static final int tagViewId052 = 2131299474;

    public static final int tagViewId053 = 2131299624;

    public static final int tagViewId054 = 2131305017;

    public static final int tagViewId055 = 2131299891;

    public static final int tagViewId056 = 2131299904;

    public static final int tagViewId057 = 2131300074;

    public static final int tagViewId058 = 2131300082;

    public static final int tagViewId059 = 2131300292;

    public static final int tagViewId060 = 2131300416;

    public static final int tagViewId061 = 2131300653;

    public static final int tagViewId062 = 2131300654;

    public static final int tagViewId063 = 2131300856;

    public static final int tagViewId064 = 2131300857;

    public static final int tagViewId065 = 2131300858;

    public static final int tagViewId066 = 2131300949;

    public static final int tagViewId067 = 2131300950;

    public static final int tagViewId068 = 2131300961;

    public static final int tagViewId069 = 2131301065;

    public static final int tagViewId070 = 2131296615;

    public static final int tagViewId071 = 2131305868;

    public static final int tagViewId072 = 2131301307;

    public static final int tagViewId073 = 2131301401;

    public static final int tagViewId074 = 2131303871;

    public static final int tagViewId075 = 2131305948;

    public static final int tagViewId076 = 2131305949;

    public static final int tagViewId077 = 2131301959;

    public static final int tagViewId078 = 2131301960;

    public static final int tagViewId079 = 2131301962;

    public static final int tagViewId080 = 2131306102;

    public static final int tagViewId081 = 2131306103;

    public static final int tagViewId082 = 2131306104;

    public static final int tagViewId083 = 2131301965;

    public static final int tagViewId084 = 2131301967;

    public static final int tagViewId085 = 2131301968;

    public static final int tagViewId086 = 2131306115;

    public static final int tagViewId087 = 2131301979;

    public static final int tagViewId088 = 2131301980;

    public static final int tagViewId089 = 2131301981;

    public static final int tagViewId090 = 2131301982;

    public static final int tagViewId091 = 2131306126;

    public static final int tagViewId092 = 2131302020;

    public static final int tagViewId093 = 2131296617;

    public static final int tagViewId094 = 2131302089;

    public static final int tagViewId095 = 2131306179;

    public static final int tagViewId096 = 2131306180;

    public static final int tagViewId097 = 2131306181;

    public static final int tagViewId098 = 2131303870;

    public static final int tagViewId099 = 2131306182;

    public static final int tagViewId100 = 2131306183;

    public static final int tagViewId101 = 2131306184;

    public static final int tagViewId102 = 2131306202;

    public static final int tagViewId103 = 2131306205;

    public static final int tagViewId104 = 2131306221;

    public static final int tagViewId105 = 2131306251;

    public static final int tagViewId106 = 2131306252;

    public static final int tagViewId107 = 2131306253;

    public static final int tagViewId108 = 2131306254;

    public static final int tagViewId109 = 2131302511;

    public static final int tagViewId110 = 2131306339;

    public static final int tagViewId111 = 2131306343;

    public static final int tagViewId112 = 2131302538;

    public static final int tagViewId113 = 2131302541;

    public static final int tagViewId114 = 2131302544;

    public static final int tagViewId115 = 2131302691;

    public static final int tagViewId116 = 2131303534;

    public static final int tagViewId117 = 2131302701;

    public static final int tagViewId118 = 2131302750;

    public static final int tagViewId119 = 2131302751;

    public static final int tagViewId120 = 2131306403;

    public static final int tagViewId121 = 2131306404;

    public static final int tagViewId122 = 2131303873;

    public static final int tagViewId123 = 2131306405;

    public static final int tagViewId124 = 2131306406;

    public static final int tagViewId125 = 2131302780;

    public static final int tagViewId126 = 2131306440;

    public static final int tagViewId127 = 2131302903;

    public static final int tagViewId128 = 2131302981;

    public static final int tagViewId129 = 2131303286;

    public static final int tagViewId130 = 2131296881;

    public static final int tagViewId131 = 2131303876;

    public static final int tagViewId132 = 2131297053;

    public static final int tagViewId133 = 2131303874;

    public static final int tagViewId134 = 2131297054;

    public static final int tagViewId135 = 2131303879;

    public static final int tagViewId136 = 2131303641;

    public static final int tagViewId137 = 2131303878;

    public static final int tagViewId138 = 2131303657;

    public static final int tagViewId139 = 2131303886;

    public static final int tagViewId140 = 2131297185;

    public static final int tagViewId141 = 2131303882;

    public static final int tagViewId142 = 2131297353;

    public static final int tagViewId143 = 2131303887;

    public static final int tagViewId144 = 2131303853;

    public static final int tagViewId145 = 2131297602;

    public static final int tagViewId146 = 2131303854;

    public static final int tagViewId147 = 2131303872;

    public static final int tagViewId148 = 2131303855;

    public static final int tagViewId149 = 2131303856;

    public static final int tagViewId150 = 2131303857;

    public static final int tagViewId151 = 2131303864;

    public static final int tagViewId152 = 2131297642;

    public static final int tagViewId153 = 2131303893;

    /**
     * This is the last literal field; numbering is contiguous from 001 to 154, so a new literal
     * would continue at 155.
     */
    public static final int tagViewId154 = 2131297858;

    // Named view ids the callers look up (R.id, from resources).
    public static final int abstractBg = R.id.abstractBg;
    /**
     * From here the fields are sorted by name in character-code order: upper case before
     * underscore, underscore before lower case. For example, bottomLayoutBg comes before
     * bottom_container.
     */
    public static final int abstractText = R.id.abstractText;
    /**
     * Each field name matches its R.id name exactly, so a lookup reads the same either way and a
     * rename must change both sides.
     */
    public static final int addHomeTeamContainer = R.id.addHomeTeamContainer;
    public static final int answerContainer = R.id.answerContainer;
    public static final int answerContent = R.id.answerContent;
    public static final int answerNickname = R.id.answerNickname;
    public static final int answerPortrait = R.id.answerPortrait;
    public static final int bottomLayoutBg = R.id.bottomLayoutBg;
    public static final int bottom_container = R.id.bottom_container;
    public static final int cardDividerId = R.id.cardDividerId;
    public static final int categoryContent = R.id.categoryContent;
    public static final int categoryPageView = R.id.categoryPageView;
    public static final int categoryViewPager = R.id.categoryViewPager;
    public static final int columnContent = R.id.columnContent;
    public static final int columnDetailContainer = R.id.columnDetailContainer;
    public static final int columnDetailHeaderIconLabel = R.id.columnDetailHeaderIconLabel;
    public static final int columnDetailHeaderTitle = R.id.columnDetailHeaderTitle;
    public static final int columnHeaderImage = R.id.columnHeaderImage;
    public static final int columnHeaderNum = R.id.columnHeaderNum;
    public static final int columnHeaderReadNum = R.id.columnHeaderReadNum;
    public static final int columnHeaderTitleContent = R.id.columnHeaderTitleContent;
    public static final int columnImage = R.id.columnImage;
    public static final int columnOmContainer = R.id.columnOmContainer;
    public static final int columnOmDesc = R.id.columnOmDesc;
    public static final int columnOmFocusBtn = R.id.columnOmFocusBtn;
    public static final int columnOmNick = R.id.columnOmNick;
    public static final int columnOmPortrait = R.id.columnOmPortrait;
    public static final int column_index = R.id.column_index;
    public static final int content_container = R.id.content_container;
    public static final int cover_img = R.id.cover_img;
    public static final int descHolder = R.id.descHolder;
    public static final int desc_divider = R.id.desc_divider;
    public static final int discussContainer = R.id.discussContainer;
    public static final int discussCountText = R.id.discussCountText;
    public static final int discussEntrance = R.id.discussEntrance;
    public static final int discussMsgText = R.id.discussMsgText;
    /**
     * This field is separate from discussEntrance because it mirrors a different R.id name. A
     * caller must use the one whose name matches the id declared in its layout.
     */
    public static final int discuss_entrance = R.id.discuss_entrance;
    public static final int divider = R.id.divider;
    public static final int emojiBubble = R.id.emojiBubble;
    public static final int emoji_bubble_bg = R.id.emoji_bubble_bg;
    public static final int eventExtraView = R.id.eventExtraView;
    /**
     * eventExtraViewId is its own R.id entry, separate from eventExtraView above, and likewise
     * eventInfoViewId is separate from eventInfoView.
     */
    public static final int eventExtraViewId = R.id.eventExtraViewId;
    public static final int eventInfoHotIcon = R.id.eventInfoHotIcon;
    public static final int eventInfoText = R.id.eventInfoText;
    public static final int eventInfoView = R.id.eventInfoView;
    public static final int eventInfoViewId = R.id.eventInfoViewId;
    public static final int eventReportProxyId = R.id.eventReportProxyId;
    public static final int expandBtn = R.id.expandBtn;
    public static final int expandCollapseBtn = R.id.expandCollapseBtn;
    /**
     * Three separate expand ids exist: expandBtn, expandCollapseBtn and expand_button. Each
     * mirrors its own R.id name, so they cannot be swapped for one another.
     */
    public static final int expand_button = R.id.expand_button;
    public static final int face_text = R.id.face_text;
    public static final int finishButton = R.id.finishButton;
    public static final int focusButton = R.id.focusButton;
    public static final int focusTagList = R.id.focusTagList;
    public static final int focusTitle = R.id.focusTitle;
    public static final int follow_tag_title = R.id.follow_tag_title;
    /**
     * hangingViewId and headerHangingView mirror two different R.id names.
     */
    public static final int hangingViewId = R.id.hangingViewId;
    public static final int headerHangingView = R.id.headerHangingView;
    public static final int headerNewsList = R.id.headerNewsList;
    public static final int headerNewsListContainer = R.id.headerNewsListContainer;
    public static final int headerNewsListLayout = R.id.headerNewsListLayout;
    public static final int headerNewsListMask = R.id.headerNewsListMask;
    public static final int headerVideoContainer = R.id.headerVideoContainer;
    public static final int headerViewLayoutId = R.id.headerViewLayoutId;
    public static final int header_bottom_line = R.id.header_bottom_line;
    public static final int header_info_area = R.id.header_info_area;
    public static final int header_list = R.id.header_list;
    /**
     * header_news_list and headerNewsList differ only in naming style, yet they are distinct R.id
     * entries.
     */
    public static final int header_news_list = R.id.header_news_list;
    public static final int homeTeamListView = R.id.homeTeamListView;
    public static final int hotRankInfo = R.id.hotRankInfo;
    public static final int hotScoreContainer = R.id.hotScoreContainer;
    public static final int hotScoreText = R.id.hotScoreText;
    public static final int imageFullMask = R.id.imageFullMask;
    public static final int imageHalfMask = R.id.imageHalfMask;
    public static final int image_list = R.id.image_list;
    public static final int img_container = R.id.img_container;
    public static final int indicator = R.id.indicator;
    public static final int iv_title = R.id.iv_title;
    public static final int lead_text = R.id.lead_text;
    public static final int liveBadge = R.id.liveBadge;
    public static final int liveCardCover = R.id.liveCardCover;
    public static final int liveNick = R.id.liveNick;
    public static final int liveStatusStub = R.id.liveStatusStub;
    public static final int liveSubscribeButton = R.id.liveSubscribeButton;
    public static final int liveSubscribeIcon = R.id.liveSubscribeIcon;
    public static final int liveSubscribeLabel = R.id.liveSubscribeLabel;
    public static final int liveTitle = R.id.liveTitle;
    public static final int mainContent = R.id.mainContent;
    public static final int mainContentView = R.id.mainContentView;
    public static final int mainTitle = R.id.mainTitle;
    public static final int maskView = R.id.maskView;
    /**
     * mask_view and maskView are distinct R.id entries, as are imageFullMask and imageHalfMask
     * above.
     */
    public static final int mask_view = R.id.mask_view;
    public static final int maxCountText = R.id.maxCountText;
    public static final int miaoDongCardId = R.id.miaoDongCardId;
    public static final int om_view = R.id.om_view;
    public static final int paletteColorView = R.id.paletteColorView;
    public static final int pub_button = R.id.pub_button;
    public static final int pub_button_area = R.id.pub_button_area;
    public static final int qaButton = R.id.qaButton;
    public static final int read_count = R.id.read_count;
    public static final int recentTagImage = R.id.recentTagImage;
    public static final int recentTagTitle = R.id.recentTagTitle;
    public static final int recent_tag_container = R.id.recent_tag_container;
    public static final int recent_tag_empty_tip = R.id.recent_tag_empty_tip;
    public static final int recent_tag_list = R.id.recent_tag_list;
    public static final int relateCellBarBackground = R.id.relateCellBarBackground;
    public static final int rightBottomCorner = R.id.rightBottomCorner;
    public static final int rlEventTitle = R.id.rlEventTitle;
    public static final int selectCountLayout = R.id.selectCountLayout;
    public static final int selectedCountText = R.id.selectedCountText;
    public static final int tagContainer = R.id.tagContainer;
    public static final int tagCover = R.id.tagCover;
    public static final int tagDescription = R.id.tagDescription;
    public static final int tagEventContainer = R.id.tagEventContainer;
    public static final int tagEventContainerId = R.id.tagEventContainerId;
    public static final int tagIcon = R.id.tagIcon;
    public static final int tagName = R.id.tagName;
    public static final int tagPackIcon = R.id.tagPackIcon;
    public static final int tagPackName = R.id.tagPackName;
    public static final int tagPackRecyclerView = R.id.tagPackRecyclerView;
    public static final int tagPackSubCount = R.id.tagPackSubCount;
    public static final int tagTime = R.id.tagTime;
    public static final int tagTitle = R.id.tagTitle;
    /**
     * Three event-container ids exist: tagEventContainer, tagEventContainerId and
     * tag_event_container. Each mirrors its own R.id name.
     */
    public static final int tag_event_container = R.id.tag_event_container;
    public static final int tag_home_team = R.id.tag_home_team;
    public static final int teamCheckBox = R.id.teamCheckBox;
    public static final int teamContainer = R.id.teamContainer;
    public static final int teamIcon = R.id.teamIcon;
    public static final int teamName = R.id.teamName;
    public static final int teamRecyclerView = R.id.teamRecyclerView;
    public static final int teamTabBadge = R.id.teamTabBadge;
    public static final int thingHeaderMultiImageView = R.id.thingHeaderMultiImageView;
    public static final int thingVerifierCardView = R.id.thingVerifierCardView;
    public static final int thingVerifierFooterView = R.id.thingVerifierFooterView;
    /**
     * title mirrors the bare R.id.title, which is distinct from title_name, title_num and
     * title_header_stub below.
     */
    public static final int title = R.id.title;
    public static final int title_header_stub = R.id.title_header_stub;
    public static final int title_name = R.id.title_name;
    public static final int title_num = R.id.title_num;
    public static final int topicEventHottestBtn = R.id.topicEventHottestBtn;
    public static final int topicEventLatestBtn = R.id.topicEventLatestBtn;
    public static final int topicEventModuleTitle = R.id.topicEventModuleTitle;
    public static final int topicEventSwitchLottie = R.id.topicEventSwitchLottie;
    public static final int topic_pay_btn = R.id.topic_pay_btn;
    public static final int topic_pay_text = R.id.topic_pay_text;
    public static final int tvSpanContent = R.id.tvSpanContent;
    public static final int tvTimelineCount = R.id.tvTimelineCount;
    public static final int userHeaderWrapper = R.id.userHeaderWrapper;
    public static final int verifierNoQuestionTv = R.id.verifierNoQuestionTv;
    public static final int verticalMoreTitle = R.id.verticalMoreTitle;
    public static final int videoCountText = R.id.videoCountText;
    public static final int videoDivider = R.id.videoDivider;
    public static final int videoIndex = R.id.videoIndex;
    public static final int voteContainer = R.id.voteContainer;
    /**
     * voteContainerId is its own R.id entry, separate from voteContainer just above.
     */
    public static final int voteContainerId = R.id.voteContainerId;
    /**
     * zanContainer is the last entry in name order, so a new name sorting after it would go below
     * this line.
     */
    public static final int zanContainer = R.id.zanContainer;
}
