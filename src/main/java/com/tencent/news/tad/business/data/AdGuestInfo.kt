package com.tencent.news.tad.business.data

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.GuestInfo

/**
 * 生成一个 GuestInfo
 */
fun IStreamItem.buildGuestInfo(): GuestInfo {
    // The avatar comes from iconUrl and the channel name from navTitle, and isAdvert marks it as
    // an ad.
    val guestInfo = GuestInfo()
    guestInfo.isAdvert = true
    guestInfo.setHeadUrl(this.iconUrl)
    guestInfo.chlname = this.navTitle
    return guestInfo
}

/**
 * 判断是否是 TAB2 广告
 */
fun IStreamItem?.shouldShowTab2Ad(canDownloadConfirm: Boolean = false) =
    this?.let {
        (canDownloadConfirm || !it.isTab2InsertAd()) &&
            // 检查是否满足跳转 tab2 的视频广告条件
            it.isJumpToTab2Video()
    } ?: false

/** 检查是否满足跳转 tab2 的视频广告条件 */
private fun IStreamItem.isJumpToTab2Video(): Boolean {
    // Every condition below must hold; a disabled switch alone blocks the jump.
    val isJumpEnabled = RDConfig.getSwitch("videoAd_jumpToTab2")
    // 频道为 news_news_top 且 loid == 1
    val isTopFirst = (this.channel == "news_news_top") && (this.loid == 1)
    val isOrderType2 = this.orderType == 2
    // 必须是视频
    val isVideo = this.isVideoItem(false)
    // Consulted only when videoAd_jumpToTab2H5Only is on; otherwise isH5Compatible is always true.
    val matchesLandingType = (this.actType == 2) && (this.info.destType != 23)
    // 开启 videoAd_jumpToTab2H5Only 时，仅 actType 为 2 且 destType 不为 23 的广告可跳转 tab2
    val isH5Compatible: Boolean = !RDConfig.getSwitch("videoAd_jumpToTab2H5Only") || matchesLandingType
    return isJumpEnabled && isTopFirst && isOrderType2 && isVideo && isH5Compatible
}

/** 判断 loid 是否为 130 */
internal fun IStreamItem?.isLoid130Item() = (this?.loid == 130)
