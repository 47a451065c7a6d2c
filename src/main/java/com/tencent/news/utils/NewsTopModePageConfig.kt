/*
 * Holds the text and image URLs for a news mode settings page, covering the sort-mode labels, the
 * tips shown when switching between manual and algorithm modes, and the page's button labels.
 */
package com.tencent.news.utils

import java.io.Serializable

/**
 * Every property has a default, so a no-argument instance is complete, and named arguments or copy
 * can override single fields. Images come in day and night pairs, and the switch tips have
 * separate variants for when personalized recommendation is off.
 */
data class NewsTopModePageConfig(
    val sortModeSelect: String = "切换编选排序",
    val sortModeRecommend: String = "切换算法推荐模式",
    val settingItemText: String = "要闻人工精选",
    val settingPageTitle: String = "要闻人工精选",
    val settingRecommendTip: String = "已切换为算法推荐模式",
    val settingManualTip: String = "已切换为人工精选模式",
    val settingPersonalizedTip: String = "您已关闭个性化推荐功能，请先前往【设置-权限管理-允许个性化推荐功能】打开开关",
    val settingPageSubTitle: String = "人工编选 优质阅读",
    val settingPageDesc: String = "带你快速浏览重要、优质资讯内容\n涵盖时政、民生、国际、财经、科技、体育等各领域",
    val settingPageBgImageUrl: String = "https://assets.example/upload/rc-upload-1681268318204-5.jpg",
    val settingPageBgImageUrlNight: String = "https://assets.example/upload/rc-upload-1681453268774-66.png",
    val settingPageSnapshotUrl: String = "https://assets.example/upload/rc-upload-1681268318204-13.png",
    val settingPageSnapshotUrlNight: String = "https://assets.example/upload/rc-upload-1681268318204-17.png",
    val settingPageActionBtnText: String = "立即开启",
    val settingPageActionBtnTextToClose: String = "关闭要闻人工精选",
    val settingPageActionBtnJumpToTop: String = "进入要闻",
    val settingManualTipWhenNoPersonalized: String = "已切换至关闭个性化推荐模式下的主编精选",
    val settingRecommendTipWhenNoPersonalized: String = "已关闭主编精选模式",
) : Serializable
