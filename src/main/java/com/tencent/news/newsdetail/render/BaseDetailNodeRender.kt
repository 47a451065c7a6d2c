/*
 * Base for detail renders that also hold the shared part pipeline that parts are added to.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail

internal abstract class BaseDetailNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    host: DetailRenderHost,
    val nodeList: RenderPipeline
) : NewsDetailRenderBase(item, detail, host)
