/*
 * Produces a RelatedVideoCell for any Item passed in and returns null for every other input.
 */
package com.tencent.news.video.relate.list

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.relate.list.cell.RelatedVideoCell

/**
 * 自定义 Cell 注册
 */
@Service
class RelatedVideoCellFactoryImpl : RelatedVideoCellFactory {
    override fun createCell(item: Any?): ListItemHolder? {
        // Unlike RelatedVideoItemRegister, no picShowType check is made here, so any Item gets a
        // cell.
        return if (item is Item) {
            RelatedVideoCell(item)
        } else {
            null
        }
    }
}
