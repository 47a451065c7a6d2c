/*
 * Service contract, marked @Api, for checking whether an Item can be rendered and for rendering
 * items or template data into strings.
 */
package com.tencent.news.newsdetail.render.services

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface NewsDetailRenderApi {
    /**
     * 判断是否可以对传入的 NewsDetail 进行渲染
     */
    fun canRenderItem(item: Item): Boolean

    fun renderItem(item: Item, templateId: String): String

    fun renderTemplate(templateId: String, data: String): String
}
