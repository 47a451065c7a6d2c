/*
 * Detail-page render node for type META, adding nothing to the base class beyond that type name.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail

class MetaRender : NewsDetailRenderBase {
    constructor(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : super(item, detail, host)

    override val typeName: String get() {
        return "META"
    }
}
