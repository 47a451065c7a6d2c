/*
 * Holds the fixed element ID strings that tracking reports attach to tapped or exposed UI
 * elements, kept as constants on an annotation type whose own uses are kept only in source, since
 * its retention is SOURCE. Members of an annotation type are implicitly public static final, and
 * each one here is a string literal. That makes each a compile-time constant that javac copies
 * into every class that reads it, so nothing here is looked up at run time. No methods or mutable
 * state exist here, and every value begins with "em_". Several names share one value, so reports
 * from those names cannot be told apart by element ID.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 埋点上报使用的元素 ID 常量。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ElementId {

    /**
     * Because the value is inlined into callers at compile time, changing any string in this type
     * only reaches classes that are recompiled against it. Classes built earlier keep sending the
     * old value.
     */
    String FORWARD_CHECKBOX = "em_forward_checkbox";

    String CLOSE_BTN = "em_close";
    //返回按钮
    String BACK_BTN = "em_back";
    //分享按钮
    String SHARE_BTN = "em_share";
    /**
     * Share targets mostly use the "em_share_" prefix. The report key is the value, not the
     * constant name, so searches over collected data must use the string on the right.
     */
    String SHARE_SCREEN_PANEL = "em_share_screenpanel";
    String SHARE_SINA = "em_share_sina_weibo";
    /**
     * The name says WWORK, but the reported value spells out "em_share_enterprise_wechat"; match
     * on the value.
     */
    String SHARE_WWORK = "em_share_enterprise_wechat";
    String SHARE_QQ = "em_share_qq";
    String SHARE_QZONE = "em_share_qzone";
    String SHARE_MAIL = "em_share_mail";
    String SHARE_FRIENDS = "em_share_friends";
    String SHARE_MOMENT = "em_share_moment";
    //截图
    String SHARE_DOODLE = "em_share_screenshot";
    String SHARE_FORWARD = "em_share_forward";
    String SHARE_GLANCE = "em_share_glance";
    /**
     * This reports "em_more_cardpanel", not an "em_share_" key. The similar "em_share_cardpanel"
     * belongs to SHARE_POSTER near the end, so the two are separate keys.
     */
    String SHARE_CARD_PANEL = "em_more_cardpanel";
    //点赞按钮
    String UP_BTN = "em_up";
    String DOWN_BTN = "em_down";
    //关注按钮
    String FOCUS_BTN = "em_focus";
    //更多按钮
    String MORE_BTN = "em_more";
    //更多评论按钮
    String CMT_MORE = "em_cmt_more";
    String CMT_BTN = "em_cmt";
    //回复评论
    String CMT_REPLY = "em_cmt_reply";
    //评论占位条
    String CMT_BAR = "em_cmt_bar";
    String ITEM_OTHER = "em_item_other";
    String ITEM_SECTION = "em_item_section";
    //列表图片
    String ITEM_IMAGE = "em_item_image";
    //列表文章
    String ITEM_ARTICLE = "em_item_article";
    /**
     * ITEM_ITEM_BANNER and ITEM_BANNER_CELL both hold "em_item_banner". A report from either
     * carries the same ID, and editing one string leaves the other unchanged, so the two would
     * then diverge.
     */
    String ITEM_ITEM_BANNER = "em_item_banner";
    String ITEM_BANNER_CELL = "em_item_banner";
    /**
     * Distinct from the two banner constants above: the "_module" suffix gives this its own key.
     */
    String ITEM_BANNER_MODULE = "em_item_banner_module";
    String ITEM_NAV = "em_item_nav";
    /**
     * The name says UI, but the reported value is "em_video_panel".
     */
    String VIDEO_UI = "em_video_panel";
    String VIDEO_VR = "em_video_vr";
    //播放按钮
    String PLAY_VIDEO_BTN = "em_video_play";
    String PAUSE_VIDEO_BTN = "em_video_pause";
    //小窗播放
    String VIDEO_SMALL_CLOSE = "em_video_small_close";
    String VIDEO_SMALL_PLAY = "em_video_small_play";
    String VIDEO_SMALL_BACK = "em_video_small_back";
    //模块
    String MOD_COMMENT = "em_mod_cmt";

    /**
     * The user-related IDs share the "em_user_" prefix. USER_REC and EM_USER_REC further down both
     * use "em_user_rec", outside this group.
     */
    String USER_HEAD = "em_user_head";
    String USER_NICK = "em_user_nick";
    String USER_CO_CREATOR = "em_user_cocreator";
    String USER_MORE = "em_user_more";
    String ITEM_QUESTION = "em_item_question";
    String ARTICLE_TITLE = "em_article_title";
    /**
     * FONT_BTN reports "em_fontstyle". That differs from FONTSIZE_BTN ("em_fontsize"),
     * EM_FONT_SIZE_BTN ("em_font_size_btn") and EM_FONT_SETTING, so each of the four is its own
     * key.
     */
    String FONT_BTN = "em_fontstyle";

    //搜索入口
    String SEARCH = "em_search";
    String ITEM_USER = "em_item_user";
    String ITEM_COMMENT = "em_item_comment";
    String ITEM_CHAZHENG = "em_item_chazheng";
    // 全部评论按钮
    String CMT_ALL = "em_cmt_all";
    // 热门评论按钮
    String HOT_CMT = "em_hot_cmt";
    String CMT_SAY = "em_cmt_say";
    // 评论语音
    String CMT_VOICE = "em_cmt_voice";
    String MIAODONG_MOD = "em_mod_miaodong";
    /**
     * Same value as EM_USER_REC declared later, so either name yields identical reports.
     */
    String USER_REC = "em_user_rec";
    // 发表直播的入口
    String LIVE_PUB_ENTRANCE = "em_live_pub_entrance";
    String WEIBO_PUB_ENTRANCE_BTN = "em_weibo_pub_entrance";
    String TUI_BTN = "em_tui";
    /**
     * Shares "em_confirm" with EM_PUSH_FEEDBACK_CONFIRM. A confirm from push feedback and any
     * other confirm report the same ID unless other report fields separate them.
     */
    String CONFIRM_BTN = "em_confirm";
    /**
     * Shares "em_empty_btn" with EM_EMPTY_BTN in the later block.
     */
    String EMPTY_BTN = "em_empty_btn";
    //不喜欢按钮
    String DISLIKE_BTN = "em_dislike";
    String REMIND_BAR = "em_remind_bar";
    /**
     * Shares "em_olympic_remind_bar" with EM_OLYMPIC_REMIND_BAR further down.
     */
    String OLYMPIC_REMIND_BAR = "em_olympic_remind_bar";

    /**
     * The plus and minus font controls have separate keys from the single FONTSIZE_BTN key
     * declared later.
     */
    String FONTSIZE_PLUS_BTN = "em_fontsize_plus";
    String FONTSIZE_SUB_BTN = "em_fontsize_sub";

    String FOCUS_BAR = "em_focus_bar";

    String VIDEO_INNER = "em_video_inner";
    String VIDEO_SMALL = "em_video_small";
    String VIDEO_JUMP = "em_video_jump";
    String VIDEO_FULL = "em_video_full";
    // 进度条
    String VIDEO_PROGRESS = "em_video_progress";
    String FULL_SCREEN_BTN = "em_full_screen_btn";

    String EM_CACHE = "em_cache";
    /**
     * Shares "em_audio_speed_option" with AUDIO_SPEED, and the next constant shares
     * "em_audio_play" with AUDIO_PLAY. Each pair therefore reports one ID.
     */
    String EM_AUDIO_SPEED_OPTION = "em_audio_speed_option";
    String EM_AUDIO_PLAY = "em_audio_play";
    String EM_PUSH_FEEDBACK_BTN = "em_push_feed_back";
    String CUSTOMIZE = "em_customize";
    String ALL_BTN = "em_all";
    String EM_EXPAND = "em_expand";
    String EM_BACK_LIVE = "em_back_live";

    String EM_MEDAL_TALLY = "em_medal_tally";
    String EM_ADD_TO_DESK = "em_add_to_desk";
    String EM_WEIBO_PUB_BTN = "em_weibo_pub_btn";

    String EM_NICKNAME_CHANGE_ENTRY = "em_nickname_change_entry";
    String EM_ASK_CHAZHENG = "em_ask_chazheng";
    String EM_POEM_LANG = "em_poem_lang";
    String EM_COLUMN_PANEL = "em_column_panel";
    String EM_COMPLETE = "em_complete";
    String EM_CHANGE = "em_change";
    String EM_CHAT_PANEL = "em_chat_panel";
    String EM_PANEL_BTN = "em_panel_btn";
    /**
     * The "_option" value is separate from VIDEO_SPEED ("em_video_speed"), so the speed button and
     * a chosen speed option are different keys.
     */
    String EM_VIDEO_SPEED_OPTION = "em_video_speed_option";

    String EM_VIDEO_PORTRAIT = "em_video_portrait";
    /**
     * Likewise separate from VIDEO_DEF ("em_video_def"): this key is the definition option, not
     * the button.
     */
    String VIDEO_DEF_OPTION = "em_video_def_option";
    String EM_TEAM_SETTING = "em_team_setting";

    String EM_BUBBLE_MSG = "em_bubble_msg";
    String EM_NEWS_SIS_QUESTION = "em_news_sis_question";
    String EM_DIALOG_QUESTION = "em_dialog_question";
    String EM_TOAST = "em_toast";
    String TIP = "em_tip";
    String EM_CIRCLE_BTN = "em_circle_btn";
    String EM_SLIDE_UP = "em_slide_up";
    String EM_SHOW_ALL = "em_show_all";
    String EM_INSERT_BAR = "em_insert_bar";
    // 工具栏
    String EM_TOOL_AREA = "em_tool_area";
    /**
     * The panel key "em_tag_option_panel" differs from TAG_OPTION_ITEM ("em_tag_option"), which is
     * used for single items inside it.
     */
    String TAG_OPTION_PANEL = "em_tag_option_panel";
    // 编辑按钮
    String EM_EDIT = "em_edit";
    // 设置时间
    String EM_TIME_BTN = "em_time_btn";
    // 投票按钮
    String EM_VOTE_BTN = "em_vote_btn";
    /**
     * "em_item_vote" is one of three vote keys, with EM_VOTE ("em_vote") and EM_VOTE_BTN
     * ("em_vote_btn"). Each reports separately.
     */
    String EM_ITEM_VOTE = "em_item_vote";
    // 投票选项
    String EM_VOTE_OPTION = "em_vote_option";
    String EM_MORE_TAG = "em_more_tag";
    String EM_MYFOCUS_TAG = "em_myfocus_tag";
    String EM_TEAM = "em_team";
    String EM_TEAM_NAV = "em_team_nav";
    String EM_EVENT_SECTION = "em_event_section";
    String EM_EVENT_PANEL = "em_event_panel";
    String EM_ARTICLE_ABSTRACT = "em_article_abstract";
    String EM_ARTICLE_TEXT = "em_article_text";
    //==============================原有老的元素EM==============================//

    String EM_ACTIVITY_ENTRY = "em_activity_entry";
    /**
     * From here on most names carry an EM_ prefix, but the value prefix is "em_" in both blocks.
     * The name prefix has no effect on what is reported.
     */
    String EM_ADD = "em_add";
    String EM_ADD_SCREENS = "em_add_screens";
    String EM_AD_BTN = "em_ad_btn";
    // 赞同
    String EM_AGREE = "em_agree";
    // 用户协议
    String EM_AGREEMENT = "em_agreement";
    // 回答
    String EM_ANSWER = "em_answer";
    String EM_ANSWER_FULL = "em_answer_full";
    // 发布回答按钮
    String EM_ANSWER_PUB_BTN = "em_answer_pub_btn";
    String EM_ANSWER_PUB_PANEL = "em_answer_pub_panel";
    String EM_ARTICLE_MOD = "em_article_mod";
    String EM_ARTICLE_PANEL = "em_article_panel";
    String EM_ARTICLE_RETURN = "em_article_return";
    /**
     * Distinct from EM_ASK_CHAZHENG ("em_ask_chazheng") declared earlier; the two values differ
     * after "em_ask_".
     */
    String EM_ASK_JIAOZHEN = "em_ask_jiaozhen";
    /**
     * The name has no EM_ prefix, but the value is the plain "em_audio". The AUDIO_* constants
     * below all extend it.
     */
    String AUDIO = "em_audio";
    String EM_BIGV_ZAN = "em_bigv_zan";
    String EM_BLOOM = "em_bloom";
    String EM_BULLETIN = "em_bulletin";
    String EM_CAST_DEVICE = "em_cast_device";
    String EM_CAST_SCREEN = "em_cast_screen";
    String EM_CHANNEL_CHANGE = "em_channel_change";
    String EM_CP_CONTENTS_ALL = "em_cp_contents_all";
    String EM_CP_PAY = "em_cp_pay";
    /**
     * The comment-management keys here all extend "em_cmt_". They are separate from
     * EM_CMT_BLACKLIST and EM_CMT_RCMD declared in the next block.
     */
    String EM_CMT_BLOCK = "em_cmt_block";
    String EM_CMT_DEL = "em_cmt_del";
    String EM_CMT_FOLD = "em_cmt_fold";
    String EM_CMT_HINT = "em_cmt_hint";
    String EM_CMT_ISTOP = "em_cmt_istop";
    String EM_COMPLAIN = "em_complain";
    String EM_CP_PAY_PANEL = "em_cp_pay_panel";
    //弹幕开关
    String VIDEO_DANMU_SWITCH = "em_video_danmu_switch";
    String EM_NAV_OPTION_PANEL = "em_nav_option_panel";
    String EM_NAV_RANK_PANEL = "em_nav_rank_panel";
    /**
     * Although named as a video constant, the value starts "em_window_" like the pop-up keys at
     * the end, not "em_video_".
     */
    String VIDEO_WINDOW_ALLOW_SMALL_PLAYER = "em_window_allow_small_player";
    String EM_DIALOG = "em_dialog";
    String EM_DISAGREE = "em_disagree";
    String EM_DISLIKE_TAG = "em_dislike_tag";
    String EM_QUESTION = "em_question";
    String EM_QUESTION_PUB_BTN = "em_question_pub_btn";
    String EM_QUESTION_PUB_PANEL = "em_question_pub_panel";
    String EM_RANK = "em_rank";
    String EM_RECHARGE = "em_recharge";
    String EM_RECHARGE_ONLY = "em_recharge_only";
    String EM_RECORD_POEM = "em_record_poem";
    String EM_RECORD_POEM_AGAIN = "em_record_poem_again";
    /**
     * The name has ITEM_MODE_, but the value is just "em_reposition".
     */
    String ITEM_MODE_REPOSITION = "em_reposition";
    String EM_RESUME_PLAY = "em_resume_play";
    String EM_SEARCH_KEYWORD = "em_search_keyword";
    // 投票
    String EM_VOTE = "em_vote";
    // 微信小程序更多
    String EM_WX_PLUGIN_MORE = "em_wx_plugin_more";
    // 位置签到
    String EM_LOCATION_CHECKIN = "em_location_checkin";
    String TAG_OPTION_ITEM = "em_tag_option";
    String TAG_TALKING_ENTRANCE = "em_talking";
    String HOT_RANK_ENTRANCE = "em_hot_rank";
    String EM_H5_POPUPDIALOG = "em_h5_popupdialog";
    String QQ_GROUP_ENTRY = "em_qqgroup_entry";
    String EM_WEATHER_WARNING = "em_weather_warning";
    String EM_WEATHER = "em_weather";
    String EM_WEATHER_BTN = "em_weather_btn";
    String EM_MOBILE_LOGIN = "em_mobile_login";
    String EM_LINK = "em_link";

    /**
     * Ad keys: AD_CONTENT and AD_SKIP here differ from EM_AD_BTN, EM_ITEM_AD and EM_MOD_AD
     * elsewhere, so each ad surface reports its own ID.
     */
    String AD_CONTENT = "em_ad_content";
    String AD_SKIP = "em_ad_skip";
    String AUDIO_FLOAT_BAR = "em_audio_float_bar";
    String AUDIO_NEXT = "em_audio_next";
    String AUDIO_PANEL = "em_audio_panel";
    String AUDIO_PAUSE = "em_audio_pause";
    String AUDIO_PLAY = "em_audio_play";
    String AUDIO_SPEED = "em_audio_speed_option";
    String BOTTOM_BAR = "em_bottom_bar";
    String BUBBLE_BTN = "em_bubble";
    String CHOOSE_EMOJI_BTN = "em_choose_emoji";
    String CHOOSE_LOC_BTN = "em_choose_loc";
    String CHOOSE_PIC_BTN = "em_choose_pic";
    String CMT_PANEL = "em_cmt_panel";
    /**
     * Three danmu keys exist: "em_cmt_danmu" here, "em_item_danmu" (EM_DANMU_CELL) and
     * "em_video_danmu" (VIDEO_DANMU). A report's key depends on which constant the caller picks.
     */
    String COMMENT_DANMU = "em_cmt_danmu";
    String COMPAIN_BTN = "em_compain";
    String COPY_BTN = "em_copy";
    /**
     * The name lacks SHARE, but the value sits under "em_share_" with the other share targets.
     */
    String COPY_LINK = "em_share_copy_link";
    String DETAIL = "em_detail";
    String DETAIL_HEADER = "em_detail_header";
    String DISLIKE_PANEL = "em_dislike_panel";
    String DISLIKE_PANEL_BTN = "em_dislike_panel_btn";
    String EM_AI_SUBTITLE = "em_ai_subtitle";
    String EM_ARTICLE_DETAIL = "em_article_detail";
    String EM_BARRAGE = "em_barrage";
    String EM_BARRAGE_BTN = "em_barrage_btn";
    String EM_BRIEF_HEADER = "em_brief_header";
    String EM_CAROUSEL_724 = "em_carousel_724";
    String EM_CAST_PANEL = "em_cast_panel";
    String EM_CHANNEL_BTN = "em_channel_btn";
    String EM_CHANNEL_MANAGE = "em_channel_manage";
    String EM_CHL_JUMP = "em_chl_jump";
    String EM_CLEAR_SCREEN = "em_clear_screen";
    String EM_CMT_BLACKLIST = "em_cmt_blacklist";
    /**
     * Shares "em_cmt_pub_btn" with EM_SEND_COMMENT, so both names produce one reported ID.
     */
    String EM_CMT_PUB_BTN = "em_cmt_pub_btn";
    String EM_CMT_RCMD = "em_cmt_rcmd";
    String EM_COLUMN_PAY_QA = "em_column_pay_qa";
    String EM_COMMENT_PUB_PANEL = "em_cmt_pub_panel";
    String EM_CONTINUE_PLAY = "em_continue_play";
    String EM_CP_BENEFITS = "em_cp_benefits";
    String EM_CP_LIST_PANEL = "em_cplist_panel";
    String EM_CP_RENEW = "em_cp_renew";
    /**
     * The name omits it, but the value ends in "_panel" ("em_daily_image_panel").
     */
    String EM_DAILY_IMAGE = "em_daily_image_panel";
    String EM_DANMU_CELL = "em_item_danmu";
    String EM_DELETE = "em_delete";
    String EM_DINGTUI_BAR = "em_dingtui_bar";
    String EM_DIRECTORY = "em_directory";
    String EM_DIRECTORY_PANEL = "em_directory_panel";
    String EM_DIRECTORY_SELECT = "em_directory_select";
    String EM_EASTER_EGG_BAR = "em_easter_egg_bar";
    String EM_EASTER_EGG_BTN = "em_easter_egg_btn";
    String EM_EMOJI_OPTION = "em_emoji_option";
    /**
     * Same value as EMPTY_BTN declared near the top.
     */
    String EM_EMPTY_BTN = "em_empty_btn";
    String EM_EVENT_PENDANT = "em_event_pendant";
    String EM_EXPAND_FULLTEXT = "em_expand_fulltext";
    String EM_FAVOR = "em_favor";
    String EM_FOCUS_GUIDE_PANEL = "em_focus_guide_panel";
    String EM_FOCUS_PANEL = "em_focus_panel";
    String EM_FONT_SETTING = "em_font_setting";
    String EM_FONT_SIZE_BTN = "em_font_size_btn";
    String EM_HINT = "em_hint";
    String EM_HISTORY_ENTRY = "em_history_entry";
    String EM_HOT_ENTRANCE = "em_hot_entrance";
    String EM_HUACI = "em_huaci";
    String EM_HUACI_PANEL = "em_huaci_panel";
    String EM_IMPERSONAL = "em_impersonal_panel";
    String EM_ITEM_AD = "em_item_ad";
    String EM_ITEM_HIGHLIGHT = "em_item_highlight";
    /**
     * Same value as ITEM_IMAGE near the top, "em_item_image".
     */
    String EM_ITEM_IMAGE = "em_item_image";
    String EM_ITEM_LIVE = "em_item_live";
    String EM_ITEM_SEARCH = "em_item_search";
    String EM_ITEM_SUBNAV = "em_item_subnav";
    String EM_LIVE_BAR = "em_live_bar";
    String EM_LIVE_COLLECT = "em_live_collect";
    String EM_LIVE_LIST = "em_live_list";
    String EM_LIVE_LIST_PANEL = "em_live_list_panel";
    String EM_LIVE_PART = "em_live_part";
    String EM_LIVE_PENDANT = "em_live_pendant";
    /**
     * EM_LIVE_RESERVE and EM_LIVE_REVERSE both hold "em_live_reserve", so either name reports the
     * reserve key.
     */
    String EM_LIVE_RESERVE = "em_live_reserve";
    String EM_LIVE_REVERSE = "em_live_reserve";
    String EM_LOGIN_BOUND = "em_login_bound";
    String EM_LOGIN_MOBILE = "em_login_mobile";
    String EM_LOGIN_MOBILE_CHECK = "em_login_mobile_check";
    /**
     * EM_LOGIN_QQ and EM_LOGIN_WX hold the same strings as LOGIN_QQ_BTN and LOGIN_WX_BTN later in
     * the file.
     */
    String EM_LOGIN_QQ = "em_login_qq";
    String EM_LOGIN_WX = "em_login_wx";
    String EM_LONGVIDEO_RESERVE = "em_longvideo_reserve";
    String EM_MAP = "em_map";
    String EM_MEDAL = "em_medal";
    String EM_MEMBER_BTN = "em_member_btn";
    String EM_MESSAGE = "em_message";
    String EM_MESSAGE_ENTRY = "em_message_entry";
    /**
     * EM_MODE_VERT_CELL and EM_MOD_VERT_CELL both hold "em_mod_vert_cell". EM_VERT_CELL
     * ("em_vert_cell") is a different key.
     */
    String EM_MODE_VERT_CELL = "em_mod_vert_cell";
    String EM_MOD_AD = "em_mod_ad";
    String EM_MOD_BIGEVENT = "em_mod_bigevent";
    String EM_MOD_NEWS_SIS = "em_mod_news_sis";
    String EM_MOD_QUESTION = "em_mod_question";
    String EM_MOD_RESERVE = "em_mod_reserve";
    String EM_MOD_STOCK = "em_mod_stock";
    String EM_MOD_TOP_NEWS = "em_mod_top_news";
    String EM_MOD_VERT_CELL = "em_mod_vert_cell";
    String EM_MORE_INTEREST = "em_more_interest";
    String EM_MORE_LIVE = "em_more_live";
    String EM_MORE_POEM_AUDIO = "em_more_poem_audio";
    String EM_MORE_RECOMMAND = "em_more_recommand";
    String EM_MOUNT_BAR = "em_mount_bar";
    String EM_MY_CHANNEL = "em_my_channel";
    String EM_MY_COLUMN = "em_mycolumn";
    String EM_NEWS_SIS = "em_news_sis";
    String EM_NEXT = "em_next";
    String EM_NICKNAME_CHANGE_CLOSE = "em_nickname_change_close";
    String EM_OLYMPIC_REMIND_BAR = "em_olympic_remind_bar";
    String EM_ONLY_EXPAND = "em_only_expand";
    String EM_ONLY_IMPORTANT = "em_only_important";
    String EM_OPEN_REC_BAR = "em_open_rec_bar";
    String EM_OPEN_STANDARD_BAR = "em_open_standard_bar";
    String EM_ORIGINAL_IMG = "em_original_img";
    String EM_PENDANT = "em_pendant";
    String EM_PENDANT_PANEL = "em_pendant_panel";
    String EM_POEM_AUDIO_LIST = "em_poem_audio_list";
    String EM_POEM_BGM = "em_poem_bgm";
    String EM_POEM_BGM_USE = "em_poem_bgm_use";
    String EM_PRIVACY_BTN = "em_privacy_btn";
    String EM_PUB_AFTER_BTN = "em_pub_after_btn";
    String EM_PUB_EDIT_BTN = "em_pub_edit_btn";
    /**
     * The name says long video, but the value is "em_video_pub_btn".
     */
    String EM_PUB_LONG_VIDEO = "em_video_pub_btn";
    String EM_PUB_NEXT_STEP = "em_pub_nextstep";
    /**
     * The confirm value here is the general "em_confirm", not a push-feedback-specific key. The
     * next constant reports under "em_setting_push_interest", despite its PUSH_FEEDBACK name.
     */
    String EM_PUSH_FEEDBACK_CONFIRM = "em_confirm";
    String EM_PUSH_FEEDBACK_INTEREST = "em_setting_push_interest";
    String EM_PUSH_FEEDBACK_PANEL = "em_push_feedback_panel";
    String EM_QR_CODE = "em_qr_code";
    String EM_QUESTIONER = "em_questioner";
    String EM_QUICK_LOGIN = "em_quick_login";
    String EM_RANK_GUIDE_BAR = "em_rank_guide_bar";
    String EM_READ_POEM = "em_read_poem";
    String EM_RECHARGE_BUY = "em_recharge_buy";
    String EM_RECORD_POEM_OK = "em_record_poem_ok";
    String EM_RELATED_VIDEO_BAR = "em_related_video_bar";
    String EM_RELATED_VIDEO_PANEL = "em_related_video_panel";
    String EM_RELATE_LIVE_BAR = "em_relate_live_bar";
    String EM_RELATE_QUESTION = "em_relate_question";
    String EM_RELATE_SCHEME = "em_relate_scheme";
    String EM_RESERVE = "em_reserve";
    String EM_SCHEME = "em_scheme";
    String EM_SECTION_NAV = "em_section_nav";
    String EM_SEEN_RECENTLY = "em_seen_recently";
    String EM_SEE_POLICY = "em_see_policy";
    /**
     * Second name for "em_cmt_pub_btn", identical to EM_CMT_PUB_BTN.
     */
    String EM_SEND_COMMENT = "em_cmt_pub_btn";
    String EM_SETTING = "em_setting";
    String EM_SETTING_BTN = "em_setting_btn";
    String EM_SHARE_FULLTEXT_IMAGE = "em_share_fulltext_image";
    String EM_SKIP = "em_skip";
    String EM_SORT_LONGVIDEO = "em_sort_longvideo";
    String EM_SORT_MENU = "em_sort_menu";
    String EM_SORT_OPTION = "em_sort_option";
    String EM_STOCK = "em_stock";
    String EM_SUBSCRIBE_PUSH = "em_subscribe_push";
    String EM_SWITCH_QQ_BTN = "em_switch_qq_btn";
    String EM_TAG_BAR = "em_tag_bar";
    String EM_TAG_INTEREST = "em_tag_interest";
    String EM_TAG_REC = "em_tag_rec";
    String EM_TAG_SCHEME = "em_tag_scheme";
    String EM_TIP_NEW_CONTENT = "em_tip_new_content";
    String EM_TTS = "em_tts";
    String EM_USER_CENTER_ENTRY = "em_usercenter_entry";
    String EM_USER_HOME_PAGE = "em_user_home_page";
    String EM_USER_LIVE = "em_user_live";
    String EM_USER_REC = "em_user_rec";
    String EM_VERT_CELL = "em_vert_cell";
    String EM_VIDEO_INTRO = "em_video_intro";
    String EM_VIDEO_INTRO_MORE = "em_video_intro_more";
    String EM_VIDEO_RANK = "em_video_rank";
    String EM_VIDEO_RANK_PANEL = "em_video_rank_panel";
    String EM_VIDEO_SCHEME = "em_video_scheme";
    String EM_VIDEO_SETTING = "em_video_setting";
    String EM_VOTE_PANEL = "em_vote_panel";
    String EM_WELFARE_BAR = "em_welfare_bar";
    String EM_WIDGET_BAR = "em_widget_bar";
    /**
     * The EM_WINDOW_* keys all share the "em_window_" value prefix, except EM_WINDOW_TYPO below.
     */
    String EM_WINDOW_ACCOUNT_BOUND = "em_window_account_bound";
    String EM_WINDOW_BLOOM = "em_window_bloom";
    String EM_WINDOW_BTN = "em_window_btn";
    String EM_WINDOW_CARE = "em_window_care";
    String EM_WINDOW_CHANGE_CITY = "em_window_change_city";
    String EM_WINDOW_CHANNEL_RANK = "em_window_channel_rank";
    String EM_WINDOW_FOCUS_PUSH = "em_window_focus_push";
    String EM_WINDOW_FOCUS_PUSHON = "em_window_focus_pushon";
    String EM_WINDOW_GET_BLOOM = "em_window_get_bloom";
    String EM_WINDOW_IMMERSIVE_TO_TAB2 = "em_window_immersive_to_tab2";
    String EM_WINDOW_LIVE_PUSH = "em_window_live_push";
    String EM_WINDOW_LOGIN = "em_window_login";
    String EM_WINDOW_LOGIN_EXPIRED = "em_window_login_expired";
    String EM_WINDOW_MEDAL = "em_window_medal";
    String EM_WINDOW_MOBILE_LOGIN = "em_window_mobile_login";
    String EM_WINDOW_MOVE_FORWARD = "em_window_move_forward";
    String EM_WINDOW_NICKNAME_CHANGE = "em_window_nickname_change";
    String EM_WINDOW_OPEN_PUSH = "em_window_open_push";
    String EM_WINDOW_PAY_ABANDON = "em_window_pay_abandon";
    String EM_WINDOW_PAY_AGREEMENT = "em_window_pay_agreement";
    String EM_WINDOW_PAY_SUCCESS = "em_window_pay_success";
    String EM_WINDOW_PREPOSITION = "em_window_preposition";
    String EM_WINDOW_PRIVACY = "em_window_privacy";
    String EM_WINDOW_PRIVACY_AUTHORIZATION = "em_window_privacy_authorization";
    String EM_WINDOW_PUSH = "em_window_push";
    String EM_WINDOW_QUESTION_TITLE = "em_window_question_title";
    String EM_WINDOW_SCAN_CODE = "em_window_scan_code";
    String EM_WINDOW_TXVIDEO_ACCOUNT = "em_window_txvideo_account";
    String EM_WINDOW_TXVIDEO_CONTENT = "em_window_txvideo_content";
    /**
     * This value begins "em_windows_" with an s, so any code grouping keys by the "em_window_"
     * prefix will not include it.
     */
    String EM_WINDOW_TYPO = "em_windows_typo";
    String FILTER_TAG = "em_filter_tag";
    String FOCUS_ALL = "em_focus_all";
    String FONTSIZE_BTN = "em_fontsize";
    String INTEREST_TOP_PANEL = "em_interest_top_panel";
    /**
     * These two keys share the "em_dialog_" prefix with EM_DIALOG, not "em_mod_" or "em_item_".
     */
    String ITEM_MODE_AIGC_INPUT = "em_dialog_say";
    String ITEM_MODE_AIGC_INPUT_BTN = "em_dialog_pub_btn";
    String ITEM_MODE_ARTICLE = "em_mod_article";
    @Deprecated
    String ITEM_MODE_ARTICLE_TITLE = "em_mod_article_title";
    String ITEM_WAIT_ANSWER_ENTRY = "em_wait_answer";
    String LOGIN_BTN = "em_login";
    String LOGIN_HW_BTN = "em_login_hw";
    String LOGIN_QQ_BTN = "em_login_qq";
    /**
     * Same strings as EM_LOGIN_QQ and EM_LOGIN_WX declared earlier.
     */
    String LOGIN_WX_BTN = "em_login_wx";
    String MORE_PANEL = "em_more_panel";
    String NIGHT_MODE_BTN = "em_night_mode";
    String ORIGINAL_BTN = "em_original_text";
    /**
     * The reported value is "em_window_good_review", so it groups with the window keys, not the
     * dialog keys.
     */
    String PRAISE_DIALOG = "em_window_good_review";
    String PROGRESS_BAR = "em_progress_bar";
    String QRCODE_BTN = "em_qrcode";
    String REPORT_BTN = "em_report";
    String RESET_BTN = "em_reset";
    String SAVE_IMAGE = "em_save_image";
    String SHARE_BIZ_CARD_BTN = "em_share_biz_card";
    String SHARE_FEED_BACK = "em_share_push_feedback";
    /**
     * Reports "em_share_cardpanel", which is distinct from SHARE_CARD_PANEL ("em_more_cardpanel").
     */
    String SHARE_POSTER = "em_share_cardpanel";
    String TAB_BTN = "em_tab_btn";
    String TAB_FUNC_BTN = "em_tab_func_btn";
    /**
     * The value "em_interest_bottom_panel" pairs with INTEREST_TOP_PANEL
     * ("em_interest_top_panel"); the 724 in the name does not appear in it.
     */
    String TAG_724_CUSTOMIZE_PANEL = "em_interest_bottom_panel";
    String TAKE_PIC_BTN = "em_take_pic";
    String TITLE_BAR = "em_title_bar";
    String VIDEO_DANMU = "em_video_danmu";
    String VIDEO_DEF = "em_video_def";
    String VIDEO_FLOAT_PANEL = "em_video_float_panel";
    /**
     * The word order of the value, "em_multi_live_video", differs from the constant name.
     */
    String VIDEO_MULTI_LIVE = "em_multi_live_video";
    String VIDEO_MUTE_BTN = "em_video_mute";
    String VIDEO_SPEED = "em_video_speed";
    /**
     * As with every member here, this is a compile-time constant, so callers built against an
     * older value keep the literal they were compiled with.
     */
    String WEBVIEW = "em_webview";
}
