/*
 * Holds Android resource ids as public static final int fields, with no methods or state. The
 * resIdA to resIdF letter groups carry literal numbers; Java inlines them as compile-time
 * constants, so a changed value only reaches recompiled callers. The same resIdXnnn names also
 * exist in ResourceIdBlockA with other values, for example resIdA001 is 2131492919 there and
 * 2131755008 here, so the class qualifier decides which one is read. The named fields below copy
 * ids from R.string and R.dimen. Each holds only an id, and the text or size must be fetched
 * through Android's Resources.
 */
package com.tencent.news;

/**
 * 资源 id 常量
 */
public final class ResourceIdBlockB {
	
	/**
	 * Group A runs resIdA001 to resIdA023. Apart from resIdA001 (2131755008) and resIdA002
	 * (2131755303), its values lie between 2131755427 and 2131755539.
	 */
	public static final int resIdA001 = 2131755008;
	public static final int resIdA002 = 2131755303;
	public static final int resIdA003 = 2131755427;
	public static final int resIdA004 = 2131755428;
	public static final int resIdA005 = 2131755431;
	public static final int resIdA006 = 2131755432;
	public static final int resIdA007 = 2131755433;
	public static final int resIdA008 = 2131755434;
	public static final int resIdA009 = 2131755435;
	public static final int resIdA010 = 2131755436;
	public static final int resIdA011 = 2131755437;
	public static final int resIdA012 = 2131755438;
	public static final int resIdA013 = 2131755439;
	public static final int resIdA014 = 2131755444;
	public static final int resIdA015 = 2131755446;
	public static final int resIdA016 = 2131755458;
	public static final int resIdA017 = 2131755459;
	public static final int resIdA018 = 2131755464;
	public static final int resIdA019 = 2131755465;
	public static final int resIdA020 = 2131755518;
	public static final int resIdA021 = 2131755535;
	public static final int resIdA022 = 2131755536;
	public static final int resIdA023 = 2131755539;
	
	/**
	 * resIdB001 (2131755037) is the lowest value in group B. Each group here opens with its lowest
	 * value: A001 2131755008, C001 2131755098, D001 2131755112, E001 2131755121, F001 2131755125.
	 */
	public static final int resIdB001 = 2131755037;
	public static final int resIdB002 = 2131755542;
	public static final int resIdB003 = 2131755306;
	public static final int resIdB004 = 2131755543;
	public static final int resIdB005 = 2131755556;
	public static final int resIdB006 = 2131755557;
	public static final int resIdB007 = 2131755579;
	public static final int resIdB008 = 2131755586;
	public static final int resIdB009 = 2131755587;
	public static final int resIdB010 = 2131755588;
	public static final int resIdB011 = 2131755589;
	public static final int resIdB012 = 2131755590;
	public static final int resIdB013 = 2131755592;
	public static final int resIdB014 = 2131755616;
	public static final int resIdB015 = 2131755646;
	public static final int resIdB016 = 2131755665;
	public static final int resIdB017 = 2131755666;
	public static final int resIdB018 = 2131755667;
	public static final int resIdB019 = 2131755701;
	public static final int resIdB020 = 2131755734;
	public static final int resIdB021 = 2131755735;
	public static final int resIdB022 = 2131755744;
	public static final int resIdB023 = 2131755764;
	
	public static final int resIdC001 = 2131755098;
	public static final int resIdC002 = 2131755826;
	public static final int resIdC003 = 2131755827;
	public static final int resIdC004 = 2131755304;
	public static final int resIdC005 = 2131755828;
	public static final int resIdC006 = 2131755829;
	public static final int resIdC007 = 2131755830;
	public static final int resIdC008 = 2131755831;
	public static final int resIdC009 = 2131755832;
	/**
	 * resIdC010 (2131757444) is the largest literal in this class. It is out of step with
	 * resIdC009 (2131755832) and resIdC011 (2131755839).
	 */
	public static final int resIdC010 = 2131757444;
	public static final int resIdC011 = 2131755839;
	public static final int resIdC012 = 2131755840;
	public static final int resIdC013 = 2131755841;
	public static final int resIdC014 = 2131755842;
	public static final int resIdC015 = 2131755873;
	public static final int resIdC016 = 2131755891;
	public static final int resIdC017 = 2131756315;
	public static final int resIdC018 = 2131756316;
	public static final int resIdC019 = 2131756334;
	public static final int resIdC020 = 2131756379;
	public static final int resIdC021 = 2131756385;
	public static final int resIdC022 = 2131756392;
	public static final int resIdC023 = 2131756393;
	
	/**
	 * Group D stops at resIdD017, and group E below has only two entries, unlike the 23 and 19 of
	 * the same groups in ResourceIdBlockA. A name valid in one class may not exist in the other.
	 */
	public static final int resIdD001 = 2131755112;
	public static final int resIdD002 = 2131756431;
	public static final int resIdD003 = 2131756467;
	public static final int resIdD004 = 2131756468;
	public static final int resIdD005 = 2131755308;
	public static final int resIdD006 = 2131756519;
	public static final int resIdD007 = 2131756520;
	public static final int resIdD008 = 2131756522;
	public static final int resIdD009 = 2131756523;
	public static final int resIdD010 = 2131756525;
	public static final int resIdD011 = 2131756536;
	public static final int resIdD012 = 2131756553;
	public static final int resIdD013 = 2131756581;
	public static final int resIdD014 = 2131756585;
	public static final int resIdD015 = 2131756662;
	public static final int resIdD016 = 2131756663;
	public static final int resIdD017 = 2131756664;
	
	/**
	 * resIdE001 and resIdE002 are the whole of group E in this class.
	 */
	public static final int resIdE001 = 2131755121;
	public static final int resIdE002 = 2131755307;
	
	/**
	 * Group F has 27 entries, as in ResourceIdBlockA. resIdF019 (2131757018) stands far above the
	 * 21317551xx to 21317554xx values around it.
	 */
	public static final int resIdF001 = 2131755125;
	public static final int resIdF002 = 2131755311;
	public static final int resIdF003 = 2131755190;
	public static final int resIdF004 = 2131755316;
	public static final int resIdF005 = 2131755192;
	public static final int resIdF006 = 2131755312;
	public static final int resIdF007 = 2131755193;
	public static final int resIdF008 = 2131755363;
	public static final int resIdF009 = 2131755205;
	public static final int resIdF010 = 2131755321;
	public static final int resIdF011 = 2131755206;
	public static final int resIdF012 = 2131755413;
	public static final int resIdF013 = 2131755207;
	public static final int resIdF014 = 2131755405;
	public static final int resIdF015 = 2131755208;
	public static final int resIdF016 = 2131755414;
	public static final int resIdF017 = 2131755211;
	public static final int resIdF018 = 2131755418;
	public static final int resIdF019 = 2131757018;
	public static final int resIdF020 = 2131755309;
	public static final int resIdF021 = 2131755235;
	public static final int resIdF022 = 2131755252;
	public static final int resIdF023 = 2131755269;
	public static final int resIdF024 = 2131755284;
	public static final int resIdF025 = 2131755425;
	public static final int resIdF026 = 2131755417;
	public static final int resIdF027 = 2131755426;
	
	// qa-hot-focus: the nine-grid picture tips that give the corner icon types 31 (GIF) and 32 (long
	// picture) (ImageCornerLabel.setTips; which tip is which type is a guess)
	public static final int tipsForType31 = R.string.announcement_is_gif;
	/**
	 * Both tips are R.string ids. Read them through getString or a TextView's setText(int); shown
	 * as plain numbers they are meaningless.
	 */
	public static final int tipsForType32 = R.string.need_scan_long_pic;

	// video-kk: toast after a video list dislike (VideoListHelper), the message DetailFooterCell reports
	public static final int dislikeToast = R.string.video_dislike_toast;
	/**
	 * headline_title and section_headline_title are two separate string resources, so their texts
	 * can be changed independently.
	 */
	public static final int headline_title = R.string.headline_title;
	public static final int section_headline_title = R.string.section_headline_title;
	/**
	 * defaultTitleText carries video_detail_default_title under a camelCase name, while the two
	 * fields above reuse their resource names as they stand.
	 */
	public static final int defaultTitleText = R.string.video_detail_default_title;

    /**
     * These are R.dimen ids. Convert one into pixels with Resources.getDimensionPixelSize or
     * getDimension. Used directly as a size, the id gives a meaningless length.
     */
    public static final int media_content_height = R.dimen.media_content_height;
    public static final int video_title_padding_horizontal = R.dimen.video_title_padding_horizontal;
    public static final int item_abstract_bottom = R.dimen.item_abstract_bottom;
    public static final int item_video_header_view_height = R.dimen.item_video_header_view_height;
    // push/mainproc: the notification-switch prompt dialog's title, message and buttons.
    public static final int 提示 = R.string.app_prompt_title;
    /**
     * Java allows non-ASCII identifiers such as these. Callers must spell them exactly, and the
     * sources must be compiled with an encoding that reads them correctly, such as UTF-8.
     */
    public static final int 消息通知没开_快开启 = R.string.push_switch_dialog_message;
    public static final int 去开启 = R.string.push_switch_dialog_open;
    public static final int 不再提示 = R.string.push_switch_dialog_never;
    // superbutton CommentButtonOperator: the comment button label.
    public static final int comment = R.string.commentText;
    // ui/view/AudioControllerView: the toast when an audio cannot be played.
    public static final int audioPlayErrorTip = R.string.audio_play_error_tip;
    // video/floatvideo/FloatLiveVideoCoverView: the text its listener gets when the live has ended.
    public static final int live_ended = R.string.live_ended;
    // pages: ui/my/profile/UserProfileLocationActivity's header when the location cannot be found.
    public static final int userLocationLocateFailed = R.string.user_location_locate_failed;
    // weibo3: WeiBoRepostFragment's and WeiBoTuiFragment's empty-state tips.
    public static final int repostEmptyTip = R.string.weibo_repost_empty_tip;
    public static final int hotPushEmptyTip = R.string.weibo_hot_push_empty_tip;
    // ui/view/detail/PullUpFooterView's prompt while pulling and once past the release point.
    public static final int pullStateText = R.string.pullStateText;
    public static final int releaseStateText = R.string.releaseStateText;
    // topic/topic/view/topicheader/presenter/BaseTopicHeaderPresenter: the label before the topic's hosts
    public static final int topic_host_label = R.string.topic_host_label;
    // ui/my/msg/mentions/AtMeActivity's title.
    public static final int atMeTitle = R.string.at_me_title;
    /** topic/topic/view/TitleBar4Topic: the follow button's texts before / after following (UGC topics, then other topics). */
    public static final int focus_add = R.string.attention_text;
    /**
     * focus_btn_added holds the same id as focus_add, and focus_btn_not_add the same as
     * focus_has_focus. Both pairs therefore show the attention_text and textview_following
     * strings. Giving one pair different wording needs a new R.string entry here, because editing
     * the shared resource changes both pairs.
     */
    public static final int focus_has_focus = R.string.textview_following;
    public static final int focus_btn_added = R.string.attention_text;
    public static final int focus_btn_not_add = R.string.textview_following;
    /** webview/WebMusicActivity: the music page's title. */
    public static final int webMusicTitle = R.string.web_music_title;
	// ui-pages: ui/cp/view/CpHeaderView's description prefix
	public static final int cpDescPrefix = R.string.cp_desc_prefix;
    // list-framework: ui/adapter/ChatMsgAdapter's send-failure warnings.
    public static final int msg_send_failed_img_too_large = R.string.msg_send_failed_img_too_large;
    /**
     * Each send-failure case points to its own string. The three warnings can be reworded in the
     * resources one at a time without affecting the others.
     */
    public static final int msg_send_failed_img_not_exists = R.string.msg_send_failed_img_not_exists;
    public static final int msg_send_failed_forbid_img = R.string.msg_send_failed_forbid_img;
    // ui/my/chat/ChatActivity: the page title, a media account's greeting and the default warning bar text.
    public static final int chatTitle = R.string.chat_title;
    /**
     * The greeting and the warning bar text are separate resources from chatTitle, so each can
     * change alone.
     */
    public static final int mediaWelcomeMsg = R.string.chat_media_welcome_msg;
    public static final int privateMessageWarning = R.string.chat_private_message_warning;
}
