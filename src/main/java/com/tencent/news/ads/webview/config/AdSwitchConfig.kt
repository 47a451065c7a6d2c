/*
 * Holds ad-related switches, numbers and rates read from remote config through RDConfig, each key
 * passed with a default. Every lazy property queries RDConfig only on first access and keeps that
 * result for the object's lifetime, so a remote change after the first read is not seen.
 */
package com.tencent.news.ads.webview.config

import com.tencent.news.config.rdelivery.RDConfig

object AdSwitchConfig {
    /**
     * isAdFlagPrimary and isAdFlagSecondary return true only while these fields equal 1; any other
     * value reads as false.
     */
    private var adFlagPrimary = 1
    private var adFlagSecondary = 1

    private val shouldVideoCalculateScale by lazy {
        RDConfig.getSwitch("is_video_need_calculate_scale", false)
    }

    fun isAdFlagPrimary(): Boolean = adFlagPrimary == 1

    fun isAdFlagSecondary(): Boolean = adFlagSecondary == 1

    val isEnableVideoChannelAdAutoPlay by lazy {
        RDConfig.getSwitch("video_list_ad_auto_play", true)
    }

    val isEnableNewAnimStyle by lazy {
        // Unlike its neighbours, this value is a constant true and never consults RDConfig.
        true
    }

    val tab2OnlyBtnClick by lazy {
        RDConfig.getSwitch("ad_tab2_onlyBtnAction_switch", default = true)
    }

    val isEnableShowProgressBar by lazy {
        RDConfig.getSwitch("ad_enable_show_progress_bar", default = true)
    }

    private val isShowVerticalVideoInnerAd by lazy {
        RDConfig.getSwitch("enable_vertical_video_inner_ad", default = false)
    }

    val enableReportAdAwesomeData by lazy {
        // toInt makes this property an Int whatever numeric type RDConfig returns.
        RDConfig.getNumber("enable_report_ad_awesome_data", 0).toInt()
    }

    private val adReportRate by lazy {
        RDConfig.getFloat("ad_report_rate", 0.03f)
    }

    val adSplashReportRate by lazy {
        RDConfig.getFloat("ad_splash_report_rate", 0.05f)
    }

    private val superMaskUseFeedsExposure by lazy {
        RDConfig.getSwitch("super_mask_use_feeds_exposure", default = false)
    }

    val recordRetentionRate by lazy {
        RDConfig.getFloat("record_retention_rate", 0.5f)
    }

    private val adClickSlopRate by lazy {
        RDConfig.getFloat("ad_click_slop", 1.0f)
    }

    private val adShowSuperDialog by lazy {
        RDConfig.getSwitch("ad_show_super_dialog_when_stream_show", default = true)
    }

    private val delayShowSuperMask by lazy {
        // toLong makes this property a Long, with 1000 as the default passed to RDConfig.
        RDConfig.getNumber("ad_show_super_delay", 1000).toLong()
    }

    private val enableTab2CardDynamic by lazy {
        RDConfig.getSwitch("enable_tab2_card_dynamic", default = false)
    }

    /**
     * JvmStatic lets Java code call this getter statically on AdSwitchConfig instead of through
     * its INSTANCE field.
     */
    @JvmStatic
    val switchSspGzip by lazy {
        RDConfig.getSwitch("switch_ssp_gzip", default = true)
    }

    private val switchAdEnableGamePackCode by lazy {
        RDConfig.getSwitch("ad_enable_mGamePackCode", default = false)
    }

    private val switchAdEnableCustomerDlg by lazy {
        RDConfig.getSwitch("ad_enable_customer_dlg", default = true)
    }
}
