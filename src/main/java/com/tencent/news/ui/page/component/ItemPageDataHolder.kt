/*
 * Page data for a single item's detail page. doParser fills it from an Intent: the item, channel
 * id and scheme source. It also turns on reuse of preloaded cache when the item's article type has
 * an optimizer with a positive limit. doParse4Preload fills it directly from an item for a preload
 * request. Both end by reading the detail channel id into newsChannel, after it has been set.
 */
package com.tencent.news.ui.page.component

import com.tencent.news.qnchannel.api.getDetailChannelId
import android.content.Intent
import androidx.annotation.CallSuper
import com.tencent.news.arch.struct.StructItemProvider
import com.tencent.news.basebiz.BasePageDataHolder
import com.tencent.news.framework.entry.ItemDetailPageOptimizerRegistry
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.list.protocol.PreloadOptions
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.setDetailChannelId
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setSchemeFrom

/**
 *
 * 单个Item的页面容器
 *
 */
open class ItemPageDataHolder : BasePageDataHolder(), IPageModel {

    override var pageCgi: StructItemProvider? = null

    override fun doParser(intent: Intent) {
        super.doParser(intent)
        // as? gives null for a missing or non-Item extra; trySetReuseCache then leaves
        // preLoaderModel unchanged.
        val item = intent.getSerializableExtra("com.tencent.news.detail") as? Item
        setDetailItem(item)
        item.trySetReuseCache()
        setDetailChannelId(intent.getStringExtra("com.tencent_news_detail_chlid"))
        setSchemeFrom(intent.getStringExtra("scheme_from"))
        newsChannel = getDetailChannelId()
    }

    /**
     * Subclasses that override this must call it so that the item, channel and preload options are
     * still set.
     */
    @CallSuper
    override fun doParse4Preload(item: Item, channelId: String, lineNum: Int) {
        setDetailItem(item)
        setDetailChannelId(channelId)
        // lineNum becomes the cache age; for example, 3 gives PreloadOptions(isPreloadRequest =
        // true, reusePreloadCacheAge = 3).
        preLoaderModel = PreloadOptions(isPreloadRequest = true, reusePreloadCacheAge = lineNum)
        newsChannel = getDetailChannelId()
    }

    /**
     * Only writes preLoaderModel. A null item, null articleType, no optimizer or a limit of 0 or
     * less keeps the current value. A limit of 5 gives enableReusePreloadCache = true with age 5.
     */
    private fun Item?.trySetReuseCache() {
        if (this?.articleType != null) {
            val hasOptimizer = ItemDetailPageOptimizerRegistry.hasOptimizer(articleType)
            val optimizerLimit = ItemDetailPageOptimizerRegistry.getOptimizerLimit(articleType)
            if (hasOptimizer && optimizerLimit > 0) {
                preLoaderModel = PreloadOptions(enableReusePreloadCache = true, reusePreloadCacheAge = optimizerLimit)
            }
        }
    }
}
