/*
 * Adapts the normal detail-page optimizer for question items and renders through QaPageRenderer.
 * Preload is skipped when any of three checks holds: the item has a preload flag, question-detail
 * optimization is off, or the item is not plain. Item actions with a callback reach the default
 * handling only through the item's first module item.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.entry.ItemCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.webpage.datamanager.NormalItemDetailPageOptimizer
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.utils.lang.CollectionUtils

class QaDetailPageOptimizer : NormalItemDetailPageOptimizer() {

    override val renderer: RenderRequest = QaPageRenderer()

    override fun shouldSkipPreload(item: Item): Boolean {
        if (hasPreloadFlag(item)) return true
        if (!isQuestionDetailOptimizeEnabled()) return true
        return !ItemClassifier.isPlainItem(item)
    }

    /**
     * Does nothing, so only the callback variant below reaches the default handling.
     */
    override fun onItemAction(item: Item, from: String) {
    }

    override fun onItemActionWithCallback(item: Item, from: String, position: Int, update: ItemCallback) {
        // Only the first module item is handed on to the default handling
        val firstItem = item.moduleItemList?.let { CollectionUtils.safeGet(it, 0) }
        // A missing or empty module list ends the action here, without any default handling.
        if (firstItem == null) return
        super.onItemActionWithCallback(firstItem, from, position, update)
    }
}
