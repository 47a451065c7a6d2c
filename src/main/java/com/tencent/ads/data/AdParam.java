/*
 * Holds the string keys, action ids, broadcast names, strategy keys and integer option codes used
 * across the ad code, plus a group of ad type, source and platform values that are chosen once
 * when the class initializes. The static block first gives those non-final fields one set of
 * values. When AdCoreSetting reports the TV app, it then overwrites part of them, but the values
 * derived before that point keep their earlier form. The constructor holds no configuration of its
 * own; everything here is static.
 */
package com.tencent.ads.data;

import com.tencent.ams.adcore.data.AdCoreParam;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AdParam extends AdCoreParam {

    public static final String FMT_AUDIO = "audio";
    /**
     * PLAYER_SURFACE and PLAYER_TEXTURE below are the two values declared next to this key.
     */
    public static final String KEY_PLAYER_TYPE = "DisplayView";
    public static final String PLAYER_SURFACE = "surface";
    public static final String PLAYER_TEXTURE = "texture";

    public static final String OFFLINE = "offline";

    /**
     * Placed in front of a type code to form its live variant; for example, "L" + "WJ" gives "LWJ"
     * in the static block.
     */
    public static final String AD_TYPE_LIVE_PREFIX = "L";

    public static final String LCOUNT = "lcount";
    public static final String STEP = "step";

    public static final String TARGET = "target";

    public static final String NEW_NET_TYPE = "newnettype";
    public static final String WXVERSION = "wxversion";
    public static final String TY_VALUE = "web";

    public static final String STYLE = "style";
    /**
     * The STYLE values are the strings "1" to "3", not ints, so they compare with equals rather
     * than ==.
     */
    public static final String STYLE_FEEDS = "1";
    public static final String STYLE_STREAM_VIDEO = "2";
    public static final String STYLE_FEEDS_LONG_VIDEO = "3";

    public static final String CHANNEL = "channel";
    public static final String CHANNELID = "channelId";

    public static final String ALBUM_DETAIL = "album_detail";
    public static final String VIDEO_DETAIL = "video_detail";
    public static final String VIDEO_LIST = "video_list";

    /**
     * Like the other value constants here, this is the string "2" rather than a number.
     */
    public static final String SDK_TYPE_NON_VIDEO = "2";
    public static final String SDT_FROM = "sdtfrom";
    public static final String TPID = "tpid";
    public static final String DEDUP_INFO = "dedup_infos";

    public static final String LOID = "loid";
    public static final String COVERID = "coverid";

    public static final String BID_CLICKX = "clickX";
    public static final String BID_CLICKY = "clickY";
    public static final String BID_FULLSCREEN = "fullscreen";
    public static final int BID_CLICK_COORDINATE = 10021007;

    /**
     * These numeric string codes are separate from the letter codes, such as
     * AD_TYPE_POSTROLL_VALUE, that the static block assigns; the two kinds coexist.
     */
    public static final String ADTYPE_VALUE = "0";
    public static final String ADTYPE_PAUSE_VALUE = "1";
    public static final String ADTYPE_POSTROLL_VALUE = "3";

    public static final String AD_TYPE = "ad_type";

    public static final String ZCINDEX = "zcindex";

    public static final String DTYPE_PING_VALUE = "31";

    /**
     * PRELOAD_VALUE "1" is declared as the value that goes with the PRELOAD key.
     */
    public final static String PRELOAD = "preload";
    public final static String PRELOAD_VALUE = "1";

    public final static String LIVE = "live";

    // 行为按钮事件点上报
    public static final String ACTID = "actid";
    /**
     * The five CZC_PLAY ids run consecutively from "1000003" to "1000007", one for each suffix 0,
     * 25, 50, 75 and 100.
     */
    public static final String ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM = "1000001";
    public static final String ACTID_TYPE_CANVAS_CLICK_URL = "1000002";
    public static final String ACTID_TYPE_CZC_PLAY_0 = "1000003";
    public static final String ACTID_TYPE_CZC_PLAY_25 = "1000004";
    public static final String ACTID_TYPE_CZC_PLAY_50 = "1000005";
    public static final String ACTID_TYPE_CZC_PLAY_75 = "1000006";
    public static final String ACTID_TYPE_CZC_PLAY_100 = "1000007";

    public static final String ACTID_TYPE_LIVE_SUPER_CORNER_CLOSE = "1000031";

    /**
     * 下载行为按钮事件上报
     **/
    public static final String ACTID_TYPE_DOWNLOAD_YYB = "10183";
    /**
     * The three download ids, "10183" to "10185", are consecutive.
     */
    public static final String ACTID_TYPE_DOWNLOAD_TOAST = "10184";
    public static final String ACTID_TYPE_DOWNLOAD_NORMAL = "10185";

    /**
     * 启动actid
     */
    public static final String ACTID_TYPE_DSR_START = "10701";
    /**
     * 启动成功actid
     */
    public static final String ACTID_TYPE_DSR_SUCCESS = "10702";
    /**
     * 启动行为按钮actid
     */
    public static final String ACTID_TYPE_DSR_ACTION = "10703";
    /**
     * 关联内容，点击actid (10841)
     */
    public static final String ACTID_TYPE_LINKAGE_CLICK = "10841";

    /**
     * The OPEN_APP ids fill the consecutive range "10861" to "10865".
     */
    public static final String ACTID_TYPE_OPEN_APP_NOT_INSTALL = "10861";
    public static final String ACTID_TYPE_OPEN_APP_NO_TIPS_OPEN = "10862";
    public static final String ACTID_TYPE_OPEN_APP_TIPS_ALLOW_OPEN = "10863";
    public static final String ACTID_TYPE_OPEN_APP_TIPS_NOT_ALLOW = "10864";
    public static final String ACTID_TYPE_OPEN_APP_CANCLE_3 = "10865";

    /**
     * 海报化广告上报id
     */
    public static final String ACTID_TYPE_POSTERAD_TITLE_CLICK = "81000";
    /**
     * 海报化小窗广告点击
     */
    public static final String ACTID_TYPE_POSTERAD_SMALL_VIEW_CLICK = "81001";
    /**
     * 海报化广告静音
     */
    public static final String ACTID_TYPE_POSTERAD_MUTE_CLICK = "81002";
    /**
     * 点击到详情页
     */
    public static final String ACTID_TYPE_POSTERAD_DETAIL_CLICK = "81003";
    /**
     * 点击分享
     */
    public static final String ACTID_TYPE_POSTERAD_SHARE_CLICK = "81004";

    /**
     * 海报化广告播放四分位 actid
     */
    public static final String ACTID_TYPE_POSTERAD_PLAY_0 = "81005";
    /**
     * The POSTERAD_PLAY ids follow the same pattern as the CZC ones, from "81005" for suffix 0
     * through "81009" for suffix 100.
     */
    public static final String ACTID_TYPE_POSTERAD_PLAY_25 = "81006";
    public static final String ACTID_TYPE_POSTERAD_PLAY_50 = "81007";
    public static final String ACTID_TYPE_POSTERAD_PLAY_75 = "81008";
    public static final String ACTID_TYPE_POSTERAD_PLAY_100 = "81009";

    //广告类型
    public static String Ad_TYPE_PAUSE_VALUE;
    /**
     * These fields are not final, so they are not compile-time constants. Readers get whatever the
     * static block assigned, TV overrides included, rather than a value baked into their own code
     * when it was compiled, and any code can still reassign them.
     */
    public static String AD_TYPE_POSTROLL_VALUE;
    public static String AD_TYPE_MIDROLL_VALUE;
    public static String AD_TYPE_IVB_VALUE;
    public static String AD_TYPE_CORNER_SIGN_VALUE;
    public static String AD_TYPE_CLICK_BUY_VALUE;
    public static String AD_TYPE_CORNER_SIGN_LIVE_VALUE;
    public static String AD_TYPE_IVB_LIVE_VALUE;

    /**
     * The TV branch never overwrites this, so it holds "WLJ" whenever the else branch of the
     * static block runs, TV or not.
     */
    public static String AD_TYPE_LIVE_SUPER_CORNER;

    //来源
    public static String FROM_VALUE;
    /**
     * FROM_VALUE and PLATFORM_VALUE change together in the TV branch, "5"/"10303" becoming
     * "7"/"10603".
     */
    public static String PLATFORM_VALUE;

    public static String AD_TYPE_LOADING_VALUE;
    public static String AD_TYPE_SPONSOR_VALUE;
    public static String AD_TYPE_BARRAGE;
    public static String AD_TYPE_SUPER_CORNER;
    public static String AD_TYPE_VIDEO_LOADING;
    public static String AD_TYPE_PROGRESS_BAR;
    public static String AD_TYPE_DIFINITION;
    public static String AD_TYPE_CMIDROLL;

    /**
     * Built in the static block from six other type codes joined with underscores.
     */
    public static String AD_TYPE_ANCHOR;

    /**
     * Both endpoints are assigned once in the static block, and no branch changes them.
     */
    public static String SSP_CLICK_URL;
    public static String SSP_EXPOSURE_URL;


    static {
        // Every assignment below sits in the else branch, so when a redirector is returned this
        // block sets none of these statics itself.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22089, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            // The defaults go first; the TV check at the end overwrites part of them.
            Ad_TYPE_PAUSE_VALUE = "WZ";
            AD_TYPE_POSTROLL_VALUE = "WH";
            AD_TYPE_MIDROLL_VALUE = "WC";
            AD_TYPE_IVB_VALUE = "WI";
            AD_TYPE_CORNER_SIGN_VALUE = "WJ";
            AD_TYPE_CLICK_BUY_VALUE = "WBS";
            // This is derived from the defaults before the TV overrides run, so on TV it stays
            // "LWJ" even though AD_TYPE_CORNER_SIGN_VALUE becomes "TJ".
            AD_TYPE_CORNER_SIGN_LIVE_VALUE = AD_TYPE_LIVE_PREFIX + AD_TYPE_CORNER_SIGN_VALUE;
            // The same ordering applies here: this is "LWI" on both paths, while AD_TYPE_IVB_VALUE
            // becomes "TI" on TV.
            AD_TYPE_IVB_LIVE_VALUE = AD_TYPE_LIVE_PREFIX + AD_TYPE_IVB_VALUE;

            AD_TYPE_LIVE_SUPER_CORNER = "WLJ";

            FROM_VALUE = "5";
            PLATFORM_VALUE = "10303";

            AD_TYPE_LOADING_VALUE = "WL";
            AD_TYPE_SPONSOR_VALUE = "WK";
            AD_TYPE_BARRAGE = "WD";
            // This must be assigned before AD_TYPE_ANCHOR reads it below; if it were assigned
            // later, the concatenation would embed the text "null".
            AD_TYPE_SUPER_CORNER = "WSJ";
            AD_TYPE_VIDEO_LOADING = "WVL";
            AD_TYPE_PROGRESS_BAR = "WPB";
            AD_TYPE_DIFINITION = "WDF";
            // AD_TYPE_ANCHOR reads this too, so it must also come before that concatenation.
            AD_TYPE_CMIDROLL = "CZC";

            // This is joined before the TV branch, so here it is "WC_WJ_WI_WBS_WSJ_CZC" even when
            // the midroll, corner sign, IVB and click-buy codes switch to their TV values.
            AD_TYPE_ANCHOR = AD_TYPE_MIDROLL_VALUE + "_" + AD_TYPE_CORNER_SIGN_VALUE
                    + "_" + AD_TYPE_IVB_VALUE + "_" + AD_TYPE_CLICK_BUY_VALUE
                    + "_" + AD_TYPE_SUPER_CORNER + "_" + AD_TYPE_CMIDROLL;

            SSP_CLICK_URL = "https://c.adserver.example/vclick";
            SSP_EXPOSURE_URL = "https://p.adserver.example/vping";

            // getApp() is read only once, while the class initializes; changing the app setting
            // later does not rerun this block or update the fields.
            if (AdCoreSetting.getApp() == AdCoreSetting.APP.TV) {
                FROM_VALUE = "7";
                PLATFORM_VALUE = "10603";

                // On TV, eight type codes and both source values are replaced. The barrage, super
                // corner, video loading, progress bar, AD_TYPE_DIFINITION, CMIDROLL and live super
                // corner codes, and both URLs, keep their defaults.
                AD_TYPE_LOADING_VALUE = "TL";
                Ad_TYPE_PAUSE_VALUE = "TZ";
                AD_TYPE_POSTROLL_VALUE = "TH";
                AD_TYPE_MIDROLL_VALUE = "TZC";
                AD_TYPE_IVB_VALUE = "TI";
                AD_TYPE_SPONSOR_VALUE = "TK";
                AD_TYPE_CORNER_SIGN_VALUE = "TJ";
                AD_TYPE_CLICK_BUY_VALUE = "TM";
            }
        }
    }

    /**
     * The constructor only calls the redirector when one is returned. The class's data lives in
     * static fields, so an instance adds nothing beyond what AdCoreParam holds.
     */
    public AdParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22089, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final String VID = "vid";
    public static final String OID = "oid";
    public static final String OADID = "oadid";
    public static final String CID = "cid";

    public static final String CKEY = "cKey";

    public static final String PU = "pu";

    public static final String DURA = "dura";

    public static final String PAGE = "page";

    public static final String BID = "bid";

    public static final String FROM = "from";

    public static final String L = "l";
    public static final String V = "v";
    public static final String T = "t";

    /*** 广播列表 BEGIN ***/
    // 当全屏落地页被打开的时候触发
    public static final String BROADCAST_ON_ENTER_LANDING_PAGE = "app_on_enter_landing_page";
    // 当全屏落地页被关闭的时候触发
    public static final String BROADCAST_ON_CLOSE_LANDING_PAGE = "app_on_close_landing_page";
    // 当App切换到后台的时候触发
    public static final String BROADCAST_ON_SWITCH_BACKGROUND = "app_on_switch_background";
    // 当App切换到前台的时候触发
    public static final String BROADCAST_ON_SWITCH_FOREGROUND = "app_on_switch_foreground";
    // 当分屏播放打开时
    public static final String SPLIT_SCREEN_PAGE_SHOW = "split_screen_page_show";
    // 当分屏播放关闭时
    public static final String SPLIT_SCREEN_PAGE_CLOSE = "split_screen_page_close";


    /*** 广播列表 END ***/

    public static final String INTENT_LANDING_ACTION_SUFFIX = ".Tencent.AdLandingPage";


    /**
     * PAGE_NAME is "pagesName" while STRATEGY_KEY_PAGE_NAME is "PagesName". They differ only in
     * case and are therefore distinct string keys.
     */
    public static final String PAGE_NAME = "pagesName";

    public static final String ADSELECTOR = "adselector";
    public static final String ADAPTOR = "adaptor";

    // 场景
    public static final String STRATEGY_KEY_SCENE_MODE = "SCENE_MODE";
    // 因广告返回或者音量键调整继而需要调整回场景
    public static final String STRATEGY_KEY_RESET_LAYOUT_RETURN = "RESET_LAYOUT_RETURN";
    /**
     * The RESET_LAYOUT keys share one prefix, and each suffix names a different trigger for
     * resetting the layout.
     */
    public static final String STRATEGY_KEY_RESET_LAYOUT_VOLUME = "RESET_LAYOUT_VOLUME";
    public static final String STRATEGY_KEY_RESET_LAYOUT_COUNTDOWN = "RESET_LAYOUT_COUNTDOWN";
    public static final String STRATEGY_KEY_RESET_LAYOUT_FULLSCREEN = "RESET_LAYOUT_FULLSCREEN";
    public static final String STRATEGY_KEY_RESET_LAYOUT_DETAIL = "RESET_LAYOUT_DETAIL";
    public static final String STRATEGY_KET_RESET_LAYOUT_SKIP = "RESET_LAYOUT_RESET";

    // 横屏背景
    public static final String STRATEGY_KEY_MODE_MINI_VIEW = "MODE_MINI_VIEW";
    public static final String STRATEGY_KEY_MODE_MINI_VIEW_NEW = "MODE_MINI_VIEW_NEW";

    // 语言
    public static final String STRATEGY_KEY_IS_SWITCH_LANG = "isSwitchLang";
    // 播放
    public static final String STRATEGY_KEY_PLAY_STRATEGY = "PLAY_STRATEGY";
    /**
     * These two keys use lower camel case, unlike the upper-case strategy keys around them; string
     * keys match case-sensitively.
     */
    public static final String STRATEGY_KEY_VIDEO_IS_PRELOAD = "isPreload";
    public static final String STRATEGY_KEY_VIDEO_ASPECT = "aspect";
    public static final String STRATEGY_KEY_VOLUME_STRATEGY = "VOLUME_STRATEGY";

    // 页面
    public static final String STRATEGY_KEY_PAGE_NAME = "PagesName";
    // 容器滚动
    public static final String STRATEGY_KEY_DISABLE_SCROLL_VERTICAL = "disableScrollVertical";

    // 沉浸式
    public static final String STRATEGY_SCENE_IMMERSIVE_MODE = "IMMERSIVE_MODE";

    // 播放器策略
    public static final String STRATEGY_PLAY_NO_AD_REQUEST = "NO_AD_REQUEST";
    /**
     * Each of these values equals its constant's name with the STRATEGY_PLAY_ prefix removed.
     */
    public static final String STRATEGY_PLAY_SHORT_VIDEO = "SHORT_VIDEO";
    public static final String STRATEGY_PLAY_TV_NBA = "TV_NBA";
    public static final String STRATEGY_PLAY_VR_VIDEO = "VR_VIDEO";
    public static final String STRATEGY_PLAY_NORMAL = "NORMAL";
    public static final String STRATEGY_PLAY_MULTI_CAMERA_VIDEO = "MULTI_CAMERA_VIDEO";
    public static final String STRATEGY_PLAY_LONG_VIDEO = "LONG_VIDEO";

    public static final String STRATEGY_PLAY_VERTICAL_VIDEO = "VERTICAL_VIDEO";

    public static final String STRATEGY_PLAY_HOT_SPOT_LIVE = "HOT_SPOT_LIVE";
    public static final String STRATEGY_PLAY_HOT_SPOT_NORMAL = "HOT_SPOT_NORMAL";
    public static final String STRATEGY_PLAY_WHY_ME_DETAIL_VIDEO = "WHY_ME_DETAIL_VIDEO";

    /**
     * WIFI and CELLULAR are 1 and 2; together with UNAVAILABLE and PRE_LOAD below, the offline
     * codes cover 1 to 4.
     */
    public static final int OFFLINE_WIFI = 1;
    public static final int OFFLINE_CELLULAR = 2;
    // 视频离线下载 无
    public static final int OFFLINE_UNAVAILABLE = 3;
    // 视频预加载
    public static final int OFFLINE_PRE_LOAD = 4;
    /**
     * -1 falls outside both the 1 to 4 offline codes and the 0 to 3 volume and button codes, so it
     * cannot be mistaken for any of them.
     */
    public static final int STRATEGY_NOT_SET = -1;

    // 静音策略
    public static final int STRATEGY_VOLUME_STRATEGY_MUTE = 1;
    /**
     * The volume strategies span 0 to 3, and the default is 0 rather than STRATEGY_NOT_SET.
     */
    public static final int STRATEGY_VOLUME_STRATEGY_ORIGINAL = 2;
    public static final int STRATEGY_VOLUME_STRATEGY_HIDE = 3;
    public static final int STRATEGY_VOLUME_STRATEGY_DEFAULT = 0;

    // 当前可操作性的按钮
    /**
     * 横屏，竖屏如果需要展示按钮
     **/
    public static final int STRATEGY_HIDE_LANDSCAPE = 1;
    /**
     * 横竖屏都不展示按钮
     **/
    public static final int STRATEGY_HIDE_FOR_ALL = 2;
    /**
     * 竖屏不展示按钮
     **/
    public static final int STRATEGY_HIDE_PORTRAIT = 0;
    /**
     * 横竖屏都展示按钮
     **/
    public static final int STRATEGY_SHOW_FOR_ALL = 3;

}
