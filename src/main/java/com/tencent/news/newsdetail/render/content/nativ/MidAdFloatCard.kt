/*
 * Concrete mid-article ad float card whose only addition is the MID_AD type name, so it matches
 * node types of the form "MID_AD_<ad count>".
 */
package com.tencent.news.newsdetail.render.content.nativ

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost

class MidAdFloatCard(item: Item, detail: SimpleNewsDetail, renderHost: DetailRenderHost) :
    AdFloatCardBase(item, detail, renderHost) {
    override val typeName: String get() {
        return "MID_AD"
    }
}
