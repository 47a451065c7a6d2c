package com.tencent.news.ads.webview.config

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * Holds remote switches read through RDConfig; each lazy value is read once on first access and
 * kept for the process lifetime, so later remote changes are not seen until restart.
 */
object AdSwitchConfig {
    /**
     * Only the value 1 counts as on; this object never reassigns either flag, so both checks
     * always return true.
     */
    private var adFlagPrimary = 1
    private var adFlagSecondary = 1

    private val shouldVideoCalculateScale by lazy {
        RDConfig.י("is_video_need_calculate_scale", false)
    }

    fun isAdFlagPrimary(): Boolean = adFlagPrimary == 1

    fun isAdFlagSecondary(): Boolean = adFlagSecondary == 1

    val isEnableVideoChannelAdAutoPlay by lazy {
        RDConfig.י("video_list_ad_auto_play", true)
    }

    /**
     * Always true regardless of remote config.
     */
    val isEnableNewAnimStyle by lazy {
        true
    }

    val tab2OnlyBtnClick by lazy {
        RDConfig.ʻˉ("ad_tab2_onlyBtnAction_switch", defaultValue = true)
    }

    val isEnableShowProgressBar by lazy {
        RDConfig.ʻˉ("ad_enable_show_progress_bar", defaultValue = true)
    }

    private val useExpandBottom by lazy {
        ClientExpHelper.ˆʻ()
    }

    private val isShowVerticalVideoInnerAd by lazy {
        RDConfig.ʻˉ("enable_vertical_video_inner_ad", defaultValue = false)
    }

    val enableReportAdAwesomeData by lazy {
        // Read as a number and narrowed to Int; the default 0 stands for off.
        RDConfig.ˋˋ("enable_report_ad_awesome_data", 0).toInt()
    }

    private val adReportRate by lazy {
        RDConfig.ᐧ("ad_report_rate", 0.03f)
    }

    val adSplashReportRate by lazy {
        RDConfig.ᐧ("ad_splash_report_rate", 0.05f)
    }

    private val superMaskUseFeedsExposure by lazy {
        RDConfig.ʻˉ("super_mask_use_feeds_exposure", defaultValue = false)
    }

    val recordRetentionRate by lazy {
        RDConfig.ᐧ("record_retention_rate", 0.5f)
    }

    private val adClickSlopRate by lazy {
        RDConfig.ᐧ("ad_click_slop", 1.0f)
    }

    private val adShowSuperDialog by lazy {
        RDConfig.ʻˉ("ad_show_super_dialog_when_stream_show", defaultValue = true)
    }

    private val delayShowSuperMask by lazy {
        // Delay in milliseconds, default 1000, widened to Long for timer APIs.
        RDConfig.ˋˋ("ad_show_super_delay", 1000).toLong()
    }

    private val enableTab2CardDynamic by lazy {
        RDConfig.ʻˉ("enable_tab2_card_dynamic", defaultValue = false)
    }

    /**
     * Exposes a static getter so Java callers need no INSTANCE reference.
     */
    @JvmStatic
    val switchSspGzip by lazy {
        RDConfig.ʻˉ("switch_ssp_gzip", defaultValue = true)
    }

    private val switchAdEnableGamePackCode by lazy {
        RDConfig.ʻˉ("ad_enable_mGamePackCode", defaultValue = false)
    }

    private val switchAdEnableCustomerDlg by lazy {
        RDConfig.ʻˉ("ad_enable_customer_dlg", defaultValue = true)
    }
}
