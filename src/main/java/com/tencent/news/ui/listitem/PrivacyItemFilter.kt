/*
 * Filters list items by privacy state: accept delegates to shouldShow, which asks PrivacyService
 * two separate questions.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isNotFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.ui.listitem.ItemValidator.ItemFilter
import com.tencent.news.utils.AppUtil

/**
 * 隐私文章过滤类
 */
object PrivacyItemFilter : ItemFilter {
    override fun accept(channelKey: String?, item: Item): Boolean {
        return shouldShow(item)
    }

    private fun shouldShow(item: Item): Boolean {
        val privacyService = Services.get(PrivacyService::class.java)
        // Once privacy is agreed, items that are neither normal news nor H5 privacy news are
        // hidden. A missing service does not count as agreed.
        if (privacyService?.isAgreed(AppUtil.getGlobalApplication()).isTrue() &&
            !item.isNormalNewsItem() &&
            !item.isH5PrivacyNewsItem()
        ) {
            return false
        }

        //如果隐私政策未同意，列表只展示部分item
        val isPolicyAccept = Services.get(PrivacyService::class.java)?.isPolicyAccepted().isNotFalse()
        // A missing service counts as accepted here, so the item shows. Only without acceptance
        // are type-177 items flagged as long-video detail data hidden.
        if (isPolicyAccept) return true
        if (ItemClassifier.isPicShowType177(item)) {
            return (
                item.getExtraData(
                    "is_long_video_detail_data"
                ) as? Boolean
                )
                .isTrue().not()
        }

        return true
    }
}
