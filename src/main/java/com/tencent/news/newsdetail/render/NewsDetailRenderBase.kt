/*
 * Base for render parts. It holds the item, the detail and the host that each part is built with,
 * and looks up ListModeApi, NewsDetailRenderApi and CpNavigator from Services once when an
 * instance is constructed. Subclasses read these through getters, and the services can be null if
 * they are not registered.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.services.NewsDetailRenderApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.user.cp.api.CpNavigator

/**
 * 为每个模板提供辅助方法
 */
abstract class NewsDetailRenderBase(private val _item: Item, private val _detail: SimpleNewsDetail, renderContext: DetailRenderHost) :
    RenderPart {

    private var _renderContext = renderContext

    /**
     * Resolved once per part instance; a service registered later is not seen by an existing part.
     */
    private var _contentService = Services.get(ListModeApi::class.java)

    private var _renderService = Services.get(NewsDetailRenderApi::class.java)

    val item: Item
        get() = _item

    val detail: SimpleNewsDetail
        get() = _detail

    val renderContext: DetailRenderHost
        get() = _renderContext

    val contentService: ListModeApi?
        get() = _contentService

    val renderService: NewsDetailRenderApi?
        get() = _renderService

    // cp服务
    var cpService = Services.get(CpNavigator::class.java)
}
