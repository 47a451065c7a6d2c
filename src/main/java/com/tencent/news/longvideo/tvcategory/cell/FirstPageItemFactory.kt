/*
 * Stamps the passed Item in place with a fixed id, title and article type plus a status extra,
 * which TvFirstPageViewHolder reads back to choose its status display.
 */
package com.tencent.news.longvideo.tvcategory.cell

import com.tencent.news.model.pojo.Item

object FirstPageItemFactory {

    @JvmStatic
    fun createFirstPageItem(item: Item, status: Int): Item {
        // 设置唯一值
        item.setId("articletype_tv_category_first_page_id")
        // 设置唯一值
        item.title = "articletype_tv_category_first_page_title"
        // 设置唯一值
        item.articletype = "articletype_tv_category_first_page"
        // 设置首页状态, 0: 初始值(折叠状态) 1: 加载中 2: 无数据 3: 获取失败
        item.putExtraData("tv_category_list_first_page_status", status)
        return item
    }
}
