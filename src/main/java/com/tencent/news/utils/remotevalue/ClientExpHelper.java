/*
 * Reads client experiment switches from the string map that AppEnv's config returns through
 * getClientExpConfigs. Each public getter names one key and a default, then turns the raw string
 * into an int, float, boolean or string. All typed reads go through getStringValue, which returns
 * the caller's default when the map is null or lacks the key; getIntValue and getFloatValue then
 * parse that string and fall back to the same default on any parse failure. Many getters first ask
 * isClientExpDebugOpen and return a fixed forced value in a debug build with the local debug
 * preference set, and several return a fixed off value in privacy mode. Gray-release switches
 * combine the map with GrayVersionRegistry after refreshing WuWeiGrayVersionExpConfig, while the
 * pre-request switch reads RemoteValueConfig once and caches it in the shared static field; every
 * other getter looks the map up again on each call.
 */
package com.tencent.news.utils.remotevalue;

import androidx.annotation.Nullable;

import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.config.ConfigManager2;
import com.tencent.news.utils.remotevalue.gray.GrayVersionRegistry;
import com.tencent.news.utils.remotevalue.gray.WuWeiGrayVersionExpConfig;
import com.tencent.news.utils.text.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Describe: 自定义实验开关值读取辅助类
 */
public class ClientExpHelper {

    /**
     * 预请求开关的缓存值，小于0表示尚未读取
     */
    public static int sEnablePreRequest = -1;

    /**
     * 是否调试实验开启
     */
    public static boolean isClientExpDebugOpen() {
        // Both a debug build and the local preference key_client_exp_debug_open must be true. In a
        // release build the preference is never read, because && stops at the first false, so the
        // forced values returned by the getters below can only appear in debug builds.
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("key_client_exp_debug_open", false);
    }

    /**
     * Constant false with no config lookup, so the result cannot change at runtime.
     */
    public static boolean isFeatureAlwaysOff() {
        return false;
    }

    /**
     * Master switch for gray matching: an absent key or unparsable text such as "true" falls back
     * to 1, so matching stays on unless the map holds some other integer for
     * enable_gray_version_match.
     */
    @DebugExp(defValue = "1", key = "enable_gray_version_match", values = {"0", "1"})
    public static boolean isGrayVersionMatchEnabled() {
        return ClientExpHelper.getIntValue("enable_gray_version_match", 1) == 1;
    }

    public static boolean isGrayConfigMatched(String key) {
        // The gray config is refreshed before the registry is asked. A null config manager or a
        // null config skips the refresh, but the registry check below still runs.
        final ConfigManager2 configManager = AppEnv.getConfig().getConfigManager();
        if (configManager != null) {
            final WuWeiGrayVersionExpConfig config =
                    configManager.getConfig(WuWeiGrayVersionExpConfig.class);
            if (config != null) {
                config.updateConfig();
            }
        }
        // Both the registry's per-key flag and the global match switch must hold. Because of &&,
        // the client-exp map is read for the switch only when the registry already reports the key
        // as enabled.
        return GrayVersionRegistry.isExpEnabled(key) && isGrayVersionMatchEnabled();
    }

    /**
     * The default is passed down in its string form, so an absent key round-trips to the same
     * float: 0.5f becomes "0.5" and parses back to 0.5f.
     */
    public static float getFloatValue(String key, float defaultValueIfAbsent) {
        float res = defaultValueIfAbsent;
        try {
            // getStringValue returns null for a key mapped to null; Float.parseFloat then throws
            // NullPointerException, which the Throwable catch absorbs, leaving res at the default,
            // as it does for a NumberFormatException from text like "abc".
            String val = getStringValue(key, String.valueOf(defaultValueIfAbsent));
            res = Float.parseFloat(val);
        } catch (Throwable ignored) {
        }
        return res;
    }

    /**
     * Integer counterpart of getFloatValue: only plain decimal integers parse, so "1.0", " 1", an
     * empty string or a null value all leave the default, while "+1" or "01" parse to 1.
     */
    public static int getIntValue(String key, int defaultValueIfAbsent) {
        int res = defaultValueIfAbsent;
        try {
            String val = getStringValue(key, String.valueOf(defaultValueIfAbsent));
            res = Integer.parseInt(val);
        } catch (Throwable ignored) {
        }
        return res;
    }

    @Nullable
    public static String getStringValue(String key, String defaultValueIfAbsent) {
        // Sentinel meaning "no entry". It survives only when the map is null or lacks the key, and
        // in that case the caller's default is returned.
        String value = "_invalid_client_exp_config";
        Map<String, String> expMap = AppEnv.getConfig().getClientExpConfigs();
        // containsKey is checked apart from get, so a key present with a null value yields null
        // rather than the default. That is why the method is @Nullable and why the numeric parsers
        // must catch that case.
        if (expMap != null && expMap.containsKey(key)) {
            value = expMap.get(key);
        }

        // A map entry whose text is exactly the sentinel is treated as absent too.
        if (!"_invalid_client_exp_config".equals(value)) {
            return value;
        } else {
            return defaultValueIfAbsent;
        }
    }

    /**
     * Whether typing # in the weibo publish page opens topic selection (experiment
     * "weibo_sharp_topic_enable", off unless it is "1").
     */
    public static boolean isSharpTopicEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        }
        // getIntValue means "1", "+1" or "01" all enable it, whereas the string-compare switches
        // such as isVideoDetailNaviBarHidden accept only the exact text "1".
        return getIntValue("weibo_sharp_topic_enable", 0) == 1;
    }

    public static boolean isVideoDetailNaviBarHidden() {
        if (isClientExpDebugOpen()) {
            return true;
        }
        // String comparison, so "01", "1.0" or a null value count as off, and the default "0"
        // covers an absent key.
        return "1".equals(getStringValue("video_detail_page_navi_bar_hide", "0"));
    }

    /**
     * 是否为"detailSelectedWeiboShareWXGlance"展示的实验开启
     */
    public static boolean isDetailSelectedWeiboShareWxGlance() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return ClientExpHelper.getIntValue("detailSelectedWeiboShareWXGlance", 0) == 1;
        }
    }

    public static int getAudioExperId() {
        // The parsed integer is returned unchanged; it is 0 when the key is absent or not an
        // integer.
        return getIntValue("audioExperId", 0);
    }

    /**
     * 获取Tab2动态相关提醒实验
     */
    @DebugExp(defValue = "0", key = "nav_channel_news_news_dynamic_remind_tips", values = {"0", "1", "2"})
    public static int getNavChannelDynamicRemindTips() {
        // The three-way value is handed back raw, with no range check, so any configured integer
        // outside 0..2 passes through to callers.
        return getIntValue("nav_channel_news_news_dynamic_remind_tips", 0);
    }

    /**
     * 要闻频道刷新按钮实验：大于 0 时显示刷新按钮
     */
    @DebugExp(defValue = "0", key = "show_refresh_btn_num", values = {"0", "1"})
    public static int getShowRefreshBtnNum() {
        // No clamping is done here, so a negative configured value is returned as is and fails the
        // "greater than 0" test callers apply.
        return getIntValue("show_refresh_btn_num", 0);
    }

    /**
     * 获取朋友圈分享新版样式实验
     */
    @DebugExp(defValue = "0", key = "animWxShareStyle", values = {"0", "1", "2"})
    public static int getWxShareAnimStyle() {
        return getIntValue("animWxShareStyle", 0);
    }


    /**
     * 获取VIP视频推送展示样式
     */
    public static int getVipPushShowType() {
        // Debug mode forces LEFT_BOTTOM_LABEL (1). Otherwise an absent or unparsable key gives
        // NONE (3) rather than 0, so the fallback is one of the declared constants.
        if (isClientExpDebugOpen()) {
            return VipPushShowType.LEFT_BOTTOM_LABEL;
        } else {
            return getIntValue("vipPushShowType", VipPushShowType.NONE);
        }
    }

    /**
     * Source retention means nothing of this annotation reaches the class file; only its int
     * constants, the vipPushShowType values, are inlined where used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VipPushShowType {
        int LEFT_BOTTOM_LABEL = 1;
        int BAR = 2;
        int GREY_BAR = 4;
        int NONE = 3;
    }

    /**
     *  终端获取PushTipsExp实验
     */
    public static int getPushTipExpValue() {
        // Parses through StringUtil.parseIntOr with 0 as its fallback instead of going through
        // getIntValue; the string default "0" covers an absent key.
        return StringUtil.parseIntOr(getStringValue("push_tip_exp", "0"), 0);
    }

    public static boolean isListRefreshAnimationAllowed() {
        // Pure delegation, so the debug flag and the list_refresh_animation_style key decide it
        // exactly as they do in isListRefreshAnimationStyleOne.
        return isListRefreshAnimationStyleOne();
    }

    /**
     * 分享面板是否显示QQ卡片入口
     */
    public static boolean isSharePanelQQCardEntranceShown() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return getIntValue("sharePanelShowQQCardEntrance", 0) == 1;
        }
    }

    /**
     * 是否为hideVerticalVideoPlayBtn实验开启
     */
    public static boolean isHideVerticalVideoPlayBtn() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return ClientExpHelper.getIntValue("hide_vertical_video_play_btn", 0) == 1;
        }
    }

    /**
     * 获取leastRecommendCpCount实验
     */
    public static int getLeastRecommendCpCount() {
        // 5 when the key is absent or unparsable; any parsed integer, including 0 or a negative,
        // is returned unchanged.
        return getIntValue("least_recommend_cp_count", 5);
    }

    /**
     * 获取isDetailCanRecommendMoreCpExp实验
     */
    @DebugExp(defValue = "0", key = "is_detail_can_recommend_more_cp", values = {"0", "1"})
    public static boolean isDetailCanRecommendMoreCp() {
        return ClientExpHelper.getIntValue("is_detail_can_recommend_more_cp", 0) == 1;
    }

    /**
     * 是否为shareDialogAnimation实验开启
     */
    public static boolean isShareDialogAnimationEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return getIntValue("enableShareDialogAnimationExp", 0) == 1;
        }
    }

    /**
     * 是否为wxSchemeVideoFullScreen实验开启
     */
    public static boolean isWxSchemeVideoFullScreenEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return getIntValue("wxSchemeVideoFullScreen", 0) == 1;
        }
    }

    /**
     * 是否为swipeBack实验开启
     */
    public static boolean isSwipeBackEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return getIntValue("swipeBack", 0) == 1;
        }
    }

    public static float getShowShareButtonVideoPlayPercent() {
        // No scaling is applied: "0.8" yields 0.8f and "80" yields 80f, unlike the autoplay scope
        // getters, which divide by 100.
        return ClientExpHelper.getFloatValue("showShareButtonVideoPlayPercent", 0.5f);
    }

    /**
     * video_and_weibo_list_comment_icon_style_exp实验的值
     */
    public static int getVideoAndWeiboListCommentIconStyleExp() {
        return getIntValue("video_and_weibo_list_comment_icon_style_exp", 0);
    }

    /**
     * 是否为video_and_weibo_list_comment_icon_style_exp实验显示
     */
    public static boolean isVideoAndWeiboListCommentIconStyleShown() {
        // Only 1, 2 or 3 make it true, while 0, an absent key and values above 3 make it false.
        // Each operand repeats the map lookup and the parse.
        return getVideoAndWeiboListCommentIconStyleExp() == 1 || getVideoAndWeiboListCommentIconStyleExp() == 2 || getVideoAndWeiboListCommentIconStyleExp() == 3;
    }

    public static boolean isVideoAndWeiboListCommentIconStyleTwo() {
        // Style 2 also satisfies isVideoAndWeiboListCommentIconStyleShown, so callers checking
        // both see true for each.
        return getVideoAndWeiboListCommentIconStyleExp() == 2;
    }

    public static boolean isWeiboOwnCommentThresholdOne() {
        // An absent key defaults to 1 here but to 0 in isWeiboOwnCommentThresholdSet. With no key
        // this returns true while the Set check returns false, and a configured 1 makes both true.
        return getIntValue("wei_bo_own_comment_threshold", 1) == 1;
    }

    /**
     * 微博：是否为判断自己评论数实验是否开启
     */
    public static boolean isWeiboOwnCommentThresholdSet() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            // Any nonzero integer counts as set, including negatives; unparsable text falls back
            // to 0 and reads as unset.
            return getIntValue("wei_bo_own_comment_threshold", 0) != 0;
        }
    }

    public static boolean isVideoListOwnCommentThresholdOne() {
        // Same pairing as the weibo threshold: with the key absent, "one" is true and "set" is
        // false.
        return getIntValue("video_list_own_comment_threshold", 1) == 1;
    }

    /**
     * 视频列表：是否为判断自己评论数实验是否开启
     */
    public static boolean isVideoListOwnCommentThresholdSet() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return getIntValue("video_list_own_comment_threshold", 0) != 0;
        }
    }

    /**
     * 是否微博action bar是否隐藏赞的实验显示
     */
    public static boolean isWeiboActionBarHideLike() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return getIntValue("weibo_action_bar_hide_like", 0) == 1;
        }
    }

    public static int getStayBackgroundTimeMin() {
        // -1 marks the value as unconfigured for both min and max, and each bound is read on its
        // own with no min ≤ max check.
        return getIntValue("stay_background_time_min", -1);
    }

    public static int getStayBackgroundTimeMax() {
        return getIntValue("stay_background_time_max", -1);
    }

    public static boolean isMidActionTabHidden() {
        // Defaults to "1", so the tab counts as hidden unless the map holds other text; a key
        // mapped to null reads as not hidden.
        return "1".equals(getStringValue("hideMidActionTab", "1"));
    }

    /**
     * 竖屏视频引导和UI改版样式
     */
    public static int getVerticalVideoGuideAndUiExp() {
        if (isClientExpDebugOpen()) {
            // Debug mode forces style 1; otherwise the raw integer is returned, 0 when absent.
            return 1;
        } else {
            return getIntValue("vertical_video_guide_and_ui_exp", 0);
        }
    }

    public static boolean isNewsDetailSpecialEntranceStyleTwo() {
        return getNewsDetailSpecialEntranceStyle() == 2;
    }

    public static boolean isNewsDetailSpecialEntranceStyleOne() {
        return getNewsDetailSpecialEntranceStyle() == 1;
    }

    public static int getNewsDetailSpecialEntranceStyle() {
        // Only styles 1 and 2 are recognized by the two predicates and
        // isNewsDetailSpecialEntranceEnabled; any other value, including the default 0, leaves the
        // entrance disabled.
        return getIntValue("news_detail_special_entrance_style", 0);
    }

    public static boolean isNewsDetailSpecialEntranceEnabled() {
        return isNewsDetailSpecialEntranceStyleTwo() || isNewsDetailSpecialEntranceStyleOne();
    }

    /**
     * Get value and return empty string when ValueItem is absent
     */
    public static String getValueOrEmpty(String key) {
        // A key present with a null value still returns null, since getStringValue substitutes the
        // default only for a missing key.
        return getStringValue(key, "");
    }

    /**
     * Get text and return empty string when ValueItem is absent
     */
    public static String getTextOrEmpty(String key) {
        // Same lookup and empty default as getValueOrEmpty.
        return getStringValue(key, "");
    }

    /**
     * Get text and return empty string when ValueItem is absent
     */
    public static String getStringOrEmpty(String key) {
        // Same lookup and empty default as getValueOrEmpty and getTextOrEmpty.
        return getStringValue(key, "");
    }

    public static boolean isSmallVideoCoverFetcherEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return getIntValue("small_video_cover_fetcher", 0) == 1;
        }
    }

    public static String getVideoDetailSendRecommendRequestRatio() {
        // The ratio is returned as raw text with an empty default; its format is left to the
        // caller.
        return getStringValue("videoDetailSendRecommendRequestRatio", "");
    }

    public static int getVideoDetailRecommendLabelBgColor() {
        // The key is matched exactly as spelled here, and the int is returned unconverted, 0 when
        // absent.
        return getIntValue("videoDetaiRecommendLabelBgColor", 0);
    }

    /**
     * 视频详情页推荐实验: json config (isHit, rule "start,end,ratio" strings); empty when not set
     */
    public static String getVideoRecommendExp() {
        return getStringValue("video_recommend_exp", "");
    }

    /**
     * 列表视频自动停播: the share of an item that may leave the list before its video stops
     */
    public static float getAutoStopRatio() {
        // Unparsable text falls back to 0.5f, not 0.
        return getFloatValue("video_auto_stop_ratio", 0.5f);
    }

    /**
     * 新短视频推荐实验
     */
    public static String getSmallVideoRecommendConfig() {
        if (isClientExpDebugOpen()) {
            // Debug mode returns the fixed string "80,0" without reading the key; otherwise the
            // result is empty when the key is absent.
            return "80,0";
        }
        return ClientExpHelper.getStringValue("small_video_recommend_config", "");
    }

    public static String getVideoActionBarShareToWeixin() {
        return ClientExpHelper.getStringValue("video_actionbar_share_to_weixin", "");
    }

    /**
     * 获取微信分享特效的动画
     */
    public static String getVideoActionBarShareEnhanceAnimation() {
        return ClientExpHelper.getStringValue("video_actionbar_share_enhance_animation", "");
    }

    public static boolean isVerticalVideoDetailInfoStyleNew() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return ClientExpHelper.getIntValue("vertical_video_detail_info_style_new", 0) == 1;
        }
    }

    @DebugExp(defValue = "0", key = "showDetailIntroWeibo", values = {"0", "1"})
    public static boolean isDetailIntroWeiboShown() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            return ClientExpHelper.getIntValue("showDetailIntroWeibo", 0) == 1;
        }
    }

    public static boolean isListRefreshAnimationStyleOne() {
        if (isClientExpDebugOpen()) {
            return true;
        } else {
            // Also backs isListRefreshAnimationAllowed; only a parsed 1 selects style one.
            return ClientExpHelper.getIntValue("list_refresh_animation_style", 0) == 1;
        }
    }

    public static int getQnNewsTabBarRefreshNum() {
        return ClientExpHelper.getIntValue("QNNewsTabBarRefreshNum", 0);
    }

    /**
     * logo 是否隐藏，1：隐藏
     */
    public static boolean isQnNewsLogoHidden() {
        return ClientExpHelper.getIntValue("QNNewsLogoHide", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "show_multi_toast_with_login", values = {"1", "2", "3"})
    public static int isShowMultiToastWithLogin() {
        // Returns the raw int, 0 when absent, rather than a boolean.
        return getIntValue("show_multi_toast_with_login", 0);
    }

    @DebugExp(defValue = "0", key = "qn_hot_detail_user_feedback_type", values = {"1", "2"})
    @Deprecated
    public static int getQnHotDetailUserFeedbackType() {
        return getIntValue("qn_hot_detail_user_feedback_type", 0);
    }

    @DebugExp(defValue = "0", key = "qn_user_feedback_type_new", values = {"1", "2", "3", "4"})
    @Deprecated
    public static int getQnUserFeedbackTypeNew() {
        return getIntValue("qn_user_feedback_type_new", 0);
    }

    @DebugExp(defValue = "fix", key = "feedback_location_type", values = {"fix", "random"})
    public static String getFeedbackLocationType() {
        // Text switch: "fix" is returned for an absent key, and any other configured text is
        // passed through unchecked.
        return getStringValue("feedback_location_type", "fix");
    }

    @DebugExp(defValue = "18", key = "list_item_title_text_size", values = {"16", "17", "18"})
    public static int getListItemTitleTextSize() {
        // The size is returned as a plain number with no unit conversion; 18 when absent.
        return getIntValue("list_item_title_text_size", 18);
    }

    @DebugExp(defValue = "16", key = "list_item_desc_text_size", values = {"14", "15", "16"})
    public static int getListItemDescTextSize() {
        return getIntValue("list_item_desc_text_size", 16);
    }

    @DebugExp(defValue = "18", key = "news_news_dongtai_item_title_text_size", values = {"16", "17", "18"})
    public static int getNewsDongtaiItemTitleTextSize() {
        return getIntValue("news_news_dongtai_item_title_text_size", 18);
    }

    @DebugExp(defValue = "18", key = "hot_news_item_title_text_size", values = {"11", "12", "18"})
    public static int getHotNewsItemTitleTextSize() {
        return getIntValue("hot_news_item_title_text_size", 18);
    }

    @DebugExp(defValue = "18", key = "cover_item_title_size", values = {"16", "17", "18"})
    public static int getCoverItemTitleSize() { //封面
        // 18 when absent or unparsable.
        return getIntValue("cover_item_title_size", 18);
    }

    @DebugExp(defValue = "20", key = "section_item_title_size", values = {"18", "20"})
    public static int getSectionItemTitleSize() { //专题
        // 20 when absent or unparsable.
        return getIntValue("section_item_title_size", 20);
    }

    @DebugExp(defValue = "16", key = "homepage_weibo_size", values = {"11", "17", "28"})
    public static int getHomepageWeiboSize() {
        return getIntValue("homepage_weibo_size", 16);
    }

    @DebugExp(defValue = "4", key = "homepage_weibo_line", values = {"4", "5", "6"})
    public static int getHomepageWeiboLine() {
        return getIntValue("homepage_weibo_line", 4);
    }

    public static int getSmallVideoAreaFullscreen() {

        if (isClientExpDebugOpen()) {
            // Debug mode forces 75; otherwise 0 when absent.
            return 75;
        }
        return getIntValue("small_video_area_fullscreen", 0);
    }

    public static int getSmallVideoStartOpt() {
        if (isClientExpDebugOpen()) {
            return 4;
        }
        // Debug mode forces 4; otherwise -1 when absent, and callers receive the raw integer.
        return getIntValue("small_video_start_opt", -1);
    }

    public static float getVideoAutoplayStartScope() {
        // The value is stored as a whole-number percentage and divided by 100. The default -100
        // gives -1.0f and a configured 30 gives 0.3f, while fractional text like "0.3" fails the
        // int parse and also yields -1.0f.
        int scope = getIntValue("video_autoplay_start_scope", -100);
        return scope / 100f;
    }

    @DebugExp(defValue = "50", key = "video_autoplay_stop_scope", values = {"50", "100"})
    public static float getVideoAutoplayStopScope() {
        // Same scaling with default 50: 0.5f when absent, 1.0f for 100.
        int scope = getIntValue("video_autoplay_stop_scope", 50);
        return scope / 100f;
    }

    public static boolean isTodayLocalHotNoToolBar() {
        if (isClientExpDebugOpen()) {
            return true;
        }
        // Defaults to 1, so this is true unless a different integer is configured.
        return (getIntValue("today_local_hot_no_tool_bar", 1)) == 1;
    }

    public static boolean isTlVideoLikeMoreShowStyle() {
        return 1 == getIntValue("tl_video_like_more_show_style", 0);
    }

    public static boolean isAttentionNoLimitStyle() {
        return 1 == getIntValue("attention_no_limit_style", 0);
    }

    public static int getPullUpRefreshAdvanceItemCount() {

        if (isClientExpDebugOpen()) {
            return 2;
        }
        // Debug mode forces 2; otherwise -1 when absent.
        return getIntValue("pullUpRefreshAdvanceItemCount", -1);
    }

    public static boolean isTopicRelateVoteShown() {
        // Only the exact text "1" enables it.
        return "1".equals(getStringValue("show_topic_relate_vote", "0"));
    }

    public static boolean isPersonalizedSettingShown() {
        if (isClientExpDebugOpen()) {
            return true;
        }
        return "1".equals(getStringValue("showPersonalizedSetting", "0"));
    }

    public static boolean isCpHeaderShowUserDescEnabled() {
        return "1".equals(getStringValue("enable_cp_header_show_user_desc", "0"));
    }

    /**
     * 获取详情页组件的排布
     *
     * @return component
     */
    public static String getSortedDetailComponentIds() {
        // The fallback from RemoteConfigValues is computed on every call, even when the key
        // exists, because Java evaluates the argument before getStringValue runs.
        return getStringValue("sorted_detail_component_ids", RemoteConfigValues.getSortedDetailComponentIds());
    }

    @DebugExp(defValue = "0", key = "tl_video_danmu_on", values = {"0", "1"})
    public static boolean isTlVideoDanmuOn() {
        return (getIntValue("tl_video_danmu_on", 0) == 1);
    }

    @DebugExp(defValue = "0", key = "article_detail_ui", values = {"0", "1"})
    public static boolean isArticleDetailUi() {
        return (getIntValue("article_detail_ui", 0) == 1);
    }

    @DebugExp(defValue = "1", key = "article_detail_relate_ui_test", values = {"0", "1"})
    public static boolean isArticleDetailRelateUiTest() {
        // Defaults to 1, so this is true whenever the key is absent.
        return getIntValue("article_detail_relate_ui_test", 1) == 1;
    }

    public static boolean isArticleDetailNewUi() {
        // Because the relate test defaults to 1, this is true whenever
        // article_detail_relate_ui_test is absent, regardless of article_detail_ui.
        return isArticleDetailUi() || isArticleDetailRelateUiTest();
    }

    /**
     * 是否为赞转推实验组
     */
    public static boolean isNewsVideoZanToTuiOn() {
        return ClientExpHelper.getIntValue("newsVideoZanToTui", 0) == 1;
    }

    /**
     * 客户端创建话题入口开关
     */
    public static boolean isClientCreateTopicEnabled() {
        return ClientExpHelper.getIntValue("enable_client_create_topic", 0) == 1;
    }

    public static boolean isNewUserGuideTypeOne() {

        if (isClientExpDebugOpen()) {
            // In debug mode this and isNewUserGuideTypeTwo both return true, although the
            // newUserGuideType key itself can select only one of them.
            return true;
        }
        return getIntValue("newUserGuideType", 0) == 1;
    }

    public static boolean isNewUserGuideTypeTwo() {

        if (isClientExpDebugOpen()) {
            return true;
        }
        return getIntValue("newUserGuideType", 0) == 2;
    }

    public static boolean isChannelRefreshTipSwitchRedDot() {

        if (isClientExpDebugOpen()) {
            return true;
        }
        // Bitmask test against RED_DOE (2): values 2 and 3 pass, while 1 (BUBBLE only) and 0 fail.
        // A negative value such as -1 has that bit set and passes too.
        return (getIntValue("channel_refresh_tip_switch", 0) & ChannelRefreshTipSwitch.RED_DOE) == ChannelRefreshTipSwitch.RED_DOE;
    }

    public static String getFeedbackGroupName() {
        // Empty string when absent.
        return getStringValue("feedback_group_name", "");
    }

    public static boolean isPosterShareEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        }
        return getIntValue("enable_poster_share", 0) == 1;
    }

    public static boolean isPraiseAnimationEnabled() {
        return "1".equals(getStringValue("enable_praise_animation", "0"));
    }

    public static boolean isPreRequestEnabled() {
        // Debug builds return true before the cache is touched, so sEnablePreRequest stays -1
        // there.
        if (AppUtil.isDebugMode()) {
            return true;
        }
        // 只在首次调用时读取远端值，之后使用缓存
        if (sEnablePreRequest < 0) {
            // Reads RemoteValueConfig rather than the client-exp map. The result is stored as is,
            // so a negative result repeats the read on each call. Once 0 or 1 is cached, later
            // remote changes are not seen unless the public field is reset to a negative value.
            sEnablePreRequest = RemoteValueConfig.getRemoteInt("enable_pre_request", 1);
        }
        // Any cached value other than 1, such as 0 or 2, disables pre-requests.
        return sEnablePreRequest == 1;
    }

    public static boolean isPushSwitchDialogPromptEnabled() {
        // Any text other than "0" counts as enabled, including a null value or non-numeric text;
        // an absent key falls back to "0" and is off.
        return !"0".equals(getStringValue("pushswitch_dialog_prompt", "0"));
    }

    public static boolean isPushTipExpEnabled() {
        // Same key as getPushTipExpValue but tested as a string, so text that does not parse as a
        // number still enables it.
        return !"0".equals(getStringValue("push_tip_exp", "0"));
    }

    public static boolean isChannelsApiPbDataEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        }
        return getIntValue("getqnchannels_api_pb_data", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "qa_detail_show_style", values = {"0", "1", "2"})
    public static boolean isQaDetailNewStyle() {
        // Either new style, 1 or 2, counts; isQaDetailStyleOne and isQaDetailShowStyleOne narrow
        // this to 1.
        int style = getIntValue("qa_detail_show_style", 0);
        return style == 1 || style == 2;
    }

    /**
     * The first new QA detail style alone (qa_detail_show_style 1): a card opened from a QA card shows as a single
     * card.
     */
    public static boolean isQaDetailStyleOne() {
        return getIntValue("qa_detail_show_style", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "news_news_top_bottom_bar_ui", values = {"0", "1"})
    public static boolean isTopBottomBarUiEnabled() {
        return getIntValue("news_news_top_bottom_bar_ui", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "tuwen_voice_conmment_interaction", values = {"0", "1"})
    public static boolean isTuwenVoiceCommentInteractionEnabled() {
        return getIntValue("tuwen_voice_conmment_interaction", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_show_homepage_add_widget_tip", values = {"0", "1"})
    public static boolean isHomepageAddWidgetTipEnabled() {
        return getIntValue("enable_show_homepage_add_widget_tip", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_show_widget_add_dialog", values = {"0", "1"})
    public static boolean isWidgetAddDialogEnabled() {
        return getIntValue("enable_show_widget_add_dialog", 0) == 1;
    }

    public static boolean isPushOpen30sEnabled() {
        return getIntValue("push_open_30s", 0) == 1;
    }

    @DebugExp(defValue = "1", key = "enable_tab2_care_video_search_button", values = {"0", "1"})
    public static boolean isTab2CareVideoSearchButtonEnabled() {
        return getIntValue("enable_tab2_care_video_search_button", 1) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_tag_intensify", values = {"0", "1"})
    public static boolean isTagIntensifyEnabled() {
        // Privacy mode returns false before the key is read, so the experiment cannot switch the
        // feature on there.
        if (AppUtil.isPrivacyMode()) {
            return false;
        }
        return getIntValue("enable_tag_intensify", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_text_video_to_immersive", values = {"0", "1"})
    public static boolean isTextVideoToImmersiveEnabled() {
        return getIntValue("enable_text_video_to_immersive", 0) == 1;
    }

    public static boolean isTurboExpEnabled() {
        // Defaults to 1, so this is on unless a different integer is configured.
        return getIntValue("enableTurboExp", 1) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_tuwen_fold", values = {"0", "1"})
    public static boolean isTuwenFoldEnabled() {
        return getIntValue("enable_tuwen_fold", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "scroll_top_articles_by_click_hotspot_selection", values = {"0", "1"})
    public static boolean isScrollTopByHotspotSelectionClickEnabled() {
        return getIntValue("scroll_top_articles_by_click_hotspot_selection", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "normal_channel_autoplay_settings", values = {"0", "1"})
    public static boolean isNormalChannelAutoplaySettingsEnabled() {
        return getIntValue("normal_channel_autoplay_settings", 1) == 1;
    }

    public static boolean isDiffusedAfterCommentSnackBarEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        }
        return getIntValue("diffused_after_comment_snack_bar", 0) == 1;
    }

    @DebugExp(defValue = "1", key = "enable_video_floating_layer", values = {"0", "1"})
    public static boolean isVideoFloatingLayerEnabled() {
        // 1 when absent, so the layer is enabled by default.
        return getIntValue("enable_video_floating_layer", 1) == 1;
    }

    @DebugExp(defValue = "0", key = "video_fullscreen_scroll", values = {"0", "1"})
    public static boolean isVideoFullscreenScrollEnabled() {
        return getIntValue("video_fullscreen_scroll", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_video_pip_mode", name = "\u89c6\u9891\u753b\u4e2d\u753b", values = {"0",
            "1"})
    public static boolean isVideoPipModeEnabled() {
        if (AppUtil.isPrivacyMode()) {
            return false;
        }
        // Reached only outside privacy mode, which returns false first.
        return getIntValue("enable_video_pip_mode", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_video_progress_adjust_new_style", values = {"0", "1"})
    public static boolean isVideoProgressAdjustNewStyleEnabled() {
        return getIntValue("enable_video_progress_adjust_new_style", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_video_start_playing_animation", values = {"0", "1"})
    public static boolean isVideoStartPlayingAnimationEnabled() {
        // The code default is 1, so this is enabled when the key is absent.
        return getIntValue("enable_video_start_playing_animation", 1) == 1;
    }

    public static boolean isFetchDetailSearchWordsForbidden() {
        // The debug override uses its own preference, sp_search_words_continuous_timer,
        // independent of the shared client-exp debug flag.
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_search_words_continuous_timer", false)) {
            return true;
        }
        return getIntValue("forbid_fetch_detail_search_words", 0) == 1;
    }

    @DebugExp(defValue = "8192", key = "api_data_buffer_segment_size", values = {"8192", "4096"})
    public static int getApiDataBufferSegmentSize() {
        // 8192 when absent; the configured size is returned without validation.
        return getIntValue("api_data_buffer_segment_size", 8192);
    }

    public static int getAppIconBadgeMaxNumber() {
        return getIntValue("app_icon_badge_max_number", 0);
    }

    public static int getAppIconBadgeSilentInterval() {
        return getIntValue("app_icon_badge_silent_interval", 0);
    }

    public static long getAppSuicideDelaySeconds() {
        // The int is widened to long; 60 when absent or unparsable.
        return getIntValue("appSuicideDelaySeconds", 60);
    }

    public static float getAppSuicideVssThreshold() {
        // 0.9f when absent or unparsable.
        return getFloatValue("appSuicideVssThreshold", 0.9f);
    }

    @DebugExp(defValue = "0", key = "article_thing_style", values = {"0", "1", "2", "3"})
    public static int getArticleThingStyle() {
        return getIntValue("article_thing_style", 0);
    }

    @DebugExp(defValue = "0", key = "tl_reset_record_time_when_go_background", values = {"0", "1"})
    public static boolean isResetRecordTimeWhenGoBackground() {
        return getIntValue("tl_reset_record_time_when_go_background", 0) == 1;
    }

    @DebugExp(defValue = "5", key = "news_news_top_bottom_bar_click_to_detail_page", values = {"0", "10"})
    public static long getTopBottomBarClickToDetailPageTime() {
        // The int is widened to long; 5 when absent.
        return getIntValue("news_news_top_bottom_bar_click_to_detail_page", 5);
    }

    @DebugExp(defValue = "5", key = "news_news_top_bottom_bar_click_to_detail_page_frequency", values = {"0", "10"})
    public static int getTopBottomBarClickToDetailPageFrequency() {
        return getIntValue("news_news_top_bottom_bar_click_to_detail_page_frequency", 0);
    }

    @DebugExp(defValue = "0", key = "destroy_previous_page_on_push", values = {"0", "1"})
    public static boolean isDestroyPreviousPageOnPush() {
        return 1 == getIntValue("destroy_previous_page_on_push", 0);
    }

    @DebugExp(key = "care_play_next_guide_bar_duration", values = {"", "0", "1"})
    public static int getCarePlayNextGuideBarDuration() {
        // 8 when the key is absent or its text is not an integer, as with the empty string.
        return getIntValue("care_play_next_guide_bar_duration", 8);
    }

    @DebugExp(defValue = "0", key = "comment_entrance_show", values = {"0", "1", "2"})
    public static int getCommentEntranceShow() {
        if (AppUtil.isPrivacyMode()) {
            // Privacy mode forces 0 before the key is read.
            return 0;
        }
        return getIntValue("comment_entrance_show", 0);
    }

    @DebugExp(defValue = "-100", key = "debugCollapseType", name = "\u6298\u53e0\u7c7b\u578b\u8bbe\u7f6e", values = {"-1",
            "0", "3"})
    public static int getDebugCollapseType() {
        if (AppUtil.isPrivacyMode()) {
            return 0;
        }
        // Privacy mode forces 0. Otherwise an absent key gives -100, which differs from each of
        // the values -1, 0 and 3 listed in the annotation.
        return getIntValue("debugCollapseType", -100);
    }

    @DebugExp(defValue = "0", key = "enable_login_guide_from_phone", values = {"0", "1"})
    public static boolean isLoginGuideFromPhoneEnabled() {
        return getIntValue("enable_login_guide_from_phone", 0) == 1;
    }

    public static int getLazyInitVideoSdkExp() {
        return getIntValue("lazy_init_video_sdk_exp", 0);
    }

    @DebugExp(defValue = "0", key = "close_block_video_action_touch", values = {"0", "1"})
    public static boolean isBlockVideoActionTouchClosed() {
        return getIntValue("close_block_video_action_touch", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_expand_secondary_comment", values = {"0", "1"})
    public static boolean isExpandSecondaryCommentEnabled() {
        // Defaults to 1, so this is enabled unless a different integer is configured.
        return 1 == getIntValue("enable_expand_secondary_comment", 1);
    }

    public static int getMultiPlayerPoolType(int defaultValue) {
        // The caller supplies the default, so the result for an absent key depends on the call
        // site.
        return getIntValue("multi_player_pool_type", defaultValue);
    }

    @DebugExp(defValue = "5", key = "news_news_top_bottom_bar_click_to_roll_time_new_user", values = {"0", "10"})
    public static long getTopBottomBarClickToRollTimeForNewUser() {
        return getIntValue("news_news_top_bottom_bar_click_to_roll_time_new_user", 5);
    }

    @DebugExp(defValue = "5", key = "news_news_top_bottom_bar_click_to_roll_frequency_new_user", values = {"0", "10"})
    public static int getTopBottomBarClickToRollFrequencyForNewUser() {
        return getIntValue("news_news_top_bottom_bar_click_to_roll_frequency_new_user", 0);
    }

    @DebugExp(defValue = "4", key = "qn_app_feedback_question_id", values = {"0", "4"})
    public static String getQnAppFeedbackQuestionId() {
        // Kept as text, "4" when absent, and never parsed here.
        return getStringValue("qn_app_feedback_question_id", "4");
    }

    public static int getNewsWeiboLineNum() {
        return getIntValue("news_weibo_line_num", 3);
    }

    public static String getPushSwitchDialogText() {
        // The fixed default text is returned when the key is absent; no splitting on its separator
        // happens here.
        return getStringValue("pushswitch_dialog_text",
                "\u7b2c\u4e00\u65f6\u95f4\u6536\u5230\u6700\u65b0\u8d44\u8baf|\u7b2c\u4e00\u65f6\u95f4\u6536\u5230\u8bc4\u8bba\u56de\u590d");
    }

    @DebugExp(defValue = "5", key = "news_news_top_bottom_bar_click_to_roll_time", values = {"0", "10"})
    public static long getTopBottomBarClickToRollTime() {
        return getIntValue("news_news_top_bottom_bar_click_to_roll_time", 5);
    }

    @DebugExp(defValue = "5", key = "news_news_top_botton_bar_click_to_roll_frequency", values = {"0", "10"})
    public static int getTopBottomBarClickToRollFrequency() {
        return getIntValue("news_news_top_botton_bar_click_to_roll_frequency", 0);
    }

    public static float getScrollSpeedFactor() {
        if (isClientExpDebugOpen()) {
            // Debug mode forces 0.0012f; otherwise 0.0f when absent.
            return 0.0012f;
        }
        return getFloatValue("scrollSpeedFactor", 0.0f);
    }

    public static int getShareGuideByLikeVideo() {
        return getIntValue("share_guide_by_like_video", 0);
    }

    @DebugExp(defValue = "0", key = "editor_selection_switch", values = {"0", "1"})
    public static boolean isEditorSelectionEnabled() {
        // The code default is 1, so this is enabled when the key is absent.
        return getIntValue("editor_selection_switch", 1) == 1;
    }

    public static float getShowVideoBottomBarPercentage() {
        return getFloatValue("show_video_bottom_bar_percentage", 0.0f);
    }

    @DebugExp(defValue = "1800", key = "tl_reset_time_interval_from_background_long_detail", values = {"2", "1800"})
    public static long getResetTimeIntervalFromBackgroundLongDetail() {
        // The int is widened to long; 0 when absent.
        return getIntValue("tl_reset_time_interval_from_background_long_detail", 0);
    }

    public static String getTingtingIcon() {
        // Returns the resource-style name tingting_entry_normal_v3 when the key is absent.
        return getStringValue("tingting_icon", "tingting_entry_normal_v3");
    }

    public static int getNewsTab2VisitedDays() {
        return getIntValue("exp_news_tab2_visited_days", 0);
    }

    public static int getMsgTipMaxShowCountByDay() {
        return getIntValue("msg_tip_max_show_count_by_day", 0);
    }

    @DebugExp(defValue = "0", key = "enable_top_cell_title_style", values = {"0", "13", "16", "17", "18"})
    public static int getTopCellTitleStyle() {
        return getIntValue("enable_top_cell_title_style", 0);
    }

    public static String getVerticalVideoGuideProgress() {
        if (isClientExpDebugOpen()) {
            // Debug mode returns "0.9,0.1"; an absent key gives "-1,-1", two comma-separated
            // values that the caller parses.
            return "0.9,0.1";
        }
        return getStringValue("vertical_video_guide_progress", "-1,-1");
    }

    public static String getVideoChannelAutoPlayList() {
        return getStringValue("video_channel_auto_play_list", "");
    }

    public static String getVideoChannelForceAutoPlayList() {
        return getStringValue("video_channel_force_auto_play_list", "");
    }

    public static String getDefn() {
        return getStringValue("defn", "");
    }

    public static String getDefnScRule() {
        return getStringValue("defn_sc_rule", "");
    }

    public static boolean isQaDetailShowStyleOne() {
        // Same key and test as isQaDetailStyleOne, so the two always agree.
        return getIntValue("qa_detail_show_style", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "ad_video_expand_component_style", values = {"0", "1", "2"})
    public static int getAdVideoExpandComponentStyle() {
        return getIntValue("ad_video_expand_component_style", 0);
    }

    public static long getVideoSubscribeButtonEnhancePlayTimeThreshold() {
        // The int is widened to long; 15 when absent.
        return getIntValue("video_subscribe_button_enhance_play_time_threshold", 15);
    }

    public static float getVideoGuideFocusAnimExp() {
        // -1.0f when absent or unparsable.
        return getFloatValue("video_guide_focus_anim_exp", -1.0f);
    }

    @DebugExp(key = "video_setting_icon", values = {"1", "2", "3", "-1"})
    public static int getVideoSettingIcon() {
        // 2 when absent; the annotation supplies no defValue.
        return getIntValue("video_setting_icon", 2);
    }

    @DebugExp(defValue = "10", key = "video_short_to_long_tip_duration", values = {"", "10"})
    public static int getVideoShortToLongTipDuration() {
        // 10 when absent or when the text is empty.
        return getIntValue("video_short_to_long_tip_duration", 10);
    }

    @DebugExp(defValue = "0", key = "news_detail_fix_exposure", values = {"0", "1"})
    public static boolean isNewsDetailFixExposureEnabled() {
        return 1 == getIntValue("news_detail_fix_exposure", 0);
    }

    @DebugExp(defValue = "60", key = "video_short_to_long_tip_start_time", values = {"", "60"})
    public static int getVideoShortToLongTipStartTime() {
        // 60 when absent or when the text is empty.
        return getIntValue("video_short_to_long_tip_start_time", 60);
    }

    @DebugExp(defValue = "0", key = "wxplugin_immersive_order_play_on", values = {"0", "1"})
    public static boolean isWxPluginImmersiveOrderPlayOn() {
        return getIntValue("wxplugin_immersive_order_play_on", 0) == 1;
    }

    public static boolean isGifEntranceNewStyle() {
        return getIntValue("gif_entrance_new_style", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_article_feedback", values = {"1", "0"})
    public static boolean isArticleFeedbackEnabled() {
        return getIntValue("enable_article_feedback", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_detail_directory", values = {"0", "1"})
    public static boolean isDetailDirectoryEnabled() {
        return getIntValue("enable_detail_directory", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "isEnableNewWeiBoDetailSpace", values = {"0", "1"})
    public static boolean isNewWeiboDetailSpaceEnabled() {
        return getIntValue("isEnableNewWeiBoDetailSpace", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "isEnableRecentEmojiPanel", values = {"0", "1"})
    public static boolean isRecentEmojiPanelEnabled() {
        return getIntValue("isEnableRecentEmojiPanel", 0) == 1;
    }

    public static boolean isChupinChannelFoldDisabled() {
        // With an empty default, only an explicit "1" disables the fold.
        return "1".equals(getStringValue("disable_chupin_channel_fold", ""));
    }

    public static boolean isTingtingTtsNewEnabled() {
        if (isClientExpDebugOpen()) {
            return true;
        }
        // On when absent because the default is 1; debug mode also forces it on.
        return 1 == getIntValue("tingting_tts_new", 1);
    }

    @DebugExp(defValue = "0", key = "is_overdraw_optimize", values = {"0", "1"})
    public static boolean isOverdrawOptimizeEnabled() {
        return getIntValue("is_overdraw_optimize", 0) == 1;
    }

    public static boolean isTingtingPlaylistTypeOne() {
        // String comparison, so only the exact text "1" selects type one.
        return "1".equals(getStringValue("tingting_playlist_type", "0"));
    }

    @DebugExp(defValue = "0", key = "isVerticalVideoAddSearchHome", name = "\u70b9\u51fb\u5c0f\u89c6\u9891\u641c\u7d22\u6846\u5c55\u793a\u641c\u7d22\u9996\u9875", values = {"0",
            "1"})
    public static int getVerticalVideoAddSearchHome() {
        return getIntValue("isVerticalVideoAddSearchHome", 0);
    }

    @DebugExp(defValue = "0", key = "video_related_news_jump_type", values = {"0", "1"})
    public static boolean isVideoRelatedNewsJumpTypeDefault() {
        // True for 0 and for an absent or unparsable key; any other integer selects the
        // non-default jump.
        return getIntValue("video_related_news_jump_type", 0) == 0;
    }

    /**
     * Channel video auto play switched off by experiment (VideoAutoPlayPolicy.isChannelAutoPlayAllowed).
     */
    @DebugExp(defValue = "0", key = "disable_video_auto_play", values = {"0", "1"})
    public static boolean isAutoPlayDisabledByExp() {
        return getIntValue("disable_video_auto_play", 0) == 1;
    }

    /** Whether grid channels lay their list out as a grid; no experiment switches it off. */
    public static boolean isGridLayoutEnabled() {
        return true;
    }

    @DebugExp(defValue = "0", key = "disable_ip_grid_cell_auto_play", values = {"0", "1"})
    public static boolean isIpGridCellAutoPlayDisabled() {
        return getIntValue("disable_ip_grid_cell_auto_play", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "video_watermark_off", values = {"0", "1"})
    public static boolean isVideoWatermarkOff() {
        return getIntValue("video_watermark_off", 0) == 1;
    }

    public static int getSplashLazyInitPlayer() {
        // -1 when absent.
        return getIntValue("splashLazyInitPlayer", -1);
    }

    public static boolean isGifRelateEnabled() {
        return 1 == getIntValue("enable_gif_relate", 0);
    }

    @DebugExp(defValue = "0", key = "normal_video_detail_has_divider", values = {"0", "1"})
    public static boolean isNormalVideoDetailWithoutDivider() {
        // Inverted reading: the key names having a divider and defaults to 1, so an absent or
        // unparsable key gives false, while 0 or any other integer than 1 gives true.
        return getIntValue("normal_video_detail_has_divider", 1) != 1;
    }

    @DebugExp(defValue = "0", key = "normal_video_detail_ui_new", values = {"0", "1"})
    public static boolean isNormalVideoDetailUiNew() {
        return getIntValue("normal_video_detail_ui_new", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "normal_video_detail_ui_merge_opt", values = {"0", "1"})
    public static boolean isNormalVideoDetailUiMergeOpt() {
        return getIntValue("normal_video_detail_ui_merge_opt", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "show_user_interest_popup", values = {"0", "1"})
    public static boolean isUserInterestPopupShown() {
        return getIntValue("show_user_interest_popup", 0) == 1;
    }

    public static boolean isEventTagEntryWithFocus() {
        return getIntValue("event_tag_entry_with_focus", 1) == 1;
    }

    /**
     * Whether a click on an event video's extra info opens the detail page directly instead of
     * publishing the cell event (VideoExtraController).
     */
    public static boolean isEventVideoOpenDetailDirectly() {
        return getIntValue("event_video_open_detail_directly", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "use_multi_process_lifecycle_owner", values = {"0", "1"})
    public static boolean isMultiProcessLifecycleOwnerUsed() {
        return getIntValue("use_multi_process_lifecycle_owner", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "video_detail_first_cell_new_style", values = {"0", "1", "2"})
    public static int getVideoDetailFirstCellNewStyle() {
        return getIntValue("video_detail_first_cell_new_style", 0);
    }

    /**
     * Whether the video detail cells scroll into place below their bottom layout too
     * (KkVideoDetailDarkModeItemView's top offset); off by default.
     */
    @DebugExp(defValue = "0", key = "enable_video_detail_scroll_offset", values = {"0", "1"})
    public static boolean enableVideoDetailScrollOffset() {
        return getIntValue("enable_video_detail_scroll_offset", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "video_detail_first_video_stay_on_top", values = {"0", "1"})
    public static boolean isVideoDetailFirstVideoStayOnTop() {
        return getIntValue("video_detail_first_video_stay_on_top", 0) == 1;
    }

    @DebugExp(defValue = "1", key = "video_detail_redesign_auto_play", values = {"0", "1"})
    public static boolean isVideoDetailRedesignAutoPlay() {
        // Defaults to 1, so auto play stays on unless a different integer is configured.
        return getIntValue("video_detail_redesign_auto_play", 1) == 1;
    }

    @DebugExp(defValue = "0", key = "disable_mix_channel_video_auto_play", name = "\u5173\u95ed\u4e8c\u7ea7\u9891\u9053\u81ea\u52a8\u64ad", values = {"0",
            "1"})
    public static boolean isMixChannelVideoAutoPlayDisabled() {
        return getIntValue("disable_mix_channel_video_auto_play", 0) == 1;
    }

    @DebugExp(defValue = "0.2", key = "video_fullscreen_tip_show_percent", values = {"0", "0.2", "0.5"})
    public static float getVideoFullscreenTipShowPercent() {
        // 0.2f when absent or unparsable.
        return getFloatValue("video_fullscreen_tip_show_percent", 0.2f);
    }

    @DebugExp(defValue = "0", key = "video_player_widget_option", values = {"0", "1", "2", "3"})
    public static int getVideoPlayerWidgetOption() {
        return getIntValue("video_player_widget_option", 0);
    }

    @DebugExp(defValue = "0", key = "immersive_landscape_feed", values = {"0", "1"})
    public static boolean isImmersiveLandscapeFeedEnabled() {
        return getIntValue("immersive_landscape_feed", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "biserial_for_long_video", values = {"0", "1"})
    public static boolean isBiserialForLongVideo() {
        return getIntValue("biserial_for_long_video", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "hide_news_detail_content_action_bottom_bar", values = {"0", "1"})
    public static boolean isNewsDetailContentActionBottomBarHidden() {
        return 1 == getIntValue("hide_news_detail_content_action_bottom_bar", 0);
    }

    @DebugExp(defValue = "0", key = "video_autoplay_settings", values = {"0", "1", "2"})
    public static int getVideoAutoplaySettings() {
        return getIntValue("video_autoplay_settings", 0);
    }

    @DebugExp(defValue = "0", key = "list_label_major_upgrade_v2", name = "\u5927\u6539\u7248\u6807\u7b7e\u5b9e\u9a8c", values = {"0",
            "1"})
    public static boolean isListLabelMajorUpgradeEnabled() {
        // Privacy mode returns false before the key is read.
        if (AppUtil.isPrivacyMode()) {
            return false;
        }
        return getIntValue("list_label_major_upgrade_v2", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "ad_fling_slow_down", values = {"0", "1"})
    public static boolean isAdFlingSlowDownEnabled() {
        return getIntValue("ad_fling_slow_down", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "news_detail_init_content_type", values = {"0", "1"})
    public static boolean isNewsDetailInitContentTypeOne() {
        return 1 == getIntValue("news_detail_init_content_type", 0);
    }

    @DebugExp(defValue = "0", key = "enable_api_data_read_parse_parallel", values = {"0", "1"})
    public static boolean isApiDataReadParseParallelEnabled() {
        return getIntValue("enable_api_data_read_parse_parallel", 0) == 1;
    }

    @DebugExp(defValue = "1", key = "enable_live_pip_mode", values = {"0", "1"})
    public static boolean isLivePipModeEnabled() {
        return getIntValue("enable_live_pip_mode", 1) == 1;
    }

    @DebugExp(defValue = "0", key = "enableAppSuicideInBackground", values = {"0", "1"})
    public static boolean isAppSuicideInBackgroundEnabled() {
        // True when the client-exp key is 1 or when the gray release for the same key matches. The
        // gray check, along with its config refresh, runs only when the key is not 1.
        return getIntValue("enableAppSuicideInBackground", 0) == 1 || isGrayConfigMatched("enableAppSuicideInBackground");
    }

    @DebugExp(defValue = "0", key = "nav_top_major_upgrade_v2", name = "\u5927\u6539\u7248\u9876\u90e8\u641c\u7d22\u65b0\u6837\u5f0f", values = {"0",
            "1"})
    public static boolean isNavTopMajorUpgradeEnabled() {
        if (AppUtil.isPrivacyMode()) {
            return false;
        }
        // Privacy mode returns false before the key is read.
        return getIntValue("nav_top_major_upgrade_v2", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_vh_bind_async", values = {"0", "1"})
    public static boolean isViewHolderBindAsyncEnabled() {
        return getIntValue("enable_vh_bind_async", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_ext_landing_detail_in_channel_6510", values = {"0", "1"})
    public static boolean isExtLandingDetailInChannelEnabled() {
        return getIntValue("enable_ext_landing_detail_in_channel_6510", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_care_video_hot_comment", values = {"0", "1"})
    public static boolean isCareVideoHotCommentEnabled() {
        return getIntValue("enable_care_video_hot_comment", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "channel_bar_selected_center", values = {"0", "1"})
    public static boolean isChannelBarSelectedCenter() {
        // The code default is 1, so the bar centers the selection when the key is absent.
        return getIntValue("channel_bar_selected_center", 1) == 1;
    }

    /**
     * 视频底部扩展层的展示进度（播放比例），负数表示不展示
     */
    @DebugExp(defValue = "-1", key = "video_extra_show_progress", values = {"-1", "0.5", "0.8"})
    public static float getVideoExtraShowProgress() {
        // -1f when absent or unparsable, which callers read as "do not show".
        return getFloatValue("video_extra_show_progress", -1f);
    }

    /**
     * 微博热评样式实验：评论数达到阈值时加大字号、换色
     */
    /** List item behaviours (labels, bottom bar) in the default style rather than the experiment's. */
    @DebugExp(defValue = "1", key = "enable_default_behavior_style", values = {"0", "1"})
    public static boolean enableDefaultBehaviorStyle() {
        // Defaults to 1, so the default style is used unless a different integer is configured.
        return getIntValue("enable_default_behavior_style", 1) == 1;
    }

    /** Hide the title and comment views of list item behaviours. */
    @DebugExp(defValue = "0", key = "enable_hide_behavior_views", values = {"0", "1"})
    public static boolean enableHideBehaviorViews() {
        return getIntValue("enable_hide_behavior_views", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "enable_hot_comment_style", values = {"0", "1"})
    public static boolean enableHotCommentStyle() {
        return getIntValue("enable_hot_comment_style", 0) == 1;
    }

    /**
     * 微博热评样式实验的更高一档（评论数达到 weiBoHotCommentMoreLimitValue）
     */
    @DebugExp(defValue = "0", key = "enable_hot_comment_more_style", values = {"0", "1"})
    public static boolean enableHotCommentMoreStyle() {
        return getIntValue("enable_hot_comment_more_style", 0) == 1;
    }

    @DebugExp(defValue = "0", key = "video_detail_biserial_style", values = {"0", "1"})
    public static boolean isVideoDetailBiserialStyle() {
        if (AppUtil.isPrivacyMode()) {
            return false;
        }
        // Reached only outside privacy mode, which returns false first.
        return getIntValue("video_detail_biserial_style", 0) == 1;
    }

    @DebugExp(defValue = "1", key = "qn_net_local_cache_enable", values = {"0", "1"})
    public static boolean isQnNetLocalCacheEnabled() {
        // Defaults to 1, so the local cache is on unless a different integer is configured.
        return getIntValue("qn_net_local_cache_enable", 1) == 1;
    }

    @DebugExp(defValue = "0", key = "news_video_relate_bar", values = {"0", "1"})
    public static boolean isNewsVideoRelateBarEnabled() {
        return getIntValue("news_video_relate_bar", 0) == 1;
    }

    public @interface ChannelRefreshTipSwitch {
        int BUBBLE = 0x00000001;
        int RED_DOE = 0x00000002;
    }

    /**
     * 视频底部 IP 入口的最短视频时长(秒)，未配置时为 -1
     */
    public static int getVideoExtraMinDuration() {
        // Min and max are read independently, so either can be -1 while the other is set.
        return getIntValue("video_extra_min_duration", -1);
    }

    /**
     * 视频底部 IP 入口的最长视频时长(秒)，未配置时为 -1
     */
    public static int getVideoExtraMaxDuration() {
        return getIntValue("video_extra_max_duration", -1);
    }

    /** Whether the article end shows a divider in place of its share / push feedback / like row. */
    public static boolean enableArticleEndDivider() {
        return getIntValue("article_end_divider", 0) == 1;
    }

    /** Whether the home page hides its top-left entry; no experiment key names it, so it stays shown. */
    public static boolean isLeftTopEntryHidden() {
        return false;
    }

    /** Whether the home channel bar takes the common nav margin; no experiment key names it, so the layout's margin stays. */
    public static boolean useCommonNavMargin() {
        return false;
    }

    /** Whether the push dialog check on the home page's resume is switched off; no experiment key names it, so it stays on. */
    public static boolean isPushDialogOnResumeDisabled() {
        return false;
    }
}
