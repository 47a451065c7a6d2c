package com.tencent.news.utils.debug

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SwitchPrefs

object DebugFlags {
    /**
     * Both V-tag flags stay off outside debug mode whatever the stored preference holds.
     */
    @JvmStatic
    val isShowVTag: Boolean
        get() = AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_key_show_v_tag", false)

    @JvmStatic
    val isShowRightVTag: Boolean
        get() = AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_key_show_right_v_tag", false)

    /**
     * These switches are not gated by debug mode and default to off when unset.
     */
    @JvmStatic
    val isForceShowIntelliChannelTips: Boolean
        get() = SwitchPrefs.readSwitch("sp_key_force_show_intelli_channel_tips", false)

    @JvmStatic
    val isSimpleNewsV2Enabled: Boolean
        get() = SwitchPrefs.readSwitch("debug_use_simple_news_v2", false)

    @JvmStatic
    val isSimpleNewsHtmlEnabled: Boolean
        get() = SwitchPrefs.readSwitch("debug_simple_news_html", false)

    @JvmStatic
    val isDebugTlLabel: Boolean
        get() = SwitchPrefs.readSwitch("debug_tl_label", false)

    @JvmStatic
    val isForceModifyNickNameEnabled: Boolean
        get() = SwitchPrefs.readSwitch("forceEnableModifyNickName", false)

    /**
     * Debug switches that dress every user portrait as a vip or as an editor, to check the marks.
     */
    /**
     * Debug switch that sends the detail page requests to the demo service instead of the news
     * backend (NewsDetailRequests).
     */
    @JvmStatic
    val isDebug: Boolean
        get() = AppUtil.isDebugMode() && SwitchPrefs.readSwitch("debug_detail_demo_service", false)

    @JvmStatic
    val isMockVipPortrait: Boolean
        get() = AppUtil.isDebugMode() && SwitchPrefs.readSwitch("debug_mock_vip_portrait", false)

    @JvmStatic
    val isMockEditorPortrait: Boolean
        get() = AppUtil.isDebugMode() && SwitchPrefs.readSwitch("debug_mock_editor_portrait", false)
}
