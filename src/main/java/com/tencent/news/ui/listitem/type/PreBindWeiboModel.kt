/*
 * Wraps a possibly null Item as a prebound Weibo cell that uses the K1 Weibo layout.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.framework.list.model.weibo.WeiboPreBindCellModel
import com.tencent.news.model.pojo.Item

class PreBindWeiboModel(item: Item?): WeiboPreBindCellModel(item) {
    override fun getViewType(): Int = WeiboLayoutIds.layoutK1

    /**
     * Both the legacy and the default span paths report zero.
     */
    override fun getLegacySpanSize(): Int = 0

    override fun getDefaultSpanSize(): Int = 0
}
