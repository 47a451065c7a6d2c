/*
 * Maps names used by the short video code to int ids. There are 141 fixed literals, named videoId1
 * to videoId141, followed by fields that copy com.tencent.news.R.id entries, grouped under
 * comments by the card or widget that uses them. The class holds no state and has no methods, so
 * its fields may be read in any order. Each copied field names com.tencent.news.R explicitly, so
 * its value comes from that package's R and not from any R in this class's own package.
 */
package com.tencent.news.biz.shortvideo;

/**
 * Only static final int fields are declared. No constructor is written, so Java gives the class
 * its default public one.
 */
public final class ShortVideoIds {
    /**
     * The videoIdN fields hold literals and are compile-time constants. Each reader compiles in
     * its own copy of the number and sees a change only once it is recompiled. N equals the
     * field's position, from videoId1 here to videoId141.
     */
    public static final int videoId1 = 2131303334;
    public static final int videoId2 = 2131303675;
    public static final int videoId3 = 2131303699;
    public static final int videoId4 = 2131303701;
    public static final int videoId5 = 2131303703;
    public static final int videoId6 = 2131303705;
    public static final int videoId7 = 2131303706;
    public static final int videoId8 = 2131303707;
    public static final int videoId9 = 2131303709;
    public static final int videoId10 = 2131303710;
    public static final int videoId11 = 2131303711;
    public static final int videoId12 = 2131303712;
    public static final int videoId13 = 2131303714;
    public static final int videoId14 = 2131303716;
    public static final int videoId15 = 2131303719;
    public static final int videoId16 = 2131303720;
    public static final int videoId17 = 2131303721;
    public static final int videoId18 = 2131303921;
    public static final int videoId19 = 2131303925;
    public static final int videoId20 = 2131303933;
    public static final int videoId21 = 2131303993;
    public static final int videoId22 = 2131303994;
    public static final int videoId23 = 2131303997;
    /**
     * Values don't follow N: videoId23 is 2131303997 but videoId24 is 2131303335, and videoId26
     * (2131303677) is lower than videoId25 (2131303998). Don't infer a value from its neighbours.
     */
    public static final int videoId24 = 2131303335;
    public static final int videoId25 = 2131303998;
    public static final int videoId26 = 2131303677;
    public static final int videoId27 = 2131304000;
    public static final int videoId28 = 2131304001;
    public static final int videoId29 = 2131304004;
    public static final int videoId30 = 2131304005;
    public static final int videoId31 = 2131304008;
    public static final int videoId32 = 2131304009;
    public static final int videoId33 = 2131304090;
    public static final int videoId34 = 2131304319;
    public static final int videoId35 = 2131304452;
    public static final int videoId36 = 2131304472;
    public static final int videoId37 = 2131304617;
    public static final int videoId38 = 2131304989;
    public static final int videoId39 = 2131305133;
    public static final int videoId40 = 2131305297;
    public static final int videoId41 = 2131305353;
    public static final int videoId42 = 2131305675;
    public static final int videoId43 = 2131305676;
    public static final int videoId44 = 2131305677;
    public static final int videoId45 = 2131305678;
    public static final int videoId46 = 2131305679;
    public static final int videoId47 = 2131303338;
    public static final int videoId48 = 2131305680;
    public static final int videoId49 = 2131305681;
    public static final int videoId50 = 2131303676;
    public static final int videoId51 = 2131305682;
    public static final int videoId52 = 2131305683;
    public static final int videoId53 = 2131305684;
    public static final int videoId54 = 2131305727;
    public static final int videoId55 = 2131305751;
    public static final int videoId56 = 2131305758;
    public static final int videoId57 = 2131305761;
    public static final int videoId58 = 2131305762;
    public static final int videoId59 = 2131305763;
    public static final int videoId60 = 2131305765;
    public static final int videoId61 = 2131305767;
    public static final int videoId62 = 2131305768;
    public static final int videoId63 = 2131305769;
    public static final int videoId64 = 2131305770;
    public static final int videoId65 = 2131305771;
    public static final int videoId66 = 2131305772;
    public static final int videoId67 = 2131305773;
    public static final int videoId68 = 2131305774;
    public static final int videoId69 = 2131305776;
    public static final int videoId70 = 2131303339;
    public static final int videoId71 = 2131305777;
    public static final int videoId72 = 2131305778;
    public static final int videoId73 = 2131305784;
    public static final int videoId74 = 2131303679;
    public static final int videoId75 = 2131305787;
    public static final int videoId76 = 2131305789;
    public static final int videoId77 = 2131305791;
    public static final int videoId78 = 2131305793;
    public static final int videoId79 = 2131305794;
    public static final int videoId80 = 2131305795;
    public static final int videoId81 = 2131305796;
    public static final int videoId82 = 2131305798;
    public static final int videoId83 = 2131305799;
    public static final int videoId84 = 2131305800;
    public static final int videoId85 = 2131305814;
    public static final int videoId86 = 2131305815;
    public static final int videoId87 = 2131305834;
    public static final int videoId88 = 2131305867;
    public static final int videoId89 = 2131305942;
    public static final int videoId90 = 2131306058;
    public static final int videoId91 = 2131306059;
    public static final int videoId92 = 2131306062;
    public static final int videoId93 = 2131303351;
    public static final int videoId94 = 2131306063;
    public static final int videoId95 = 2131306064;
    public static final int videoId96 = 2131306065;
    public static final int videoId97 = 2131306066;
    public static final int videoId98 = 2131303678;
    public static final int videoId99 = 2131306067;
    public static final int videoId100 = 2131306069;
    public static final int videoId101 = 2131306070;
    public static final int videoId102 = 2131306071;
    public static final int videoId103 = 2131306074;
    public static final int videoId104 = 2131306075;
    public static final int videoId105 = 2131306076;
    public static final int videoId106 = 2131306077;
    public static final int videoId107 = 2131306235;
    public static final int videoId108 = 2131306408;
    public static final int videoId109 = 2131306409;
    public static final int videoId110 = 2131306410;
    public static final int videoId111 = 2131306490;
    public static final int videoId112 = 2131306491;
    public static final int videoId113 = 2131306494;
    public static final int videoId114 = 2131306581;
    /**
     * videoId115 (2131303659) and videoId116 (2131303681) are consecutive names whose values lie
     * 22 apart, so position still says nothing of value in this last stretch.
     */
    public static final int videoId115 = 2131303659;
    public static final int videoId116 = 2131303681;
    public static final int videoId117 = 2131303660;
    public static final int videoId118 = 2131303685;
    public static final int videoId119 = 2131303662;
    public static final int videoId120 = 2131303684;
    public static final int videoId121 = 2131303663;
    public static final int videoId122 = 2131303687;
    public static final int videoId123 = 2131303664;
    public static final int videoId124 = 2131303686;
    public static final int videoId125 = 2131303665;
    public static final int videoId126 = 2131303691;
    public static final int videoId127 = 2131303666;
    public static final int videoId128 = 2131303690;
    public static final int videoId129 = 2131303667;
    public static final int videoId130 = 2131303692;
    public static final int videoId131 = 2131303669;
    public static final int videoId132 = 2131303694;
    public static final int videoId133 = 2131303670;
    public static final int videoId134 = 2131303680;
    public static final int videoId135 = 2131303671;
    public static final int videoId136 = 2131303672;
    public static final int videoId137 = 2131303673;
    public static final int videoId138 = 2131303674;
    public static final int videoId139 = 2131303696;
    public static final int videoId140 = 2131303693;
    /**
     * videoId141 ends the literal block. The fields after it copy com.tencent.news.R.id entries,
     * so each is a compile-time constant only if the entry it copies is one.
     */
    public static final int videoId141 = 2131303697;
    /** Views of the video related cards (CareRelateCommonView, RelateCareView). */
    public static final int placeholderId = com.tencent.news.R.id.placeholderId;
    /**
     * avatarId, largeImageId, emptyViewId and DIMMER_TAG_ID share their names with the R.id
     * entries they copy. Renaming such an entry stops this class compiling until the field is
     * updated.
     */
    public static final int avatarId = com.tencent.news.R.id.avatarId;
    public static final int largeImageId = com.tencent.news.R.id.largeImageId;
    public static final int emptyViewId = com.tencent.news.R.id.emptyViewId;
    public static final int DIMMER_TAG_ID = com.tencent.news.R.id.DIMMER_TAG_ID;
    /** Views of the H5 mount bar of the video related area (layout care_relate_h5_view, CareRelateH5View). */
    public static final int mainContainer = com.tencent.news.R.id.mainContainer;
    public static final int mainTitle = com.tencent.news.R.id.mainTitle;
    public static final int subTitle = com.tencent.news.R.id.subTitle;
    public static final int subTitleContainer = com.tencent.news.R.id.subTitleContainer;
    /** Views of the related video list's row (layout related_video_item, RelatedVideoViewHolder). */
    public static final int titleId = com.tencent.news.R.id.titleId;
    public static final int sourceId = com.tencent.news.R.id.sourceId;
    public static final int commentCountId = com.tencent.news.R.id.commentCountId;
    public static final int timeId = com.tencent.news.R.id.timeId;
    public static final int coverImageId = com.tencent.news.R.id.coverImageId;
    public static final int durationId = com.tencent.news.R.id.durationId;
    /** Views of the care video rank row (layout care_video_rank_item; RankingVideoViewHolder, RankNumberViewHolder). */
    public static final int rankContainerId = com.tencent.news.R.id.rankContainerId;
    /**
     * The rank row fields keep their R.id names exactly, so one search finds both a field and its
     * source entry.
     */
    public static final int rankBackgroundId = com.tencent.news.R.id.rankBackgroundId;
    public static final int rankNumberTextId = com.tencent.news.R.id.rankNumberTextId;
    public static final int rankTitle = com.tencent.news.R.id.rankTitle;
    public static final int hotScore = com.tencent.news.R.id.hotScore;
    public static final int coverImage = com.tencent.news.R.id.coverImage;
    public static final int animation = com.tencent.news.R.id.animation;
    public static final int playingMask = com.tencent.news.R.id.playingMask;
    public static final int idle = com.tencent.news.R.id.idle;
    /** The ranking info row (layout care_video_ranking_info, CareVideoRankingInfoView): rank badge and hot value. */
    public static final int seqId = com.tencent.news.R.id.seqId;
    public static final int hotId = com.tencent.news.R.id.hotId;
    /** The IP programme card (layout care_ip_video_subscription, CareIpVideoSubscriptionView): description and reserve button. */
    public static final int descId = com.tencent.news.R.id.descId;
    public static final int subscribeButtonId = com.tencent.news.R.id.subscribeButtonId;
    /** The related live card's views (video/relate/RelateRecommendLiveView, layout relate_recommend_live). */
    public static final int liveIcon = com.tencent.news.R.id.liveIcon;
    public static final int livePlayAnimation = com.tencent.news.R.id.livePlayAnimation;
    public static final int preTitle = com.tencent.news.R.id.preTitle;
    public static final int title = com.tencent.news.R.id.title;
    /** The description line of the related live card with a description (RelateRecommendLiveHasDescView). */
    public static final int descTv = com.tencent.news.R.id.descTv;
    /** The long video reservation card (video/relate/core/CareLongVideoSubscriptionView): type, dot, title and start time. */
    public static final int typeViewId = com.tencent.news.R.id.typeViewId;
    /**
     * pointViewId, titleViewId and descViewId copy entries of the same name, unlike the next
     * group, whose field names differ from their R.id names.
     */
    public static final int pointViewId = com.tencent.news.R.id.pointViewId;
    public static final int titleViewId = com.tencent.news.R.id.titleViewId;
    public static final int descViewId = com.tencent.news.R.id.descViewId;
    /** The related live card of the video page (video/relate/core/LiveRelateRecommendView, layout video_relate_live_card): the views RelateLiveViewHolder binds. */
    public static final int noticeViewId = com.tencent.news.R.id.relateLiveNotice;
    /**
     * From noticeViewId on, the field names don't match the R.id names: noticeViewId is
     * R.id.relateLiveNotice and subscribeContainerId is R.id.relateLiveSubscribeContainer. Trace a
     * field to its layout by the R.id name, not the field name.
     */
    public static final int subscribeContainerId = com.tencent.news.R.id.relateLiveSubscribeContainer;
    public static final int subscribeTextId = com.tencent.news.R.id.relateLiveSubscribeText;
    public static final int subscribeIconId = com.tencent.news.R.id.relateLiveSubscribeIcon;
    /**
     * jumpViewId copies R.id.relateLiveJump.
     */
    public static final int jumpViewId = com.tencent.news.R.id.relateLiveJump;
    /** kkvideo/shortvideo/display/VideoPositionController keeps a video view's computed position under this tag. */
    public static final int VIDEO_POSITION_TAG = com.tencent.news.R.id.video_position_tag;
    /** video3: kkvideo/shortvideov2/view/CareVideoProgressBar's bar, tip divider and control panel stub; CareBottomWidgetContainer's progress bar and bottom stub. */
    public static final int progressBar = com.tencent.news.R.id.progressBar;
    /**
     * divider copies the generic R.id.divider, while controlPanelStub copies
     * R.id.care_control_panel_stub under a shorter name.
     */
    public static final int divider = com.tencent.news.R.id.divider;
    public static final int controlPanelStub = com.tencent.news.R.id.care_control_panel_stub;
    /**
     * progressBarId (R.id.care_video_progress_bar) is a different id from progressBar
     * (R.id.progressBar) two lines up, so the two are not interchangeable.
     */
    public static final int progressBarId = com.tencent.news.R.id.care_video_progress_bar;
    public static final int careBottomStub = com.tencent.news.R.id.care_bottom_stub;
    /** video3: video/relate/core/RelateRecommendManager tags a relate card's view with its layout (for the view pool); CareBottomRelateView's relate container. */
    public static final int viewTagKey = com.tencent.news.R.id.relate_view_layout_tag;
    /**
     * relateContainerId copies R.id.care_bottom_relate_container. It is unrelated to viewTagKey
     * above, which copies R.id.relate_view_layout_tag.
     */
    public static final int relateContainerId = com.tencent.news.R.id.care_bottom_relate_container;
    /** video3: VerticalVideoWritingCommentView's bar container and share button. */
    public static final int writingCommentContainer = com.tencent.news.R.id.writing_comment_container;
    public static final int shareBtn = com.tencent.news.R.id.shareBtn;
    /** video4: the follow-recommendation card (CareRecommendFocusCardWidget) and its rows (CareFocusRecommendItem). */
    public static final int recyclerViewId = com.tencent.news.R.id.recycler_view;
    /**
     * recyclerViewId copies the generic R.id.recycler_view. The fields from changeButtonId to
     * extraClickArea all copy care_focus_ entries.
     */
    public static final int changeButtonId = com.tencent.news.R.id.care_focus_change_btn;
    public static final int countViewId = com.tencent.news.R.id.care_focus_count_view;
    public static final int tagView1 = com.tencent.news.R.id.care_focus_tag1;
    /**
     * tagView1 and tagView2 are two separate ids, care_focus_tag1 and care_focus_tag2.
     */
    public static final int tagView2 = com.tencent.news.R.id.care_focus_tag2;
    public static final int extraClickArea = com.tencent.news.R.id.care_focus_extra_click_area;
    /** video4: CareConstraintContainer's guide views (the top band and the area under it). */
    public static final int TOP_GUIDE = com.tencent.news.R.id.care_top_guide;
    /**
     * AREA_GUIDE copies R.id.care_area_guide, distinct from TOP_GUIDE's R.id.care_top_guide.
     */
    public static final int AREA_GUIDE = com.tencent.news.R.id.care_area_guide;
    /** video4: CareVideoPlayButtonView's button and its wrapper. */
    public static final int playBtnWrapper = com.tencent.news.R.id.care_play_btn_wrapper;
    /**
     * playBtn copies the unprefixed R.id.play_btn, while its wrapper copies
     * R.id.care_play_btn_wrapper.
     */
    public static final int playBtn = com.tencent.news.R.id.play_btn;
    /** video5: CareVideoFullScreenButtonView's button wrapper and its icon. */
    public static final int fullscreenWrapperId = com.tencent.news.R.id.care_fullscreen_btn_wrapper;
    /**
     * fullscreenViewId copies R.id.care_fullscreen_lottie, a name the field doesn't reflect.
     */
    public static final int fullscreenViewId = com.tencent.news.R.id.care_fullscreen_lottie;
    /** video7: FullSwipeGuideView's guide lottie; CareCpFocusGuideWidget's close button; CareVideoPortraitViewV2's portrait and follow lottie; CareVideoGuideView's lottie. */
    public static final int guideLottieView = com.tencent.news.R.id.guide_lottie_view;
    /**
     * focusButtonId copies R.id.care_cp_focus_guide_close; go by that entry name rather than the
     * field name.
     */
    public static final int focusButtonId = com.tencent.news.R.id.care_cp_focus_guide_close;
    public static final int portraitView = com.tencent.news.R.id.portrait_view;
    public static final int focusLottieView = com.tencent.news.R.id.care_focus_lottie_view;
    public static final int lottieViewId = com.tencent.news.R.id.lottie_view;
    /** video7: the care-tab bubble over the bottom bar (tips/CareBubbleTip finds a shown one by it). */
    public static final int CARE_BUBBLE_TIP_ID = com.tencent.news.R.id.care_bubble_tip;
    /** video7: the view of a care card that the live-entrance pendant sits above (ShortVideoLiveEntrancePresenter). */
    public static final int pendantAnchor = com.tencent.news.R.id.pendant_anchor;
    /** video7: CpErrorWidget's message and retry button. */
    public static final int cpErrorText = com.tencent.news.R.id.cp_error_text;
    /**
     * cpErrorRetry copies R.id.cp_error_retry, separate from cpErrorText's R.id.cp_error_text.
     */
    public static final int cpErrorRetry = com.tencent.news.R.id.cp_error_retry;
    /** video7: CarePendantWidget's pendant (its clickable root, the still and clicked lotties, the close button). */
    public static final int pendant_root_id = com.tencent.news.R.id.care_pendant_root;
    /**
     * The pendant fields use snake case and copy care_pendant_ entries; for example, close_view_id
     * is R.id.care_pendant_close.
     */
    public static final int static_lottie_id = com.tencent.news.R.id.care_pendant_static_lottie;
    public static final int clicked_lottie_id = com.tencent.news.R.id.care_pendant_clicked_lottie;
    public static final int close_view_id = com.tencent.news.R.id.care_pendant_close;
    /** video7: the comment panel and reply stubs that RelatedRecommendCommentPanel hands VerticalVideoCommentWidget. */
    public static final int topStubId = com.tencent.news.R.id.comment_stub;
    /**
     * topStubId copies R.id.comment_stub and bottomStubId copies R.id.reply_stub. These are the
     * same entries that commentStubId and replyStubId copy below.
     */
    public static final int bottomStubId = com.tencent.news.R.id.reply_stub;
    /** video7: CareVideoCommentPanel's comment panel and reply stubs, and the container in the panel that takes its comment style view. */
    public static final int commentStubId = com.tencent.news.R.id.comment_stub;
    /**
     * replyStubId always equals bottomStubId, and commentStubId always equals topStubId. Changing
     * either entry changes both names in its pair.
     */
    public static final int replyStubId = com.tencent.news.R.id.reply_stub;
    /**
     * commentContainerId copies R.id.comment_container, distinct from the comment_stub entry
     * behind commentStubId.
     */
    public static final int commentContainerId = com.tencent.news.R.id.comment_container;
    /** kkvideo/shortvideov2/rank/RankingVideoPanel's list, background picture and title. */
    public static final int short_video_list = com.tencent.news.R.id.short_video_list;
    /**
     * short_video_ranking_bg and short_video_name keep their R.id names, like short_video_list.
     */
    public static final int short_video_ranking_bg = com.tencent.news.R.id.short_video_ranking_bg;
    public static final int short_video_name = com.tencent.news.R.id.short_video_name;
    /** video-player: video/relate/RelatedArticleSubPage's title bar, scroll container, scroll view, title and web container (layout video_related_article_sub_page). */
    public static final int relateTitleBarId = com.tencent.news.R.id.titleBar;
    /**
     * These field names differ from the entries they copy: relateTitleBarId is R.id.titleBar,
     * componentContainerId is R.id.web_top_component_container and scrollContentId is
     * R.id.scrollView.
     */
    public static final int componentContainerId = com.tencent.news.R.id.web_top_component_container;
    public static final int scrollContentId = com.tencent.news.R.id.scrollView;
    public static final int relateNewsTitleId = com.tencent.news.R.id.newsTitleView;
    /**
     * webViewContainerId is R.id.relate_article_web_container, a different id from webViewId
     * below, which is R.id.webViewId.
     */
    public static final int webViewContainerId = com.tencent.news.R.id.relate_article_web_container;
    /** kkvideo/shortvideov2/webcell/WebCellSubPage's web cell. */
    public static final int webViewId = com.tencent.news.R.id.webViewId;
    /** kkvideo/shortvideo/VerticalVideoVideoActivity's landscape container and video view. */
    public static final int landscapeContainerId = com.tencent.news.R.id.landscapeContainerId;
    /**
     * videoViewId and landscapeContainerId copy com.tencent.news.R.id entries of the same name.
     */
    public static final int videoViewId = com.tencent.news.R.id.videoViewId;
}
