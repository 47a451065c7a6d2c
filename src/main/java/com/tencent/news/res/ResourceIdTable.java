package com.tencent.news.res;

/**
 * Holds only public static final int fields. Each is given a literal, so it is a compile-time
 * constant, and javac copies the number straight into every class that reads it. If you change a
 * value here, every user must be recompiled, or it keeps the old number. Final only blocks
 * subclassing. The implicit public constructor still lets callers create an instance, although an
 * instance has no state.
 */
public final class ResourceIdTable {
    /**
     * Naming rule: the digits after resId repeat the assigned value exactly. So resId2131756875
     * holds 2131756875. Keep the name and the value in step when editing, so that searching by
     * either one finds the same field.
     */
    public static final int resId2131756875 = 2131756875;
    public static final int resId2131756978 = 2131756978;
    /**
     * Entries are not in numeric order. This one, 2131755375, follows 2131756978. Nothing here
     * depends on declaration order, so sort or append freely. Code that lists fields by reflection
     * gets no ordering guarantee from the JVM either.
     */
    public static final int resId2131755375 = 2131755375;
    public static final int resId2131755376 = 2131755376;
    public static final int resId2131755378 = 2131755378;
    public static final int resId2131755381 = 2131755381;
    public static final int resId2131755384 = 2131755384;
    public static final int resId2131755387 = 2131755387;
    public static final int resId2131755398 = 2131755398;
    public static final int resId2131755400 = 2131755400;
    public static final int resId2131757265 = 2131757265;
    public static final int resId2131757266 = 2131757266;
    public static final int resId2131755552 = 2131755552;
    public static final int resId2131757268 = 2131757268;
    public static final int resId2131755554 = 2131755554;
    public static final int resId2131757270 = 2131757270;
    public static final int resId2131755652 = 2131755652;
    public static final int resId2131755684 = 2131755684;
    public static final int resId2131755739 = 2131755739;
    public static final int resId2131755761 = 2131755761;
    /**
     * Values from the 2131755xxx, 2131756xxx and 2131757xxx ranges are mixed through the list.
     * Place a new entry anywhere, but check that its value is not already declared.
     */
    public static final int resId2131757406 = 2131757406;
    public static final int resId2131755770 = 2131755770;
    public static final int resId2131757471 = 2131757471;
    public static final int resId2131756876 = 2131756876;
    public static final int resId2131757472 = 2131757472;
    public static final int resId2131756986 = 2131756986;
    public static final int resId2131757473 = 2131757473;
    public static final int resId2131756242 = 2131756242;
    public static final int resId2131756294 = 2131756294;
    public static final int resId2131757595 = 2131757595;
    public static final int resId2131756352 = 2131756352;
    public static final int resId2131756364 = 2131756364;
    public static final int resId2131756366 = 2131756366;
    public static final int resId2131756381 = 2131756381;
    public static final int resId2131756382 = 2131756382;
    public static final int resId2131756383 = 2131756383;
    public static final int resId2131756384 = 2131756384;
    public static final int resId2131756450 = 2131756450;
    public static final int resId2131756451 = 2131756451;
    public static final int resId2131756452 = 2131756452;
    public static final int resId2131756453 = 2131756453;
    public static final int resId2131756456 = 2131756456;
    public static final int resId2131756501 = 2131756501;
    public static final int resId2131756505 = 2131756505;
    public static final int resId2131756511 = 2131756511;
    public static final int resId2131756549 = 2131756549;
    /**
     * Two fields with the same value would compile without error. But a switch that used both as
     * case labels would be rejected as a duplicate label. Because these are constants, they are
     * valid as case labels and annotation arguments.
     */
    public static final int resId2131755039 = 2131755039;
    public static final int resId2131757697 = 2131757697;
    public static final int resId2131757699 = 2131757699;
    public static final int resId2131756985 = 2131756985;
    public static final int resId2131756650 = 2131756650;
    public static final int resId2131756694 = 2131756694;
    public static final int resId2131756708 = 2131756708;
    public static final int resId2131757719 = 2131757719;
    public static final int resId2131757722 = 2131757722;
    public static final int resId2131757723 = 2131757723;
    public static final int resId2131757724 = 2131757724;
    public static final int resId2131757725 = 2131757725;
    public static final int resId2131756714 = 2131756714;
    public static final int resId2131756715 = 2131756715;
    public static final int resId2131757727 = 2131757727;
    public static final int resId2131757728 = 2131757728;
    public static final int resId2131757729 = 2131757729;
    public static final int resId2131757730 = 2131757730;
    public static final int resId2131757731 = 2131757731;
    public static final int resId2131757732 = 2131757732;
    public static final int resId2131757733 = 2131757733;
    public static final int resId2131757734 = 2131757734;
    public static final int resId2131757735 = 2131757735;
    /**
     * The largest value in this class is 2131757756. That is 15,725,891 below Integer.MAX_VALUE,
     * which is 2147483647, so every entry fits a signed int. A literal above the maximum would not
     * compile, so an added value must also stay within that limit.
     */
    public static final int resId2131755040 = 2131755040;
    public static final int resId2131757736 = 2131757736;
    public static final int resId2131756719 = 2131756719;
    public static final int resId2131756720 = 2131756720;
    public static final int resId2131755230 = 2131755230;
    public static final int resId2131757738 = 2131757738;
    public static final int resId2131757741 = 2131757741;
    public static final int resId2131757742 = 2131757742;
    public static final int resId2131756721 = 2131756721;
    public static final int resId2131756722 = 2131756722;
    public static final int resId2131756723 = 2131756723;
    public static final int resId2131756724 = 2131756724;
    public static final int resId2131757745 = 2131757745;
    public static final int resId2131756725 = 2131756725;
    public static final int resId2131757747 = 2131757747;
    public static final int resId2131756726 = 2131756726;
    public static final int resId2131756727 = 2131756727;
    public static final int resId2131757749 = 2131757749;
    public static final int resId2131757751 = 2131757751;
    public static final int resId2131757752 = 2131757752;
    public static final int resId2131756729 = 2131756729;
    public static final int resId2131756730 = 2131756730;
    public static final int resId2131756734 = 2131756734;
    public static final int resId2131755041 = 2131755041;
    public static final int resId2131756735 = 2131756735;
    public static final int resId2131756739 = 2131756739;
    public static final int resId2131756744 = 2131756744;
    public static final int resId2131756746 = 2131756746;
    public static final int resId2131755229 = 2131755229;
    public static final int resId2131756747 = 2131756747;
    public static final int resId2131756749 = 2131756749;
    public static final int resId2131756751 = 2131756751;
    public static final int resId2131756752 = 2131756752;
    public static final int resId2131756753 = 2131756753;
    public static final int resId2131756755 = 2131756755;
    public static final int resId2131756756 = 2131756756;
    public static final int resId2131756757 = 2131756757;
    public static final int resId2131756758 = 2131756758;
    public static final int resId2131756759 = 2131756759;
    public static final int resId2131756760 = 2131756760;
    public static final int resId2131756761 = 2131756761;
    public static final int resId2131756763 = 2131756763;
    public static final int resId2131756769 = 2131756769;
    public static final int resId2131756771 = 2131756771;
    public static final int resId2131757753 = 2131757753;
    public static final int resId2131756774 = 2131756774;
    public static final int resId2131755042 = 2131755042;
    public static final int resId2131756775 = 2131756775;
    public static final int resId2131756777 = 2131756777;
    public static final int resId2131756783 = 2131756783;
    public static final int resId2131756787 = 2131756787;
    public static final int resId2131756792 = 2131756792;
    public static final int resId2131755232 = 2131755232;
    public static final int resId2131756795 = 2131756795;
    public static final int resId2131756796 = 2131756796;
    public static final int resId2131756800 = 2131756800;
    public static final int resId2131756803 = 2131756803;
    public static final int resId2131757755 = 2131757755;
    public static final int resId2131757756 = 2131757756;
    public static final int resId2131756812 = 2131756812;
    public static final int resId2131756817 = 2131756817;
    public static final int resId2131756825 = 2131756825;
    public static final int resId2131756826 = 2131756826;
    public static final int resId2131756827 = 2131756827;
    public static final int resId2131756833 = 2131756833;
    public static final int resId2131756834 = 2131756834;
    public static final int resId2131756836 = 2131756836;
    public static final int resId2131756837 = 2131756837;
    public static final int resId2131755043 = 2131755043;
    public static final int resId2131756845 = 2131756845;
    public static final int resId2131756854 = 2131756854;
    public static final int resId2131756855 = 2131756855;
    public static final int resId2131756856 = 2131756856;
    public static final int resId2131756862 = 2131756862;
    /**
     * Every value here is positive. Code that treats zero or a negative int as "no entry" cannot
     * collide with any of these fields.
     */
    public static final int resId2131755266 = 2131755266;
    public static final int resId2131755044 = 2131755044;
    public static final int resId2131755254 = 2131755254;
    public static final int resId2131755045 = 2131755045;
    public static final int resId2131757079 = 2131757079;
    public static final int resId2131755046 = 2131755046;
    public static final int resId2131755279 = 2131755279;
    public static final int resId2131755047 = 2131755047;
    public static final int resId2131755305 = 2131755305;
    public static final int resId2131755051 = 2131755051;
    public static final int resId2131757091 = 2131757091;
    public static final int resId2131755067 = 2131755067;
    public static final int resId2131755310 = 2131755310;
    public static final int resId2131756889 = 2131756889;
    public static final int resId2131757110 = 2131757110;
    public static final int resId2131756892 = 2131756892;
    public static final int resId2131757020 = 2131757020;
    public static final int resId2131755094 = 2131755094;
    public static final int resId2131755135 = 2131755135;
    public static final int resId2131755159 = 2131755159;
    public static final int resId2131755160 = 2131755160;
    public static final int resId2131755371 = 2131755371;
    public static final int resId2131755313 = 2131755313;
    /**
     * This is the last entry. None of this class's values fall in ResourceIdSubset's range, which
     * starts at 2131820545, so the two classes do not share any number.
     */
    public static final int resId2131755373 = 2131755373;

    // list/ui (list-ui helper): named strings its callers read; values in values/list-ui.xml.
    public static final int commentText = R.string.commentText;
    public static final int errorTip = R.string.others_something_error;
    public static final int grabSofaText = R.string.grabSofaText;
    public static final int likeDefaultText = R.string.likeDefaultText;
    public static final int likedText = R.string.likedText;
    public static final int qa_item_has_approved = R.string.qa_item_has_approved;
    public static final int skipHeadTailString = R.string.skip_head_tail;
    public static final int searchIcon = R.string.home_search_icon;
    public static final int retweetDefaultText = R.string.retweetDefaultText;
    public static final int hide_all = R.string.hide_all;
    public static final int folderCheckedIcon = R.string.album_folder_checked_icon;
    public static final int guideIcon = R.string.cast_help_guide_icon;
    public static final int show_all = R.string.show_all;
    public static final int retweetSuffix = R.string.retweetSuffix;
    public static final int shareDefaultText = R.string.shareDefaultText;
    public static final int shareEmptyText = R.string.shareEmptyText;
    public static final int shareSuffix = R.string.shareSuffix;
    public static final int pullStateIcon = R.string.pullStateIcon;
    public static final int releaseStateIcon = R.string.releaseStateIcon;
    public static final int retryIcon = R.string.retryIcon;
    public static final int shareToQq = R.string.shareToQq;
    public static final int shareToQzone = R.string.shareToQzone;
    public static final int divRightIconText = R.string.divRightIconText;
    public static final int publishedTipIcon = R.string.divRightIconText;
    // detail-web: accessibility texts of the comment count (module/comment/utils/CommentCountHelper).
    public static final int welcome_to_post_comment = R.string.welcome_to_post_comment;
    public static final int comment_counts = R.string.comment_counts;
    // network (sdks-net helper): the network error tip; value in values/network-protocol.xml.
    public static final int networkErrorTip = R.string.network_error;
    // biz: the no-network tip of sign-in and mail share (values/base-utils.xml).
    public static final int network_unavailable = R.string.network_unavailable;
    // detail-web: newsdetail VideoFloatCard's no-network toast (as ResStrings.network_unavailable_tip).
    public static final int network_unavailable_tip = R.string.network_error;
    public static final int networkUnavailableTip = R.string.network_error;
    // video-kk: DetailLayout.playFromPosition's toast when the video SDK cannot play (PlayController's same check shows it).
    public static final int videoUnavailableTip = R.string.sdk_cant_play_video;
    // tag-topic: TopicRequestBuilder.checkNetworkOrTip's no-network toast.
    public static final int biz_topic_detail_network_error_tips = R.string.network_error;
    // tag-topic: AttentionColdStartGridItem's no-network toast on a focus click.
    public static final int string_network_no_network_please_check = R.string.string_net_tips_no_network;
    /** Icon-font glyph of the share panel's save-picture entry. */
    public static final int saveImageIcon = R.string.share_icon_font_save_image;
    /** Icon-font glyph of the share panel's QR-code decode entry (QrCodeShareHandler). */
    public static final int iconQrCode = R.string.share_icon_font_qr_code;
    /** Icon-font glyph of the image share panel's view-original entry (ShareImageDialog). */
    public static final int viewOrigImageRes = R.string.share_icon_font_view_original;
    /** Icon-font glyph of the share panel's add-to-desktop entry (ShortcutShareHandler). */
    public static final int icon_share_add_desktop = R.string.share_icon_font_add_desktop;

    // list-ui: no-network tip of the topic link (TopicClickHandler)
    public static final int main_selecteds_no_network = R.string.string_net_tips_no_network;
    // video collection, reply audio and list tips: the no-network toast
    public static final int noNetworkTip = R.string.string_net_tips_no_network;
    public static final int btn_cancel = R.string.cancel;
    // app-rest: the buttons of basic/ability/LoginAbilityHelper's switch-account prompt
    public static final int buttonCancel = R.string.cancel;
    public static final int buttonOkay = R.string.ok;
    public static final int switchAccount = R.string.switch_account;
    public static final int btn_setting_logout = R.string.btn_setting_logout;
    // ui: icon-font glyphs of the message tip bubbles (Tab4MsgTipViewCreator)
    public static final int commentReplyIcon = R.string.msg_tip_comment_reply_icon;
    public static final int upDiffuseIcon = R.string.msg_tip_up_diffuse_icon;
    public static final int focusIcon = R.string.msg_tip_focus_icon;
    public static final int privateLetterIcon = R.string.msg_tip_private_letter_icon;
    // ui: the no-network toast (PushGuideManager)
    public static final int string_http_data_nonet = R.string.string_http_data_nonet;
    /** Default video placeholder (VideoAutoPlayPolicy.getDefaultPlaceholderRes). */
    public static final int videoPlaceholder = R.drawable.video_placeholder;
    // qa-hot-focus: icon-font glyphs of ImageCornerLabelViewV2's icon types 31, 32 and the default
    public static final int iconType31 = R.string.corner_label_icon_gif;
    public static final int iconType32 = R.string.corner_label_icon_long_pic;
    public static final int iconDefaultTips = R.string.corner_label_icon_default_tips;
    // list-framework: the icon-font glyph after a comment's QA guide word (newarch/view/CommentContentView)
    public static final int qaGuideIcon = R.string.comment_qa_guide_icon;
    // favor: the share menu's favour entry glyphs (managers/favor/FavorManager.buildFavorShareModel).
    public static final int favorIcon = R.string.icon_favor_add_only;
    public static final int cancelFavorIcon = R.string.icon_video_favor;
    public static final int ic_rankerhot = R.string.ic_rankerhot;
    public static final int ic_rank = R.string.ic_rank;
    // media-audio: icon texts of the mini audio bar (HalfMiniAudioPlayBar)
    public static final int audio_speed_icon = R.string.audio_speed_icon;
    public static final int audio_pause_icon = R.string.audio_pause_icon;
    public static final int audio_play_icon = R.string.audio_play_icon;
    // user: the good-morning cells' audio glyph (biz/tag724/cell/AbsGoodMorningViewHolder): while
    // audio plays the control shows the pause glyph, else the play glyph, as the mini audio bar does.
    public static final int audio_playing_icon = R.string.audio_pause_icon;
    public static final int audio_paused_icon = R.string.audio_play_icon;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int viewAllRepliesHint = R.string.comment_view_all_replies_hint;
    public static final int expandRepliesHint = R.string.comment_expand_replies_hint;
    public static final int login_tip = R.string.comment_login_tip;
    // app-rest: subpage/RelateArticleSimpleTitleBar's close button.
    public static final int closeButtonText = R.string.close;
    // ui-view: BigVideoItemBottomLayer's divider between "专辑" and the video count.
    public static final int albumDividerIcon = R.string.album_divider_icon;
    public static final int introIcon = R.string.event_ip_intro_icon;
    // ui-listitem: FocusExpandModuleView's footer text (expanding module / other modules), PicThreeListItem's audio tag glyph.
    public static final int focus_expand_footer_text = R.string.focus_expand_footer_text;
    public static final int default_footer_text = R.string.default_footer_text;
    public static final int str_iconfont_cd = R.string.str_iconfont_cd;
    // ui-listitem: AudioTimeListViewItem's listen glyph (plain character), HotListModuleItem's footer text (expanding / other)
    public static final int listenIconFont = R.string.listen_icon_font;
    public static final int more_text_changed = R.string.more_text_changed;
    public static final int more_text_default = R.string.more_text_default;
    // detail-web: AbsWritingCommentView's icon-font glyphs: input box left icon (comments forbidden,
    // keyboard), comment icon and article icon
    public static final int commentListStr29Style2 = R.string.comment_input_forbid_icon;
    public static final int ICON_INPUT_KEYBOARD = R.string.comment_input_keyboard_icon;
    public static final int commentListResId21Style4 = R.string.comment_bar_comment_icon;
    public static final int commentListResId26Style2 = R.string.comment_bar_article_icon;
    // detail-web: CommentDetailView's emoji button glyph (gif entrance style or the default one)
    public static final int emoji_icon_gif_style = R.string.comment_emoji_icon_gif;
    public static final int emoji_icon_default = R.string.comment_emoji_icon_default;
    public static final int videoMoreDescSuffix = R.string.video_more_desc_suffix;
    // kkvideo VideoCollectionInfoDetailView's arrow glyphs: default (opens the collection) and list shown.
    public static final int iconArrowDefault = R.string.video_collection_arrow_default;
    public static final int iconArrowListShown = R.string.video_collection_arrow_list_shown;
    // video-player: VideoPipEntryWidget's small-window icon glyph (values/video-player.xml)
    public static final int smallWindowIconText = R.string.video_small_window_icon;

    /** Icon-font glyph before the live title bar's audience count (video/view/titlebarview/LiveInfoView). */
    public static final int LIVE_TOP_BAR_PERSON_COUNT_ICON = R.string.live_top_bar_person_count_icon;
    /** Icon-font arrows of SpecialCollapseHeaderView's order toggle (up when reversed, down otherwise), normal and pressed. */
    public static final int string_icon_font_no_up_arrow = R.string.icon_font_no_up_arrow;
    public static final int string_icon_font_no_up_arrow_press = R.string.icon_font_no_up_arrow_press;
    public static final int string_icon_font_down_arrow = R.string.icon_font_down_arrow;
    public static final int string_icon_font_down_arrow_press = R.string.icon_font_down_arrow_press;
    // CancelMakeTopShareHandler's menu entry colour: MakeTopShareHandler's (ResColors.makeTopIconColor).
    public static final int cancelTopIconStyle = R.color.makeTopIconColor;
    // biz-user-share: the switch-account dialog's action button (oauth/SwitchAccountInterceptor).
    public static final int switchAccountAction = R.string.switch_account;
    // app-shell: the privacy dialog's body text.
    public static final int privacyDialogContent = R.string.privacy_dialog_content;
    // ui-listitem: ApproveCountLabelProvider's approve glyph, value in values/ui-listitem.xml.
    public static final int approveIconFont = R.string.approveIconFont;
    // media-audio: AudioDescView's listen-count and duration glyphs, values in values/media-audio.xml.
    public static final int iconfont_listen_num = R.string.iconfont_listen_num;
    public static final int iconfont_playing_time = R.string.iconfont_playing_time;
    // ui-view: PushFeedbackShareHandler's menu glyph (values/ui-view.xml).
    public static final int shareIconPushFeedback = R.string.share_icon_font_push_feedback;
    // base-utils: RecommendPlaceholderHelper's content descriptions (the texts of RecommendDescHelper).
    public static final int content_desc_recommended = R.string.content_desc_recommended;
    public static final int content_desc_recommend = R.string.content_desc_recommend;
    /** Screen-reader text of the collect button (ActionButtonDescriber), collected / not collected. */
    public static final int collectedDesc = R.string.collectedDesc;
    public static final int uncollectedDesc = R.string.uncollectedDesc;
    /** Screen-reader text of the like button (ActionButtonDescriber): liked, or the count followed by this suffix. */
    public static final int zannedDesc = R.string.likedText;
    public static final int zanSuffixDesc = R.string.likeDefaultText;
    // media-audio: the like-radio play buttons' glyphs (likeradio/utils/LikeRadioTextUtils).
    public static final int pause_like_radio = R.string.pause_like_radio;
    public static final int resume_like_radio = R.string.resume_like_radio;
    // floatbtn/event/FloatBackBtn: the leave-for-the-partner-app dialog's buttons.
    public static final int floatBackConfirm = R.string.confirm;
    public static final int floatBackCancel = R.string.cancel;
    /** live-sdk: the icon glyph before a health message in the live comment tab (RoseHealthMsgView). */
    public static final int HEALTH_MSG_ICON = R.string.health_msg_icon;
    // continueread/ReadMoreTipView: the icon-font glyph before " 更多内容".
    public static final int readMorePrefixIcon = R.string.read_more_prefix_icon;
    // ui/view/AudioControllerView: icon texts of the speed and play-list buttons.
    public static final int speedIcon = R.string.audio_speed_icon;
    public static final int playListIcon = R.string.audio_play_list_icon;
    // ui/read24hours/view/HotspotSubscribeView: icon-font glyphs of the unsubscribed and subscribed states.
    public static final int subscribeIcon = R.string.hotspot_subscribe_icon;
    public static final int subscribedIcon = R.string.hotspot_subscribed_icon;
    // tag-topic: WeiboDeleteManager's no-network toast (values/network-protocol.xml).
    public static final int str_network_error = R.string.network_error;
    // tag-topic: HotPushUtil's "thanks for recommending" tip icon (drawable/icon_hotpush_toast.xml).
    public static final int icon_hotpush_toast = R.drawable.icon_hotpush_toast;
    // video-player: the appointment tip's login guide word (AppointmentView.tips: NormalAppointmentController /
    // AdAppointmentController.getState by login type; texts in values/video-player.xml).
    public static final int defaultLoginStateRes = R.string.appoint_login_tip;
    public static final int otherLoginStateRes = R.string.appoint_login_tip_account;
    public static final int stateDefault = R.string.appoint_login_tip;
    public static final int stateForLoginType6 = R.string.appoint_login_tip_qq_wx;
    // user: biz/morningpost/mainitem/MorningPostViewHolder's listen glyph (playing / not playing).
    public static final int icon_play = R.string.icon_play;
    public static final int icon_playing = R.string.icon_playing;
    // tag-topic (detail-web's module/comment/view CommentBehavior*): the comment icon glyph by level (plain, hot, hotter).
    public static final int commentBackgroundNormal = R.string.comment_bar_comment_icon;
    public static final int commentBackgroundMedium = R.string.comment_count_icon_hot;
    public static final int commentBackgroundHigh = R.string.comment_count_icon_hotter;
    // user: biz/morningpost/view/MorningPostAudioPlayerBar's glyph: pause while playing, play while paused.
    public static final int pauseIconFont = R.string.icon_pause;
    public static final int playIconFont = R.string.icon_play;
    // listitem: SkinBigCardHeader's glyph after the subtitle (a right arrow).
    public static final int subTitleIcon = R.string.font_right_arrow;
    // qa-hot-focus: the icon-font glyph before TopCpListPanel's "switch group" text.
    public static final int switchIcon = R.string.top_cp_switch_icon;
    // ui-pages: search hot DiscussEntryHelper's pen icon (an icon font name) before "参与讨论".
    public static final int bj_icon_pen = R.string.bj_icon_pen;
    // ui-listitem: cornerlabel/v2 label glyphs by type (SmallCornerLabelViewV2/V3, BigCornerLabelView2V2, AudioCornerLabelBinder)
    public static final int start_play_icon = R.string.corner_label_icon_start_play;
    public static final int corner_label_icon_type3 = R.string.corner_label_icon_image_count;
    public static final int audio_play_label_icon = R.string.listen_icon_font;
    public static final int play_count_icon = R.string.corner_label_icon_play_count;
    public static final int corner_label_icon_type34 = R.string.corner_label_icon_video_count;
    public static final int duration_icon = R.string.corner_label_icon_duration;
    public static final int corner_label_msg_icon = R.string.corner_label_icon_comment;
    // ui-listitem: framework/list/cell CornerLabelBinder/CornerLabelBehavior's VideoCornerLabel2 glyphs
    public static final int video_play_count = R.string.corner_label_icon_play_count;
    public static final int video_item_duration = R.string.corner_label_icon_duration;
    public static final int video_amount = R.string.corner_label_icon_video_count;
    public static final int comment_data = R.string.corner_label_icon_comment;
    // qa: biz/tag724/cell/TagList724TextView's expand and shrink icon-font marks after the abstract.
    public static final int expandIcon = R.string.expand_icon;
    public static final int shrinkIcon = R.string.tag724_shrink_icon;
    // tag-topic: FollowTagCellViewHolder's dislike button glyph (the line close mark with the new news feed style, else the dislike mark).
    public static final int fontCloseLine = R.string.news_icon_font_close_status2;
    public static final int fontDislikeV2 = R.string.dislike_icon;
    // tag-topic: the delete confirm dialog of a topic's video weibo (DeleteButtonListener): delete and cancel buttons.
    public static final int deleteLabel = R.string.topic_delete_label;
    public static final int cancelLabel = R.string.cancel;
    // tag-topic: EventIpShareButton's title-bar share glyph (icon font, as the share menu's share_icon_font_* names).
    public static final int icon_font_share_edit_normal = R.string.icon_font_share_edit_normal;
    /** pages: ui/my/profile/UserProfileLocationActivity's toast when the city list fails to load. */
    public static final int loadFailed = R.string.user_location_load_failed;
    /** tag-topic: tag/biz/hometeam/view/TagHomeTeamListView's "more" icon after the team icons. */
    public static final int moreIconText = R.string.tag_home_team_more_icon;
    /** tag-topic: WeiboUserTopView's confirm dialogs (confirm and cancel buttons) and its more / dislike glyphs. */
    public static final int dialog_confirm = R.string.confirm;
    public static final int dialog_cancel = R.string.cancel;
    public static final int icon_more = R.string.tag_home_team_more_icon;
    public static final int icon_dislike = R.string.dislike_icon;
    // topic3: PubEntranceView's share button texts
    public static final int poster_share_text = R.string.topic_pub_poster_share_text;
    public static final int share_text = R.string.topic_pub_share_text;
    // qa: CardHeaderEmptyHolderView's "write an answer" glyph
    public static final int no_ans_pub_entry = R.string.no_ans_pub_entry;
    // qa: CollectButton's icon-font glyphs, not collected and collected
    public static final int iconCollect = R.string.qa_icon_collect;
    public static final int iconCollected = R.string.qa_icon_collected;
    // weibo: WeiboGraphicVideoView.checkAndStart's tip when the network is offline
    public static final int video_sdk_time_out_str = R.string.network_unavailable;
    // live-room: ChatPopupMenuItemView's glyph of a row that sets no icon of its own
    public static final int popupMenuDefaultIcon = R.string.ilive_chat_popup_menu_default_icon;
    // live-room: ChatAdapter's like glyphs of a chat row, not liked and liked
    public static final int icon_like = R.string.ilive_chat_like_icon;
    public static final int icon_like2 = R.string.ilive_chat_liked_icon;
    // ui/hottrace/helper/HotTraceFocusButton: the icon-font glyphs before and after tracing.
    public static final int focusBeforeIcon = R.string.hot_trace_focus_before_icon;
    public static final int focusAfterIcon = R.string.hot_trace_focus_after_icon;
    // ads: v2/ui/news/NewsPostAdUI's back icon over the video ad: the player's back glyph.
    public static final int backIconText = R.string.video_back_button;
    /** Channel1068ModuleSubView's play-count glyph. */
    public static final int videoCountIcon = R.string.video_count_icon_glyph;
    /** qa/view/page/QATitleBar: the edit-guide bubble's arrow position and offset, and its side margin. */
    public static final int t_1 = R.dimen.qa_edit_tip_arrow;
    public static final int D5 = R.dimen.D5;
    /** ui/listitem/type/ToolsItemExpandIconController: the play icon's glyph while the audio player view shows (pause) and while it is hidden (play). */
    public static final int textWhenVisible = R.string.icon_pause;
    public static final int textWhenHidden = R.string.icon_play;
    /** olympic/view/OlympicPopView: the icon-font arrow after the title and abstract. */
    public static final int titleTrailingIcon = R.string.font_right_arrow;
    /** ui/guest/controller/GuestChannelHelper, ui/util/GuestCommentUtilsKt: the comment tab's title when the user's comments are private (setting 1) or public (setting 2). */
    public static final int comment_tab_title_private = R.string.comment_tab_title_private;
    public static final int comment_tab_title_public = R.string.comment_tab_title_public;
    public static final int commentTabTitleTypeOne = comment_tab_title_private;
    public static final int commentTabTitleTypeTwo = comment_tab_title_public;
    /** detail-web: DetailListWeiboItemViewHolder's WeChat glance share glyph, before and after the item is pushed. */
    public static final int wxGlanceIcon = R.string.share_icon_font_wx_glance;
    public static final int wxGlancePushedIcon = R.string.share_icon_font_wx_glance_pushed;
}
