/*
 * Event id strings, grouped by feature: login and binding, comments, publishing, last-read
 * tracking, deep links, push, live video, widgets and crashes. Most values start with ev_;
 * PUSH_STATUS_CHANGE_EVENT and the four DM_ constants use other prefixes.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotation is dropped at compile time, while the String fields are compile-time constants
 * that javac copies into each caller, so a changed value only takes effect in callers that are
 * recompiled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BizEventId {

    String EV_CAST_SCREEN_FAIL = "ev_cast_screen_fail";

    String EV_VIDEO_ERROR_CODE = "ev_video_error_code";

    // 登录
    String EV_LOGIN_SUCCESS = "ev_login_success";
    // 绑定
    String EV_BIND_SUCESS = "ev_bind_sucess";
    // 发送token验证
    String EV_TOKEN_VERIFICATION = "ev_token_verification";

    //获取绑定的手机号码
    String EV_MOBILE_OBTAIN = "ev_mobile_obtain";

    // 评论发表成功
    String PUB_COMMENT_SUCCESS = "ev_cmt_success";
    // 3D Touch事件
    String EV_3D_TOUCH_ACTION = "ev_3dtoutch_action";
    // 侧滑
    String EV_SLIDE_AUDIO = "ev_slide_audio";


    // 发表 EventId
    String EV_PUB_AFTER_ACTION = "ev_pub_after_action";
    // 发表成功
    String EV_PUB_SUCCESS = "ev_pub_success";

    //最后一次阅读
    String EV_LAST_READ_SCROLL = "ev_last_read_scroll";
    /**
     * The last-read ids share the ev_last_read_ prefix and cover scrolling, saving a record, the
     * moment before a request, inserting data and exceptions.
     */
    String EV_LAST_READ_SAVE_RECORD = "ev_last_read_save_record";
    String EV_LAST_READ_BEFORE_REQUEST = "ev_last_read_before_request";
    String EV_LAST_READ_INSERT_DATA = "ev_last_read_insert_data";
    String EV_LAST_READ_EXCEPTION = "ev_last_read_exception";


    String EV_DEEPLINK_JUMP = "ev_deeplink_jump";

    String EV_DEEPLINK_FAIL = "ev_deeplink_fail";


    //列表刷新事件
    String REFRESH_LIST = "ev_list_refresh";

    /**
     * Both push click values keep the clck spelling, so searching the values for click will not
     * find them; the second adds tpns.
     */
    String PUSH_CLICK = "ev_push_clck";
    String TPNS_PUSH_CLICK = "ev_push_tpns_clck";

    /**
     * Unlike its neighbours this value has no ev_ prefix and ends in _event; EV_PUSH_STATE further
     * down is a separate id.
     */
    String PUSH_STATUS_CHANGE_EVENT = "push_status_change_event";

    /**
     * 浮窗视频播放时长事件
     */
    String FLOAT_VIDEO_PLAY_DURATION = "ev_float_video_duration";

    /**
     * Live video start and heartbeat ids use an ev_news_ prefix rather than plain ev_.
     */
    String EV_LIVE_VIDEO_START = "ev_news_live_video_start";
    String EV_LIVE_HEARTBEAT = "ev_news_live_heartbeat";

    // 上报内容举报点击
    String EV_REPORT_CONTENT_CLICK = "ev_report_content_click";

    String DM_524_OLD_PGOUT = "dm_525_oldpgout";

    String DM_525_CLCK_PGIN_TIME = "dm_525_clck_pgin_time";

    String DM_525_OLDPGIN = "dm_525_oldpgin";

    String DM_525_CLCK_OLDPGIN_TIME = "dm_525_clck_oldpgin_time";

    /**
     * 登出
     */
    String EV_LOGOUT = "ev_logout";

    /**
     * 批量关注关注流事件
     */
    String BATCH_FOCUS = "ev_batch_focus";

    /**
     * 上报新闻媒体号启动事件
     */
    String EV_MEDIA_CENTER_START = "ev_media_center_start";


    //窗口小组件操作
    String EV_WINDOW_WIDGET_ACTION = "ev_window_widget_action";

    //小组件操作
    String EV_WIDGET_ACTION_ANDROID = "ev_widget_action_android";

    //全局崩溃
    String EV_CRASH_SHOW = "ev_crash_show";

    //互动消息点击率
    String EV_MESSAGE_SUCCESS = "ev_message_success";

    // 推送状态变化事件
    String EV_PUSH_STATE = "ev_push_state";

    //新闻资讯流摘要的融合UI,tab列表短文样式曝光事件，用于优化摘要样式
    String EV_NEWS_DETAIL_ABSTRACT_IMP = "ev_news_detail_abstract_imp";
}
