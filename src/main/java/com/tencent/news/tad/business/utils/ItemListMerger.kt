package com.tencent.news.tad.business.utils

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 广告列表合并工具。
 */
@Api
interface ItemListMerger {
    /**
     * 将新旧两份物料列表合并为最终展示列表。
     *
     * @param newList 新的物料列表
     * @param oldList 旧的物料列表
     * @return 合并后的物料列表
     */
    fun mergeItemLists(newList: List<Item?>?, oldList: List<Item?>?): List<Item>?
}
