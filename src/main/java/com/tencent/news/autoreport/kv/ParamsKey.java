/*
 * Defines the string keys under which reporting parameters are written, as constants held on an
 * annotation type. The annotation has SOURCE retention, so it leaves nothing in class files;
 * callers use the type only to reach its constants as ParamsKey.NAME. Each field of an annotation
 * type is implicitly public, static and final, and each one here is a compile-time constant
 * String. The compiler therefore copies its value into every class that reads it, so a changed
 * value reaches a caller only once that caller is recompiled. The string value, not the Java name,
 * is the key that gets written.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention, reflection at run time can never see ParamsKey on any element. The
 * constants below do not depend on the annotation being applied anywhere, since they are read
 * directly as static fields.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ParamsKey {
    /**
     * Code that reads TAG_TYPE gets a deprecation warning from the compiler. The constant still
     * compiles and still writes "tag_type", so old callers keep emitting the same key until they
     * switch to another.
     */
    @Deprecated
    public static final String TAG_TYPE = "tag_type";
    /**
     * Each value is the exact, case-sensitive key text. Renaming a constant leaves the emitted key
     * unchanged, while editing a value changes the key for every caller once recompiled.
     */
    public static final String MEDIA_ID_LIST = "media_id_list";
    public static final String POEM_LANG = "poem_lang";
    public static final String ACTION_TYPE = "action_type";
    public static final String ALG_INFO = "alg_info";
    public static final String ANSWER_ID = "answer_id";
    public static final String ARTICLE_CMT_FROM = "article_cmt_from";
    public static final String ARTICLE_CMT_ID = "article_cmt_id";
    /**
     * The value is "article_orig_aid", not "article_orig_id" as the name might suggest. Anything
     * matching keys by text must use the value.
     */
    public static final String ARTICLE_ORIG_ID = "article_orig_aid";
    public static final String ARTICLE_ORIG_PTYPE = "article_orig_ptype";
    public static final String ARTICLE_TEMPLATE_ID = "article_template_id";
    public static final String ARTICLE_TITLE_AREA = "article_title_area";
    /**
     * ARTICLE_PAGE, MOD_ARTICLE_PAGE and PG_* keys are separate strings, so a value written under
     * one is not found under the others.
     */
    public static final String ARTICLE_PAGE = "article_page";
    public static final String ARTICLE_REVIEW_STATUS = "article_review_status";
    public static final String TAG_SCENE = "tag_scene";
    public static final String LABELLIST_TYPENAME = "labellist_typename";
    public static final String ARTICLE_LIVE_STATUS = "article_live_status";
    public static final String FOCUS_TYPE = "focus_type";
    public static final String ALLOW_RECOMMEND = "allow_recommend";
    public static final String ALLOW_SEARCH_INFO = "allow_search_info";
    public static final String IMAGE_INDEX = "image_index";
    public static final String AUTO_PLAY = "auto_play";
    public static final String BANNER_POS = "banner_pos";
    public static final String BANNER_MODULE_ID = "banner_module_id";
    public static final String BANNER_SCHEME_URL = "banner_scheme_url";
    public static final String BAR_NAME = "bar_name";
    public static final String BIND_FROM = "bind_from";
    public static final String BIND_TYPE = "bind_type";
    public static final String BLOOM_TYPE = "bloom_type";
    public static final String BOTTOM_BTN_NAME = "bottom_btn_name";
    public static final String BOTTOM_BTN_URL = "bottom_btn_url";
    public static final String BTN_STYLE = "btn_style";
    public static final String BUBBLE_MSG_TYPE = "bubble_msg_type";
    public static final String CARDPANEL_PTYPE = "cardpanel_ptype";
    public static final String LIVE_TYPE = "live_type";
    public static final String OTHER_CELL_TYPE = "other_cell_type";
    public static final String PAY_TYPE = "pay_type";
    /**
     * The name is plural but the key is the singular "search_keyword".
     */
    public static final String SEARCH_KEYWORDS = "search_keyword";
    public static final String PAGE_TAB2_FROM = "tab2_from";
    public static final String DETAIL_POSITION = "detail_position";
    public static final String CARDPANEL_TYPE = "cardpanel_type";
    public static final String CHANGE_POS = "change_pos";
    public static final String CHANGE_TYPE = "change_type";
    /**
     * The CHANNEL_BAR_ITEM constants write keys with a "nav_item_" prefix, not a "chl_" one. They
     * are distinct from NAV_CHANNEL_NAME ("nav_chl_name") and NAV_CHANNEL_ID ("nav_chl_id").
     */
    public static final String CHANNEL_BAR_ITEM_NAME = "nav_item_name";
    public static final String CHANNEL_BAR_ITEM_ID = "nav_item_id";
    public static final String CHANNEL_ID = "chl_id";
    public static final String CHANNEL_IS_CACHE = "chl_is_cache";
    public static final String CHANNEL_LIST_SIZE = "chl_list_size";
    public static final String CHANNEL_NAME = "chl_name";
    /**
     * The key is "chl_cstype". Related keys carry their own prefixes: "nav_chl_cstype",
     * "subtab_cstype" and "navtab_cstype". Each is a separate field, not a variant of this one.
     */
    public static final String CHANNEL_SHOW_TYPE = "chl_cstype";
    public static final String CHL_ID_AFTER = "chl_id_after";
    public static final String CHL_ID_BEFORE = "chl_id_before";
    public static final String LIST_REFRESH_ACTION = "list_refresh_action";
    public static final String LIST_REFRESH_COST = "list_refresh_cost";
    /**
     * These list refresh keys use "errcode" and "errmsg" with no underscore. They differ from
     * ERROR_CODE ("error_code") and LOGIN_ERRCODE ("login_errcode").
     */
    public static final String LIST_REFRESH_ERR_CODE = "list_refresh_errcode";
    public static final String LIST_REFRESH_ERR_MSG = "list_refresh_errmsg";
    public static final String LIST_REFRESH_NEW_SIZE = "list_refresh_newsize";
    public static final String CLCK_TYPE = "clck_type";
    /**
     * The name says event entrance, but the key written is "article_relate_event_type".
     */
    public static final String EVENT_ENTRANCE_TYPE = "article_relate_event_type";
    public static final String CMT_HINT_TYPE = "cmt_hint_type";
    public static final String CMT_SHOW_TYPE = "cmt_show_type";
    public static final String CMT_PARENT_ID = "cmt_parentid";
    public static final String CMT_POSTER_TYPE = "cmt_poster_type";
    public static final String CMT_PRAISE_NUM = "cmt_praise_num";
    public static final String CMT_PUB_FROM = "cmt_pub_from";
    public static final String CMT_REPLY_ID = "cmt_replyid";
    public static final String CMT_REPLY_NUM = "cmt_reply_num";
    /**
     * The constant is spelled CXT, while its value ends in "ctx".
     */
    public static final String CMT_REQ_CXT = "cmt_req_ctx";
    public static final String CMT_ROOT_ID = "cmt_rootid";
    public static final String CMT_TYPE = "cmt_type";
    public static final String COLUMN_TYPE = "column_type";
    public static final String CONTEXT_TYPE = "context_type";
    public static final String DEBUG_COMMENT = "debug_comment";
    public static final String DETAIL_TYPE = "detail_type";
    public static final String DIALOG_TYPE = "dialog_type";
    /**
     * ELEMENT_ID writes the short key "eid", which is separate from the generic ID key "id" below.
     */
    public static final String ELEMENT_ID = "eid";
    public static final String E_POS = "e_pos";
    public static final String E_TYPE = "e_type";
    public static final String EXTRA_MSG = "extra_msg";
    public static final String FONT_SIZE = "font_size";
    public static final String FOCUS_FROM = "focus_from";
    public static final String FOCUS_LIST = "focus_list";
    public static final String FOCUS_NUM = "focus_num";
    public static final String FOCUS_STATUS = "focus_status";
    public static final String GAME_ID = "gameid";
    public static final String HEADER_TYPE = "header_type";
    /**
     * The value is camelCase ("hasRecord"), unlike the snake_case keys around it. Lowercasing it
     * would produce a different key.
     */
    public static final String HAS_RECORD = "hasRecord";
    public static final String HIGHLIGHT_ID = "highlight_id";
    public static final String ID = "id";
    public static final String INTEREST_OPTION = "interest_option";
    public static final String IS_ADDED = "is_added";
    public static final String IS_AGREE = "is_agree";
    public static final String IS_DISAGREE = "is_disagree";
    public static final String IS_AUTHEN = "is_authen";
    public static final String IS_BOTTOM = "is_bottom";
    public static final String IS_COLLAPSED = "is_collapsed";
    public static final String IS_COLUMN_ARTICLE = "is_column_article";
    public static final String IS_COLUMN_PURCHASED = "is_column_purchased";
    public static final String IS_CONTINUE_PLAY = "is_continue_play";
    public static final String IS_CP_MEMBER = "is_cp_member";
    public static final String IS_DOWN = "is_down";
    public static final String IS_EDIT = "is_edit";
    public static final String IS_EDIT_COMPLETED = "is_edit_completed";
    public static final String IS_EXPAND = "is_expand";
    public static final String IS_FOCUS = "is_focus";
    /**
     * The constant is spelled FOVAR, while the value is "is_favor".
     */
    public static final String IS_FOVAR = "is_favor";
    public static final String IS_LANDING_PAGE = "is_landing_page";
    public static final String IS_MANUAL_MODE = "is_manual_mode";
    public static final String IS_MATCH = "is_match";
    public static final String IS_NIGHT = "is_night";
    /**
     * The value keeps an uppercase N ("is_Nvip"). Matching on it is case-sensitive, so it does not
     * collide with IS_VIP ("is_vip").
     */
    public static final String IS_NVIP = "is_Nvip";
    public static final String IS_OPEN = "is_open";
    public static final String IS_PLAYING = "is_playing";
    public static final String IS_RESERVABLE = "is_reservable";
    public static final String IS_RESERVE = "is_reserve";
    public static final String IS_SUBSCRIBE = "is_subscribe";
    public static final String IS_TUI = "is_tui";
    public static final String TRIAL_VIDEO_LENGTH = "trial_video_length";
    public static final String IS_UP = "is_up";
    public static final String IS_USER_SELF = "is_user_self";
    public static final String IS_VIP = "is_vip";
    public static final String VIDEO_AUTO_PLAY = "video_is_autoplay";
    /**
     * The constant says PROCESS, but the key written is "obtain_progress". VERIFICATION_PROCESS,
     * by contrast, writes "verification_process".
     */
    public static final String OBTAIN_PROCESS = "obtain_progress";
    public static final String SUB_TAB_ID = "subtab_id";
    public static final String MOBILE_TYPE = "mobile_type";
    public static final String MOBILE_OPERATOR = "mobile_operator";
    public static final String MOD_ALG_INFO = "mod_alg_info";
    public static final String MOD_ARTICLE_ID = "mod_article_id";
    public static final String MOD_ARTICLE_PAGE = "mod_article_page";
    public static final String MOD_ARTICLE_P_TYPE = "mod_article_ptype";
    /**
     * The name reads READ_POS, but the key is "mod_article_real_pos", pairing with
     * ARTICLE_REAL_POS ("article_real_pos").
     */
    public static final String MOD_ARTICLE_READ_POS = "mod_article_real_pos";
    public static final String MOD_ARTICLE_TITLE = "mod_article_title";
    public static final String MOD_ARTICLE_TYPE = "mod_article_type";
    public static final String NAV_CHANNEL_SHOW_TYPE = "nav_chl_cstype";
    public static final String NOVEL_ID = "novel_id";
    /**
     * NOVEL_TYPE writes the key "novel_cid", not a "type" key.
     */
    public static final String NOVEL_TYPE = "novel_cid";
    public static final String PAGE_START_FROM = "page_start_from";
    public static final String PANEL_BTN_ID = "panel_btn_id";
    public static final String MEMBER_BTN_ID = "member_btn_id";
    public static final String PKG_EM_ITEM_COMMENT = "pkg_em_item_comment";
    public static final String PLAY_SCENE = "play_scene";
    public static final String PROGRESS = "progress";
    public static final String PROGRESS_RESULT = "progress_result";
    public static final String QUESTION_ID = "question_id";
    public static final String RELATED_ARTICLE_ID = "related_article_id";
    public static final String ROOM_ID = "room_id";
    public static final String SCENE = "scene";
    public static final String SCHEME_TYPE = "scheme_type";
    public static final String SCHEME_SCENE_TYPE = "scheme_scene_type";
    /**
     * SCHEME_URL, URL, WEB_URL, MSG_URL and the banner, vertical cell and video scheme URL keys
     * are all distinct strings. Picking the wrong constant puts a value under a different key.
     */
    public static final String SCHEME_URL = "scheme_url";
    public static final String URL = "url";
    public static final String SENTENCE = "sentence";
    public static final String SETTING_BTN_NAME = "setting_btn_name";
    public static final String SETTING_STATUS_AUTOWINDOWPLAY = "setting_status_autowindowplay";
    /**
     * SPEED_OPTION_ID and AUDIO_SPEED_OPTION_ID are separate keys. The same holds for
     * IS_CONTINUE_PLAY and AUDIO_IS_CONTINUE_PLAY.
     */
    public static final String SPEED_OPTION_ID = "speed_option_id";
    public static final String STOCK_ID = "stock_id";
    public static final String SUBSCRIBE_INFO = "subscribe_info";
    public static final String SYSTEM_NOTIFY_STATE = "push_system_notify_state";
    public static final String TAB_ID = "tab_id";
    public static final String TEAM_NAV_NAME = "team_nav_name";
    public static final String TITLE = "title";
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_TYPE = "topic_type";
    public static final String SUB_TAB_TYPE = "subtab_type";
    public static final String UP_TYPE = "up_type";
    public static final String USR_CORAL_UID = "user_coral_uid";
    public static final String USR_SUID = "user_suid";
    public static final String USR_TYPE = "user_type";
    public static final String USR_UID = "user_id";
    public static final String USR_VIP_TYPE = "user_viptype";
    public static final String VID_PRICE_TYPE = "vid_price_type";
    public static final String VERIFICATION_PROCESS = "verification_process";
    public static final String VERT_CELL_ID = "vert_cell_id";
    public static final String VERT_CELL_SCHEME_URL = "vert_cell_scheme_url";
    public static final String VERT_CELL_TITLE = "vert_cell_title";
    public static final String VERT_CELL_TYPE = "vert_cell_type";
    public static final String VIDEO_LID = "video_lid";
    public static final String TAG_ID = "tag_id";
    /**
     * SOURCE2 and TV_VIDEO_SOURCE both hold "source2", so the two constants name one and the same
     * key. Equality and map lookups treat them identically.
     */
    public static final String SOURCE2 = "source2";
    public static final String TV_VIDEO_SOURCE = "source2";
    public static final String VUID = "vuid";
    public static final String VOTE_ID = "vote_id";
    public static final String VOTE_ID_4_TOPIC = "vote_id_for_topic";
    public static final String VOTE_OPTION_ID = "vote_option_id";
    public static final String VOTE_SHOW_TYPE = "vote_show_type";
    public static final String TUI_COUNT = "tui_count";
    public static final String WIDGET_ADD_ACTION_TYPE = "widget_add_action_type";
    public static final String WIDGET_WINDOW_FROM = "widget_window_from";
    /**
     * ARTICLE_ID is one of several article id keys, along with MOD_ARTICLE_ID, PG_ARTICLE_ID,
     * LIVE_ARTICLE_ID, RELATED_ARTICLE_ID and ARTICLE_FOCUS_ID. Each writes its own key text.
     */
    public static final String ARTICLE_ID = "article_id";
    /**
     * The key is "is_full_screen" with no "video" prefix, although the constant name has one.
     */
    public static final String IS_VIDEO_FULL_SCREEN = "is_full_screen";
    public static final String WEB_URL = "web_url";
    public static final String ARTICLE_REAL_POS = "article_real_pos";
    public static final String TOTAL = "total";
    public static final String ARTICLE_TYPE = "article_type";
    /**
     * The extra spaces before the equals sign, here and further down, are only layout and do not
     * affect the value.
     */
    public static final String ARTICLE_SCENE     = "article_scene";
    /**
     * ARTICLE_PIC_SHOW_TYPE writes "article_ptype". The ad variants below write "ad_ptype" and
     * "ad_semi_ptype".
     */
    public static final String ARTICLE_PIC_SHOW_TYPE = "article_ptype";
    public static final String ARTICLE_MOUNT_TYPE = "article_mount_type";
    public static final String ARTICLE_MODULE_POS = "article_module_pos";
    public static final String ARTICLE_POS = "article_pos";
    public static final String ARTICLE_LIST_POS = "article_list_pos";
    public static final String ARTICLE_TITLE = "article_title";
    public static final String LOGIN_DETAIL_TYPE = "login_detail_type";
    public static final String LOGIN_FROM = "login_from";
    public static final String ERROR_CODE = "error_code";
    public static final String TOPIC_NAME = "topic_name";
    public static final String TOPIC_HOTWORD_TYPE = "topic_hwtype";
    public static final String TOPIC_IS_UGC = "topic_isugc";
    public static final String VIDEO_CACHE_DURATION = "video_cache_duration";
    public static final String LOGIN_ERRCODE      = "login_errcode";
    public static final String LAST_LOGIN_TYPE    = "last_login_type";
    public static final String WEIBO_PUB_TYPE     = "weibo_pub_type";
    /**
     * WEIBO_TYPE writes "article_weibo_type", not a key starting with "weibo".
     */
    public static final String WEIBO_TYPE         = "article_weibo_type";
    public static final String VIDEO_SCHEME_URL   = "video_scheme_url";
    public static final String VIDEO_VID          = "video_vid";
    public static final String VIDEO_CID          = "video_cid";
    public static final String VIDEO_PID          = "video_pid";
    public static final String ARTICLE_UUID             = "article_uuid";
    /**
     * The key order is reversed from the name: "focus_article_id".
     */
    public static final String ARTICLE_FOCUS_ID         = "focus_article_id";
    public static final String MSG_URL                  = "msg_url";
    public static final String EVENT_ID                 = "event_id";
    public static final String LIVE_ARTICLE_ID          = "live_article_id";
    public static final String ERROR_REASON             = "error_reason";
    /**
     * Unlike the PG_ constants after it, PG_PAY_FROM writes "pay_from" with no "pg_" prefix.
     */
    public static final String PG_PAY_FROM              = "pay_from";
    public static final String PG_ARTICLE_ID            = "pg_article_id";
    public static final String PG_CHL_ID                = "pg_chl_id";
    public static final String PG_ARTICLE_TYPE          = "pg_article_type";
    public static final String PG_PAGE_START_FROM       = "pg_page_start_from";
    /**
     * ARTICLE_BOOL_INFO writes "article_bool_params", and TAB_HAS_REDDOT on the next line writes
     * "have_redpoint". In both, the key words differ from the constant name.
     */
    public static final String ARTICLE_BOOL_INFO        = "article_bool_params";
    public static final String TAB_HAS_REDDOT           = "have_redpoint";
    /**
     * The ad keys share an "ad_" prefix. AD_ARTICLE_TYPE writes "ad_atype", which is not the same
     * as ARTICLE_TYPE ("article_type").
     */
    public static final String AD_ARTICLE_TYPE          = "ad_atype";
    public static final String AD_POS                   = "ad_pos";
    public static final String AD_ACTION                = "ad_action";
    public static final String AD_PIC_SHOW_TYPE         = "ad_ptype";
    public static final String AD_SEMI_PIC_SHOW_TYPE    = "ad_semi_ptype";
    public static final String TAB_FUNC_TYPE            = "tab_func_type";
    /**
     * The audio keys carry an "audio_" prefix, so they stay apart from the general keys of similar
     * meaning, such as PAGE_START_FROM and CHANNEL_ID.
     */
    public static final String AUDIO_TARGET_ID   = "audio_target_id";
    public static final String AUDIO_PAGE_FROM   = "audio_page_from";
    public static final String AUDIO_CHANNEL_ID = "audio_channel_id";
    public static final String AUDIO_CHL_ID_FROM = "audio_chl_id_from";
    public static final String AUDIO_IS_CONTINUE_PLAY = "audio_is_continue_play";
    public static final String AUDIO_IS_FIRST_PLAY = "audio_is_first_play";
    public static final String AUDIO_SPEED_OPTION_ID = "audio_speed_option_id";
    public static final String AUDIO_START_FROM = "audio_start_from";
    /**
     * TAB_SET_ID writes "tab_setid", which is a different key from TAB_ID ("tab_id").
     */
    public static final String TAB_SET_ID  = "tab_setid";
    public static final String SUB_TAB_NAME  = "subtab_name";
    public static final String SUB_TAB_CHANNEL_SHOW_TYPE  = "subtab_cstype";
    /**
     * The navtab keys ("navtab_") and the nav channel keys ("nav_chl_") are two separate groups.
     * Both differ from the earlier "nav_item_" keys.
     */
    public static final String NAV_TAB_NAME  = "navtab_name";
    public static final String NAV_TAB_CHANNEL_SHOW_TYPE  = "navtab_cstype";
    public static final String NAV_TAB_ID  = "navtab_id";
    public static final String NAV_CHANNEL_NAME  = "nav_chl_name";
    public static final String NAV_CHANNEL_ID  = "nav_chl_id";
    public static final String NAV_POS  = "nav_pos";
    public static final String WINDOW_OPEN_FROM              = "window_open_from";
    public static final String WINDOW_BTN_TYPE               = "window_btn_type";
    public static final String ARTICLE_SHOWCMT = "article_show_cmt";
    public static final String ARTICLE_PAY_STATUS = "article_pay_status";
    public static final String SEARCH_CELL_TYPE = "search_cell_type";
    public static final String SEARCH_QUERY_FROM = "search_query_from";
    /**
     * The word order of the key is "is_search_result_empty", which differs from the constant name.
     * The other SEARCH_ constants keep their "search_" prefix in the value.
     */
    public static final String SEARCH_RESULT_IS_EMPTY = "is_search_result_empty";
    public static final String SEARCH_START_FROM = "search_start_from";
}
