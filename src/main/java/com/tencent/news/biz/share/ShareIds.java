/*
 * Maps names used by the share code to int ids. The first block gives fixed literals, and the rest
 * copy entries of R.id, grouped under comments by the view they name. The class holds no state and
 * has no methods, so its fields can be read in any order. There is no import of another R, so the
 * bare R below resolves to the R type of this same package.
 */
package com.tencent.news.biz.share;

/**
 * Only static final int fields are declared. No constructor is written, so Java supplies its
 * default public one.
 */
public final class ShareIds {
    /**
     * Fields with a literal value are compile-time constants. Java copies the number into each
     * class that reads them, so a changed value reaches a reader only after that reader is
     * recompiled. Such fields can also serve as switch case labels.
     */
    public static final int shareItem1 = 2131296513;
    public static final int collectSubscription = 2131304048;
    public static final int shareItem3 = 2131305284;
    public static final int emitIntent = 2131305388;
    public static final int onAnswerDelete = 2131305389;
    public static final int onAnswerDraft = 2131305390;
    public static final int onAnswerPub = 2131305391;
    public static final int onAnswerUpdate = 2131305392;
    public static final int onLoginEvent = 2131305393;
    /**
     * Values don't ascend with declaration order: onLoginEvent is 2131305393, but the next field,
     * onQuestionDeleted, is 2131300570. So a field's position says nothing about its value.
     */
    public static final int onQuestionDeleted = 2131300570;
    public static final int shareItem11 = 2131300571;
    public static final int shareItem12 = 2131305394;
    public static final int shareItem13 = 2131305395;
    public static final int shareItem14 = 2131305396;
    /**
     * Names such as launchWithState and getCoroutineScope are field names only. Each holds an int,
     * and nothing in this class invokes any code.
     */
    public static final int launchWithState = 2131300572;
    public static final int fetchAnswerListFor = 2131305397;
    public static final int getSavedValues = 2131305398;
    public static final int getCoroutineScope = 2131305399;
    public static final int getFirstCardScrollY = 2131300573;
    public static final int getGuestUseCase = 2131305400;
    public static final int getPubAnswerUseCase = 2131305401;
    public static final int getShareArticleUseCase = 2131300576;
    public static final int notifyQuestionDeleteFor = 2131300577;
    public static final int shareItem24 = 2131296514;
    public static final int setFirstCardScrollY = 2131300578;
    /**
     * coroutineScope (2131304050) and getCoroutineScope (2131305399) are distinct values, so the
     * two names can't stand in for each other.
     */
    public static final int coroutineScope = 2131304050;
    public static final int applyStateUpdateFor = 2131305404;
    public static final int shareQuestionFor = 2131305405;
    public static final int showDraftTipFor = 2131305406;
    public static final int updateFirstCardScrollFor = 2131300601;
    public static final int showAnswer = 2131300602;
    public static final int checkPubEntry = 2131300927;
    public static final int confirmDeleteAnswer = 2131300928;
    public static final int deleteAnswerConfirmed = 2131300996;
    public static final int dismissDialog = 2131300997;
    public static final int editAnswer = 2131301520;
    public static final int fetchAnswerList = 2131305947;
    public static final int fetchUnCheckAnswerDetail = 2131305954;
    /**
     * getGuestUseCaseInstance (2131305955), getGuestUseCase (2131305400) and guestUseCase
     * (2131304055) are three different values despite their shared stem.
     */
    public static final int getGuestUseCaseInstance = 2131305955;
    public static final int getPageState = 2131305956;
    public static final int goToGuestPage = 2131305957;
    public static final int onListEvent = 2131301547;
    public static final int loadData = 2131301548;
    /**
     * In each shareItemN name, N equals the field's position in this literal block, counted from
     * shareItem1. That is why the numbers skip the named fields between them. The value doesn't
     * follow N: shareItem44 is 2131305962, while shareItem47 is 2131296651.
     */
    public static final int shareItem44 = 2131305962;
    public static final int notifyQuestionDelete = 2131301553;
    public static final int shareQuestion = 2131302263;
    public static final int shareItem47 = 2131296651;
    public static final int showDraftTipIfNeed = 2131306249;
    public static final int titleBarMoreClick = 2131306267;
    public static final int commentPublishSubscription = 2131304049;
    public static final int updateFirstCardInnerScroll = 2131302395;
    public static final int updateGlobalScroll = 2131302396;
    public static final int shareItem53 = 2131306284;
    public static final int shareItem54 = 2131306285;
    public static final int shareItem55 = 2131306485;
    public static final int shareItem56 = 2131303017;
    public static final int shareItem57 = 2131303027;
    public static final int shareItem58 = 2131303028;
    public static final int shareItem59 = 2131303248;
    public static final int shareItem60 = 2131303475;
    public static final int collectUseCase = 2131304056;
    public static final int shareItem62 = 2131303476;
    public static final int guestUseCase = 2131304055;
    public static final int shareItem64 = 2131303477;
    public static final int commentReplyUseCase = 2131304305;
    public static final int shareItem66 = 2131303478;
    public static final int doubleApproveUseCase = 2131298441;
    public static final int shareItem68 = 2131296804;
    /**
     * savedValues (2131298376) differs from getSavedValues (2131305398), like the other
     * get-prefixed pairs here.
     */
    public static final int savedValues = 2131298376;
    public static final int shareItem70 = 2131303554;
    public static final int shareItem71 = 2131298558;
    public static final int shareItem72 = 2131296883;
    public static final int agreeRecorder = 2131298549;
    public static final int shareItem74 = 2131296903;
    public static final int shareItem75 = 2131304503;
    public static final int shareItem76 = 2131297143;
    public static final int shareItem77 = 2131298559;
    public static final int shareItem78 = 2131297296;
    public static final int shareItem79 = 2131304508;
    public static final int shareItem80 = 2131297313;
    public static final int shareItem81 = 2131304961;
    public static final int shareItem82 = 2131297314;
    public static final int intentHandled = 2131304057;
    public static final int shareItem84 = 2131297315;
    public static final int shareItem85 = 2131297633;
    public static final int shareItem86 = 2131304023;
    public static final int shareItem87 = 2131304047;
    public static final int shareItem88 = 2131299959;
    public static final int shareItem89 = 2131299309;
    /**
     * This is the 90th and last literal field. The fields after it take their values from R.id
     * entries, so they are constants only if those entries are.
     */
    public static final int shareItem90 = 2131299960;

    // biz-user-share: the QR strip's description (share/view/poster/PosterShareQrView).
    public static final int qrDesc = R.id.poster_share_qr_desc;

    // biz-user-share: the text poster's views (share/view/poster/PosterTextShareView).
    public static final int titleId = R.id.poster_text_share_title;
    /**
     * Each field below copies a named R.id entry. If that entry is removed or renamed, this class
     * stops compiling, so a stale id surfaces here rather than where the id is used.
     */
    public static final int summaryId = R.id.poster_text_share_summary;
    public static final int labelId = R.id.poster_text_share_label;
    public static final int dividerId = R.id.poster_text_share_divider;

    // biz-user-share: the article detail poster's views (share/view/poster/PosterArticleDetailShareView).
    public static final int root = R.id.root;
    /**
     * These names mirror the R.id names without their poster_detail_ prefix; for example, title_tv
     * copies R.id.poster_detail_title_tv. The root field just above copies the unprefixed
     * R.id.root.
     */
    public static final int title_tv = R.id.poster_detail_title_tv;
    public static final int post_info_container = R.id.poster_detail_post_info_container;
    public static final int label_tv = R.id.poster_detail_label_tv;
    public static final int summary_tv = R.id.poster_detail_summary_tv;

    // biz-user-share: the share panel's views (share/PopUpDialog, layout share_dialog and its stubs).
    public static final int shareGridId = R.id.share_dialog_grid;
    /**
     * Every field from here to secondaryPanelId copies an R.id name that starts with
     * share_dialog_. The field name drops that prefix and often adds Id; for example, closeImageId
     * is R.id.share_dialog_close.
     */
    public static final int shareBottomLayoutId = R.id.share_dialog_bottom_layout;
    public static final int stubPanelId = R.id.share_dialog_stub_panel;
    public static final int stubSectionId = R.id.share_dialog_stub_section;
    public static final int stubExtraId = R.id.share_dialog_stub_extra;
    public static final int panelGroupId = R.id.share_dialog_panel_group;
    public static final int metaTextId = R.id.share_dialog_meta_text;
    public static final int descTextId = R.id.share_dialog_desc_text;
    public static final int contentLayoutId = R.id.share_dialog_content_layout;
    /**
     * rootLayoutId, avatarImageId, nameTextId and subtitleTextId copy the share_dialog_cp_
     * entries, a smaller set within the share_dialog_ ids.
     */
    public static final int rootLayoutId = R.id.share_dialog_cp_root;
    public static final int avatarImageId = R.id.share_dialog_cp_avatar;
    public static final int nameTextId = R.id.share_dialog_cp_name;
    public static final int subtitleTextId = R.id.share_dialog_cp_subtitle;
    public static final int doodleViewId = R.id.share_dialog_doodle_view;
    public static final int extraPanelId = R.id.share_dialog_extra_panel;
    public static final int closeImageId = R.id.share_dialog_close;
    /**
     * The five label fields copy share_dialog_label_1 through share_dialog_label_5 in order, so
     * firstLabelId is label_1 and fifthLabelId is label_5.
     */
    public static final int firstLabelId = R.id.share_dialog_label_1;
    public static final int secondLabelId = R.id.share_dialog_label_2;
    public static final int thirdLabelId = R.id.share_dialog_label_3;
    public static final int fourthLabelId = R.id.share_dialog_label_4;
    public static final int fifthLabelId = R.id.share_dialog_label_5;
    public static final int firstButtonId = R.id.share_dialog_first_button;
    public static final int blacklistButtonId = R.id.share_dialog_blacklist_button;
    public static final int reportButtonId = R.id.share_dialog_report_button;
    public static final int mainPanelId = R.id.share_dialog_main_panel;
    public static final int secondaryPanelId = R.id.share_dialog_secondary_panel;

    // biz-user-share: the long video poster's container (share/view/poster/LongVideoPosterShareView).
    public static final int poster_share_poster_container = R.id.poster_share_poster_container;

    // biz-user-share: the fixed picture poster's cover (share/view/poster/PosterShareFixedPictureCardView).
    public static final int posterImage = R.id.poster_fixed_picture_image;

    // biz-user-share: the hot detail poster's views (share/view/poster/PosterHotDetailShareView).
    public static final int rankId = R.id.poster_hot_detail_rank;
    public static final int heatId = R.id.poster_hot_detail_heat;
    public static final int hotAreaId = R.id.poster_hot_detail_hot_area;

    // biz-user-share: the avatar poster's views (share/view/poster/AvatarPosterShareView).
    public static final int avatarBg = R.id.avatar_poster_bg;
    /**
     * These fields copy avatar_poster_ entries, but their names drop the _poster part; for
     * example, avatarQrView is R.id.avatar_poster_qr_view.
     */
    public static final int avatarIcon = R.id.avatar_poster_icon;
    public static final int avatarFrame = R.id.avatar_poster_frame;
    public static final int avatarQrView = R.id.avatar_poster_qr_view;

    // biz-user-share: the topic poster card's views (share/view/poster/PosterShareTopicDefaultCardView).
    public static final int topic_card = R.id.topic_card;
    /**
     * qr_code_container, qr_code_tip and disclaimer keep the exact R.id names, unlike most groups
     * here, so one search finds both the field and its source entry.
     */
    public static final int qr_code_container = R.id.qr_code_container;
    public static final int qr_code_tip = R.id.qr_code_tip;
    public static final int disclaimer = R.id.disclaimer;

    // biz-user-share: the topic poster's views (share/view/poster/PosterShareTopicCardView).
    public static final int topicGroup = R.id.poster_topic_group;
    /**
     * qrGroup copies R.id.poster_topic_qr_group. It is a separate id from the qr_code_container of
     * the group above.
     */
    public static final int topicImage = R.id.poster_topic_image;
    public static final int qrGroup = R.id.poster_topic_qr_group;
    public static final int qrTipTitle = R.id.poster_topic_qr_tip_title;
    public static final int qrTipText = R.id.poster_topic_qr_tip_text;

    // biz-user-share: the poster cards' views (share/view/poster PosterArticleShareView, PosterShareCardView*,
    // PosterShareEmptyCardView, PosterSharePictureCardView).
    public static final int poster_article_title = R.id.poster_article_title;
    public static final int poster_article_summary = R.id.poster_article_summary;
    public static final int poster_article_image = R.id.poster_article_image;
    public static final int poster_article_source = R.id.poster_article_source;
    public static final int poster_container = R.id.poster_container;
    /**
     * posterContainer copies the same R.id.poster_container as poster_container on the line above.
     * The two fields always hold one value, and changing that entry changes both.
     */
    public static final int posterContainer = R.id.poster_container;
    public static final int shadow_view = R.id.shadow_view;
    public static final int card_content = R.id.card_content;
    /**
     * The fields from poster724Logo through shareDescription copy poster_-prefixed entries under
     * shortened names; for example, bottom_view is R.id.poster_bottom_view and date is
     * R.id.poster_date.
     */
    public static final int poster724Logo = R.id.poster_724_logo;
    public static final int hotCommentLogo = R.id.poster_hot_comment_logo;
    public static final int dateContainer = R.id.poster_date_container;
    public static final int date = R.id.poster_date;
    public static final int dateWeek = R.id.poster_date_week;
    public static final int bottom_view = R.id.poster_bottom_view;
    public static final int shareTitle = R.id.poster_share_title;
    public static final int shareDescription = R.id.poster_share_description;

    // biz-user-share: the mini-program share card's views (ui/miniproshare/MiniProShareCard).
    public static final int ARTICLE_LABEL = R.id.mini_pro_card_article_label;
    /**
     * The upper-case field names copy mini_pro_card_ entries; for example, CONTENT_TEXT is
     * R.id.mini_pro_card_content_text.
     */
    public static final int CONTENT_TEXT = R.id.mini_pro_card_content_text;
    public static final int BOTTOM_LEFT_LABEL = R.id.mini_pro_card_bottom_left_label;
    public static final int BOTTOM_RIGHT_LABEL = R.id.mini_pro_card_bottom_right_label;

    // biz-user-share: the Olympic share card's views (usergrowth/view/OlympicGamesSharingCardView).
    public static final int qrView = R.id.olympic_card_qr_view;
    /**
     * These copy olympic_card_ entries. doodleView here is not doodleViewId, which copies
     * R.id.share_dialog_doodle_view.
     */
    public static final int redPackText = R.id.olympic_card_red_pack_text;
    public static final int redPackImage = R.id.olympic_card_red_pack_image;
    public static final int gainedMedalText = R.id.olympic_card_gained_medal_text;
    public static final int subBgImage = R.id.olympic_card_sub_bg_image;
    public static final int doodleView = R.id.olympic_card_doodle_view;
    // share/pager/ShareConstraintLayout: the frame around the pager's indicator.
    public static final int indicator_root = R.id.indicator_root;
    // share/dailysignpager/DailySignViewHolder: the daily-sign card's views.
    public static final int linearTextLayout = R.id.daily_sign_text_layout;
    /**
     * These copy daily_sign_ entries whose names differ from the fields; for example, dayTextView
     * is R.id.daily_sign_day_text and linearTextLayout is R.id.daily_sign_text_layout.
     */
    public static final int relativeTimeLayout = R.id.daily_sign_time_layout;
    public static final int dayTextView = R.id.daily_sign_day_text;
    public static final int timeTextView = R.id.daily_sign_time_text;
    public static final int moonCalendarTextView = R.id.daily_sign_moon_calendar_text;
    public static final int rightTopIconView = R.id.daily_sign_right_top_icon;
    public static final int leftBottomIconView = R.id.daily_sign_left_bottom_icon;
    // biz-user-share: share/pager/BasePagerViewHolder's second bottom image.
    public static final int bottom2 = R.id.share_pager_bottom2;
    // ui/view/NoInterestBottomPopDialog: the area above the sheet that closes it.
    public static final int dismissView = R.id.no_interest_dismiss_view;
    // biz-user-share: share/view/poster/PosterShareUserPosterView's comment block.
    public static final int commentLayoutId = R.id.poster_user_comment_layout;
}
