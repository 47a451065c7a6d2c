/*
 * Page id strings; every value begins with pg_, whether or not the constant name has a PG_ prefix.
 * Constant names do not always mirror their values, so look a value up rather than deriving it
 * from the name.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PageId {

    /**
     * 隐私协议弹窗again
     */
    String PRIVACY_REMINDER_AGAIN = "pg_privacy_reminder_again";

    /**
     * 隐私协议弹窗
     */
    String PRIVACY_REMINDER = "pg_privacy_reminder";


    // 广告显示页面 webview
    String AD = "pg_ad";
    // 查证页
    String CHECKER = "pg_chazheng";

    // 我的关注CP
    String MY_FOCUS_CP = "pg_focus_user";

    // 搜索页
    String SEARCH = "pg_search";

    // 登录页
    String LOGIN = "pg_login";

    /**
     * Its value is pg_mobile_login, and PG_MOBILE_LOGIN_ONECLICK below extends that with
     * _oneclick.
     */
    String LOGIN_VER_CODE = "pg_mobile_login";

    //登录页一键登录
    String PG_MOBILE_LOGIN_ONECLICK = "pg_mobile_login_oneclick";

    //登录页点击登录强提示页面
    String PG_GUIDE_BIND = "pg_guide_bind";

    /**
     * Belongs with RECORD_POEM, PG_RECORD_POEM_BGM and PG_POEM_AUDIO_LIST further down; each is
     * its own id.
     */
    String PG_RECORD_POEM_PUB = "pg_record_poem_pub";

    /**
     * Separate from PG_CITY_CHANNEL_SELECT and PG_SELECT_CHANNEL, although all three involve
     * selection.
     */
    String PG_SELECT_CITY = "pg_select_city";

    // 主tab
    String TAB = "pg_tab";
    // 导航tab
    String NAV_TAB = "pg_navtab";

    // 子tab
    String SUB_TAB = "pg_subtab";

    // 频道页
    String CHANNEL = "pg_channel";

    // 首页
    String HOME = "pg_home";

    // 导航所有频道页
    String NAV_CHANNEL = "pg_nav_channel";

    // 导航频道管理页
    String PG_CHANNEL_MANAGE = "pg_channel_manage";

    /**
     * 导航频道选择地区页面展示
     */
    String PG_CITY_CHANNEL_SELECT = "pg_city_channel_select";

    // 发送文章
    String PG_SEND_CONTENT = "pg_send_content";

    // 发微博的裁剪页
    String PG_PUB_WEIBO = "pg_pub_weibo";

    // 发微博选择图片，视频
    String PG_PUB_ALBUM = "pg_pub_picvideo_select";

    /**
     * The value drops the LONG part of the name and reads pg_pub_video.
     */
    String PG_PUB_LONG_VIDEO = "pg_pub_video";

    // 个人中心发表面板
    String PG_PUB_PANEL = "pg_pub_panel";

    //标签选择页面
    String PG_SELECT_TAG = "pg_select_tag_list";

    // 评论发布页
    String PG_CMT_POSTER = "pg_cmt_poster";

    // 评论详情页
    String REPLY = "pg_cmt_detail";

    //评论面板
    String COMMENT = "pg_cmt_panel";

    // 自动频道管理
    String PG_AUTO_CHANNEL = "pg_auto_channel";

    // 兴趣管理-新闻偏好页面
    String PG_INTEREST_MANAGE = "pg_interest_manage";

    //设置页
    String SETTING = "pg_setting";
    //基本设置
    String PG_SETTING_BASIC = "pg_setting_basic";

    /**
     * Sub-page ids extend their parent by suffix: pg_setting_basic plus _reminder.
     */
    String PG_SETTING_BASIC_REMINDER = "pg_setting_basic_reminder";

    // 推送频控开关页面
    String PUSH_FREQ_SETTING = "pg_setting_push_freq";

    //创作者中心-权限申请
    String PG_CO_CREATOR = "pg_cocreator";

    // 设置主题模式
    String SETTING_NIGHT_MODE = "pg_setting_night_mode";

    // 隐私设置
    String SETTING_PRIVACY = "pg_setting_privacy";

    // 首页评论吧
    String SETTING_HOME_CMT = "pg_setting_home_cmt";

    // 头条新闻顶置模式
    String SETTING_NEWS_TOP_MODE = "pg_news_top_mode";

    // 关注页推送设置
    String PG_SETTING_PUSH = "pg_setting_push";

    // 全屏视频播放
    String PG_FULL_VIDEO = "pg_full_play_video";

    // 专辑页
    String PG_ALBUM = "pg_album";

    // 专栏页
    String PG_COLUMN = "pg_album";

    // 专栏订阅页
    String PG_COLUMN_PAY = "pg_column_pay";

    // 相册页
    String PG_GALLERY = "pg_gallery";

    // 详情页
    String DETAIL = "pg_detail";

    /**
     * Distinct from TODAY_HOT_ASK, whose value pg_today_hotask adds a today_ part.
     */
    String PG_HOT_ASK = "pg_hotask";

    // 打榜
    String PG_VIDEO_RANK_LIST = "pg_video_rank_list";

    // 冲榜分享弹窗
    String PG_VIDEO_RANK_PANEL = "pg_video_rank_panel";

    String PG_CP_PAY = "pg_cp_pay";

    String PG_HOVER_SPACE = "pg_hover_space";

    //主页团队
    String PG_HOME_TEAM = "pg_home_team";

    //详情页-》更多视频模块
    String PG_SORT_LONGVIDEO = "pg_sort_longvideo";


    String PG_RECORD_POEM_BGM = "pg_record_poem_bgm";

    String PG_POEM_AUDIO_LIST = "pg_poem_audio_list";


    /**
     * Separate from PG_POEM_AUDIO_LIST just above, which adds poem_ to the value.
     */
    String PG_AUDIO_LIST = "pg_audio_list";
    String RECORD_POEM = "pg_record_poem";


    /**
     * 每日签到页面
     */
    String PG_DAILY_SIGN = "pg_daily_sign";


    /**
     * These ids have no description; the pg_window_ values for upload retention, interest and
     * update share one prefix.
     */
    String PG_PERSONAL_REC = "pg_personal_rec";
    String PG_BIGV_ZAN_LIST = "pg_bigv_zan_list";
    String PG_WINDOW_UPLOAD_RETENTION = "pg_window_upload_retention";
    String PG_WINDOW_INTEREST = "pg_window_interest";
    String PG_IDENTITY_CHOICE = "pg_identity_choice";
    String PG_PRIVACY_RULE = "pg_privacy_rule";
    String PG_SETTING_FONT_SIZE = "pg_setting_font_size";
    String PG_WINDOW_UPDATE = "pg_window_update";

    /**
     * These names lack the PG_ prefix though their values keep pg_; TEAM is pg_team, distinct from
     * PG_HOME_TEAM's pg_home_team.
     */
    String TODAY_HOT_ASK = "pg_today_hotask";
    String QUESTION_LIST = "pg_question_list";
    String WAIT_ANSWER = "pg_wait_answer";
    String TEAM = "pg_team";

    String PG_XIAOMI_OUT_SCREEN = "pg_flod_mi";

    /**
     * A page and its detail page; the second value adds _detail to the first.
     */
    String PG_NEWS_SIS = "pg_news_sis";
    String PG_NEWS_SIS_DETAIL = "pg_news_sis_detail";

    /**
     * 频道选择
     */
    String PG_SELECT_CHANNEL = "pg_select_channel";
    //相关事件展示页面
    String RELATE_EVENT_PANNEL = "pg_relate_event_pannel";

    //消息详情页
    String PG_MSG_DETAIL = "pg_msg_detail";
}
