/*
 * Reads client experiment settings from the map returned by
 * AppEnv.getConfig().getClientExpConfigs() and turns each string value into the boolean, int,
 * float or string that a feature asks for. Most getters go through getClientExpValue, either
 * directly or through getExpInt and getExpFloat. Those two fall back to the caller's default when
 * the key is absent or the value does not parse. A debug switch in the default preferences, which
 * counts only in debug mode, makes several getters return fixed test values. An int in the
 * "sp_config" preferences picks which article-bottom trigger that debug path forces. Several
 * getters also return fixed values in the plus build without reading the map. The class keeps no
 * values of its own, so each call looks the key up and parses it again.
 */
package com.tencent.news.utils.remotevalue;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static lookups, so the class is used without an instance.
 */
@SuppressWarnings("unused")
public class RemoteValues {
    private static final Map<String, String> map = new HashMap<>();

    // marks a config that is missing from the client experiment map
    private static final String INVALID = "_invalid_client_exp_config";


    public static boolean isEnabledByDefault() {
        return true;
    }

    @Deprecated
    public static boolean isLegacyEnabled() {
        return true;
    }

    /**
     * The && short-circuits, so the preference is read only in debug mode. In a release build this
     * is always false, and every debug override below falls through to the remote value.
     */
    public static boolean isRemoteExpDebugOpen() {
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("key_remote_exp_debug_open", false);
    }

    /**
     * Each true result also writes "enable_res_platform_debug" = true into "sp_config" through an
     * asynchronous apply(). Because isNavChannelNewsDynamicV2 and isMediaHomepageHasOmIndex call
     * this method on every lookup, that write repeats each time while the force flag is on.
     */
    public static boolean isForceFocus2ExpEnabled() {
        SharedPreferences spConfig = AppUtil.getSharedPreferences("sp_config", 0);
        boolean forceOpen = AppUtil.isDebugMode() && spConfig.getBoolean("enable_force_focus2_exp", false);
        if (forceOpen) {
            spConfig.edit().putBoolean("enable_res_platform_debug", true).apply();
        }
        return forceOpen;
    }


    /**
     * getExpInt passes the default in as a string, so a missing key parses back to the same
     * number. For example, -1 becomes "-1" and then -1 again. A present value that
     * Integer.parseInt rejects, such as "abc", " 5" or "1.5", throws, and the exception is
     * swallowed. The untouched default is then returned. This means a malformed remote value
     * behaves exactly like an absent one.
     */
    public static int getExpInt(String configName, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(getClientExpValue(configName, String.valueOf(defaultValue)));
        } catch (Throwable ignore) {
        }
        return defaultValue;
    }

    /**
     * getExpFloat works the same way with Float.parseFloat. It accepts "1" as 1.0 and trims
     * surrounding whitespace, but an empty or non-numeric value leaves the default unchanged.
     */
    public static float getExpFloat(String configName, float defaultValue) {
        try {
            defaultValue = Float.parseFloat(getClientExpValue(configName, String.valueOf(defaultValue)));
        } catch (Throwable ignore) {
        }
        return defaultValue;
    }

    /**
     * In debug mode this returns the fixed position 2. Otherwise it returns the remote int, or -1
     * when the key is unset or unparseable.
     */
    public static int getSmallVideoModuleRecommendPosition() {
        if (isRemoteExpDebugOpen()) {
            return 2;
        }
        return getExpInt("small_video_module_recommend_position", -1);
    }

    /**
     * Whether the weibo publish page shows its @ entry (remote "weibo_pub_at_entry_enable", 1 by
     * default).
     */
    public static boolean isAtEntryEnabled() {
        // The default of 1 keeps the entry on. A remote value of 0 hides it, unless the debug
        // switch is open.
        return isRemoteExpDebugOpen() || getExpInt("weibo_pub_at_entry_enable", 1) == 1;
    }

    public static boolean isSmallVideoModuleAutoPlay() {
        return isRemoteExpDebugOpen() || getExpInt("small_video_module_auto_play", 1) == 1;
    }

    /**
     * 负反馈后不弹 toast 的开关（远端值为 1 时关闭）。
     */
    public static boolean isDislikeToastDisabled() {
        // Only a remote value of exactly 1 suppresses the toast. Any other number, or an
        // unparseable value, leaves it shown.
        return 1 == getExpInt("disable_dislike_toast", 0);
    }

    /**
     * Opens the app-details page instead of the per-app notification page (remote value 1).
     */
    public static boolean isAppNotificationSettingsDisabled() {
        return 1 == getExpInt("disable_app_notification_settings", 0);
    }

    public static boolean shouldCompressVideoBottombar() {
        return 1 == getExpInt("should_compress_video_bottombar", 0);
    }

    @DebugExp(defValue = "0", key = "article_recommend_video_play_percent", values = {"0", "5"})
    public static int getArticleRecommendVideoPlayPercent() {
        return getExpInt("article_recommend_video_play_percent", 0);
    }

    /**
     * In debug mode this forces 10. Otherwise it returns the remote value, or -1 when none is set.
     */
    public static int getVideoCollectionExpandTime() {
        if (isRemoteExpDebugOpen()) {
            return 10;
        }
        return getExpInt("video_collection_expand_time", -1);
    }

    /**
     * The int stored here selects which debug override applies in the getters below. 0 picks read
     * percent 0.5, 1 picks 0.7, 2 forces post-comment, 3 forces share, 4 forces hot push and 5
     * forces a stay time of 10. With -1 (unset), or any other value, no override applies.
     */
    public static int getRecommendArticleCondition() {
        return AppUtil.getSharedPreferences("sp_config", 0).getInt("recommendArticleCondition", -1);
    }

    /**
     * Only conditions 0 and 1 are handled here. For example, with the debug switch open and a
     * condition of 3, this still returns the remote float, which defaults to 0.
     */
    public static float getArticleBottomTriggerReadPercent() {
        if (isRemoteExpDebugOpen()) {
            int recommendArticleCondition = getRecommendArticleCondition();
            if (recommendArticleCondition == 0) {
                return 0.5F;
            }
            if (recommendArticleCondition == 1) {
                return 0.7F;
            }
        }
        return getExpFloat("article_bottom_trigger_read_percent", 0F);
    }


    public static boolean isArticleBottomTriggerShare() {
        if (isRemoteExpDebugOpen() && getRecommendArticleCondition() == 3) {
            return true;
        }
        // Any non-zero value counts as enabled, so a remote 2 turns the trigger on just as 1 does.
        return 0 != getExpInt("article_bottom_trigger_share", 0);
    }

    public static boolean isArticleBottomTriggerHotPush() {
        if (isRemoteExpDebugOpen() && getRecommendArticleCondition() == 4) {
            return true;
        }
        return 0 != getExpInt("article_bottom_trigger_hot_push", 0);
    }

    public static boolean isArticleBottomTriggerPostComment() {
        if (isRemoteExpDebugOpen() && getRecommendArticleCondition() == 2) {
            return true;
        }
        return 0 != getExpInt("article_bottom_trigger_post_comment", 0);
    }


    @DebugExp(defValue = "0", key = "article_bottom_trigger_staytime", values = {"0", "1"})
    public static int getArticleBottomTriggerStaytime() {
        // Condition 5 forces 10 in debug mode.
        if (isRemoteExpDebugOpen() && getRecommendArticleCondition() == 5) {
            return 10;
        }
        // 2147483 * 1000 still fits into an int
        return Math.min(2147483, getExpInt("article_bottom_trigger_staytime", 0));
    }

    public static boolean isModuleHotEventNewsStyleEnabled() {
        return 1 == getExpInt("enable_module_hotEvent_newsStyle", 0);
    }

    @DebugExp(defValue = "0", key = "RELATE_CHANNEL_HOT_MODULE_SWITCH", values = {"0", "1", "2"})
    public static int getRelateChannelHotModuleSwitch() {
        return getExpInt("RELATE_CHANNEL_HOT_MODULE_SWITCH", 0);
    }

    @DebugExp(defValue = "0", key = "disable_detail_click_when_fling", values = {"0", "1"})
    public static boolean isDisableDetailClickWhenFling() {
        return 1 == getExpInt("disable_detail_click_when_fling", 0);
    }

    @DebugExp(defValue = "1", key = "consume_settling_touch", values = {"0", "1"})
    public static boolean isConsumeSettlingTouch() {
        return 1 == getExpInt("consume_settling_touch", 0);
    }

    @DebugExp(defValue = "0", key = "video_play_switch", values = {"0", "1", "2"})
    public static int getVideoPlaySwitch() {
        return getExpInt("video_play_switch", 0);
    }

    @DebugExp(defValue = "0", key = "recommendChannelInTL", values = {"0", "1", "2"})
    @Deprecated
    public static int getRecommendChannelInTL() {
        return getExpInt("recommendChannelInTL", 0);
    }

    public static boolean isRecommendChannelInTLEnabled() {
        // Each call to getRecommendChannelInTL performs a separate lookup and parse. Only 1 and 2
        // count as enabled; 0, other numbers and unparseable values do not.
        return getRecommendChannelInTL() == 1 || getRecommendChannelInTL() == 2;
    }

    /**
     * Seconds after the detail page's cache loads before the timeline recommendation is fetched;
     * 0 (the default) or less fetches none.
     */
    public static int getTimeLineRecommendDelay() {
        return getExpInt("timeLineRecommendDelay", 0);
    }

    public static boolean isTimelineReducePaddingTopEnabled() {
        if (isRemoteExpDebugOpen()) {
            return true;
        }
        // This compares the raw string instead of parsing it. Only "1" enables the feature, so
        // "01" or " 1" stay off even though getExpInt would read "01" as 1.
        return "1".equalsIgnoreCase(getClientExpValue("enableTimelineReducePaddingTop", "0"));
    }

    public static boolean isRoseLiveTlAutoPlay() {
        if (isRemoteExpDebugOpen()) {
            return true;
        }
        return "1".equalsIgnoreCase(getClientExpValue("rose_live_tl_auto_play", "0"));
    }

    @DebugExp(defValue = "0", key = "24hour_eliminate_repeat_exp", values = {"0", "1"})
    public static int get24HourEliminateRepeatExp() {
        if (isRemoteExpDebugOpen()) {
            return 1;
        }
        return getExpInt("24hour_eliminate_repeat_exp", 0);
    }

    public static boolean isArticleEndRelateNewsStyle1() {
        return 1 == getArticleEndRelateNewsStyle();
    }

    public static int getArticleEndRelateNewsStyle() {
        return getExpInt("article_end_relate_news_style", 0);
    }

    public static boolean isTlVideoRelateShowStyle1() {
        return 1 == getTlVideoRelateShowStyle();
    }

    public static boolean isTlVideoRelateShowStyle2() {
        return 2 == getTlVideoRelateShowStyle();
    }

    public static int getTlVideoRelateShowStyle() {
        int value = getExpInt("tl_video_relate_show_style", 0);
        // The debug switch replaces only a result of 0, which covers an unset, 0 or unparseable
        // value, with style 2. An explicit remote 1 or 2 is kept as it is.
        return isRemoteExpDebugOpen() && value == 0 ? 2 : value;
    }

    public static int getTlVideoRelateVideoGroupJumpType() {
        // In debug mode the jump type is pinned to 0, whatever the remote value.
        if(isRemoteExpDebugOpen()){
            return 0;
        }
        return getExpInt("tl_video_relate_video_group_jump_type", 0);
    }

    public static float getTlVideoRelateShowTriggerPercent() {
        // The default fraction is 0.8, to be used together with the 30 returned by
        // getTlVideoRelateShowTriggerDuration.
        return getExpFloat("tl_video_relate_show_trigger_percent", 0.8F);
    }

    public static int getTlVideoRelateShowTriggerDuration() {
        return getExpInt("tl_video_relate_show_trigger_duration", 30);
    }

    public static int getTlVideoRelateShowNovel() {
        int value = getExpInt("tl_video_relate_show_novel", 0);
        // Same rule as getTlVideoRelateShowStyle: in debug mode a 0 result becomes 1, and any
        // other remote value is returned unchanged.
        return isRemoteExpDebugOpen() && value == 0 ? 1 : value;
    }

    public static float getTlVideoRelateShowNovelTriggerPercent() {
        return getExpFloat("tl_video_relate_show_novel_trigger_percent", 0.8F);
    }

    public static int getTlVideoRelateShowNovelTriggerDuration() {
        return getExpInt("tl_video_relate_show_novel_trigger_duration", 30);
    }

    public static String getClientExpIds() {
        return getClientExpValue("client_exp_ids", "");
    }

    @NonNull
    public static String getClientExpValue(String configName, String defaultValue) {
        // The marker value stands for "not found", which lets a single equality check below cover
        // a null map, a missing key and a stored value equal to the marker.
        String result = INVALID;
        Map<String, String> localMap = AppEnv.getConfig().getClientExpConfigs();
        // containsKey is checked before get, so a key that exists keeps its stored value and a key
        // that does not exist keeps the marker.
        if (localMap != null && localMap.containsKey(configName)) {
            result = localMap.get(configName);
        }
        // The default is returned as given, including null, as getNewsTabColdBootChannel passes.
        return INVALID.equals(result) ? defaultValue : result;
    }

    @DebugExp(defValue = "0", key = "subscribe_hotspot_cell_bottom_bar", values = {"0", "1"})
    public static boolean isSubscribeHotspotCellBottomBar() {
        return 1 == getExpInt("subscribe_hotspot_cell_bottom_bar", 0);
    }

    @DebugExp(defValue = "0", key = "use_724_filter_new_style", values = {"0", "1"})
    public static boolean isUse724FilterNewStyle() {
        return 1 == getExpInt("use_724_filter_new_style", 0);
    }

    @DebugExp(defValue = "1", key = "queryWordsStyle", values = {"0", "1", "2"})
    public static int getQueryWordsStyle() {
        return getExpInt("queryWordsStyle", 1);
    }

    public static boolean isSearchResultPageModuleStyle() {
        if (isRemoteExpDebugOpen()) {
            return true;
        }
        // The key is read with its exact spelling; in debug mode the style is forced on.
        return getExpInt("searchResultPageMoudleStyle", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "hotspot_templete_4_use_normal_typeface", values = {"0", "1"})
    public static boolean isHotspotTemplete4UseNormalTypeface() {
        return 1 == getExpInt("hotspot_templete_4_use_normal_typeface", 0);
    }

    @DebugExp(defValue = "0", key = "enable_scroll_fix_items_in_important_news", values = {"0", "1"})
    public static boolean isEnableScrollFixItemsInImportantNews() {
        return 1 == getExpInt("enable_scroll_fix_items_in_important_news", 0);
    }

    @DebugExp(defValue = "0", key = "landing_video_weixin_update", values = {"0", "1"})
    public static boolean isLandingVideoWeixinUpdate() {
        return 1 == getExpInt("landing_video_weixin_update", 0);
    }

    @DebugExp(defValue = "1", key = "article_qa_module_use_main_points_display", values = {"0", "1"})
    public static boolean isArticleQaModuleUseMainPointsDisplay() {
        return 1 == getExpInt("article_qa_module_use_main_points_display", 0);
    }

    @DebugExp(defValue = "0", key = "hotspot_scroll_auto", values = {"0", "1", "3"})
    public static int getHotspotScrollAuto() {
        return getExpInt("hotspot_scroll_auto", 0);
    }

    @DebugExp(defValue = "1", key = "enable_tag_module_icon_show", values = {"0", "1"})
    public static boolean isTagModuleIconShow() {
        return 1 == getExpInt("enable_tag_module_icon_show", 1);
    }

    public static boolean isFocusChannelFocusMore() {
        return 1 == getExpInt("enableFocusChannelFocusMore", 0);
    }

    @DebugExp(defValue = "0", key = "featureMovieEntranceNewStyle", values = {"0", "1"})
    public static boolean isFeatureMovieEntranceNewStyle() {
        return 1 == getExpInt("featureMovieEntranceNewStyle", 0);
    }

    @DebugExp(defValue = "0", key = "android_support@", values = {"0", "1"})
    public static boolean isAndroidSupport() {
        return 1 == getExpInt("android_support@", 0);
    }

    @DebugExp(defValue = "0", key = "isDynamicEffect", values = {"0", "1"})
    public static boolean isDynamicEffectEnabled() {
        return 1 == getExpInt("isDynamicEffect", 0);
    }

    public static boolean isRelateEventArticleContactStyle1() {
        return 1 == getRelateEventArticleContactStyle();
    }

    public static boolean isRelateEventArticleContactStyle2() {
        return 2 == getRelateEventArticleContactStyle();
    }

    @DebugExp(defValue = "0", key = "relate_event_article_contact_style", values = {"0", "1", "2"})
    public static int getRelateEventArticleContactStyle() {
        return getExpInt("relate_event_article_contact_style", 0);
    }

    @DebugExp(defValue = "3,0,10", key = "video_detail_scroll_config", values = "3,0,10")
    public static String getVideoDetailScrollConfig() {
        // The remote string is returned unparsed, and "" is returned when the key is absent.
        return getClientExpValue("video_detail_scroll_config", "");
    }

    @DebugExp(defValue = "", key = "video_detail_scroll_config_2", values = {"50", ""})
    public static String getVideoDetailScrollConfig2() {
        // The default "50" applies only when the key is missing. A remote empty string is returned
        // as "".
        return getClientExpValue("video_detail_scroll_config_2", "50");
    }

    @DebugExp(defValue = "0", key = "use_new_message", values = {"0", "1"})
    public static String getUseNewMessage() {
        // The plus build always reports "0" and never reads the remote value.
        if (AppEnv.isPlusVersion()) {
            return "0";
        }
        return getClientExpValue("use_new_message", "0");
    }

    @DebugExp(defValue = "0", key = "detail_event_link_style", values = {"0", "1", "2", "3"})
    public static int getDetailEventLinkStyle() {
        // The plus build is pinned to style 0, so isDetailEventLinkStyle0 is true there. Other
        // builds default to style 2 when the key is absent or unparseable.
        if (AppEnv.isPlusVersion()) {
            return 0;
        }
        return getExpInt("detail_event_link_style", 2);
    }

    /**
     * These four checks each call getDetailEventLinkStyle again. A remote value outside 0 to 3
     * makes all of them false.
     */
    public static boolean isDetailEventLinkStyle0() {
        return 0 == getDetailEventLinkStyle();
    }

    public static boolean isDetailEventLinkStyle1() {
        return 1 == getDetailEventLinkStyle();
    }

    public static boolean isDetailEventLinkStyle2() {
        return 2 == getDetailEventLinkStyle();
    }

    public static boolean isDetailEventLinkStyle3() {
        return 3 == getDetailEventLinkStyle();
    }

    @DebugExp(defValue = "0", key = "show_detail_event_below_article", values = {"0", "1"})
    public static boolean isShowDetailEventBelowArticle() {
        return 1 == getExpInt("show_detail_event_below_article", 0);
    }

    @DebugExp(defValue = "0", key = "hide_detail_spread_button", values = {"0", "1"})
    public static boolean isHideDetailSpreadButton() {
        return 1 == getExpInt("hide_detail_spread_button", 0);
    }

    @DebugExp(defValue = "0", key = "enable_praise_toast", values = {"0", "1"})
    public static boolean isPraiseToastEnabled() {
        return 1 == getExpInt("enable_praise_toast", 0);
    }

    @DebugExp(defValue = "0", key = "thing_header_style", values = {"0", "1"})
    public static String getThingHeaderStyle() {
        // The plus build returns "" without a lookup, the same result as an absent key in other
        // builds.
        if (AppEnv.isPlusVersion()) {
            return "";
        }
        return getClientExpValue("thing_header_style", "");
    }

    @DebugExp(defValue = "0", key = "thing_multi_tab", values = {"0", "1"})
    public static String getThingMultiTab() {
        if (AppEnv.isPlusVersion()) {
            return "";
        }
        return getClientExpValue("thing_multi_tab", "");
    }

    @DebugExp(defValue = "0", key = "newDetailSwitch", values = {"0", "1"})
    public static boolean isNewDetailSwitch() {
        if (AppEnv.isPlusVersion()) {
            return false;
        }
        return 1 == getExpInt("newDetailSwitch", 0);
    }

    @DebugExp(defValue = "0", key = "nav_channel_news_news_dynamic_v2", values = {"0", "1"})
    public static boolean isNavChannelNewsDynamicV2() {
        if (AppEnv.isPlusVersion()) {
            return false;
        }
        // The force flag short-circuits the remote lookup. When it is off, the default of 1 leaves
        // the feature on unless a remote value other than 1 is set.
        return isForceFocus2ExpEnabled() || 1 == getExpInt("nav_channel_news_news_dynamic_v2", 1);
    }

    @DebugExp(defValue = "0", key = "nav_channel_news_news_dynamic_start", values = {"0", "1"})
    public static boolean isNavChannelNewsDynamicStart() {
        if (AppEnv.isPlusVersion()) {
            return false;
        }
        return 1 == getExpInt("nav_channel_news_news_dynamic_start", 0);
    }

    @DebugExp(defValue = "0", key = "nav_channel_news_news_dynamic_checkout_point", values = {"0", "1"})
    public static boolean isNavChannelNewsDynamicCheckoutPoint() {
        return 1 == getExpInt("nav_channel_news_news_dynamic_checkout_point", 0);
    }

    @DebugExp(defValue = "0", key = "nav_channel_news_news_dynamic_follow_twitter", values = {"0", "1"})
    public static int getNavChannelNewsDynamicFollowTwitter() {
        return getExpInt("nav_channel_news_news_dynamic_follow_twitter", 0);
    }

    @DebugExp(defValue = "0", key = "media_homepage_has_omindex", values = {"0", "1"})
    public static boolean isMediaHomepageHasOmIndex() {
        if (AppEnv.isPlusVersion()) {
            return false;
        }
        // Unlike the method above, the default here is 0, so without the force flag only a remote
        // 1 enables it.
        return isForceFocus2ExpEnabled() || 1 == getExpInt("media_homepage_has_omindex", 0);
    }

    @DebugExp(defValue = "[news_video_top]", key = "video_channel_auto_play_list", values = {"[news_video_top]", ""})
    public static String getVideoChannelAutoPlayList() {
        return getClientExpValue("video_channel_auto_play_list", "");
    }

    @DebugExp(defValue = "0", key = "global_ui_tlink_new", values = {"0", "1"})
    public static boolean isGlobalUiTlinkNew() {
        return 1 == getExpInt("global_ui_tlink_new", 0);
    }

    @DebugExp(defValue = "", key = "video_scheme_list", values = {"qqnews://article_9500?tab=news_news&channel=news_video_top&force=1&channel_extraact=use_channel_as_landing_page",
            ""})
    @Nullable
    public static String getExpString(String key) {
        // The key is supplied by the caller, and an absent key yields "".
        return getClientExpValue(key, "");
    }

    @DebugExp(defValue = "0", key = "news_top_jump_type", values = {"1", "2", "3", "4"})
    public static int getNewsTopJumpType() {
        return getExpInt("news_top_jump_type", 0);
    }

    @DebugExp(defValue = "11", key = "personalizedArticleJumpPos", values = {"11", "12", "13"})
    public static int getPersonalizedArticleJumpPos() {
        // The fallback in the code is 0.
        return getExpInt("personalizedArticleJumpPos", 0);
    }

    @DebugExp(defValue = "-1", key = "newFoldCount", values = {"-1", "5", "20", "65536"})
    public static int getNewFoldCount() {
        // The plus build returns -1 without reading the remote value; other builds also use -1
        // when no value is set.
        if (AppEnv.isPlusVersion()) {
            return -1;
        }
        return getExpInt("newFoldCount", -1);
    }

    @DebugExp(defValue = "0", descs ={"初始","去掉播放icon&时间加背景蒙层","标题后加视频icon","封面图标强化","标题后加视频icon&封面图标强化"}, key = "update_play_icon_for_small_video_cell", values = {"0","1","2","3","4"})
    public static int getUpdatePlayIconForSmallVideoCell() {
        return getExpInt("update_play_icon_for_small_video_cell", 0);
    }


    @DebugExp(defValue = "10000", key = "video_tv_entry_layer_info_v2", values = {"", "10000"})
    public static String getVideoTvEntryLayerInfoV2() {
        return getClientExpValue("video_tv_entry_layer_info_v2", "10000");
    }

    @DebugExp(defValue = "-1", key = "return_foreground_max_interval_for_article", values = {"-1", "5", "600"})
    public static int getReturnForegroundMaxIntervalForArticle() {
        // The fallbacks in the code are 600 here and 1200 for video.
        return getExpInt("return_foreground_max_interval_for_article", 600);
    }

    @DebugExp(defValue = "-1", key = "return_foreground_max_interval_for_video", values = {"-1", "5", "600"})
    public static int getReturnForegroundMaxIntervalForVideo() {
        return getExpInt("return_foreground_max_interval_for_video", 1200);
    }

    public static int getNewsDetailModuleTextSize() {
        // The debug switch forces 16. Otherwise only the exact string "1" selects 16, and an
        // absent key ("") or any other value gives 15.
        if (isRemoteExpDebugOpen()) {
            return 16;
        }
        return "1".equals(getClientExpValue("enable_news_detail_module_text_size_16", "")) ? 16 : 15;
    }

    public static String getLandingVideoTitleBarLoginGuideWord() {
        return getClientExpValue("landing_video_title_bar_login_guide_word", "");
    }

    /**
     * 推送打开的详情页是否展示相关推荐
     */
    public static boolean isPushRecommendEnabled() {
        // Any non-zero int enables the recommendations, while an absent or unparseable value reads
        // as 0 and disables them.
        return 0 != getExpInt("enable_push_relate_recommend", 0);
    }

    @DebugExp(defValue = "0", key = "is_push_landing_page_video_feed_mode", values = {"0", "1"})
    public static boolean isPushLandingPageVideoFeedMode() {
        return 1 == getExpInt("is_push_landing_page_video_feed_mode", 0);
    }

    public static String getCommExpId() {
        return getClientExpValue("comm_exp_id", "");
    }

    public static String getResReplace(String name) {
        // The lookup key is built by prefixing the name. For example, the name "hippy_bg" reads
        // the same key as getResReplaceHippyBg.
        return getClientExpValue("res_replace_" + name, "");
    }

    public static String getResReplaceHippyBg() {
        return getClientExpValue("res_replace_hippy_bg", "");
    }

    @DebugExp(key = "news_tab_cold_boot_channel", values = "")
    public static String getNewsTabColdBootChannel() {
        // Passing null as the default makes this return null, not "", when the key is absent.
        return getClientExpValue("news_tab_cold_boot_channel", null);
    }

    @DebugExp(defValue = "0", key = "feed_mode", values = {"0", "1"})
    public static boolean isFeedMode() {
        return 1 == getExpInt("feed_mode", 0);
    }

    /**
     * Milliseconds a marquee (widget/nb MarqueeAdapter) shows one item before scrolling to the
     * next, when the adapter sets no interval of its own.
     */
    public static int getMarqueeInterval() {
        return getExpInt("marquee_scroll_interval", 3000);
    }


    /**
     * A topic video module fetches the topic's whole video list 500 ms after a video is opened
     * (remote "enable_topic_video_fetch_all", on by default).
     */
    public static boolean isTopicVideoFetchAllEnabled() {
        // On by default; only a remote value other than 1, including an unparseable one, turns the
        // fetch off.
        return getExpInt("enable_topic_video_fetch_all", 1) == 1;
    }

    /**
     * How many times the challenge guide tip of the topic video module is shown at most (remote
     * "challenge_guide_times", 3 by default).
     */
    public static int getChallengeGuideTimes() {
        // The default of 3 applies to both an absent and an unparseable remote value.
        return getExpInt("challenge_guide_times", 3);
    }

    /**
     * Hours after a module item's stored update time before its update badge shows again.
     */
    public static int getUpdateBadgeHours() {
        // The default is 24 hours.
        return getExpInt("module_update_badge_hours", 24);
    }
}
