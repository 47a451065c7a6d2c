package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * 渲染管线：管理多个 RenderPart 并执行渲染。
 */
interface RenderPipeline {

    /** 使用指定 Host 渲染 item */
    fun renderItem(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost)

    /**
     * Registers a part with this pipeline; forEachPart visits the registered parts.
     */
    fun addPart(renderPart: RenderPart)

    /** 遍历 RenderPart */
    fun forEachPart(block: (RenderPart) -> Unit)
}
