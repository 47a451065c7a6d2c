/*
 * Reads remote configuration values by string key and turns them into typed settings, holding no
 * state of its own, so each lookup reads its sources again and results can change between calls.
 * Most getters end in getRemoteString, which tries a non-empty alternate value from
 * RemoteValueHolder, then the ConfigManager2 map for WuWeiRemoteValuesConfig, then AppEnv's
 * remote-values map, and finally the caller's default, treating "_invalid_remote_value" like an
 * absent value. getRemoteInt, getRemoteLong and getRemoteFloat parse that string and keep the
 * default on any failure. Feature methods then compare the int to 1, clamp it with Math.max, split
 * comma lists, or parse "width:height" dp pairs into pixels.
 */
package com.tencent.news.utils.remotevalue;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.adapt.DensityUtils;
import com.tencent.news.utils.config.ConfigManager2;
import com.tencent.news.utils.config.WuWeiRemoteValuesConfig;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 远程配置项接口类
 */
public class RemoteValueConfig {

    /**
     * 获取远程配置的不带单位的字符串数值, 另外可考虑一下直接使用{@link #getRemoteString(String, String)}来代替
     */
    public static float getRemoteFloat(String key, float defaultValue) {
        // Seeding result with the default means it survives a throw, and the same default goes to
        // getRemoteString as String.valueOf(defaultValue), so an unset key yields a string such as
        // "0.7" that parses back to 0.7f.
        float result = defaultValue;
        try {
            // Float.parseFloat accepts forms such as "1", "1.5" or "1e2"; a value like "50%"
            // throws NumberFormatException, the catch swallows it and the default stands. Catching
            // Throwable also covers anything thrown from inside getRemoteString.
            result = Float.parseFloat(getRemoteString(key, String.valueOf(defaultValue)));
        } catch (Throwable ignored) {

        }
        return result;
    }

    public static long getRemoteLong(String key, long defaultValue) {
        // Same steps as getRemoteFloat with Long.parseLong: "300" gives 300, while "300.0" or
        // "3e2" throw and leave the default. Of the getters here, only
        // getMaxIntervalShowBottomFocus reads through this method.
        long result = defaultValue;
        try {
            result = Long.parseLong(getRemoteString(key, String.valueOf(defaultValue)));
        } catch (Throwable ignored) {

        }
        return result;
    }

    /**
     * Same as {@link #getRemoteInt(String, int)}.
     */
    public static int getInt(String key, int defaultValue) {
        // Plain alias, so the defaults and failure handling are exactly those of getRemoteInt.
        return getRemoteInt(key, defaultValue);
    }

    /**
     * 获取远程配置的不带单位的字符串数值, 另外可考虑一下直接使用{@link #getRemoteString(String, String)}来代替
     */
    public static int getRemoteInt(String key, int defaultValue) {
        // The default is returned both when no source holds the key, since it comes back as its
        // own string and parses cleanly, and when the stored text cannot be parsed.
        int result = defaultValue;
        try {
            // Integer.parseInt is strict: "1" gives 1, but " 1", "1.0", "true" or a number beyond
            // int range such as "3000000000" throw, and the default is returned. The flags below
            // that test == 1 depend on this, so a stored "true" reads as the default, not as on.
            result = Integer.parseInt(getRemoteString(key, String.valueOf(defaultValue)));
        } catch (Throwable ignored) {

        }
        return result;
    }


    @DebugExp(key = "enable_webview_base64", values = {"0", "1"}, defValue = "1")
    public static boolean isWebViewBase64Enabled() {
        // The shared pattern for boolean flags: the parsed int must equal 1 exactly. With default
        // 1, an unset or unparseable value is on while "0" or "2" is off; with default 0, only a
        // stored value parsing to 1 turns it on.
        return getRemoteInt("enable_webview_base64", 1) == 1;
    }

    /** Whether the chat page shows the viewer's own head picture rather than the account's shown one. */
    public static boolean enableRealHeadUrl() {
        // Default 0, so the switch stays off unless the stored value parses to exactly 1.
        return getRemoteInt("enable_chat_real_head_url", 0) == 1;
    }

    /** Whether the picture pages' title bar leaves out the CP head (portrait, name, focus button). */
    public static boolean isGalleryCpHeadDisabled() {
        return getRemoteInt("android_disable_gallery_cp_head", 0) == 1;
    }

    public static int getInsertRecentRefreshNum() {
        // A raw count with no clamping, so a remote 0 or negative value reaches the caller
        // unchanged; unset gives 5.
        return getRemoteInt("insert_recent_refresh_num", 5);
    }

    public static int getMaxInsertNumPerRecentRefresh() {
        // Raw count, default 2; nothing here ties it to getInsertRecentRefreshNum or the
        // per-refresh limit below.
        return getRemoteInt("max_insert_num_per_recent_refresh", 2);
    }

    public static int getMaxInsertNumPerRefresh() {
        // Raw count, default 1, read independently of the two recent-refresh values above.
        return getRemoteInt("max_insert_num_per_refresh", 1);
    }

    /**
     * 勋章图片高度
     */
    public static int getMedalImageHeight() {
        // Default 0 when unset; this method applies no range check, so callers get 0 whenever no
        // size is configured.
        return getRemoteInt("medal_image_height", 0);
    }

    /**
     * 勋章图片宽度
     */
    public static int getMedalImageWidth() {
        return getRemoteInt("medal_image_width", 0);
    }

    /**
     * 按逗号拆分为列表, 空字符串返回空列表
     */
    public static List<String> splitToList(String action) {
        // TextUtils.isEmpty treats both null and "" as empty, so either input yields the new
        // ArrayList at the end.
        if (!TextUtils.isEmpty(action)) {
            // split drops trailing empty parts but keeps inner ones and does no trimming: "a,,b "
            // gives ["a", "", "b "], and "a,b," gives ["a", "b"].
            String[] spArr = action.split(",");
            if (spArr != null) {
                // Arrays.asList wraps the array as a fixed-size list: set works, but add or remove
                // throw UnsupportedOperationException, whereas the empty-input result below is a
                // growable ArrayList, so a caller that modifies the list sees different behaviour
                // depending on input.
                return Arrays.asList(spArr);
            }
        }
        return new ArrayList<String>();
    }

    /**
     * 判断图片是否可以在wifi状态下播放gif
     */
    public static boolean isNineImagePlayGifAtWifiEnabled() {
        return getRemoteInt("canNineImagePlayGifAtWifi", 1) == 1;
    }

    @DebugExp(key = "enable_handle_render_process_gone", values = {"0", "1"}, defValue = "1")
    public static boolean isRenderProcessGoneHandled() {
        return getRemoteInt("enable_handle_render_process_gone", 1) == 1;
    }

    public static boolean isTvkDisplayViewHookEnabled(){
        // Default 1, so the hook stays on unless a remote value other than 1 is stored.
        return getRemoteInt("enable_tvk_display_view_hook", 1) == 1;
    }

    public static boolean isKingCardSdkEnabled() {
        return getRemoteInt("android_enable_king_card_sdk", 1) == 1;
    }

    public static boolean isResetRangeAnimEnabled() {
        return getRemoteInt("android_enable_reset_range_anim", 1) == 1;
    }

    public static boolean isDefaultOriginalLinkEnabled() {
        return getRemoteInt("android_enable_default_original_link", 1) == 1;
    }

    public static boolean isDirectNewsJumpEnabled() {
        // Default 0: only a stored value parsing to 1 turns the direct jump on.
        return getRemoteInt("android_enable_direct_news_jump", 0) == 1;
    }

    public static boolean isVideoCgiClipEnabled() {
        return getRemoteInt("android_enable_video_cgi_clip", 0) == 1;
    }

    public static boolean isNewsDetailCollapseEnabled() {
        return getRemoteInt("android_enable_news_detail_collapse", 1) == 1;
    }

    public static boolean isVideoFormatHlsEnabled() {
        return getRemoteInt("android_enable_video_format_hls", 1) == 1;
    }

    public static boolean isFavorListOverWithLoadSuccess() {
        // Default 0, off unless the remote value parses to exactly 1.
        return getRemoteInt("enable_favor_list_over_with_load_success", 0) == 1;
    }

    public static boolean isVideoAlbumRecommendAlways() {
        return getRemoteInt("android_videoalbum_enablerecommend_always", 0) == 1;
    }

    public static boolean isDefaultOnBackPressEnabled() {
        return getRemoteInt("android_enable_default_on_back_press", 1) == 1;
    }

    public static boolean isFocusTabPicShowTypeHandleEnabled() {
        return getRemoteInt("enableFocusTabPicShowTypeHandle", 1) == 1;
    }

    public static boolean isChannelDiskCacheEnabled() {
        return getRemoteInt("enableChannelDiskCache", 1) == 1;
    }

    public static boolean isWeiXinSchemeFromFixEnabled() {
        return getRemoteInt("enableWeiXinSchemeFromFix", 0) == 1;
    }

    public static boolean isTingtingPreloadEnabled() {
        return getRemoteInt("tingting_preload_enable", 1) == 1;
    }

    public static boolean isShouldMuteSchemeVideoPage(){
        return getRemoteInt("should_mute_scheme_video_page", 0) == 1;
    }

    public static boolean isListRefreshAnimEnabled() {
        return getRemoteInt("android_enable_list_refresh_anim", 0) == 1;
    }

    public static boolean isPreCgiFor4gEnabled() {
        return getRemoteInt("android_enable_pre_cgi_for_4g", 1) == 1;
    }

    public static boolean isVideoDataPreloadEnabled() {
        return getRemoteInt("android_enable_video_data_preload", 1) == 1;
    }

    public static boolean isListPreFetchEnabled() {
        return getRemoteInt("android_enable_list_pre_fetch", 0) == 1;
    }

    public static boolean isTopicVideoFetchAllEnabled() {
        return getRemoteInt("android_enable_topic_video_fetch_all", 1) == 1;
    }

    @DebugExp(key = "android_enable_module_live_single_play", name = "模块内直播自动播放1次", defValue = "1", values = {"1", "0"})
    public static boolean isModuleLiveSinglePlayEnabled() {
        return getRemoteInt("android_enable_module_live_single_play", 1) == 1;
    }

    public static boolean isFilterOwnNewsSourceEnabled() {
        // Default 0; the key name differs from the method name, so searches for the remote key
        // must use the string here.
        return getRemoteInt("android_filter_tencent_news_source", 0) == 1;
    }

    public static boolean isGrayScaleModeSupportHotV2Enabled() {
        return getRemoteInt("android_enable_app_gray_scale_mode_support_hot_v2", 0) == 1;
    }

    public static boolean isVerticalVideoFullCutEnabled() {
        return getRemoteInt("enable_vertical_video_full_cut", 1) == 1;
    }

    public static boolean isOtherSecondaryChannelIncluded() {
        return getRemoteInt("android_include_other_secondary_channel", 1) == 1;
    }

    public static boolean isCrashRecoveryEnabled() {
        return getRemoteInt("android_enable_crash_recovery", 1) == 1;
    }

    public static boolean isRemoteHotspotHeaderHeightUsed() {
        return getRemoteInt("android_use_remote_hotspot_header_height", 0) == 1;
    }

    @Deprecated
    public static boolean isNetBgpSslEnabled() {
        return getRemoteInt("android_net_enable_bgp_ssl", 0) == 1;
    }

    public static boolean isModuleNestControlEnabled() {
        return getRemoteInt("android_enable_module_nest_control", 0) == 1;
    }

    /** Whether list modules are flattened to their first article (ListModuleHelper.flattenModuleItems). */
    public static boolean enableModuleFlatten() {
        return getRemoteInt("android_enable_module_flatten", 0) == 1;
    }

    /** Article types (comma separated) whose modules stay whole when modules are flattened. */
    public static String getModuleKeepArticleTypes() {
        return getRemoteString("android_module_keep_article_types", "");
    }

    /** Channels (comma separated, or "all") whose ads report their in-view retention. */
    public static String getAdRetentionChannels() {
        return getRemoteString("android_ad_retention_channels", "");
    }

    public static boolean isExposeCacheEnabled() {
        return getRemoteInt("android_should_expose_cache", 0) == 1;
    }

    public static boolean isTopicMarqueeDefaultIconShown() {
        return getRemoteInt("android_show_topic_marquee_default_icon", 0) == 1;
    }

    public static boolean isShowCarAladdinEnabled() {
        return getRemoteInt("android_enable_show_car_aladdin", 1) == 1;
    }

    public static boolean isShowRelateModuleEnabled() {
        return getRemoteInt("android_enable_show_relate_module", 1) == 1;
    }

    public static boolean isCommentListDelayRefreshEnabled(){
        return getRemoteInt("enableCommentListDelayRefresh", 1) == 1;
    }

    /**
     * Remote switch (off by default): when on, a new definition list from the player skips the
     * sports-only fhd check.
     */
    public static boolean isSwitchOn() {
        // Off by default; any stored value other than one parsing to 1 leaves the check in place.
        return getRemoteInt("android_video_skip_fhd_check", 0) == 1;
    }

    public static boolean isDoubleTapLikeVideoEnabled() {
        return getRemoteInt("android_enable_double_tap_like_video", 1) == 1;
    }

    public static int getReuseTriggerSyncSpan() {
        // Raw int, default 20, with no floor, unlike the clamped spans further down.
        return getRemoteInt("android_reuse_trigger_sync_span", 20);
    }

    public static int getRefreshTipsResetDelay() {
        // Math.max sets a floor of 1000: a remote 500 is returned as 1000, a remote 3000 is
        // unchanged, and an unset or unparseable value gives 2000.
        return Math.max(getRemoteInt("android_refresh_tips_reset_delay", 2000), 1000);
    }

    /** Whether a list refresh may show its tip; no remote value switches it off. */
    public static boolean isTipsEnabled() {
        // The constant bypasses getRemoteString, so neither an alternate value in
        // RemoteValueHolder nor either remote table can change it.
        return true;
    }

    /** Where a list inserts the server guide item: the top, as no remote value moves it. */
    public static int getServerGuideIndex() {
        return 0;
    }

    @DebugExp(key = "enableTurbo", values = {"0", "1"}, defValue = "1")
    public static int getTurboMode() {
        // Returned raw rather than compared to 1, so callers see values such as 0 or 2 as stored;
        // unset or unparseable gives 1.
        return getRemoteInt("enableTurbo", 1);
    }

    public static List<String> getValidPageJumpTypeCodes() {
        // Empty default, so with nothing configured splitToList returns an empty growable list
        // rather than null.
        return splitToList(getRemoteString("valid_page_jump_type_code", ""));
    }

    public static int getModuleGuideLoopTimes() {
        // Floor of 2: a remote 1 or 0 gives 2, a remote 5 gives 5, and unset gives 3.
        return Math.max(getRemoteInt("android_module_guide_loop_times", 3), 2);
    }

    public static int getModuleDayGuideLoopTimes() {
        // Floor of 3: a remote 2 gives 3, a remote 8 gives 8, and unset gives 6.
        return Math.max(getRemoteInt("android_module_day_guide_loop_times", 6), 3);
    }

    public static int getVerticalVideoFullCutSmallT() {
        // Read independently of getVerticalVideoFullCutBigT; this method does not compare the two,
        // so each value is returned as stored (default 80).
        return getRemoteInt("vertical_video_full_cut_small_t", 80);
    }

    public static int getVerticalVideoFullCutBigT() {
        // Default 200, read on its own with no relation enforced to the small threshold.
        return getRemoteInt("vertical_video_full_cut_big_t", 200);
    }

    public static int getChallengeGuideTimes() {
        return getRemoteInt("android_challenge_guide_times", 2);
    }

    public static int getUploadLogSize() {
        // Floor of 1, so a remote 0 or negative count still gives 1; unset gives 3.
        return Math.max(1, getRemoteInt("android_uploadlog_size", 3));
    }

    /**
     * 重启最大间隔
     *
     * @return
     */
    public static long getRebootAppSpan() {
        // The int from getRemoteInt widens to long after Math.max, with floor 1000 and default
        // 60000. A value beyond int range fails parsing and yields 60000, so this span cannot be
        // set above Integer.MAX_VALUE.
        return Math.max(1000, getRemoteInt("android_reboot_app_span", 60000));
    }

    /**
     * 杀进程最大间隔
     *
     * @return
     */
    public static long getTerminateAppSpan() {
        // The default 60 * 60 * 1000 evaluates to 3,600,000 in int arithmetic; the floor of 1000
        // and the int-range limit work as in getRebootAppSpan.
        return Math.max(1000, getRemoteInt("android_terminate_app_span", 60 * 60 * 1000));
    }

    public static int getH5DialogDelayDestroy(){
        // Raw int, default 1000, no floor, so a remote 0 or negative value is passed on.
        return getRemoteInt("android_h5_dialog_delay_destroy", 1000);
    }

    /**
     * 是否启用微信 TTS 直接播放功能
     */
    public static boolean isWxTtsDirectlyEnabled() {
        // The constant-first comparison behaves the same as getRemoteInt(...) == 1; default 1
        // means on when unset.
        return 1 == getRemoteInt("enable_wx_tts_directly", 1);
    }

    public static List<String> getWhiteHostList() {
        // A comma list split by splitToList: unset gives an empty growable list, "a,b" a
        // fixed-size list of two hosts, with no trimming of spaces.
        return splitToList(getRemoteString("scheme_9555_white_host", ""));
    }

    public static boolean isTuringSdkEnabled() {
        return getRemoteInt("enable_turing_sdk", 1) == 1;
    }

    public static boolean isDestroyWebViewOnAndroidO() {
        // Default 0, so the destroy step stays off unless a value parsing to 1 is stored.
        return 1 == getRemoteInt("enable_destroy_webview_on_android_o", 0);
    }

    public static boolean isGooglePlayApkPortalClosed() {
        return getRemoteInt("close_google_play_apk_portal", 1) == 1;
    }

    public static float getImageHeapRatioUpApi26() {
        // The ratios are parsed with getRemoteFloat, so "0.5" gives 0.5f and "50%" falls back to
        // the default; the API 26 split exists only in the key names, and picking the method for a
        // device is left to the caller.
        return getRemoteFloat("getImageHeapRatioUpAPI26", 1f);
    }

    public static float getImageHeapRatioBelowApi26() {
        // Default 0.7f; no range check is made, so a remote value above 1 or below 0 is returned
        // as is.
        return getRemoteFloat("getImageHeapRatioBelowAPI26", 0.7f);
    }

    public static float getImageBackgroundTrimRatioUpApi26() {
        return getRemoteFloat("getImageBackgroundTrimRatioUpAPI26", 0.2f);
    }

    public static float getImageBackgroundTrimRatioBelowApi26() {
        return getRemoteFloat("getImageBackgroundTrimRatioBelowAPI26", 0.8f);
    }

    /**
     * 是否允许webView的localStorage
     */
    public static boolean isWebViewLocalStorageEnabled() {
        // A string comparison rather than getRemoteInt: only the exact text "1" enables it, so
        // "01", which parseInt would read as 1, counts as off here, and an unset key returns the
        // default "1".
        return "1".equals(getRemoteString("enableWebViewLocalStorage", "1"));
    }

    /**
     * 特殊分享是否不带图
     */
    public static boolean isSpecialImgShareForbidden() {
        // With the default "", an unset key does not equal "1" and images stay in the share; only
        // an exact "1" forbids them.
        return "1".equals(getRemoteString("forbidSpecialImgShare", ""));
    }

    public static String getHotspotShareSeparator() {
        // The default is a format pattern with two %s slots, so String.format("【%s】%s", "A", "B")
        // gives "【A】B". A remote replacement is returned without any check of its slots.
        return getRemoteString("android_get_hotspot_share_separator", "【%s】%s");
    }

    public static boolean isOemApkPortalClosed() {
        return getRemoteInt("close_oem_apk_portal", 1) == 1;
    }

    /**
     * 特殊分享是否不带卡片
     */
    public static boolean isWeiboCardShareForbidden() {
        // Same exact-text test as isSpecialImgShareForbidden: only "1" forbids the card, and unset
        // leaves it allowed.
        return "1".equals(getRemoteString("forbidWeiboCardShare", ""));
    }

    public static boolean isVideoFullscreenHideNaviDisabled() {
        return getRemoteInt("disable_video_fullscreen_hide_navi", 0) == 1;
    }

    public static String getDownloadAppAlertText() {
        return getRemoteString("android_download_app_alert_text", "当前处于非WIFI网络环境,下载会消耗手机流量,确定下载?");
    }

    @DebugExp(key = "disable_weibo_title_line_break", values = {"0", "1"}, defValue = "0")
    /** Turns off the tab-bar bubble that tells of an expired sign-in (remote value 1). */
    public static boolean isLoginTokenExpiredTipsDisabled() {
        return getRemoteInt("disable_login_token_expired_tips", 0) == 1;
    }

    /** Turns off private messages between users (remote value 1): the user pages hide the reply entry. */
    public static boolean isPrivateMsgDisabled() {
        return getRemoteInt("disable_private_msg", 0) == 1;
    }

    public static boolean isWeiboTitleLineBreakDisabled() {
        return getRemoteInt("disable_weibo_title_line_break", 0) == 1;
    }

    public static boolean isRemoveRelationItemDisabled() {
        return getRemoteInt("disable_remove_relation_item", 0) == 1;
    }

    public static boolean isAddGlobalInfoToUrlEnabled() {
        return getRemoteInt("enable_add_global_info_to_url", 0) == 1;
    }

    public static boolean isFileProviderShareEnabled() {
        return getRemoteInt("enable_fileprovider_share", 1) == 1;
    }

    public static int getHttpErrorMsgMaxLength() {
        // Raw int, default 200, with no floor applied here.
        return getRemoteInt("http_error_msg_max_length", 200);
    }

    //创建socket的超时时间
    public static long getNetConnectTimeout() {
        // Read as int and widened to long; an unset key gives 0, no unit conversion is done, and a
        // value beyond int range parses to the default 0.
        return getRemoteInt("android_net_connecttimeout", 0);
    }

    //读取超时时间
    public static long getNetReadTimeout() {
        // Same conversion as getNetConnectTimeout: int widened to long, 0 when unset.
        return getRemoteInt("android_net_readtimeout", 0);
    }

    //写入超时时间
    public static long getNetWriteTimeout() {
        return getRemoteInt("android_net_writetimeout", 0);
    }

    public static long getNetDnsExpired() {
        // Default 0 when unset, widened from int like the timeouts above.
        return getRemoteInt("android_net_dnsexpired", 0);
    }

    public static int getNetStableFilter() {
        return getRemoteInt("android_net_stablefilter", 0);
    }

    public static long getNetMultiDelay() {
        // Widened from int, default 0, no clamping.
        return getRemoteInt("android_net_multidelay", 0);
    }

    public static List<String> getBlockRouteList() {
        // Passing null as the default lets the caller tell "unset" from "set": when no source
        // holds a usable value, getRemoteString hands back that null and this method returns null
        // instead of an empty list.
        String routes = getRemoteString("android_net_blockroute", null);
        if (routes != null) {
            // A fixed-size list of the comma parts, untrimmed: "a,b" gives ["a", "b"].
            return Arrays.asList(routes.split(","));
        }
        return null;
    }

    public static List<String> getBlockSslList() {
        // Same as getBlockRouteList: null when no source holds a value, otherwise the comma-split
        // fixed-size list.
        String ssl = getRemoteString("android_net_blockssl", null);
        if (ssl != null) {
            return Arrays.asList(ssl.split(","));
        }
        return null;
    }

    public static String getListRetentionReportConfig() {
        // The default is "all" rather than empty, so reporting is configured for all lists unless
        // a remote value narrows it.
        return getRemoteString("listRetentionReportConfig", "all");
    }

    public static String getSlideImageInfoDivider() {
        // The default is three spaces; the value is returned as stored, with no trimming.
        return getRemoteString("android_slide_image_info_divider", "   ");
    }

    public static long getBackgroundTriggerSpan() {
        // Floor 100, default 2000, widened to long: a remote 50 gives 100.
        return Math.max(100, getRemoteInt("android_background_trigger_span", 2000));
    }

    public static int getListAnimNotifyDelay() {
        // Raw int, default 300, no floor.
        return getRemoteInt("android_list_anim_notify_delay", 300);
    }

    /**
     * Returns the first value that is non-empty and not the marker "_invalid_remote_value", trying
     * the alternate value, the manager map and AppEnv's map in that order; when none qualifies the
     * caller's defaultValue is returned unchanged.
     */
    @NonNull
    public static String getRemoteString(String key, String defaultValue) {
        // 优先使用替换值
        final String alternateValue = RemoteValueHolder.INSTANCE.getAlternateValue(key);
        // A non-empty alternate value is returned at once, before the config manager is asked, so
        // it overrides remote data even when no ConfigManager2 is available.
        if (!StringUtil.isEmpty(alternateValue)) {
            return alternateValue;
        }

        // 取不到或为无效值时再查远程值表
        final ConfigManager2 configManager = AppEnv.getConfig().getConfigManager();
        // Without a config manager the method returns the default without consulting AppEnv's
        // remote-values map either; that map is reached only as a fallback after a manager lookup.
        if (configManager == null) {
            return defaultValue;
        }
        String value = configManager.getMapValue(WuWeiRemoteValuesConfig.class, key);
        // The manager's value is replaced by the map's only when it is empty or the marker, and
        // value then takes whatever map.get returns, which is null when the map has no such key.
        if (StringUtil.isEmpty(value) || "_invalid_remote_value".equals(value)) {
            Map<String, String> map = AppEnv.getConfig().getRemoteValues();
            // When getRemoteValues gives no map, value keeps the manager's empty or marker result,
            // which the check below turns into the default.
            if (null != map) {
                value = map.get(key);
            }
        }
        // The same test is applied to what the map supplied. Example: the manager holds
        // "_invalid_remote_value" and the map holds "3", giving "3"; if the map also holds the
        // marker, defaultValue is returned.
        if ("_invalid_remote_value".equals(value) || StringUtil.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    public static List<String> getWxRefreshTokenExpiredErrorCodes() {
        // Empty default, so no configured codes gives an empty growable list; configured codes are
        // split on commas without trimming.
        return splitToList(getRemoteString("wx_refresh_token_expired_error_code", ""));
    }

    public static List<String> getJsApiInvokeMethodNames() {
        return splitToList(getRemoteString("js_api_invoke_method_name_report", ""));
    }

    @DebugExp(key = "enable_live_video_auth", values = {"0", "1"}, defValue = "1")
    public static boolean isLiveVideoAuthEnabled() {
        return getRemoteInt("enable_live_video_auth", 1) == 1;
    }

    @DebugExp(key = "enable_rose_live_status_poll", defValue = "1", values = {"0", "1"})
    public static boolean isRoseLiveStatusPollEnabled() {
        // Default 1, so polling is on when unset.
        return getRemoteInt("enable_rose_live_status_poll", 1) == 1;
    }

    @DebugExp(key = "rose_live_status_poll_second", values = {"1", "5", "10", "15"}, defValue = "10")
    public static int getRoseLiveStatusPollSecond() {
        // The polling interval is returned raw; a remote 0 or negative value is not clamped here,
        // and unset gives 10.
        return getRemoteInt("rose_live_status_poll_second", 10);
    }

    // 字体下载链接
    public static String getFontUrl() {
        // The file location and its checksum come from separate keys, so each falls back on its
        // own default; setting one remotely leaves the other at its default.
        return getRemoteString("android_tencent_font_url_v6",
                "https://download.example/fonts/font-medium.ttf");
    }

    // 字体md5
    public static String getFontMd5() {
        // Returned as stored; no check is made that the remote text has the form of a checksum.
        return getRemoteString("android_tencent_font_md5_v6", "c2224a867dc42afa9f00a151a5333022");
    }

    public static Pair<Integer, Integer> toDpPair(int width, int height) {
        // The Pair holds pixel sizes: each dp argument goes through DensityUtils.dpToPx, with
        // width first and height second.
        return new Pair<>(DensityUtils.dpToPx(width), DensityUtils.dpToPx(height));
    }

    /**
     * Whether the app's own name is left out as the source of its articles (remote switch).
     */
    public static boolean shouldHideOfficialSource() {
        // Default 0, so the app's own source stays shown unless a value parsing to 1 is stored.
        return getRemoteInt("hide_official_source", 0) == 1;
    }

    public static boolean isClickLogoRefreshDisabled() {
        return getRemoteInt("disable_click_logo_refresh", 0) == 1;
    }

    @DebugExp(key = "enable_capture_auto_share", values = {"0", "1"}, defValue = "0")
    public static boolean isCaptureAutoShareEnabled() {
        // Default 0, off unless the stored value parses to exactly 1.
        return getRemoteInt("enable_capture_auto_share", 0) == 1;
    }

    @DebugExp(key = "enable_pause_webview", values = {"0", "1"}, defValue = "0")
    public static boolean isPauseWebViewEnabled() {
        return getRemoteInt("enable_pause_webview", 0) == 1;
    }

    @DebugExp(key = "enable_horizontal_title_bar", values = {"0", "1"}, defValue = "1")
    public static boolean isHorizontalTitleBarEnabled() {
        return getRemoteInt("enable_horizontal_title_bar", 1) == 1;
    }

    public static String getWebViewPreloadDevicesModel() {
        // The device model list is returned as one comma-joined string, not split here as
        // getWhiteHostList does.
        return getRemoteString("disable_webview_preload_devices_model", "V2750A,V2061A,V2036A");
    }

    public static String getX5DevicesModel() {
        // Empty default, returned unsplit like getWebViewPreloadDevicesModel.
        return getRemoteString("disable_x5_devices_model", "");
    }

    @DebugExp(key = "enable_intercept_app_download_2", values = {"0", "1"}, defValue = "0")
    public static boolean isInterceptAppDownload2Enabled() {
        return getRemoteInt("enable_intercept_app_download_2", 0) == 1;
    }

    public static boolean isDiffExpEnabled() {
        // Default 1, on when unset.
        return getRemoteInt("enableDiffExp", 1) == 1;
    }

    public static boolean isThingHeaderPaletteColorEnabled() {
        // Default 1; a stored "0" or an unparsed value other than the default turns the palette
        // color off.
        return getRemoteInt("enable_thing_header_palette_color", 1) == 1;

    }

    /** The full-content (long capture) poster share; on unless the remote value is 0. */
    public static boolean enableFullContentShare() {
        return getRemoteInt("enable_full_content_share", 1) == 1;
    }

    public static boolean isPosterShareEnabled() {
        // Default 0, unlike enableFullContentShare just above, which defaults to on.
        return getRemoteInt("enablePosterShare", 0) == 1;
    }

    public static boolean isQRCodeNewTypeEnabled() {
        return getRemoteInt("enableQRCodeNewType", 1) == 1;
    }

    public static String getStorageReportVersions() {
        // Returned as one string; any splitting is up to the caller.
        return getRemoteString("storage_report_versions", "");
    }

    public static int getUnlimitFdApiLevel() {
        // Raw int, default 27.
        return getRemoteInt("unlimit_fd_api_level", 27);
    }

    public static float getTtsSpeedScale() {
        // A float scale parsed by getRemoteFloat, default 1f; "1.25" gives 1.25f.
        return getRemoteFloat("tts_speed_scale", 1f);
    }

    public static float getTtsTalkMaleSpeedScale() {
        return getRemoteFloat("tts_talk_male_speed_scale", 1f);
    }

    public static int getAnimVibrateAmplitude() {
        // Raw int, default 128, with no clamping to any range here.
        return getRemoteInt("anim_vibrate_amplitude", 128);
    }


    @DebugExp(key = "privacy_version", defValue = "2021111800", values = {"2021111800","2021111900","2021112000"})
    public static long getPrivacyVersion() {
        // Read through getRemoteInt and widened to long, so the stored value must fit in int;
        // unset gives 0.
        return getRemoteInt("privacy_version", 0);
    }

    public static String getQRiskCgis() {
        // Empty default, returned as a single string.
        return getRemoteString("qRiskCgis", "");
    }

    @DebugExp(key = "is_forbid_user_page_skin_img_cache", values = {"0", "1"}, defValue = "1")
    public static boolean isForbidUserPageSkinImgCache() {
        return getRemoteInt("is_forbid_user_page_skin_img_cache", 1) == 1;
    }

    @DebugExp(key = "is_force_show_reply_entrance", values = {"0", "1"}, defValue = "0")
    public static boolean isForceShowReplyEntranceDisabled() {
        // An inverted flag: true only when the stored value parses to 0. Unset or unparseable
        // gives 1 and thus false, and a stored "2" is also false.
        return getRemoteInt("is_force_show_reply_entrance", 1) == 0;
    }

    @DebugExp(key = "is_report_open_id", values = {"0", "1"}, defValue = "1")
    public static boolean isReportOpenIdDisabled() {
        // Same inversion: true only for a stored value parsing to 0; unset gives false.
        return getRemoteInt("is_report_open_id", 1) == 0;
    }

    @DebugExp(key = "enable_async_inflate", values = {"0", "1"}, defValue = "1")
    public static boolean isAsyncInflateEnabled() {
        // Default 1, so async inflation is on when unset.
        return getRemoteInt("enable_async_inflate", 1) == 1;
    }

    @DebugExp(key = "qq_token_valid_ret_code", name = "QQ Token合法的返回码", defValue = "0", values = {"0", "0,1"})
    public static String getQqTokenValidRetCode() {
        // Codes come back as one string such as "0,1"; this method does not split them.
        return getRemoteString("qq_token_valid_ret_code", "0");
    }

    @DebugExp(key = "qq_token_invalid_ret_code", name = "QQ Token不合法的返回码", defValue = "-23", values = {"-23", "-23,100014"})
    public static String getQqTokenInvalidRetCode() {
        // Default "-23", returned as a string, so a list such as "-23,100014" reaches the caller
        // unsplit.
        return getRemoteString("qq_token_invalid_ret_code", "-23");
    }

    public static String getVideoAuthRetryLoginCodes() {
        return getRemoteString("video_auth_retry_login_codes", "");
    }

    @DebugExp(key = "delete_ad_comment_new", name = "是否用新的删除评论列表广告cell的方法", defValue = "1", values = {"1", "0"})
    public static boolean isDeleteAdCommentNew() {
        // Default 1, on when unset.
        return getRemoteInt("delete_ad_comment_new", 1) == 1;
    }

    @DebugExp(key = "video_token_invalid_ret_code", name = "Video Token不合法的返回码", defValue = "1006,102,1112", values = "1006,102,1112")
    public static String getVideoTokenInvalidRetCode() {
        // The default is a comma-joined code list returned as one string.
        return getRemoteString("video_token_invalid_ret_code", "1006,102,1112");

    }

    public static String getRelateTagVideoBgDay() {
        return getRemoteString("relate_tag_video_bg_day", "");
    }

    public static String getRelateTagVideoBgNight() {
        return getRemoteString("relate_tag_video_bg_night", "");
    }

    @DebugExp(key = "disable_share_lib_monitor", name = "是否拦截So加载", defValue = "0", values = {"1", "0"})
    public static boolean isShareLibMonitorDisabled() {
        // Default 0: monitoring is disabled only by a stored value parsing to 1.
        return getRemoteInt("disable_share_lib_monitor", 0) == 1;
    }

    @DebugExp(key = "disable_anr_when_bg", values = {"0", "1"}, defValue = "1")
    public static boolean isAnrWhenBgDisabled() {
        // Default 1, so this reads as disabled when no value is configured.
        return getRemoteInt("disable_anr_when_bg", 1) == 1;
    }

    @DebugExp(key = "max_interval_show_bottom_focus", values = {"0", "300"}, defValue = "300")
    public static long getMaxIntervalShowBottomFocus() {
        // The only getter here parsed as long, so values beyond int range are accepted; a decimal
        // such as "300.5" falls back to 300.
        return getRemoteLong("max_interval_show_bottom_focus", 300L);
    }

    @DebugExp(key = "enable_care_video_bottom_focus", values = {"0", "1"}, defValue = "1")
    public static boolean isCareVideoBottomFocusEnabled() {
        return getRemoteInt("enable_care_video_bottom_focus", 1) == 1;
    }

    public static String getWidgetRomManufacturerWhiteList() {
        return getRemoteString("widget_support_rom_manufacturer_white_list", "");
    }

    public static int getVideoFullscreenNextPageThreshold() {
        // Raw int, default 3.
        return getRemoteInt("video_fullscreen_next_page_threshold", 3);
    }


    @DebugExp(key = "disableDetailClickWhenFling", values = {"0", "1"}, defValue = "0")
    public static boolean isDetailClickDisabledWhenFling() {
        // Default 0, so clicks are not blocked during a fling unless a value parsing to 1 is
        // stored.
        return getRemoteInt("disableDetailClickWhenFling", 0) == 1;
    }

    @DebugExp(key = "enable_show_ip_location", values = {"0", "1"}, defValue = "1")
    public static boolean isShowIpLocationEnabled() {
        // Default 1, shown when unset.
        return 1 == getRemoteInt("enable_show_ip_location", 1);
    }

    @DebugExp(key = "use_guest_info_icon_name", values = {"0", "1"}, defValue = "1")
    public static boolean isUseGuestInfoIconName() {
        return 1 == getRemoteInt("use_guest_info_icon_name", 1);
    }

    @DebugExp(key = "disable_weibo_audit_status", values = {"0", "1"}, defValue = "1")
    public static boolean isWeiboAuditStatusDisabled() {
        // Default 1, so the audit status counts as disabled when no value is configured.
        return 1 == getRemoteInt("disable_weibo_audit_status", 1);
    }

    @DebugExp(key = "disable_privacy_msg_6840", values = {"0", "1"}, defValue = "0")
    public static boolean isPrivacyMsg6840Disabled() {
        return 1 == getRemoteInt("disable_privacy_msg_6840", 0);
    }

    public static int getSubmitTipsVersionTab3() {
        // Raw int returned as stored, with the default shown used when unset.
        return getRemoteInt("disable_submit_tips_version_tab3", 6917);
    }

    public static int getSubmitTipsVersionTab4() {
        return getRemoteInt("disable_submit_tips_version_tab4", 6927);
    }

    @DebugExp(key = "tts_ill_text_pattern", values = "[<](style|script)[\\S\\s]*", defValue = "[<](style|script)[\\S\\s]*")
    public static String getTtsIllTextPattern() {
        // The regex is returned as a string and not compiled here. The default matches from
        // "<style" or "<script" to the end of the text, since [\S\s]* also spans newlines: in
        // "ab<script>x</script>cd" it matches "<script>x</script>cd".
        return getRemoteString("tts_ill_text_pattern", "[<](style|script)[\\S\\s]*");
    }

    public static String getHotPushFlowerLottieUrl() {
        return getRemoteString("hotPushFlowerLottieUrl", "");
    }

    public static int getVideoAlbumShowThreshold() {
        // Raw int, default 10.
        return getRemoteInt("video_album_show_threshold", 10);
    }

    public static int getMaxRequestHotTraceItemCount() {
        return getRemoteInt("max_request_hot_trace_item_count", 15);
    }

    public static int getPreCreateWebViewCount() {
        // Raw count, default 3; a remote 0 or negative value is passed on unchanged.
        return getRemoteInt("pre_create_webview_count", 3);
    }

    @DebugExp(key = "enable_show_my_msg_camera_btn", name = "是否显示私信相机按钮", defValue = "0", values = {"1", "0"})
    public static boolean isShowMyMsgCameraBtnEnabled() {
        return 1 == getRemoteInt("enable_show_my_msg_camera_btn", 0);
    }

    public static int getMaxCountForInvokeFun() {
        return getRemoteInt("check_max_count_for_invoke_fun", 5);
    }

    public static boolean isForbidTopicButtonMatchArticle() {
        // Default 0; the key name differs from the method name, so the remote key is the string
        // here.
        return 1 == getRemoteInt("forbidTitlebarShowCp", 0);
    }

    public static long getStReportDelayForLaunch() {
        // The default 10 * 1000 gives 10000, widened from int to long.
        return getRemoteInt("stReportDelayForLaunch", 10 * 1000);
    }

    public static Pair<Integer, Integer> getWeiboVerticalNewVideoSize() {
        // Delegates with a 112 by 150 dp default under its own key; the result is in pixels after
        // getPairSizeConfig.
        return getPairSizeConfig(112, 150, "weiboVerticalNewVideoStr");
    }

    // 配置格式为 "宽:高"（dp），解析失败时使用默认值
    public static Pair<Integer, Integer> getPairSizeConfig(int defaultWidth, int defaultHeight, String configKey) {
        // With the empty default, a missing value comes back as "" and the defaults are used.
        final String widthHeightConfig = getRemoteString(configKey, "");
        int currentWidth = defaultWidth, currentHeight = defaultHeight;
        if (StringUtil.isEmpty(widthHeightConfig)) {
            // The fallback goes through toDpPair too, so callers receive pixels on every path of
            // this method.
            return toDpPair(currentWidth, currentHeight);
        }

        // "120:160" splits into ["120", "160"]; "120", "120:160:1" or "120x160" give a part count
        // other than 2 and keep both defaults.
        final String[] split = widthHeightConfig.split(":");
        if (CollectionUtils.arrayLength(split) == 2) {
            // Each half falls back separately: "120:abc" yields width 120 and the default height.
            currentWidth = StringUtil.parseIntOrDefault(split[0], defaultWidth);
            currentHeight = StringUtil.parseIntOrDefault(split[1], defaultHeight);
        }

        return toDpPair(currentWidth, currentHeight);
    }

    public static Pair<Integer, Integer> getWeiboVerticalVideoSize() {
        int defaultWidth = 172, defaultHeight = 230;
        final String configKey;
        // This check picks both the key and the defaults: 243 by 325 dp under
        // "weiboVerticalVideoStrV6", otherwise 172 by 230 dp under "weiboVerticalVideoStr"; a
        // value stored under one key has no effect while the other branch is taken.
        if (RemoteValues.isNavChannelNewsDynamicV2()) {
            defaultWidth = 243;
            defaultHeight = 325;
            configKey = "weiboVerticalVideoStrV6";
        } else {
            configKey = "weiboVerticalVideoStr";
        }
        return getPairSizeConfig(defaultWidth, defaultHeight, configKey);
    }

    public static int getSpecialLongShareMaxText() {
        // Raw int, default 2000.
        return getRemoteInt("special_long_share_max_text", 2000);
    }

    public static boolean isDetailPageAdjustPaddingEnabled() {
        return getRemoteInt("android_enable_detail_page_adjust_padding", 1) == 1;
    }

    public static boolean isApplyBug5497OnWebActivity() {
        return getRemoteInt("applyBug5497OnWebActivity", 1) == 1;
    }

    @DebugExp(key = "disable_share_video_with_icon", values = {"0", "1"}, defValue = "1")
    public static boolean isShareVideoWithIconDisabled() {
        // Default 1, so sharing with the icon counts as disabled when unset.
        return getRemoteInt("disable_share_video_with_icon", 1) == 1;
    }

    public static boolean isDeepLinkInOverrideUrlLoadingEnabled() {
        return getRemoteInt("enableDeepLinkInOverrideUrlLoading", 1) == 1;
    }

    @DebugExp(key = "newDetailFontStyle", values = {"0", "1"}, defValue = "1")
    public static boolean isNewDetailFontStyleEnabled() {
        return getRemoteInt("newDetailFontStyle", 1) == 1;
    }

    @DebugExp(key = "enable_get_suid", values = {"0", "1"}, defValue = "1")
    public static boolean isGetSuidEnabled() {
        return getRemoteInt("enable_get_suid", 1) == 1;
    }

    public static boolean isInterceptJsResourceEnabled() {
        return getRemoteInt("enableInterceptJsResource", 1) == 1;
    }

    public static boolean isLocalDiffusedTabFilterEnabled() {
        return getRemoteInt("enable_local_diffused_tab_filter", 1) == 1;
    }

    public static int getMajorNewVersionEntrance() {
        // Returned as a raw int rather than a flag, default 0.
        return getRemoteInt("enable_major_new_version_entrance", 0);
    }

    public static boolean isNaviDarkModeEnabled() {
        return getRemoteInt("enable_navi_dark_mode", 1) == 1;
    }

    public static boolean isNewShareStyleEnabled() {
        return getRemoteInt("enable_new_share_style", 1) == 1;
    }

    /** Meeting (congress) items get the meeting poster card; remote use_meeting_share_style, default on. */
    public static boolean isUseMeetingStyleEnabled() {
        return getRemoteInt("use_meeting_share_style", 1) == 1;
    }

    public static boolean isNewsPreloadEnabled() {
        return getRemoteInt("enableNewsPreload", 1) == 1;
    }

    @DebugExp(key = "enable_android_performance_monitor", values = {"0", "1"}, defValue = "1")
    public static boolean isAndroidPerformanceMonitorEnabled() {
        return getRemoteInt("enable_android_performance_monitor", 1) == 1;
    }

    public static boolean isPluginInjectLoadDexEnabled() {
        return getRemoteInt("enablePluginInjectLoadDex", 1) == 1;
    }

    public static boolean isTuwenExtendWebCellPreloadEnabled() {
        return getRemoteInt("android_tuwen_extend_webcell_prelod", 1) == 1;
    }

    public static boolean isPreloadWebViewExpEnabled() {
        return getRemoteInt("enable_preload_webview_exp", 1) == 1;
    }

    public static boolean isPrivacyDownloadEnabled() {
        return getRemoteInt("enable_privacy_download", 0) == 1;
    }

    public static boolean isShortShareQrUrlEnabled() {
        return getRemoteInt("enable_short_share_QR_URL", 0) == 1;
    }

    public static boolean isQuicRealtimeReportEnabled() {
        return getRemoteInt("enable_quic_realtime_report", 1) == 1;
    }

    public static boolean isRelatedNewsPreloadEnabled() {
        return getRemoteInt("enableRelatedNewsPreload", 1) == 1;
    }

    public static boolean isStParamsEnabled() {
        return getRemoteInt("enableStParams", 1) == 1;
    }

    @DebugExp(key = "tl_reset_time_interval_from_backgroud", values = {"30", "3600"}, defValue = "1800")
    public static int getTlResetTimeIntervalFromBackground() {
        // Raw int, default 1800, with no floor; the debug choices do not limit what a remote value
        // may hold.
        return getRemoteInt("tl_reset_time_interval_from_backgroud", 1800);
    }

    public static boolean isTtsPlayerEnabled() {
        return getRemoteInt("enable_tts_player", 1) == 1;
    }

    public static boolean isMeetingStyleUsed() {
        return getRemoteInt("enable_use_meeting_style", 1) == 1;
    }

    /**
     * 取值为 1 或 2 时都视为开启
     */
    @DebugExp(key = "enableVideoDetailOpt3", values = {"0", "1", "2"}, defValue = "0")
    public static boolean isVideoDetailOpt3Enabled() {
        // Both calls read "enableVideoDetailOpt3": a stored 1 or 2 gives true, while 0, 3 or an
        // unparseable value (default 0) gives false.
        return isVideoDetailOpt3TypeOne() || isVideoDetailOpt3TypeTwo();
    }

    @DebugExp(key = "tl_reset_time_interval_from_internal_switch", values = {"45", "5400"}, defValue = "1800")
    public static int getTlResetTimeIntervalFromInternalSwitch() {
        // Raw int, default 1800, read separately from the background interval above.
        return getRemoteInt("tl_reset_time_interval_from_internal_switch", 1800);
    }

    public static float getBuglySampleRate() {
        // Default 100f; getRemoteFloat parses "50" as 50.0f, and "50%" falls back to 100f.
        return getRemoteFloat("bugly_sample_rate2", 100f);
    }

    public static String getChannelChoiceDislikeToastMsg() {
        // Default text returned when no source holds a value.
        return getRemoteString("android_channel_choice_dislike_toast_msg", "本次使用不再出现");
    }

    public static int getChannelMaxTextCount() {
        // Raw int, default 7, with no floor.
        return getRemoteInt("android_channel_max_text_count", 7);
    }

    public static int getChoiceModuleListWriteBackSize() {
        return getRemoteInt("android_choice_module_list_write_back_size", 8);
    }

    public static String getCollectUserDataUrl() {
        return getRemoteString("collect_user_data_url", "");
    }

    public static String getCommentCompleteTips() {
        return getRemoteString("comment_complete_tips", "已过滤不当言论，部分评论暂不展示");
    }

    public static String getCommentSendTipWord() {
        return getRemoteString("comment_send_tip_word", "已发送\n因相关规定，审核通过后才会展示");
    }

    public static String getCpHeadBgUrl() {
        return getRemoteString("cp_head_bg_url", "");
    }

    @DebugExp(key = "disable_webview_hw_accelerate_version", values = {"21", "22", "23", "24", "25"}, defValue = "23")
    public static int getDisableWebViewHwAccelerateVersion() {
        // Raw int, default 23; comparing it with a device's API level is left to the caller.
        return getRemoteInt("disable_webview_hw_accelerate_version", 23);
    }

    public static boolean isUseItemUrlForAtype5Disabled() {
        return getRemoteInt("disable_use_item_url_for_atype5", 0) == 1;
    }

    @DebugExp(key = "enable_grey_release_rmonitor_trace_2", values = {"0", "1"}, defValue = "0")
    public static int getGreyReleaseRmonitorTrace() {
        // Returned as a raw int rather than compared to 1, default 0.
        return getRemoteInt("enable_grey_release_rmonitor_trace_2", 0);
    }

    public static String getEventDesc() {
        return getRemoteString("event_desc", "专题");
    }

    public static int getForceEnableLongPubMinVersion() {
        // With nothing set the result is Integer.MAX_VALUE, the largest int.
        return getRemoteInt("force_enable_longpub_min_version", Integer.MAX_VALUE);
    }

    public static String getGuestHeadBgUrl() {
        return getRemoteString("guest_head_bg_url", "");
    }

    public static String getHelpFeedbackUrl() {
        return getRemoteString("help_feedback_url", "https://help.example/feedback/index.html");
    }

    public static String getHistoryOrderUrl() {
        return getRemoteString("history_order_url", "qqnews://article_9527?nm=NEWSJUMP_91046");
    }

    public static int getHotChannelMaxTextCount() {
        return getRemoteInt("android_hot_channel_max_text_count", 8);
    }

    public static int getHotChannelMidLimit() {
        // Raw int, default 5.
        return getRemoteInt("android_hot_channel_mid_limit", 5);
    }

    public static float getHotPushHolidaySkinAnimScale() {
        // Float scale, default 1.2f, parsed by getRemoteFloat.
        return getRemoteFloat("hot_push_holiday_skin_anim_scale", 1.2f);
    }

    @DebugExp(key = "huawei_hms_ssl_packages", values = {"", "com.huawei.hwid,com.huawei.hms"}, defValue = "com.huawei.hwid,com.huawei.hms")
    @Nullable
    public static List<String> getHuaweiHmsSslPackages() {
        // The default is a non-empty comma list; a remote value replaces it entirely rather than
        // adding to it.
        String packages = getRemoteString("huawei_hms_ssl_packages", "com.huawei.hwid,com.huawei.hms");
        if (!StringUtil.isEmpty(packages)) {
            // The result is a fixed-size list from Arrays.asList; the default splits into two
            // package names.
            return Arrays.asList(packages.split(","));
        }
        return null;
    }

    public static String getLicense() {
        return getRemoteString("license", "");
    }

    public static int getNetMaxIdle() {
        // Default -1, returned raw.
        return getRemoteInt("android_net_maxidle", -1);
    }

    public static String getJumpToMedalPageUrl() {
        return getRemoteString("jump_to_medal_page", "qqnews://article_9528?act=my_medals&type_id=5");
    }

    public static String getMineColumnUrl() {
        return getRemoteString("mine_column_url", "qqnews://article_9527?nm=NEWSJUMP_91048&defaultTab=column");
    }

    public static String getMineVipUrl() {
        return getRemoteString("mine_vip_url", "qqnews://article_9527?nm=NEWSJUMP_91048&defaultTab=member");
    }

    public static String getModuleNestConfig() {
        // Returned as a string, default "501"; any parsing is left to the caller.
        return getRemoteString("android_module_nest_config", "501");
    }

    public static int getNewsPreloadConcurrency() {
        // Floor 0: a remote -1 gives 0, unset gives 2.
        return Math.max(0, getRemoteInt("newsPreloadConcurrency", 2));
    }

    public static int getNewsPreloadStableSpan() {
        // Floor 0, default 1000.
        return Math.max(0, getRemoteInt("newsPreloadStableSpan", 1000));
    }

    public static int getNormalChannelRemainItemCount() {
        return getRemoteInt("normal_channel_remain_item_count", 2);
    }

    public static String getOlympic2021LottieUrl() {
        return getRemoteString("olympic2021_lottie_url",
                "https://static.example/lottie/share/6560/group_aoyun.lottie");
    }

    public static String getPrivacyAbstractUrl() {
        return getRemoteString("privacy_abstract_url", "");
    }

    public static boolean isBlurViewDisabled() {
        return getRemoteInt("disableBlurView", 0) == 1;
    }

    public static String getRefreshTipsMsg() {
        return getRemoteString("refreshTipsMsg", "");
    }

    public static int getResetRangeKeepCount() {
        // Raw count, default 2.
        return getRemoteInt("android_reset_range_keep_count", 2);
    }

    public static List<String> getSevenSignWebHostList() {
        // The same steps as splitToList, applied to this key: unset gives a new growable
        // ArrayList, a set value a fixed-size list of its untrimmed comma parts.
        String hosts = getRemoteString("seven_sign_web_host_list", "");
        if (!TextUtils.isEmpty(hosts)) {
            String[] hostArr = hosts.split(",");
            if (hostArr != null) {
                return Arrays.asList(hostArr);
            }
        }
        return new ArrayList<String>();
    }

    @DebugExp(key = "enable_push_n", values = {"0", "1"}, defValue = "0")
    public static boolean isPushNEnabled() {
        // Default 0, off unless the stored value parses to exactly 1.
        return getRemoteInt("enable_push_n", 0) == 1;
    }

    public static String getSpecificShareDesc() {
        return getRemoteString("specificShareDesc", "助力高考 上示例资讯");
    }

    public static String getThirdPartySdkList() {
        return getRemoteString("third_party_sdk_list", "");
    }

    public static String getThirdPartySdkShareData() {
        return getRemoteString("third_party_sdk_share_data", "");
    }

    public static int getVerticalVideoChannelRemainItemCount() {
        return getRemoteInt("vertical_video_channel_remain_item_count", 2);
    }

    public static String getVideoAuthFailText() {
        return getRemoteString("video_auth_fail_text", "");
    }

    public static String getVideoDownloadTypeLive() {
        // Default "p2p", returned as a string, read separately from the on-demand type below.
        return getRemoteString("android_video_download_type_live", "p2p");
    }

    public static String getVideoDownloadTypeVod() {
        return getRemoteString("android_video_download_type_vod", "p2p");
    }

    public static int getWeiboNoLoginUpCount() {
        // Floor 0, default 3.
        return Math.max(0, getRemoteInt("weiboNoLoginUpCount", 3));
    }

    public static boolean isBeaconSocketMode() {
        // Default 0.
        return getRemoteInt("beacon_socket_mode", 0) == 1;
    }

    public static boolean enableBeaconTquic() {
        return getRemoteInt("enable_beacon_tquic", 0) == 1;
    }

    public static boolean isCommentPickDisabled() {
        // Only the exact text "0" disables picking; unset gives "1", and values such as "false" or
        // "00" leave it enabled.
        return TextUtils.equals(getRemoteString("comment_pick_switch", "1"), "0");
    }

    @DebugExp(key = "enable_android_o_screen_shot_api", values = {"1", "0"}, defValue = "1")
    public static boolean isAndroidOScreenShotApiEnabled() {
        // Default 1, on when unset.
        return getRemoteInt("enable_android_o_screen_shot_api", 1) == 1;
    }

    /** Articles may be shared to the WeChat read list (remote value "enable_wx_read_list_article", default on). */
    public static boolean isReadListArticleEnabled() {
        return getRemoteInt("enable_wx_read_list_article", 1) == 1;
    }

    /** Videos may be shared to the WeChat read list (remote value "enable_wx_read_list_video", default on). */
    public static boolean isReadListVideoEnabled() {
        return getRemoteInt("enable_wx_read_list_video", 1) == 1;
    }

    @DebugExp(key = "isLiveUseMainProjectWebView", values = {"0", "1"}, defValue = "1")
    public static boolean isLiveUseMainProjectWebView() {
        return getRemoteInt("isLiveUseMainProjectWebView", 1) == 1;
    }

    public static boolean isWeixinGlanceArticleShown() {
        return getRemoteInt("show_weixin_glance_article", 0) == 1;
    }

    public static boolean isWeixinGlanceVideoShown() {
        return getRemoteInt("show_weixin_glance_video", 0) == 1;
    }

    @DebugExp(key = "load_more_speed_max_advance_item_count", values = {"5", "10"}, defValue = "5")
    public static int getLoadMoreSpeedMaxAdvanceItemCount() {
        // Raw int, default 5.
        return getRemoteInt("load_more_speed_max_advance_item_count", 5);
    }

    @DebugExp(key = "news_detail_long_img_threshold", values = {"3000", "999999"}, defValue = "5000")
    public static int getNewsDetailLongImgThreshold() {
        // Raw int, default 5000; a remote value is not clamped.
        return getRemoteInt("news_detail_long_img_threshold", 5000);
    }

    public static boolean isOnlyChannelNewsPreload() {
        // Default 1, on when unset.
        return getRemoteInt("onlyChannelNewsPreload", 1) == 1;
    }

    public static boolean isRemoteUinParamsInMasterPage() {
        return getRemoteInt("remote_uin_params_in_master_page", 1) == 1;
    }

    public static boolean isLocalDiffusionDisabled() {
        // Default 1, so diffusion counts as disabled when no value is configured.
        return getRemoteInt("local_disable_diffusion", 1) == 1;
    }

    public static boolean isResizeBitmapByImageTypeEnabled() {
        return getRemoteInt("resize_bitmap_by_imagetype", 1) == 1;
    }

    @DebugExp(key = "android_show_fire_new_page", values = {"0", "1"}, defValue = "0")
    public static boolean isShowFireNewPage() {
        return getRemoteInt("android_show_fire_new_page", 0) == 1;
    }

    public static boolean isVideoDetailOpt3TypeOne() {
        // Reads the same key as isVideoDetailOpt3TypeTwo; a single stored value makes at most one
        // of the two true.
        return getRemoteInt("enableVideoDetailOpt3", 0) == 1;
    }

    public static boolean isVideoDetailOpt3TypeTwo() {
        // True only for a stored value parsing to 2.
        return getRemoteInt("enableVideoDetailOpt3", 0) == 2;
    }

    @DebugExp(key = "disableFixViewPagerFindCurrent", values = {"0", "1"}, defValue = "0")
    public static boolean isFixViewPagerFindCurrentDisabled() {
        // Default 0.
        return getRemoteInt("disableFixViewPagerFindCurrent", 0) == 1;
    }

    @DebugExp(key = "disableImageRequestWithCookie", values = {"0", "1"}, defValue = "0")
    public static boolean isImageRequestWithCookieDisabled() {
        return getRemoteInt("disableImageRequestWithCookie", 0) == 1;
    }

    @DebugExp(key = "disable_login_token_expired_switch", name = "登录过期tips开关/0开/1关", defValue = "1", values = {"0", "1"})
    public static boolean isLoginTokenExpiredSwitchDisabled() {
        // Default 1, so the switch reads as disabled when unset, matching the annotation's "0 on,
        // 1 off".
        return getRemoteInt("disable_login_token_expired_switch", 1) == 1;
    }

    @DebugExp(key = "disableNewJumpPushSetting", values = {"0", "1"}, defValue = "0")
    public static boolean isNewJumpPushSettingDisabled() {
        return getRemoteInt("disableNewJumpPushSetting", 0) == 1;
    }

    @DebugExp(key = "disable_read_history_tip", values = {"0", "1"}, defValue = "0")
    public static boolean isReadHistoryTipDisabled() {
        return getRemoteInt("disable_read_history_tip", 0) == 1;
    }

    public static boolean isRemovePubWeiboRelationItemDisabled() {
        return getRemoteInt("disable_remove_pub_weibo_relation_item", 0) == 1;
    }

    public static boolean isCheckMaxCountForInvokeFunEnabled() {
        // Default 0, off unless the stored value parses to 1.
        return 1 == getRemoteInt("enable_check_max_count_for_invoke_fun", 0);
    }

    /**
     * The home top bar's navigation type (2 hides the search icon); nothing sets another type.
     */
    public static int getNavType() {
        return 0;
    }

    /**
     * Whether the home channel refresh request is switched off; nothing switches it off.
     */
    public static boolean isRefreshDisabled() {
        // A constant, so no alternate value or remote table is consulted.
        return false;
    }
}
