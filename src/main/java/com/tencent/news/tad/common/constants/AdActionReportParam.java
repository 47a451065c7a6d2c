/*
 * Defines the integer action codes that the ad reporting code attaches to its reports, grouped by
 * feature area such as card clicks, video playback, downloads, game union pages, brand gifts and
 * super masks. The type is an annotation interface with no elements, so every member is an
 * implicitly public static final int, and the type itself can be applied only as a marker
 * annotation with no arguments. The values are compile-time constants, so the compiler copies them
 * into each caller, and changing one means rebuilding every class that reads it. Codes are not
 * unique across groups, so a report's meaning depends on both the code and the group it was sent
 * from.
 */
package com.tencent.news.tad.common.constants;

/**
 * 广告上报action类型
 */
public @interface AdActionReportParam {

    // --------------------------------------广告专用上报部分--------------------------------------

    int ACT_CLICK_CELL_AREA = 2011;

    /**
     * 点击卡片广告点击区域
     */
    int ACT_CLICK_CARD_AREA = 2014;
    /**
     * 曝光广告点击区域
     */
    int ACT_EXPOSED_CARD_AREA = 2013;

    /**
     * 曝光广告文章区域
     */
    int ACT_EXPOSED_CELL_AREA = 2010;

    /**
     * 广告弹幕区域点击上报
     */
    int ACT_CLICK_DANMU_AREA = 8431;

    /**
     * 广告分享按钮上报
     */
    int ACT_CLICK_SHARE_BUTTON = 11001;
    // 直播专用
    /**
     * 直播视频区域点击
     */
    int ACT_LIVE_VIDEO_AREA = 2005;
    /**
     * 直播图片区域点击
     */
    int ACT_LIVE_PICTURE_AREA = 2006;
    /**
     * 直播BANNER区域点击
     */
    int ACT_LIVE_BANNER_AREA = 2007;

    /**
     * 本地推广POI点击上报
     */
    int ACT_LOCAL_AD_POI_CLICK = 2101;

    /**
     * 本地推广按钮点击上报
     */
    int ACT_LOCAL_AD_BUTTON_CLICK = 2102;

    /**
     * 地址推广弹框显示上报
     */
    int ACT_LOCAL_AD_DIALOG_EXPOSURE = 2103;

    /**
     * 本地推广弹框取消上报
     */
    int ACT_LOCAL_AD_DIALOG_CANCEL = 2104;

    /**
     * 本地推广弹框确认上报
     */
    int ACT_LOCAL_AD_DIALOG_COMMIT = 2105;

    /**
     * loading页面广告曝光
     */
    int ACT_LOADING_BANNER_EXPOSURE = 2005;

    /**
     * Cloud game codes run 1230 and 1231, then jump to 1235 through 1237; 1232 to 1234 are unused
     * in this file, so a new step placed there would not equal any other code.
     */
    int ACT_YUN_GAME_CLICK = 1230;
    int ACT_YUN_GAME_DIALOG_CLICK = 1231;
    int ACT_YUN_GAME_START_LOAD = 1235;
    int ACT_YUN_GAME_LOAD_FINISH = 1236;
    int ACT_YUN_GAME_PLAY = 1237;


    /**
     * Preload codes occupy 11010 to 11013, above ACT_CLICK_SHARE_BUTTON at 11001 and below the
     * share panel codes at 11101 and 11201, so share and preload reports share the 11xxx block
     * without overlapping.
     */
    int ACT_PRELOAD_REQUEST_LIST = 11010;
    int ACT_PRELOAD_REQUEST_DETAIL = 11011;
    int ACT_PRELOAD_REPORT_MARK = 11012;
    int ACT_PRELOAD_REPORT_DETAIL = 11013;



    // 安装相关广告上报类型
    int AD_TYPE_HAVE_INSTALL_NO_BANNER = 60001;
    /**
     * Install banner codes count up by one from 60001 through 60009 in declaration order.
     */
    int AD_TYPE_HAVE_AD_INSTALL_APP = 60002;
    int AD_TYPE_AD_SELF_FREQUENCY_NOT_ENOUGH = 60003;
    int AD_TYPE_HAVE_INSTALL_INTERCEPT_BANNER =60004;
    int AD_TYPE_ALL_FREQUENCY_NOT_ENOUGH = 60005;
    int AD_TYPE_HAVE_GAME_INSTALL_APP = 60006;
    int AD_TYPE_AD_CLICK_BANNER = 60007;
    int AD_TYPE_AD_CLICK_CLOSE_BTN_BANNER = 60008;
    int AD_TYPE_INSTALL_SHOW_BANNER = 60009;
    int AD_TYPE_AD_INSTALL_SHOW_BANNER = 600010;
    int AD_TYPE_AD_INSTALL_BANNER_HIDE = 600011;

    // CloudGame云游戏广告上报类型
    int AD_TYPE_CLOUD_GAME_DIALOG_SHOW = 50000;
    /**
     * Cloud game dialog codes form the unbroken run 50000 to 50006 and are the only 5xxxx values
     * in the file, so they cannot equal any of the 1xxx or 2xxx action codes.
     */
    int AD_TYPE_CLOUD_GAME_DIALOG_REOPEN = 50001;
    int AD_TYPE_CLOUD_GAME_DIALOG_QUIT = 50002;
    int AD_TYPE_CLOUD_GAME_DOWNLOAD_DIALOG_SHOW = 50003;
    int AD_TYPE_CLOUD_GAME_DOWNLOAD_BTN_CLICK = 50004;
    int AD_TYPE_CLOUD_GAME_DOWNLOAD_TRY_PLAY_END = 50005;
    int AD_TYPE_CLOUD_GAME_DOWNLOAD_CLOSE_CLICK = 50006;

    //- 隐私
    int AD_TYPE_PRIVACY_SETTING_PAGE_SHOW = 90000;
    //  - 用户手动关闭全部/部分推荐开关登录手机/未登录统计
    int AD_TYPE_CLOSE_RECOMMEND_SWITCH_NO_OR_PHONE_LOGIN = 90001;
    //  - 用户手动打开全部/部分推荐开关登录手机/未登录统计
    int AD_TYPE_OPEN_RECOMMEND_SWITCH_NO_OR_PHONE_LOGIN = 90002;
    //  - 用户手动关闭全部/部分推荐开关登录微信统计
    int AD_TYPE_CLOSE_RECOMMEND_SWITCH_WX_LOGIN = 90003;
    //  - 用户手动打开全部/部分推荐开关登录微信统计
    int AD_TYPE_OPEN_RECOMMEND_SWITCH_WX_LOGIN = 90004;
    //  - 用户手动关闭全部/部分推荐开关登录QQ统计
      int AD_TYPE_CLOSE_RECOMMEND_SWITCH_QQ_LOGIN = 90005;
    //  - 用户手动打开全部/部分推荐开关登录QQ统计
    int AD_TYPE_OPEN_RECOMMEND_SWITCH_QQ_LOGIN = 90006;


    /**
     * These use 2001 and 2002, the same values as ACT_CP_GAME_CLICK_SHARE and
     * ACT_CP_GAME_SHARE_WECHAT_FRIEND further down, so a consumer that reads only the number
     * cannot tell a card photo event from a CP game share event.
     */
    int ACT_CARD_PHOTO_CLICK   = 2001;
    int ACT_CARD_PHOTO_EXPOSURE   = 2002;

    /**
     * Likewise 2003 and 2004 here equal ACT_CP_GAME_SHARE_WECHAT_FRIEND_CYCLE and
     * ACT_CP_GAME_SHARE_QZONE.
     */
    int ACT_BLIND_BOX_CLICK   = 2003;
    int ACT_BLIND_BOX_EXPOSURE   = 2004;

    /**
     * Companion codes 2201 to 2204 run straight into the privacy codes 2205 to 2208, the finance
     * button codes 2209 and 2210 and ACT_CARE_BOTTOM_LIKE_CLICK at 2211, so the 2201 to 2211 block
     * has no free value left.
     */
    int ACT_COMPANION_BIG_DISLIKE  = 2201;
    int ACT_COMPANION_SMALL_EXPOSURE  = 2202;
    int ACT_COMPANION_SMALL_CLICK  = 2203;
    int ACT_COMPANION_SMALL_DISLIKE  = 2204;

    int ACT_PRIVACY_BUTTON_EXPOSURE  = 2205;
    int ACT_PRIVACY_MANAGER_CLICK  = 2206;
    int ACT_PRIVACY_LOGIN_SUCCESS  = 2207;
    int ACT_PRIVACY_LOGIN_FAIL  = 2208;

    int ACT_ARTICLE_MID_INSERT_FINANCE_AD_BTN_EXPOSED = 2209;
    int ACT_ARTICLE_MID_INSERT_FINANCE_AD_BTN_CLICK = 2210;

    int ACT_CARE_BOTTOM_LIKE_CLICK = 2211;

    // 详情页图片广告反馈及负反馈区
    int ACT_DETAIL_PIC_FEEDBACK = 2401;
    int ACT_DETAIL_PIC_DISLIKE = 2402;
    int ACT_DETAIL_PIC_COMPLAIN = 2403;


    /**
     * Brand codes run without gaps from 2301 to 2308; the next free value after them, 2309, is not
     * used anywhere in the file.
     */
    int ACT_BRAND_BG_EXPOSURE = 2301;
    int ACT_BRAND_FLOOR_EXPOSURE = 2302;
    int ACT_BRAND_CLICK_FLOOR_AREA = 2303;
    int ACT_BRAND_VIDEO_REPLAY = 2304;
    int ACT_BRAND_CLICK_DETAIL = 2305;
    int ACT_BRAND_VIDEO_PLAY = 2306;
    int ACT_BRAND_STAY_TIME = 2307;
    int ACT_BRAND_PULL_RESULT = 2308;


    /**
     * At 2012 this falls between the cell-area codes 2010 and 2011 and the card-area codes 2013
     * and 2014, while ACT_USER_CARD_LOOP and ACT_AUTO_CARD_LOOP take 2015 and 2016, so every value
     * from 2010 to 2017 is taken.
     */
    int ACT_USER_CARD_LOOP_FOR_CLICK   = 2012;

    /**
     * 账号注销上报
     */
    int ACT_USER_CANCELLATION   = 99999;

    /**
     * Video codes are declared out of numeric order; sorted, they run 1001 manual play, 1002
     * pause, 1003 finished, 1004 failed, 1005 auto play and on to 1011. ACT_VIDEO_INTERRUPTED at
     * 1009 equals ACT_MINI_GAME_START_LOAD.
     */
    int ACT_VIDEO_FINISHED = 1003;
    int ACT_VIDEO_PAUSE = 1002;
    int ACT_VIDEO_PLAY_MANUAL = 1001;
    int ACT_VIDEO_VOICE_ON = 1006;
    int ACT_VIDEO_VOICE_OFF = 1007;
    int ACT_VIDEO_FAILED = 1004;
    int ACT_VIDEO_PLAY_AUTO = 1005;
    int ACT_VIDEO_CLICK_DETAIL = 1008;
    int ACT_VIDEO_INTERRUPTED = 1009;
    int ACT_VIDEO_REPLAY = 1010;
    /**
     * This is 1011, the same value as ACT_POST_AD_FINISHED and ACT_MINI_GAME_LOAD_FAILED, and
     * ACT_VIDEO_REPLAY at 1010 likewise equals ACT_MINI_GAME_LOAD_SUCC.
     */
    int ACT_VIDEO_PLAY_BY_USER = 1011;
    /**
     * Sorted by value these run entrance 2820, dialog 2821, cancel 2822, confirm 2823,
     * relate-event return 2824 and collection return 2825, while the declarations follow name
     * order instead.
     */
    int ACT_ORIGIN_REC_COLLECT_CLICK_CANCEL = 2822;
    int ACT_ORIGIN_REC_COLLECT_CLICK_CONFIRM = 2823;
    int ACT_ORIGIN_REC_COLLECT_CLICK_ENTRANCE = 2820;
    int ACT_ORIGIN_REC_COLLECT_SHOW_DIALOG = 2821;
    int ACT_ORIGIN_REC_RETURN_FOR_COLLECTION = 2825;
    int ACT_ORIGIN_REC_RETURN_FOR_RELATE_EVENT = 2824;

    // 视频广告卡片轮播及播放
    int ACT_AUTO_CARD_LOOP = 2016;
    int ACT_USER_CARD_LOOP = 2015;
    int ACT_CARD_VIDEO_PLAY = 2017;


    int ACT_POST_AD_FINISHED = 1011;

    /**
     * 拓展广告上报 Ext ACI
     */
    // 直跳
    int ACI_GDT_CLICK_JUMP_RESPONSE_INVALID = 21001; // 302返回值解析异常
    /**
     * The jump codes 21001 to 21003 and the SDK download codes 21011 to 21015 share the 210xx
     * prefix, with the tens digit separating jump from download, and the phone call code follows
     * at 21021.
     */
    int ACI_GDT_CLICK_JUMP_NO_CLICK_ID = 21002; // 302返回值无 click_id
    int ACI_GDT_CLICK_JUMP_NO_DOWNLOAD_PAGE = 21003; // 302返回值无下载页地址

    // SDK 下载
    int ACI_GDT_CLICK_DOWNLOAD_RESPONSE_INVALID = 21011; // 广告响应解析异常
    int ACI_GDT_CLICK_DOWNLOAD_NO_CLICK_ID = 21012; // 广告响应无 click_id
    int ACI_GDT_CLICK_DOWNLOAD_NO_APK_NO_DST = 21013; // 广告响应无 APK 下载地址及 deep_link 地址
    int ACI_GDT_CLICK_DOWNLOAD_NO_ITEM = 21014; // 缺省参数,下载项无内容
    int ACI_GDT_CLICK_DOWNLOAD_NO_APK_INFO = 21015; // 缺省参数,下载详情无 APK 内容

    // 打电话
    int ACI_CALL_PHONE_DATA_INVALID = 21021;
    // 落地页页面未加载完成
    int ACT_LANDING_PAGE_NOT_LOADED_FINISHED = 22001;

    /**
     * 云控新闻卡片大图广告展示上报
     */
    int ACT_GAME_LARGE_IMAGE_EXPOSURE = 1271;
    /**
     * 云控新闻卡片大图广告点击上报
     */
    int ACT_GAME_LARGE_IMAGE_CLICK = 1272;
    /**
     * 云控新闻卡片大图广告简便落地页展示上报
     */
    int ACT_GAME_LARGE_IMAGE_SIMPLY_EXPOSURE = 1273;
    /**
     * 云控新闻卡片大图广告简便落地页点击上报
     */
    int ACT_GAME_LARGE_IMAGE_SIMPLY_CLICK = 1274;

    /**
     * 云控新闻卡片游戏礼包广告展示上报
     */
    int ACT_GAME_GIFT_ITEM_EXPOSURE = 1261;
    /**
     * 云控新闻卡片游戏礼包广告点击上报
     */
    int ACT_GAME_GIFT_ITEM_CLICK = 1262;

    /**
     * 云控新闻卡片四图游戏广告统计上报展示
     */
    int ACT_FOUR_GAME_COLUMN_ITEM_EXPOSURE = 1241;
    /**
     * 云控新闻卡片四图游戏广告统计上报点击
     */
    int ACT_FOUR_GAME_COLUMN_ITEM_CLICK = 1242;

    /**
     * 云控新闻卡片两图游戏广告统计上报展示
     */
    int ACT_DOUBLE_GAME_COLUMN_ITEM_EXPOSURE = 1251;
    /**
     * 云控新闻卡片两图游戏广告统计上报点击
     */
    int ACT_DOUBLE_GAME_COLUMN_ITEM_CLICK = 1252;
    /**
     * 云控新闻卡片两图游戏广告统计箭头上报点击
     */
    int ACT_DOUBLE_GAME_COLUMN_ARROW_CLICK = 1253;

    /**
     * The care share codes 2801 to 2803 and the mid-insert article code 2810 sit in the 28xx block
     * that also holds the collection codes 2820 to 2825, brand gifts 2830 to 2837 and alert
     * windows 2840 to 2843; each group keeps its own tens digit, so values stay distinct within
     * this block.
     */
    int ACT_CARE_SHARE_CLICK = 2801;
    int ACT_CARE_SHARE_DIALOG_SHOW = 2802;
    int ACT_CARE_SHARE_CONFIRMED = 2803;
    int ACT_GAME_UNION_ARTICLE_MID_INSERT_GAME_AD_ARTICLE_EXPOSE = 2810;


    /**
     * 游戏联盟点击跳转到联盟大厅
     **/
    int ACT_GAME_UNION_HALL_PAGE_CLICK = 1801;

    /**
     * 广告卡片 小游戏加载成功
     **/
    int ACT_MINI_GAME_LOAD_SUCC = 1010;

    /**
     * 广告卡片 小游戏加载失败
     **/
    int ACT_MINI_GAME_LOAD_FAILED = 1011;

    /**
     * 游戏联盟联盟大厅list列表曝光
     * 以展示每个渠道的第一条推广游戏为曝光
     */
    int ACT_GAME_UNION_HORIZONTAL_LIST_EXPOSURE = 1803;

    /**
     * 游戏联盟联盟大厅进入游戏详情页点击
     * 以在联盟大厅点击跳转到详情页为点击
     */
    int ACT_GAME_UNION_HORIZONTAL_GAME_DETAIL_CLICK = 1804;

    /**
     * 游戏联盟不喜欢点击
     */
    int ACT_GAME_UNION_HORIZONTAL_GAME_DISLIKE_CLICK = 1805;

    /**
     * 游戏联盟文章单个下载上报点击
     */
    int ACT_GAME_UNION_DOWNLOAD_PAGE_CLICK = 1802;

    /**
     * 游戏联盟下载入口点击
     */
    int ACT_GAME_UNION_DOWNLOAD_ENTRANCE_CLICK = 1806;

    /**
     * 游戏联盟游戏详情曝光
     */
    int ACT_GAME_UNION_HORIZONTAL_GAME_DETAIL_EXPOSURE = 1807;

    /**
     * 游戏联盟加载更多上报点击
     */
    int ACT_GAME_UNION_HORIZONTAL_LIST_MORE_CLICK = 1808;

    /**
     * 游戏联盟推荐页展示上报
     * 联盟大厅精选推荐板块曝光
     */
    int ACT_GAME_UNION_HANDPICK_EXPOSURE = 1809;

    /**
     * 游戏联盟推荐更多点击
     * 联盟大厅精选推荐板块更多
     */
    int ACT_GAME_UNION_HANDPICK_MORE_CLICK = 1810;

    /**
     * 游戏联盟精选推荐游戏点击
     */
    int ACT_GAME_UNION_HANDPICK_DETAIL_CLICK = 1811;

    /**
     * 游戏联盟精选推荐加载失败上报
     */
    int ACT_GAME_UNION_HANDPICK_LOAD_FAILED = 1812;

    /**
     * 游戏联盟请求数据失败上报
     */
    int ACT_GAME_UNION_HANDPICK_REQUEST_FAILED = 1813;

    /**
     * 联盟大厅背景点击上报
     */
    int ACT_GAME_UNION_HORIZONTAL_LIST_BG_CLICK = 1814;

    /**
     * 联盟大厅h5背景点击
     */
    int ACT_GAME_UNION_HORIZONTAL_LIST_H5_BG_CLICK = 1815;

    /***
     * 中插游戏点击上报(包含标题描述点击)
     */
    int ACT_GAME_UNION_ARTICLE_MID_INSERT_GAME_AD_DESC_CLICK = 1818;

    /**
     * 中插游戏标题描述曝光
     */
    int ACT_GAME_UNION_ARTICLE_MID_INSERT_GAME_EXPOSURE = 1819;

    /**
     * 联盟大厅 js open api inject 事件
     */
    int ACT_GAME_UNION_JS_OPEN_API_INJECT_SUCCESS = 1820;

    /**
     * 联盟大厅 enter game hall 事件
     */
    int ACT_GAME_UNION_ENTER_GAME_HALL_REPORT = 1821;

    /**
     * 联盟大厅 open new page 事件
     */
    int ACT_GAME_UNION_OPEN_NEW_PAGE_REPORT = 1822;

    /**
     * 联盟大厅 exit game hall 事件
     */
    int ACT_GAME_UNION_EXIT_GAME_HALL_REPORT = 1823;

    /**
     * 游戏联盟顶部tips(游戏安装)曝光
     */
    int ACT_GAME_UNION_TIPS_INSTALL_EXPOSURE = 1824;

    /**
     * 游戏联盟顶部tips(游戏下载)曝光
     */
    int ACT_GAME_UNION_TIPS_DOWNLOAD_EXPOSURE = 1825;

    /**
     * 游戏联盟顶部tips(游戏安装)按钮点击
     */
    int ACT_GAME_UNION_TIPS_INSTALL_BTN_CLICK = 1826;

    /**
     * 游戏联盟顶部tips(游戏安装)背景点击
     */
    int ACT_GAME_UNION_TIPS_INSTALL_BG_CLICK = 1827;

    /**
     * 游戏联盟顶部tips(游戏下载,下载应用)点击
     */
    int ACT_GAME_UNION_TIPS_DOWNLOAD_BTN_CLICK = 1828;

    /**
     * 游戏联盟顶部tips(游戏下载,去下载游戏)点击
     */
    int ACT_GAME_UNION_TIPS_DOWNLOAD_BG_CLICK = 1829;

    /**
     * 游戏联盟顶部tips(游戏下载)关闭
     */
    int ACT_GAME_UNION_TIPS_CLOSE_CLICK = 1830;


    /**
     * 游戏联盟顶部tips(游戏预约)曝光
     */
    int ACT_GAME_UNION_TIPS_RESERVE_EXPOSURE = 1833;

    /**
     * 游戏联盟顶部tips(游戏预约,预约)点击
     */
    int ACT_GAME_UNION_TIPS_RESERVE_CLICK = 1834;

    /**
     * 广告卡片 开始加载小游戏
     **/
    int ACT_MINI_GAME_START_LOAD = 1009;

    // 云控中插文章游戏NEW

    /**
     * 云控文章中插游戏按钮点击上报
     * */
    int ACT_GAME_UNION_ARTICLE_MID_INSERT_GAME_AD_BTN_CLICK = 1860;

    // 弹窗
    int ACT_ALERT_WINDOW_SHOW = 2840;
    int ACT_ALERT_WINDOW_CONFIRM = 2841;
    int ACT_ALERT_WINDOW_CANCEL = 2842;
    int ACT_ALERT_WINDOW_GET = 2843;

    // APK 下载管理页
    int ACT_APK_TAB_PV = 1520;
    /**
     * APK download page codes 1520 to 1524 sit between ACT_DOWNLOAD_CLICK_PRIVATE at 1512 and the
     * auto-open codes from 1530, so both groups share the 15xx range without overlap.
     */
    int ACT_APK_TAB_START = 1521;
    int ACT_APK_TAB_STOP = 1522;
    int ACT_APK_TAB_DELETE = 1523;
    int ACT_APK_TAB_INSTALL = 1524;

    // 品牌礼包
    int ACT_BRAND_GIFT_CLOSE_CLCIK = 2830;
    int ACT_BRAND_GIFT_AUTO_CLOSE = 2831;
    int ACT_BRAND_GIFT_CLOSE_OUTSIDE = 2832;
    int ACT_BRAND_GIFT_DATA_ERROR = 2833;
    int ACT_BRAND_GIFT_CLICK_FRAME = 2834;
    int ACT_BRAND_GIFT_CLICK_BUTTON = 2835;
    int ACT_BRAND_GIFT_INSERT_ORDER = 2836;
    int ACT_BRAND_GIFT_EXPOSURE_ORDER = 2837;
    /**
     * These two leave the 283x run and take 1626 and 1627, inside the gap the super mask codes
     * leave between 1625 and 1632, so they equal no super mask code.
     */
    int ACT_BRAND_GIFT_VIDEO_DOWNLOAD_FAILED = 1626;
    int ACT_BRAND_GIFT_IMAGE_DOWNLOAD_FAILED = 1627;

    int ACT_BREAK_WINDOW_INTERACTIVE = 1870;
    int ACT_BREAK_WINDOW_STAY_TIME = 1871;

    // 画布
    int ACT_CANVAS_SCROLL_TO_BOTTOM = 1601;
    /**
     * Canvas codes 1601 to 1603 sit just below the super mask range that starts at 1610.
     */
    int ACT_CANVAS_CLICK_BUTTON = 1602;
    int ACT_CANVAS_AUTO_JUMP = 1603;

    // 分享
    int ACT_SHOW_SHARE_PANEL = 11101;
    /**
     * 11101 and 11201 differ from ACT_CLICK_SHARE_BUTTON at 11001 only in the hundreds digit,
     * which keeps the three share-related codes distinct.
     */
    int ACT_CLICK_SHARE_BUTTON_TO_SHARE = 11201;

    // 小说
    int ACT_OPEN_NOVEL_HOME_PAGE = 10001;
    /**
     * Novel codes 10001 and 10002 equal ACT_CP_GAME_OPEN and ACT_CP_GAME_CLOSE, so a bare 10001
     * may mean either opening the novel home page or opening a CP game.
     */
    int ACT_OPEN_NOVEL_PAGE = 10002;
    int ACT_CLOSE_NOVEL_PAGE = 10003;
    int ACT_CLOSE_NOVEL_HOME_PAGE = 10004;

    // CP 游戏
    int ACT_CP_GAME_CLICK_FLOAT_BUTTON = 1012;
    /**
     * CP game click codes run 1012 to 1025 without gaps, starting right after the video and mini
     * game codes that end at 1011.
     */
    int ACT_CP_GAME_CLICK_MORE_BUTTON = 1013;
    int ACT_CP_GAME_CLICK_DIALOG_MORE_GAME = 1014;
    int ACT_CP_GAME_CLICK_DIALOG_CLOSE = 1015;
    int ACT_CP_GAME_CLICK_EXIT = 1016;
    int ACT_CP_GAME_CLICK_EXIT_DIALOG_MORE_GAME = 1017;
    int ACT_CP_GAME_CLICK_EXIT_DIALOG_CLOSE = 1018;
    int ACT_CP_GAME_CLICK_ADD_ICON = 1019;
    int ACT_CP_GAME_CLICK_OPERATE_GUID = 1020;
    int ACT_CP_GAME_CLICK_OPERATE_GUID_GO_TO_SETTING = 1021;
    int ACT_CP_GAME_CLICK_GO_TO_SETTING = 1022;
    int ACT_CP_GAME_CLICK_ADD_ICON_SUCCESS = 1023;
    int ACT_CP_GAME_CLICK_CLOSE = 1024;
    int ACT_CP_GAME_CLICK_SHORTCUT = 1025;
    /**
     * These three, 1202 to 1204, are the same values as ACT_DOWNLOAD_PAUSE, ACT_DOWNLOAD_CONTINUE
     * and ACT_DOWNLOAD_DIALOG_CANCEL.
     */
    int ACT_CP_GAME_CLICK_YUN_GAME_PLAY_DOWNLOAD_BTN = 1202;
    int ACT_CP_GAME_CLICK_YUN_GAME_DOWNLOAD_BAR_BTN = 1203;
    int ACT_CP_GAME_CLICK_YUN_GAME_DOWNLOAD_BAR_CLOSE_BTN = 1204;
    /**
     * CP game share codes 2001 to 2008 reuse values from the card photo, blind box and live
     * groups: 2005 equals both ACT_LIVE_VIDEO_AREA and ACT_LOADING_BANNER_EXPOSURE, and 2006 and
     * 2007 equal the live picture and live banner codes.
     */
    int ACT_CP_GAME_CLICK_SHARE = 2001;
    int ACT_CP_GAME_SHARE_WECHAT_FRIEND = 2002;
    int ACT_CP_GAME_SHARE_WECHAT_FRIEND_CYCLE = 2003;
    int ACT_CP_GAME_SHARE_QZONE = 2004;
    int ACT_CP_GAME_QQ_FRIEND = 2005;
    int ACT_CP_GAME_COPY_LINK = 2006;
    int ACT_CP_GAME_SHARE_WORK_WECHAT = 2007;
    int ACT_CP_GAME_SHARE_WEIBO = 2008;
    int ACT_CP_GAME_OPEN = 10001;
    int ACT_CP_GAME_CLOSE = 10002;

    // 下载
    int ACT_DOWNLOAD_CLICK_BUTTON = 1201;
    /**
     * Download codes use the hundreds digit for the stage: 12xx for button actions, 13xx for
     * transfer progress, 14xx for installation and 15xx for opening the app and its follow-up
     * dialogs.
     */
    int ACT_DOWNLOAD_PAUSE = 1202;
    int ACT_DOWNLOAD_CONTINUE = 1203;
    int ACT_DOWNLOAD_DIALOG_CANCEL = 1204;
    int ACT_DOWNLOAD_START = 1301;
    int ACT_DOWNLOAD_HALF = 1302;
    int ACT_DOWNLOAD_FINISH = 1303;
    int ACT_DOWNLOAD_INVALID_APK = 1304;
    int ACT_DOWNLOAD_INSTALL = 1401;
    int ACT_DOWNLOAD_INSTALL_FINISH = 1402;
    int ACT_DOWNLOAD_INSTALL_FAIL = 1403;
    int ACT_DOWNLOAD_INSTALL_GUIDE = 1404;
    int ACT_DOWNLOAD_OPEN_APP = 1501;
    int ACT_DOWNLOAD_CLICK_PERMISSION = 1511;
    int ACT_DOWNLOAD_CLICK_PRIVATE = 1512;
    /**
     * The auto-open codes 1530 to 1534 and the notification delete codes 1550 to 1552 each start
     * on a round tens value, leaving 1535 to 1549 unused in this file.
     */
    int ACT_DOWNLOAD_AUTO_OPEN_DIALOG = 1530;
    int ACT_DOWNLOAD_AUTO_OPEN_CONFIRM = 1531;
    int ACT_DOWNLOAD_AUTO_OPEN_CANCEL = 1532;
    int ACT_DOWNLOAD_AUTO_OPEN_SUCCESS = 1533;
    int ACT_DOWNLOAD_AUTO_OPEN_FAILED = 1534;
    int ACT_DOWNLOAD_NOTI_DEL_CLICK = 1550;
    int ACT_DOWNLOAD_NOTI_DEL_CONFIRM = 1551;
    int ACT_DOWNLOAD_NOTI_DEL_CANCEL = 1552;

    // 翻转卡片
    int ACT_FLIP_CARD_ANIM = 2901;
    /**
     * Flip card 2901 to 2903, MDPA 2904 to 2906 and SDPA 2907 to 2909 form one unbroken run, so a
     * new code for any of these groups has to take a value outside 2901 to 2909.
     */
    int ACT_FLIP_CARD_CLICK_FRONT = 2902;
    int ACT_FLIP_CARD_CLICK_BACK = 2903;

    // MDPA
    int ACT_MDPA_EXPOSED = 2904;
    int ACT_MDPA_CLICK = 2905;
    int ACT_MDPA_NO_INTEREST = 2906;

    // 游戏提醒
    int ACT_GAME_REMIND_MATCH = 10051;
    /**
     * Game remind codes 10051 to 10053 share the 100xx prefix with the novel and CP game open and
     * close codes but equal none of them.
     */
    int ACT_GAME_REMIND_EXPOSURE = 10052;
    int ACT_GAME_REMIND_CLICK = 10053;

    /**
     * This code and ACT_NEWS_DETAIL_LAST_LINE_EXPOSE at 2601 are each the only code in their
     * hundred.
     */
    int ACT_LONG_VIDEO_ITEM_EXPOSE = 2701;

    int ACT_NEWS_DETAIL_LAST_LINE_EXPOSE = 2601;

    // OneShot
    int ACT_ONESHOT_GET_ORDER = 1829;
    /**
     * The OneShot run 1829 to 1836 overlaps game union tips codes: ACT_ONESHOT_GET_ORDER and this
     * constant equal ACT_GAME_UNION_TIPS_DOWNLOAD_BG_CLICK at 1829 and
     * ACT_GAME_UNION_TIPS_CLOSE_CLICK at 1830.
     */
    int ACT_ONESHOT_CHECK_SHOW = 1830;
    int ACT_ONESHOT_SKIP_USER_CLICK = 1831;
    int ACT_ONESHOT_SKIP_NO_IMAGE = 1832;
    /**
     * 1833 and 1834 here equal ACT_GAME_UNION_TIPS_RESERVE_EXPOSURE and
     * ACT_GAME_UNION_TIPS_RESERVE_CLICK.
     */
    int ACT_ONESHOT_SKIP_NOT_LIST = 1833;
    int ACT_ONESHOT_SKIP_NOT_CHANNEL = 1834;
    int ACT_ONESHOT_SKIP_NOT_INSERT = 1835;
    int ACT_ONESHOT_ANIME_START = 1836;
    /**
     * The two video cache codes jump to 1851 and 1852, away from the 1829 to 1836 run.
     */
    int ACT_ONESHOT_VIDEO_CACHE = 1851;
    int ACT_ONESHOT_VIDEO_NO_CACHE = 1852;

    // 落地页打开 App 弹框
    int ACT_OPEN_APP_LAND_DIALOG_CONFIRM = 2501;
    int ACT_OPEN_APP_LAND_DIALOG_DISMISS = 2502;

    // 支付面板
    int ACT_PAY_PANEL_EXPOSURE = 1112;
    /**
     * Pay panel exposure is 1112, while the pay action codes use 9006 to 9009, so this group does
     * not share one numeric block.
     */
    int ACT_PAY_PANEL_PAY_CLICK = 9006;
    int ACT_PAY_PANEL_PAY_SUCCESS = 9007;
    int ACT_PAY_PANEL_PAY_FAIL = 9008;
    int ACT_PAY_PANEL_PAY_CANCEL = 9009;

    // 预约
    int ACT_RESERVATION_DOWNLOAD = 1218;
    /**
     * Reservation codes 1218, 1221 and 1222 sit inside the 12xx download-action range but equal no
     * download code.
     */
    int ACT_RESERVATION_TIPS_EXP = 1221;
    int ACT_RESERVATION_BTN_CLICK = 1222;

    // 超级蒙层
    int ACT_SUPER_MASK_DOWNLOAD_START = 1610;
    /**
     * Super mask codes run 1610 to 1625 and then jump to 1632 for
     * ACT_SUPER_MASK_NO_SCROLL_FROM_SHOW, with the brand gift failure codes taking 1626 and 1627
     * in between.
     */
    int ACT_SUPER_MASK_DOWNLOAD_SUCCESS = 1611;
    int ACT_SUPER_MASK_EXPOSURE = 1612;
    int ACT_SUPER_MASK_VIDEO_START = 1613;
    int ACT_SUPER_MASK_VIDEO_END = 1614;
    int ACT_SUPER_MASK_BUTTON_CLICK = 1615;
    int ACT_SUPER_MASK_AREA_CLICK = 1616;
    int ACT_SUPER_MASK_CLOSE = 1617;
    int ACT_SUPER_MASK_ORIGIN_EXPOSURE = 1618;
    int ACT_SUPER_MASK_GDT_EXPOSURE = 1619;
    int ACT_SUPER_MASK_SHOW_N = 1620;
    int ACT_SUPER_MASK_HIDE_LOTTIE = 1621;
    int ACT_SUPER_MASK_NO_SCROLL = 1622;
    int ACT_SUPER_MASK_CANCEL_SHOW = 1623;
    int ACT_SUPER_MASK_ABORT_WITH_SPLASH = 1624;
    int ACT_SUPER_MASK_SHOW_AFTER_SPLASH = 1625;
    int ACT_SUPER_MASK_NO_SCROLL_FROM_SHOW = 1632;

    // 下划线词
    int ACT_UNDERLINE_WORD_EXP = 1840;
    /**
     * Underline word codes 1840 to 1842 equal none of the game union codes, which end at 1834, nor
     * the OneShot codes at 1836, 1851 and 1852.
     */
    int ACT_UNDERLINE_WORD_CLICK = 1841;
    int ACT_UNDERLINE_CLOSE_CLICK = 1842;

    // 微信小程序 / 小游戏
    int ACT_WX_MINI_PROGRAM_JUMP_SUCCESS = 1901;
    /**
     * The mini program codes 1901 to 1903 and mini game codes 1904 to 1906 mirror each other as
     * success, cancel and WeChat not installed, with ACT_WX_NATIVE_PAGE_FORBIDDEN set apart at
     * 1910.
     */
    int ACT_WX_MINI_PROGRAM_JUMP_CANCEL = 1902;
    int ACT_WX_MINI_PROGRAM_UNINSTALL_WX = 1903;
    int ACT_WX_MINI_GAME_JUMP_SUCCESS = 1904;
    int ACT_WX_MINI_GAME_JUMP_CANCEL = 1905;
    int ACT_WX_MINI_GAME_UNINSTALL_WX = 1906;
    int ACT_WX_NATIVE_PAGE_FORBIDDEN = 1910;

    // 视频结束页
    int AD_CARE_VIDEO_FINISH_PAGE_SHOW = 2920;
    /**
     * The finish page codes 2920 to 2923, the twist codes 2924 to 2927 and the game union APK
     * clean code 2928 form one unbroken run, and the GDT clean code follows at 2930.
     */
    int AD_CARE_VIDEO_FINISH_PAGE_BTN_CLICK = 2921;
    int AD_CARE_VIDEO_FINISH_PAGE_SMALL_WINDOW_CLICK = 2922;
    int AD_CARE_VIDEO_FINISH_PAGE_OTHER_CLICK = 2923;

    // 扭一扭互动
    int AD_TWIST_INTERACT_SHOW = 2924;
    /**
     * Sorted by value the twist progress codes run 50 percent at 2925, reset at 2926 and 100
     * percent at 2927.
     */
    int AD_TWIST_INTERACT_PERCENT_50 = 2925;
    int AD_TWIST_INTERACT_PERCENT_RESET = 2926;
    int AD_TWIST_INTERACT_PERCENT_100 = 2927;

    // 清理游戏安装包
    int AD_CLEAN_GAME_UNION_APK = 2928;
    int AD_CLEAN_GAME_GDT_APK = 2930;

    // SDPA
    int AD_SDPA_SHOW = 2907;
    int AD_SDPA_HIDE = 2908;
    int AD_SDPA_CLICK = 2909;

    // 快应用弹窗
    int AD_HAP_POP_SHOW = 3967;
    /**
     * The quick app pop-up codes 3967 to 3969 are the only values in the 39xx range.
     */
    int AD_HAP_POP_CONFIRM_CLICK = 3968;
    int AD_HAP_POP_CANCEL_CLICK = 3969;

}
