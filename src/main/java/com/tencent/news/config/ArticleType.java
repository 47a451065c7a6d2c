/*
 * Defines the string codes that mark a piece of content or a list cell with its kind. They are
 * held as constants on an annotation type that the compiler keeps only in source. Each value is
 * either a string of digits or an underscore-joined word string, and both kinds are plain String
 * constants compared by their text. Annotation members are implicitly public static final, and
 * these are compile-time constants, so the compiler copies each literal into the code that uses
 * it. A changed value therefore reaches only code that is recompiled. Members marked deprecated
 * still compile and resolve, but any reference to them draws a compiler warning.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the compiler drops the annotation itself, so it appears in no class file
 * and cannot be read through reflection. Only source-level tools can use it, while the constants
 * it declares are still inlined wherever they are referenced.
 */
@Retention(value=RetentionPolicy.SOURCE)
public @interface ArticleType {
  /**
   * A deprecated member keeps its value and its name, so data that carries this code can still be
   * compared against it. Only new references in source are flagged with a warning.
   */
  @Deprecated
  String ARTICLETYPE_24_HOURS = "524";
  
  /**
   * Members follow the order of their names, not of their values. Related codes such as "524" and
   * "525" therefore sit far apart, so a new code needs a check of the whole list for a value
   * already in use, since equal strings cannot be told apart.
   */
  String ARTICLETYPE_724_TAG_SELECT = "357";
  
  String ARTICLETYPE_ACTIVITIES = "567";
  
  /**
   * Digit codes are text, not numbers. "2000" matches only the exact four characters, so "02000"
   * or "2000 " would not match, and sorting these values as strings puts "2000" before "9".
   */
  String ARTICLETYPE_ADVERT_DIALOG = "2000";
  
  String ARTICLETYPE_ADVERT_H5 = "9";
  
  /**
   * This value mixes upper and lower case. String.equals is case-sensitive, so an all-lowercase
   * "articletype_albumaudio_rcmd_bar" would not match this constant.
   */
  String ARTICLETYPE_ALBUMAUDIO_RCMD_BAR = "articleType_albumaudio_rcmd_bar";
  
  String ARTICLETYPE_ALBUM_ABSTRACT = "articleType_album_abstract";
  
  String ARTICLETYPE_ALBUM_GUIDE_BAR = "articleType_album_guide_bar";
  
  @Deprecated
  String ARTICLETYPE_ALL_TEAMS = "351";
  
  String ARTICLETYPE_ANSWER = "334";
  
  @Deprecated
  String ARTICLETYPE_ANSWER_VIDEO_LIVE = "119";
  
  @Deprecated
  String ARTICLETYPE_AUDIO = "108";
  
  String ARTICLETYPE_BOUTIQUE_ROW = "533";
  
  String ARTICLETYPE_BRIEF_LIST = "355";
  
  String ARTICLETYPE_CAR_PLAY_DETAIL = "2206";
  
  String ARTICLETYPE_CAR_PLAY_LIST = "2207";
  
  @Deprecated
  String ARTICLETYPE_CBA_DATA_PAGE = "90057";
  
  @Deprecated
  String ARTICLETYPE_CBA_SCHEDULE_PAGE = "90056";
  
  String ARTICLETYPE_CHANNEL_CHOICE = "532";
  
  String ARTICLETYPE_CHANNEL_MODULE = "500";
  
  String ARTICLETYPE_CHANNEL_MULTI_BUTTON = "602";
  
  String ARTICLETYPE_CHANNEL_MULTI_HORIZON_BUTTON = "603";
  
  @Deprecated
  String ARTICLETYPE_CHANNEL_PREVIEW = "90036";
  
  String ARTICLETYPE_COMMENT_WEIBO = "304";
  
  /**
   * Word-valued codes need no common prefix: this one and "om_aggregation" have none, while others
   * begin with "articletype_". Only the exact value text counts when codes are compared.
   */
  String ARTICLETYPE_CP_AGGREGATION = "cp_aggregation";
  
  String ARTICLETYPE_CUSTOMWEBBROWSER = "17";
  
  String ARTICLETYPE_DANMU = "554";
  
  String ARTICLETYPE_DISCUSS_PAGE = "609";
  
  String ARTICLETYPE_DIVIDER_DYNAMIC = "articletype_divider_dynamic";
  
  String ARTICLETYPE_DIVIDER_EMPTY_6 = "articletype_divider_empty_6";
  
  String ARTICLETYPE_DIVIDER_EMPTY_6_BG_BLOCK = "articletype_divider_empty_6_bg_block";
  
  String ARTICLETYPE_DIVIDER_EMPTY_8 = "articletype_divider_empty_8";
  
  @Deprecated
  String ARTICLETYPE_DUCUMENT_PAGE = "109";
  
  @Deprecated
  String ARTICLETYPE_EARNEST = "210";
  
  @Deprecated
  String ARTICLETYPE_EVENT_MULTI_MODULE = "568";
  
  @Deprecated
  String ARTICLETYPE_EXCELLENT_ALBUM = "204";
  
  @Deprecated
  String ARTICLETYPE_EXCELLENT_COURSE = "202";
  
  @Deprecated
  String ARTICLETYPE_EXCELLENT_LESSON = "203";
  
  String ARTICLETYPE_FACT_PROGRESS_MODULE = "504";
  
  /**
   * Five-digit codes beginning "900" or "910" form a large block next to the shorter codes. Codes
   * of different lengths never collide as strings, so "900" would differ from "90039".
   */
  String ARTICLETYPE_FOCUS_CATEGORY = "90039";
  
  @Deprecated
  String ARTICLETYPE_FOOTBALL_DATA_PAGE = "90059";
  
  @Deprecated
  String ARTICLETYPE_FOOTBALL_SCHEDULE_PAGE = "90058";
  
  String ARTICLETYPE_GUEST = "207";
  
  String ARTICLETYPE_GUEST_OR_OM = "209";
  
  String ARTICLETYPE_H5 = "5";
  
  String ARTICLETYPE_H5_CELL = "15";
  
  String ARTICLETYPE_H5_COMMENT = "6";
  
  String ARTICLETYPE_H5_MEDIA_TRAFFIC = "86";
  
  String ARTICLETYPE_H5_MEDIA_TRAFFIC_NO_MODULE = "87";
  
  String ARTICLETYPE_H5_WEIXIN = "16";
  
  /**
   * These two adjacent codes, "91009" and "91008", fall in the same "910" range as the HIPPY_
   * members near the end of the list. A new code in that range must avoid every one of them.
   */
  String ARTICLETYPE_HIPPY_DETAIL = "91009";
  
  String ARTICLETYPE_HIPPY_PAGE = "91008";
  
  String ARTICLETYPE_HISTORY_HOT_STAR = "90033";
  
  String ARTICLETYPE_HOME_RECOMMEND_HEADER_ENTRIES = "707";
  
  String ARTICLETYPE_HOT_COMMENT_RANKING = "90034";
  
  String ARTICLETYPE_HOT_DAILY_MODULE = "527";
  
  String ARTICLETYPE_HOT_EVENT_TIMELINE_BODY = "articletype_hot_event_timeline_body";
  
  String ARTICLETYPE_HOT_SEARCH_ACTIVITY = "90019";
  
  String ARTICLETYPE_HOT_SPOT_TEXT = "528";
  
  String ARTICLETYPE_HOT_SPOT_V1 = "525";
  
  String ARTICLETYPE_HOT_SPOT_V2 = "531";
  
  @Deprecated
  String ARTICLETYPE_HOT_STAR_ENTRY = "703";
  
  String ARTICLETYPE_HOT_TOPICS = "529";
  
  String ARTICLETYPE_HOT_TRACE = "121";
  
  String ARTICLETYPE_HOT_TRACE_NONE = "122";
  
  String ARTICLETYPE_HTML5 = "2999";
  
  String ARTICLETYPE_IMAGE_GROUP = "1";
  
  String ARTICLETYPE_INVITE_ANSWER_FOOTER = "articletype_invite_answer_footer";
  
  String ARTICLETYPE_INVITE_ANSWER_HEADER = "articletype_invite_answer_header";
  
  String ARTICLETYPE_LIVE_GUIDE_MODULE = "710";
  
  String ARTICLETYPE_LIVE_NEW = "575";
  
  String ARTICLETYPE_LOCAL_TOP_NEWS = "548";
  
  String ARTICLETYPE_LOGIN_TIP_BAR = "articletype_login_tip_bar";
  
  String ARTICLETYPE_LONG_VIDEO = "223";
  
  String ARTICLETYPE_LONG_VIDEO_COPYRIGHT = "articletype_long_video_copyright";
  
  String ARTICLETYPE_LONG_VIDEO_GUIDE = "articletype_long_video_guide";
  
  String ARTICLETYPE_LONG_VIDEO_SEASONS = "articletype_long_video_seasons";
  
  String ARTICLETYPE_LONG_VIDEO_TV_SERIES = "articletype_long_video_tv_series";
  
  String ARTICLETYPE_MASTER_USER = "208";
  
  String ARTICLETYPE_MULTI_HOT_TOPICS = "352";
  
  String ARTICLETYPE_MY_ATTENTION_LIST = "604";
  
  String ARTICLETYPE_MY_MEDAL_LIST = "607";
  
  @Deprecated
  String ARTICLETYPE_MY_PUBLISH = "90035";
  
  String ARTICLETYPE_MY_TOPIC_LIST = "605";
  
  @Deprecated
  String ARTICLETYPE_NBA_RECOMMEND = "511";
  
  @Deprecated
  String ARTICLETYPE_NBA_SPORT_4_BUTTON = "601";
  
  @Deprecated
  String ARTICLETYPE_NBA_TEAM = "90025";
  
  @Deprecated
  String ARTICLETYPE_NEGATIVE_SCREEN_HISTORY = "articletype_negative_screen_history";
  
  @Deprecated
  String ARTICLETYPE_NEGATIVE_SCREEN_HOT_RANK = "articletype_negative_screen_hot_rank";
  
  String ARTICLETYPE_NEWS_EXCLUSIVE_SELECTED = "articletype_news_exclusive_selected";
  
  String ARTICLETYPE_NEWS_EXTRA_COMMENT = "90003";
  
  /**
   * This value has six digits, "900017", while most of its NEWS_EXTRA neighbours have five, such
   * as "90003". As text it matches only "900017", not "90017".
   */
  String ARTICLETYPE_NEWS_EXTRA_COMMENT_SECTION = "900017";
  
  String ARTICLETYPE_NEWS_EXTRA_EXPAND = "90013";
  
  String ARTICLETYPE_NEWS_EXTRA_FOOTER = "90004";
  
  String ARTICLETYPE_NEWS_EXTRA_GENERIC_APP = "90007";
  
  String ARTICLETYPE_NEWS_EXTRA_HOT_COMMENT_RANKING_CELL = "90018";
  
  String ARTICLETYPE_NEWS_EXTRA_MEDIA_FOCUS = "90011";
  
  String ARTICLETYPE_NEWS_EXTRA_NEWS_PRODUCED = "90010";
  
  String ARTICLETYPE_NEWS_EXTRA_NORMAL_TITLE = "90048";
  
  String ARTICLETYPE_NEWS_EXTRA_PAST_CONTENT = "90009";
  
  String ARTICLETYPE_NEWS_EXTRA_QAMODULE_ANSWER = "90006";
  
  String ARTICLETYPE_NEWS_EXTRA_QAMODULE_QUEST = "90005";
  
  String ARTICLETYPE_NEWS_EXTRA_RELATED_TOPIC = "90008";
  
  String ARTICLETYPE_NEWS_EXTRA_SEARCH_TAG = "900014";
  
  String ARTICLETYPE_NEWS_EXTRA_SINGLE_RELATE_TOPIC = "90012";
  
  String ARTICLETYPE_NEWS_EXTRA_TAG = "90002";
  
  String ARTICLETYPE_NEWS_EXTRA_TITLE = "90001";
  
  String ARTICLETYPE_NEWS_EXTRA_TOPIC_BAR1 = "900015";
  
  String ARTICLETYPE_NEWS_EXTRA_TOPIC_BAR2 = "900016";
  
  String ARTICLETYPE_NEWS_EXTRA_VIDEO_COLLECTION = "900018";
  
  /**
   * The value is the one-character string "0". Under String.equals neither null nor "" equals it,
   * so a missing type does not match this constant unless it is first replaced with "0".
   */
  String ARTICLETYPE_NORMAL = "0";
  
  String ARTICLETYPE_NOVEL = "222";
  
  String ARTICLETYPE_NO_DETAIL_PAGE = "2205";
  
  String ARTICLETYPE_NO_JUMP = "3000";
  
  String ARTICLETYPE_OM = "509";
  
  String ARTICLETYPE_OM_AGGREGATION = "om_aggregation";
  
  @Deprecated
  String ARTICLETYPE_OM_COLUMNS = "534";
  
  String ARTICLETYPE_ORIGINAL = "562";
  
  String ARTICLETYPE_PERSONALIZED_RECOMMEND = "news_personalized_recommend";
  
  String ARTICLETYPE_PERSONALIZED_SWITCH = "90037";
  
  String ARTICLETYPE_PICK_RANK_LIST = "536";
  
  @Deprecated
  String ARTICLETYPE_PINLIVE = "8";
  
  String ARTICLETYPE_POEM_MEDIA_PAGE = "573";
  
  String ARTICLETYPE_POEM_RECORD_PAGE = "574";
  
  String ARTICLETYPE_PUSH_FANS = "514";
  
  String ARTICLETYPE_PUSH_GROUPED = "506";
  
  String ARTICLETYPE_PUSH_SUPPORT = "513";
  
  String ARTICLETYPE_QA_CHANNEL_WAIT_ANSWER = "90088";
  
  String ARTICLETYPE_QA_COMMENT_HEADER = "articletype_qa_comment_header";
  
  String ARTICLETYPE_QA_HOT_QUESTION = "90089";
  
  String ARTICLETYPE_QA_IP = "90090";
  
  String ARTICLETYPE_QA_QUESTION_LIST = "90091";
  
  String ARTICLETYPE_QNA = "88";
  
  @Deprecated
  String ARTICLETYPE_RECOMMEND_RANKING = "90032";
  
  String ARTICLETYPE_RELATED_PEOPLE_MODULE = "8101";
  
  String ARTICLETYPE_RELATE_SEARCH_WORDS = "543";
  
  String ARTICLETYPE_ROSELIVE = "102";
  
  String ARTICLETYPE_SEARCH_HOT_DETAIL = "116";
  
  @Deprecated
  String ARTICLETYPE_SEARCH_HOT_EXCLUSIVE = "704";
  
  @Deprecated
  String ARTICLETYPE_SEARCH_HOT_STAR_ENTRY = "705";
  
  String ARTICLETYPE_SEARCH_INSERT_QUERY_WORDS = "articletype_search_insert_query_words";
  
  String ARTICLETYPE_SEARCH_MODULE = "544";
  
  String ARTICLETYPE_SEARCH_TOPIC_WEIBO_MIX = "708";
  
  String ARTICLETYPE_SEARCH_WORD = "205";
  
  @Deprecated
  String ARTICLETYPE_SG_TOPIC_MODULE = "530";
  
  String ARTICLETYPE_SPECIAL = "100";
  
  String ARTICLETYPE_SPECIAL_COLUMN = "572";
  
  String ARTICLETYPE_SPECIAL_MODULE = "503";
  
  /**
   * These two values spell the word as "speical", unlike their constant names and the two timeline
   * entries just below. Comparison uses the value text, so data must carry exactly this spelling
   * to match.
   */
  String ARTICLETYPE_SPECIAL_TIMELINE_BODY = "articletype_speical_timeline_body";
  
  String ARTICLETYPE_SPECIAL_TIMELINE_HEADER = "articletype_speical_timeline_header";
  
  String ARTICLETYPE_SPECIAL_TIMELINE_LOADMORE = "articletype_special_timeline_loadmore";
  
  String ARTICLETYPE_SPECIAL_TIMELINE_SHARE = "articletype_special_timeline_share";
  
  String ARTICLETYPE_SPECIAL_V2 = "120";
  
  String ARTICLETYPE_SPORTS_CELL_PAGE = "350";
  
  String ARTICLETYPE_SPORTS_COMMON_PAGE = "206";
  
  String ARTICLETYPE_SPORTS_PLUGIN_PAGE = "353";
  
  @Deprecated
  String ARTICLETYPE_SPORT_DATA_PAGE = "90055";
  
  @Deprecated
  String ARTICLETYPE_SPORT_SCHEDULE_PAGE = "90054";
  
  @Deprecated
  String ARTICLETYPE_SQUARE_GUIDE = "542";
  
  String ARTICLETYPE_SQUARE_RANKING_TIP_BAR = "560";
  
  String ARTICLETYPE_SUBCHANNEL_RANGE = "articletype_subchannel_range";
  
  String ARTICLETYPE_TAG_DETAIL_PAGE = "123";
  
  String ARTICLETYPE_TAG_LIST_MODULE = "551";
  
  String ARTICLETYPE_TAG_LIST_MODULE_V2 = "553";
  
  String ARTICLETYPE_TAG_VERTICAL_MODULE = "552";
  
  String ARTICLETYPE_THING_HEADER_FORBID_JUMP = "356";
  
  String ARTICLETYPE_TIMELINE = "546";
  
  String ARTICLETYPE_TIMELINE_LOADMORE = "articletype_timeline_loadmore";
  
  String ARTICLETYPE_TITLE_WITH_ITEM = "608";
  
  String ARTICLETYPE_TL_VERTICAL_VIDEO = "535";
  
  String ARTICLETYPE_TOPIC = "201";
  
  String ARTICLETYPE_TOPIC_HOT_CHAT = "90026";
  
  String ARTICLETYPE_TOPIC_MODULE = "501";
  
  String ARTICLETYPE_TOPIC_PUBLISH = "articletype_topic_publish";
  
  /**
   * "7061" begins with "706", the value of the constant just below. equals keeps them apart, but a
   * prefix test such as startsWith("706") would accept both.
   */
  String ARTICLETYPE_TT_ALBUM_AUDIO = "7061";
  
  String ARTICLETYPE_TT_AUDIO = "706";
  
  String ARTICLETYPE_TT_AUDIO_ALBUM_MODULE = "8100";
  
  String ARTICLETYPE_TT_AUDIO_ALBUM_RECOMMEND = "8000";
  
  String ARTICLETYPE_TV_CATEGORY_FIRST_PAGE = "articletype_tv_category_first_page";
  
  @Deprecated
  String ARTICLETYPE_TXTIMG = "7";
  
  /**
   * This word value ends in "_for_my" and carries no "articletype_" prefix. Like the other word
   * codes, it is matched only as the whole exact string.
   */
  String ARTICLETYPE_UC_WEB_VIEW = "web_view_cell_article_type_for_my";
  
  String ARTICLETYPE_UGC_SQUARE = "90024";
  
  @Deprecated
  String ARTICLETYPE_USER_CAT_SELECT_MODULE = "526";
  
  String ARTICLETYPE_VERTICAL_VIDEO = "118";
  
  String ARTICLETYPE_VIDEOSPECIAL = "101";
  
  String ARTICLETYPE_VIDEO_ALBUM_NEW = "224";
  
  String ARTICLETYPE_VIDEO_ALL_PHASE = "541";
  
  String ARTICLETYPE_VIDEO_DETAIL = "4";
  
  String ARTICLETYPE_VIDEO_DETAIL_LOADING = "articletype_video_detail_loading";
  
  String ARTICLETYPE_VIDEO_LIVE = "110";
  
  String ARTICLETYPE_VIDEO_PGC = "111";
  
  String ARTICLETYPE_VIDEO_PHASE = "540";
  
  String ARTICLETYPE_VIDEO_WEIBO = "303";
  
  String ARTICLETYPE_VOTE = "545";
  
  String ARTICLETYPE_WEBBROSER_NOSHARE = "13";
  
  String ARTICLETYPE_WEBBROSER_SHARE = "11";
  
  String ARTICLETYPE_WEEKLY = "539";
  
  String ARTICLETYPE_WEIBO = "302";
  
  String ARTICLETYPE_WEIBO_H5 = "10";
  
  /**
   * Members from here on use the shorter ARTICLE_ prefix but belong to the same set.
   * ARTICLE_ANSWER is "233" while ARTICLETYPE_ANSWER is "334", so two similar names map to
   * different codes and cannot be swapped.
   */
  String ARTICLE_ANSWER = "233";
  
  String ARTICLE_GAO_KAO_TOPIC_MODULE = "715";
  
  String ARTICLE_GAO_KAO_TOP_CELL = "714";
  
  @Deprecated
  String ARTICLE_HOT_24_HOUR_TOPIC = "712";
  
  String ARTICLE_INTEREST_SELECTION = "713";
  
  String ARTICLE_NEWS_CALENDAR = "711";
  
  String ARTICLE_NEWS_TOGETHER = "226";
  
  String ARTICLE_QUESTION = "232";
  
  String ARTICLE_STOCK_TAG = "556";
  
  String ARTICLE_TAG_HOME_TEAM_MODULE = "555";
  
  String ARTICLE_TV_CID = "228";
  
  String ARTICLE_TV_H5 = "230";
  
  String ARTICLE_TV_LID = "227";
  
  String ARTICLE_TV_VID = "229";
  
  String ARTICLE_TYPE_AIGC_CHAT = "6000";
  
  String ARTICLE_TYPE_TAG_CATEGORY = "613";
  
  /**
   * From here on, names carry no ARTICLE prefix at all, yet their values are codes of the same
   * kind as those above.
   */
  String AT_ME = "90046";
  
  String CHECKER_DETAIL_PAGE = "90051";
  
  String CHUPIN_PAGE = "611";
  
  String DETAIL_VIDEO = "40";
  
  String EVENT_MODULE = "90045";
  
  String FOUR_TAG_GROUP_CELL = "549";
  
  /**
   * The HIPPY_ members fill most of the range from "91000" to "91043", with "90044" as the one
   * exception. A new code in this range must first be checked against these names and against
   * ARTICLETYPE_HIPPY_*.
   */
  String HIPPY_AD_LANDING_PAGE = "91031";
  
  String HIPPY_AUDIO = "91010";
  
  String HIPPY_AUDIO_CATEGORY = "91002";
  
  String HIPPY_AUDIO_HISTORY = "91003";
  
  String HIPPY_AUDIO_MY = "91000";
  
  String HIPPY_AUDIO_RANK = "91001";
  
  String HIPPY_DOWNLOAD = "91043";
  
  String HIPPY_FAV = "91006";
  
  String HIPPY_FAVOR = "91032";
  
  String HIPPY_FEEDBACK_CELL = "90044";
  
  String HIPPY_FOLLOWER_CHOOSER = "91027";
  
  String HIPPY_GUEST_FANS = "91015";
  
  String HIPPY_GUEST_FOCUS = "91013";
  
  String HIPPY_HISTORY = "91033";
  
  String HIPPY_JIAOZHEN_QA = "91030";
  
  String HIPPY_LIKE_ARTICLE = "91011";
  
  String HIPPY_LIKE_VIDEO = "91007";
  
  String HIPPY_MEMORY_CHAT = "91024";
  
  String HIPPY_MEMORY_DETAIL = "91025";
  
  String HIPPY_MEMORY_DISMISS = "91022";
  
  String HIPPY_MEMORY_ENTRY = "91020";
  
  String HIPPY_MEMORY_MINE = "91021";
  
  String HIPPY_MEMORY_PUBLISH = "91023";
  
  String HIPPY_MSG_COMMENT = "91017";
  
  String HIPPY_MSG_ENTRY = "91016";
  
  String HIPPY_MSG_PICK = "91026";
  
  String HIPPY_MSG_PRAISE = "91019";
  
  String HIPPY_MSG_TUI = "91018";
  
  String HIPPY_MY_FANS = "91014";
  
  String HIPPY_MY_FOCUS = "91012";
  
  String HIPPY_PRIVACY_DOWNLOAD = "91034";
  
  String HIPPY_PRIVACY_EMAIL = "91035";
  
  String HIPPY_PUSH_HISTORY = "91004";
  
  String HIPPY_RANKING_DETAIL = "91029";
  
  String HIPPY_READ_HISTORY = "91005";
  
  String HIPPY_SEARCH = "91028";
  
  /**
   * A word-valued code among the digit codes near the end. Both kinds share one set of strings, so
   * neither form has a separate namespace.
   */
  String LIKE_RADIO_ORIGIN_ARTICLE_TYPE = "like_radio_origin_article_type";
  
  String LIVE_FORECAST_MODULE = "719";
  
  String LONG_VIDEO_DETAIL_TOPIC = "716";
  
  String LONG_VIDEO_DETAIL_VERTICAL_VIDEO = "717";
  
  String MSG_QQ_NOTICE = "90041";
  
  String MSG_SYS_NOTICE = "90042";
  
  String MYTEAM_DETAIL_PAGE = "90052";
  
  String MY_FOCUS_CP = "90053";
  
  String NEWS_EXTRA_HISTORY_TAG = "90050";
  
  String NEWS_EXTRA_SEARCH_TAG = "90047";
  
  String PUSH_SETTING = "90043";
  
  String RELATE_NEWS_MODULE = "512";
  
  @Deprecated
  String RELATE_TOPIC_MODULE = "507";
  
  String SCHEME_JUMP = "700";
  
  String SCHEME_JUMP_BAR = "90038";
  
  String SEARCH_MINI_VIDEO_MODULE = "537";
  
  /**
   * The value begins with "articletype_" although the constant name does not, so names and values
   * do not follow a single rule.
   */
  String SEARCH_SECTION = "articletype_search_section";
  
  @Deprecated
  String SPECIAL_CATEGORY = "90040";
  
  String SUB_HISTORY_PAGE = "718";
  
  String TAG_PACK_MODULE = "720";
  
  String THINGTRACE = "612";
  
  String TV_CATEGORY_ENTRY = "570";
  
  String UGC_DOUBLE_COLUMN = "550";
  
  /**
   * "225" falls between "224" (ARTICLETYPE_VIDEO_ALBUM_NEW) and "226" (ARTICLE_NEWS_TOGETHER),
   * which are defined far from it. Name order hides how tightly packed some value ranges are.
   */
  String WEB_CELL = "225";
}
