/*
 * A Weibo cell model that reports the shared Weibo cell layout as its view type.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.framework.list.model.weibo.BaseWeiboCellModel
import com.tencent.news.model.pojo.Item

class WeiboItemModel2(item: Item?) : BaseWeiboCellModel(item) {

    override fun getViewType(): Int {
        return WeiboLayoutIds.weiboCellLayout
    }

}
