/*
 * Swaps in the QA renderer in place of the inherited one and narrows preloading to plain items
 * that are not yet flagged as preloaded, and only while the remote switch is on.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.data.isPlainItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.webpage.datamanager.NormalItemDetailPageOptimizer
import com.tencent.news.newsdetail.render.RenderRequest

/**
 * 详情页打开优化
 *
 */
internal class AnswerItemDetailPageOptimizer : NormalItemDetailPageOptimizer() {

    /**
     * One renderer is kept per optimizer, so every read of renderer returns this same object.
     */
    private var renderer2: RenderRequest = QaPageRenderer()

    override val renderer: RenderRequest
        get() = renderer2

    override fun shouldSkipPreload(item: Item): Boolean {
        // 已经预加载则不再次请求
        if (hasPreloadFlag(item)) {
            return true
        }
        // 未开启预加载
        if (!isEnableNewsPreload()) {
            return true
        }
        // 明确判断为纯文章类型预加载
        return !item.isPlainItem()
    }

    override fun onItemAction(item: Item, action: String) {
        // 无需处理
    }
}
