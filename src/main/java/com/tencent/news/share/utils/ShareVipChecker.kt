/*
 * Asks the ColumnStateApi service, obtained through Services, whether the item has expired. A null
 * data or item returns false without calling the service.
 */
package com.tencent.news.share.utils

import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.model.ShareData
import com.tencent.news.vip.api.interfaces.ColumnStateApi

/**
 * VIP 检查工具
 * 用于判断是否为 VIP 分享项
 */
object ShareVipChecker {

    /**
     * 检查是否为 VIP 分享项
     */
    fun isVipShareItem(shareData: ShareData?): Boolean {
        return if (shareData?.newsItem == null) {
            false
        } else {
            val columnStateApi = Services.call(ColumnStateApi::class.java)
            columnStateApi.isExpiredItem(shareData.newsItem)
        }
    }
}
