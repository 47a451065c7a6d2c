/*
 * Exposes feature switches as lazily read properties, mostly integer remote values compared with
 * 1, plus ClientExpHelper results and a raw count. Once read, a value stays fixed for the process
 * lifetime, ignoring later remote changes.
 */
package com.tencent.news.utils.remotevalue

/**
 * 功能开关配置，各开关的值在首次读取时计算并缓存。
 */
object ConfigSwitchUtil {

    /**
     * Default 1 keeps this on unless the remote integer differs from 1.
     */
    @JvmStatic
    val enablePreCreateItemLabelInThread: Boolean by lazy { RemoteValueConfig.getRemoteInt("enable_pre_create_item_label", 1) == 1 }

    @JvmStatic
    val useTlCacheOnlyResetFail: Boolean by lazy { RemoteValueConfig.getRemoteInt("enable_tl_cache_when_error", 1) == 1 }

    @JvmStatic
    val disableBindContextInfo4InnerItem: Boolean by lazy { RemoteValueConfig.getRemoteInt("disable_bind_context_info_4_inner_item", 1) == 1 }

    @JvmStatic
    val enable5GAutoPlayMode: Int
        by lazy {
            ClientExpHelper.getVideoAutoplaySettings()
        }

    @JvmStatic
    val enableVideoDetailForceAutoPlay: Boolean
        by lazy {
            ClientExpHelper.isNormalChannelAutoplaySettingsEnabled()
        }

    @JvmStatic
    val videoAutoPlayTipsShowCount: Int
        by lazy { RemoteValueConfig.getRemoteInt("video_auto_play_tips_show_count", 1) }

    val enableScreenUtilForWH: Boolean by lazy { RemoteValueConfig.getRemoteInt("enable_screen_util_for_wh", 1) == 1 }

    /**
     * Default 0 keeps this off unless remote returns exactly 1.
     */
    @JvmStatic
    val disableCpFirstVideoIntercept: Boolean by lazy { RemoteValueConfig.getRemoteInt("disable_cp_first_video_intercept", 0) == 1 }
}
