/*
 * Holds the event names reported through BeaconEventBuilder: each constant is passed as the
 * builder's tag, which report() forwards unchanged to ReportSender.send, so the value and not the
 * constant name is what is sent. As an annotation type with no elements, @BeaconEventCode on a
 * String parameter, as in BeaconRequestReport and BeaconSimpleReport, documents that one of these
 * names is expected, but the compiler does not limit which strings callers pass. Members are
 * implicitly public static final compile-time constants, so callers inline them and a changed
 * value only takes effect in recompiled classes.
 */
package com.tencent.news.report.beaconreport;

/**
 * 上报的事件code,常量可在这里定义
 */
@Deprecated
public @interface BeaconEventCode {
    /**
     * 原有方式的上报
     */
    String ST_REPORT = "st_report";
    String FRAGMENT_REPORT = "fragment_report";
    String SERVICE_GET_NULL = "service_get_null";
    /**
     * Values here are mostly lower snake case. Keep to the exact string when adding or editing a
     * code, because the string itself is the tag handed to ReportSender.send.
     */
    String CRASH_REPORT = "crash_report";

    String PAGE_REPORT = "page_report";  // 打开界面使用次数

    // 启动类型
    String APP_BECOME_ACTIVE  = "app_become_active";   // 普通方式启动次数
    /**
     * Each launch source is its own event code rather than a property value under one code, so a
     * new launch source needs a new constant here.
     */
    String QQ_APP_START       = "qq_app_start";        // qq启用
    String WEIXIN_APP_START   = "weixin_app_start";    // weixin
    String PUSH_APP_START     = "push_app_start";      // 推送启动
    String ICON_APP_START     = "icon_app_start";      // icon
    String OTHER_APP_START    = "other_app_start";     // 其他方式启动，如wap等

    // 刷新信息
    String REFRESH_MOREAUTO   = "refresh_moreauto";    // 上拉刷新更多
    String REFRESH_AUTO       = "refresh_auto";        // 自动刷新
    String REFRESH_DRAGDOWN   = "refresh_dragdown";    // 下拉刷新次数
    /**
     * Its value keeps the mixed-case "loadMoreBar" unlike its lower-case neighbours; a lower-cased
     * string would be a different tag.
     */
    String REFRESH_LOADMOREBAR       = "refresh_loadMoreBar";    // 手动点击更多刷新
    String REFRESH_SEPERATOR  = "refresh_seperator";   // 刷新分割线
    String REFRESH_DRAGUP            = "refresh_dragup";         // 上拉刷新次数
    String REFRESH_TABBAR     = "refresh_tabbar";      // 分类导航刷新
    String REFRESH_CHANNELBAR = "refresh_channelbar";  // 频道刷新
    String REFRESH_RETRY      = "refresh_retry";       // 错误重试刷新
    String REFRESH_NEWSLOGO   = "refresh_newslogo";    // 分类导航新闻LOGO刷新

    /**
     * The "_new" suffix is part of the value, so these are separate tags from any older share
     * events.
     */
    String SHARE_EXP_NEW      = "share_exp_new";       // 分享弹框曝光（新分享）
    String SHARE_CLICK_NEW    = "share_click_new";     // 分享按钮点击（新分享）

    String MSG_RED_POINT_EXP  = "msgredpoint_exp";     // 消息中心小红点曝光

    /**
     * These three values share the my_msg_ prefix with the constant names, so the page exposure
     * and both shield-button clicks can be matched by that prefix.
     */
    String MY_MSG_PAGE_EXPOSE  = "my_msg_page_expose"; // "消息中心"页面曝光
    String MY_MSG_SHIELD_ENTRANCE_CLICK  = "my_msg_shield_entrance_click";  // "消息中心"页面点击"我要屏蔽"按钮按钮
    String MY_MSG_SHIELD_ENTRANCE_CONFIRM_CLICK  = "my_msg_shield_entrance_confirm_click";  // "消息中心"页面的"我要屏蔽"弹框点击"知道了"按钮

    String MSG_BOX_CLICK   = "msgbox_click";     // 消息中心点击

    String BOOT_TASK_ERROR = "boot_task_error";        // 应用启动异常上报

    String STAY_TIME       = "stay_time";             // 用户停留时长


    /**
     * Unlike most codes in this file, this group and the two that follow report internal network
     * conditions rather than user actions.
     */
    String NETWORK_THREAD_POOL_PERFORMANCE = "network_thread_pool_performance";  // 网络线程池性能问题
    String NETWORK_THREAD_POOL_REJECT_OCCURRED = "network_thread_pool_reject_occurred";
    String BAD_PB_NET_REQUEST = "bad_pb_net_request";

    String EDITOR_BTN_CLICK  = "editor_btn_click";              // 通栏和频道按钮点击数（编辑“+”）
    String ADD_DESKTOP_START_SHORTCUT = "add_desktop_start_shortcut";   // 添加桌面快捷方式

    /**
     * The value is "first_focus" without the LOGIN prefix that the constant name carries, so code
     * searches by name and report data by value find different strings.
     */
    String LOGIN_FIRST_FOCUS   = "first_focus";
    String COLLECT_CLICK       = "collect_click";      // 文章收藏
    /**
     * BeaconInteractReport.reportFocus sends this code through BeaconEventBuilder and also passes
     * it to RiskReporter.reportDelayed with a zero delay.
     */
    String FOCUS_CLICK         = "focus_click";        // 关注
    String GIF_SINGLE_CLICK    = "gif_single_click";   // gif单击

    // 个人中心换肤
    String USER_CENTER_CHANGE_SKIN_CLICK = "user_center_changeSkinClick";
    /**
     * The skin codes switch to camelCase after the user_center_ prefix, and that casing is part of
     * each tag.
     */
    String USER_CENTER_SAVE_SKIN_CLICK = "user_center_saveSkinClick";
    String USER_CENTER_LOOK_SKIN_CLICK = "user_center_lookSkinClick";



    String PUBLISH_BTN_CLICK       = "publish_btn_click";
    String PUBLISH_VIDEO_SEND      = "publish_video_send";
    String PUBLISH_VIDEO_SUCCESS   = "publish_video_success";
    /**
     * The name and value match word for word, in lower snake case.
     */
    String NEW_VERSION_CLOSE_CLICK = "new_version_close_click";

    String RETURN_PREVIOUS_BTN_CLICK    = "return_previous_btn_click";
    String FLOAT_BACK_BTN_CLICK         = "float_back_btn_click";
    String FLOAT_BACK_BTN_CLICK_CONFIRM = "float_back_btn_click_confirm";

    /**
     * ***********************************************************************************
     *                               微博新地址
     * ***********************************************************************************
     */

    String WEIBO_PUB_BTN_CLICK          = "weibo_pub_btn_click";
    /**
     * The weibo_pub_ codes follow a pattern of btn, text, video and progress, each with click,
     * success or exp, so new variants should follow it to stay consistent.
     */
    String WEIBO_PUB_TEXT_CLICK         = "weibo_pub_text_click";
    String WEIBO_PUB_VIDEO_CLICK        = "weibo_pub_video_click";
    String WEIBO_PUB_TEXT_SUCCESS       = "weibo_pub_text_success";
    String WEIBO_PUB_VIDEO_SUCCESS      = "weibo_pub_video_success";
    String WEIBO_PUB_PROGRESS_EXP       = "weibo_pub_progress_exp";
    String WEIBO_PUB_PROGRESS_CLICK     = "weibo_pub_progress_click";

    /**
     * The queue codes cover cancel, retry and check clicks on a pending publish.
     */
    String WEIBO_QUEUE_CANCEL_CLICK     = "weibo_queue_cancel_click";
    String WEIBO_QUEUE_RETRY_CLICK      = "weibo_queue_retry_click";
    String WEIBO_QUEUE_CHECK_CLICK      = "weibo_queue_check_click";

    /**
     * The edit codes are all prefixed weibo_edit_ and mix exposure (exp) and action names.
     */
    String WEIBO_EDIT_VIDEO_EXP         = "weibo_edit_video_exp";
    String WEIBO_EDIT_ADD_GIF           = "weibo_edit_add_gif";
    String WEIBO_EDIT_ADD_EMOJI         = "weibo_edit_add_emoji";
    String WEIBO_EDIT_ADD_PICTURE       = "weibo_edit_add_picture";
    String WEIBO_EDIT_CAMERA_CLICK      = "weibo_edit_camera_click";
    String WEIBO_EDIT_PIC_EXP           = "weibo_edit_pic_exp";
    String WEIBO_EDIT_ADD_TOPIC         = "weibo_edit_add_topic";
    String WEIBO_EDIT_TOPIC_SELECT      = "weibo_edit_topic_select";
    String WEIBO_EDIT_ADD_GPS           = "weibo_edit_add_gps";
    String WEIBO_EDIT_AT_USER           = "weibo_edit_at_user";
    String WEIBO_EDIT_EMPTY_PICTURE_CLICK = "weibo_edit_empty_picture_click";
    String WEIBO_EDIT_ADD_TOPIC_BACK    = "weibo_edit_add_topic_back";
    String WEIBO_EDIT_TOPIC_SEARCH_CLICK= "weibo_edit_topic_search_click";

    String WEIBO_TYPE_VIDEO_CLICK   = "weibo_type_video_click";     // 选择了视频微博类型
    String WEIBO_TYPE_PIC_CLICK     = "weibo_type_pic_click";       // 选择了图文微博类型

    /**
     * Sent by BeaconInteractReport.reportPubWeiboClick together with content type, weibo source
     * and client source properties.
     */
    String PUB_WEIBO_CLICK          = "pub_weibo_click";
    /**
     * BeaconInteractReport.reportPubComment sends this with the comment type, parent id and root
     * id keys.
     */
    String PUB_COMMENT_CLICK        = "pub_comment_click";          // 发表评论
    /**
     * Shared by reportPraiseComment and reportPraiseContent; the PRAISE_TYPE property ("2" for
     * comment, "1" for content) tells the two apart under this one tag.
     */
    String PRAISE_CLICK             = "praise_click";               // 赞评


    String FONT_SIZE_BIG  = "font_size_big";
    String FONT_SIZE_SMALL  = "font_size_small";


    /**
     * 评论实验
     */
    String COMMENT_EXP  = "comment_exp";


    /**
     * 赞评
     */
    String SUPPORT_CLICK  = "support_click";



    /**
     * 用户头像-点击("个人中心"页面中间头像)
     */
    String USER_HEAD_CLICK = "userHeadClick";


    /**
     * 用户头像-点击("个人中心"页面左上logo)
     */
    String USER_HEAD_CLICK_LOGO = "userHeadClick_logo";


    /**
     * 用户头像-点击-右上按钮
     */
    String USER_HEAD_CLICK_TOP_RIGHT = "userHeadClick_topRight";


    /**
     * 用户头像-曝光("个人中心"页面)
     */
    String USER_HEAD_EXP = "userHeadExp";



    // 文内搜索词
    String TAG_LIST_CATE_CLICK              = "tag_list_cate_click";           // 新闻页tag点击
    /**
     * The clear-history click and its exposure use the same prefix, differing only in the
     * _click/_exp suffix.
     */
    String TAG_HISTORY_CLEAR_CLICK          = "tag_history_clear_click";       // 历史记录清空
    String TAG_HISTORY_CLEAR_EXP            = "tag_history_clear_exp";         // 历史记录清空曝光
    // 文内搜索词结束

    String DETAIL_EXP                       = "detail_exp";                     // 详页实验
    String EMPTY_CONTENT                    = "article_empty_content";

    String DETAIL_BOTTOM_AD_LOSS            = "ad_dArticle_bottomAD_not_show";  // 底部浮层广告曝光丢失数
    /**
     * The constant name and its value differ noticeably here, as for the two codes around it, so
     * map between them through this file rather than by guessing from either one.
     */
    String DETAIL_ITEM_EXPOSURE             = "ad_dArticle_bottomBanner_show";   // 底部大广告曝光
    String AD_ARTICLE_AVOID                 = "ad_dArticle_NFT_avoid";          // 详情页提前预排
    String BAR_COMMENT_GUIDE_EXP            = "bar_comment_guide_exp";
    String BAR_COMMENT_GUIDE_CLICK          = "bar_comment_guide_click";
    String DIFFUSED_CLICK                   = "diffused_click";
    String DIFFUSED_COMMENT_GUIDE_EXP       = "diffused_comment_guide_exp";
    String DIFFUSED_COMMENT_GUIDE_CLICK     = "diffused_comment_guide_click";

    // For 推送相关
    String DIANTUICARD_POPUP_EXP            = "diantuicard_popup_exp";          // 首页-电推卡片曝光
    String DIANTUICARD_POPUP_CLICK          = "diantuicard_popup_click";        // 首页-点击电推卡片
    String DIANTUICARD_POPUP_CLOSE_CLICK    = "diantuicard_popup_close_click";  // 首页-点击电推卡片关闭按钮
    String DIANTUICARD_POPUP_FEEDBACK_CLICK = "diantuicard_popup_feedback_click";  // 首页-点击电推卡片不感兴趣按钮
    // For 推送相关结束

    String LIVE_BUBBLE_CLICK  = "live_bubble_click";

    /**
     * The two SDK codes are distinct tags, one for a play and one for play time.
     */
    String SDK_PLAY         =   "sdk_play";  //sdk视频播放
    String SDK_PLAYTIME     =   "sdk_playtime"; //sdk视频播放时长

    // 话题
    String MUST_GO_TOPIC_EXP         = "mustGoTopicExp";
    /**
     * The topic values are camelCase with no separators, which the tag keeps as written.
     */
    String MUST_GO_TOPIC_CLICK       = "mustGoTopicClick";
    String MY_JOINED_UGC_TOPIC_EXP   = "myJoinedTopicExp";
    /**
     * The value says "myJoinedTopic" without the UGC part of the constant name.
     */
    String MY_JOINED_UGC_TOPIC_CLICK = "myJoinedTopicClick";

    String EDITOR_INDEX_EXP = "editor_index_exp";

    String SECOND_TIMELINE_EXP = "second_timeline_exp";//二级时间线



    String TIMELINE_EXP    = "timeline_exp";//信息条

    String FOCUS_TOPIC_TITLE_CLICK   = "focus_topic_title_click";//相关话题标题点击


    /**
     * The three update-guide values share the updateGuideLayer prefix in camelCase.
     */
    String UPDATE_GUIDE_LAYER_EXP ="updateGuideLayerExp";//升级提示曝光

    String UPDATE_GUIDE_LAYER_CLOSE ="updateGuideLayerClose";//升级提示关闭

    String UPDATE_GUIDE_LAYER_OPEN_CLICK ="updateGuideLayerOpenClick";//升级提示打开

    String NEW_USER_TIP_EXP ="new_user_tip_exp";//新用户小黄条曝光

    String NEW_USER_TIP_CLICK ="new_user_tip_click";//新用户小黄条点击


    /**
     * The value is "hot_splash_ad", not a form of HOT_SPLASH_EVENT, so search data by the value.
     */
    String HOT_SPLASH_EVENT     = "hot_splash_ad";  // 热启动开屏广告

    String TLS_ERROR = "tls_error_report";
    /**
     * The value "http_retry_success" carries no tls prefix even though the constant is grouped
     * with TLS_ERROR.
     */
    String TLS_ERROR_HTTP_RETRY_SUCCESS = "http_retry_success";

    //热点弹窗
    String HOT_POPUP_EXP  = "hot_popup_exp";  //弹窗曝光
    String HOT_POPUP_IFFOLLOW_CLICK = "hot_popup_iffollow_click"; //点击暂不关注


    String HOT_POPUP_STARTPUSH_CLICK ="hot_popup_startpush_click";//点击打开推送弹窗


    String CONTENT_CLICK_LANDINGPAGE  = "content_click_landingpage";//落地页


    /**
     * The value "olympic_activity_entry_click" does not follow the constant name, so both need to
     * be kept in mind when tracing this event.
     */
    String OLYMPIC_CLICK_RED_POCKET = "olympic_activity_entry_click"; // 点击运营浮标，跳页进入奥运活动页
    String OLYMPIC_EXP_POSTER = "olympic_poster_exp"; // 运营海报曝光

    String START_YUN_GAME = "start_yun_game";
    /**
     * Each self-built cloud game stage has its own yun_game_ code; the start code above has a
     * different word order from these.
     */
    String YUN_GAME_START_PLAY = "yun_game_start_play";  //自建云游戏 开始玩
    String YUN_GAME_PLAY_ERROR = "yun_game_play_error";  //自建云游戏 游戏异常、崩溃、失败
    String YUN_GAME_LOGIN_ERROR = "yun_game_login_error";  //自建云游戏 账号登录相关问题
    String YUN_GAME_ALLOCATOR_ERROR = "yun_game_allocator_error";  //自建云游戏 分配机器问题
    String YUN_GAME_OPEN_PLUGIN_FAIL= "yun_game_open_plugin_fail";  //自建云游戏 QQ游戏启动问题/链接错误
    String YUN_GAME_OPEN_PLUGIN_SUCCESS= "yun_game_open_plugin_success";  //自建云游戏 QQ游戏启动成功
    String YUN_GAME_PLUGIN_DOWNLOAD_FAIL = "yun_game_plugin_download_fail";  //自建云游戏 插件下载问题
    String YUN_GAME_PLUGIN_LOAD = "yun_game_plugin_load";  //自建云游戏 插件加载


    String WXA_LAUNCH_FAILED       = "wxa_launch_failed"; // 拉起微信小程序失败

    /**
     * Although it begins with "content_click", this value is a different tag from CONTENT_CLICK.
     */
    String H5_CONTENT_CLICK = "content_click_readcount";
    //走马灯 更多上报
    String HOT_TRACE_GROUP_LOAD_MORE_CLICK = "hottrack_more_click";
    /**
     * The value uses "hottrack" where the constant name says HOT_TRACE_GROUP.
     */
    String HOT_TRACE_GROUP_LOAD_MORE_EXP   = "hottrack_more_exp";

    // 用户可见时长成功数
    String STAY_TIME_BEAT = "stay_time_beat";
    /**
     * Same stay_time_beat prefix as the code above, with an extra suffix making it a separate tag.
     */
    String STAY_TIME_BEAT_API_CONDITION = "stay_time_beat_api_condition";

    /**
     * Sent by BeaconRequestReport.sendContentClick and, through sendUrlEvent, by
     * BeaconInteractReport.reportContentClickWithUrl.
     */
    String CONTENT_CLICK  = "content_click";
    String CONTENT_EXP    = "content_exp";

    /**
     * A single tab click code, with no tab detail in the value itself.
     */
    String TAB_CLICK = "tab_click";

    // 新闻直播
    // 1 新闻直播频道-WaistBar+秒杀按钮-导播台
    String NEWS_LIVE_CATECHLMORECLICK = "news_live_cateChlMoreClick";
    // 2 在线直播-直播指南-组件区域-更多按钮
    String NEWS_LIVE_GUIDE_MODULE_MORE = "news_live_guide_module_more";

    /**
     * The two memory_action_ values end in camelCase, which is kept in the tag.
     */
    String MEMORY_ACTION_MEMORY_ICON_EXP = "memory_action_memoryIconExp";
    String MEMORY_ACTION_MEMORY_ICON_CLICK = "memory_action_memoryIconClick";

}
