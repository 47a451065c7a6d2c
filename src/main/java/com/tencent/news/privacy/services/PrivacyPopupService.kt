/*
 * Reads a popup delay from list data that arrives through a cache callback and posts it on RxBus
 * as a sticky PopupDelayEvent. The callback, exposed as privacyState, stops in visitor mode or
 * when firstPageNetData is missing, unwraps a StructPageWidget to its originNetData, and acts only
 * on ItemsByLoadMore.
 */
package com.tencent.news.privacy.services

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.privacy.api.PrivacyStateProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.privacy.PrivacyPrefs
import com.tencent.news.utils.AppUtil

/**
 * 监听列表数据返回，读取其中的隐私弹窗延迟时间并发出延迟弹窗事件
 */
@Service(
    service = PrivacyStateProvider::class,
    singleton = true
)
class PrivacyPopupService : PrivacyStateProvider {

    private val popupCallback = object : CacheCallback2<Item, CacheKeyHolder> {

        override fun onResult(response: QueryResponse?) {
            if (PrivacyPrefs.isVisitorMode(AppUtil.getGlobalApplication())) {
                return // 游客模式下不处理
            }
            if (null == response?.firstPageNetData) {
                return
            }
            // If the widget's originNetData is null, the widget itself is kept, so it then fails
            // the ItemsByLoadMore check and nothing is posted.
            val privacyPopupTimeLong = (response?.firstPageNetData as? StructPageWidget)?.originNetData
                ?: response?.firstPageNetData
            if (privacyPopupTimeLong is ItemsByLoadMore) {
                val privacyPopupTime = privacyPopupTimeLong.privacyPopupTime

                schedulePopup(privacyPopupTime)
            }
        }
    }

    override val privacyState: CacheCallback2<Item, CacheKeyHolder>
        get() = popupCallback

    fun schedulePopup(delay: Int) {
        // The delay is in seconds: 3 posts PopupDelayEvent(3000); zero or negative posts nothing,
        // and multiplying by 1000L avoids Int overflow.
        if (delay > 0) {
            RxBus.getDefault().postSticky(PopupDelayEvent(delay * 1000L))
        }
    }

}
