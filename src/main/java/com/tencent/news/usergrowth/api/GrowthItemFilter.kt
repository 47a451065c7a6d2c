package com.tencent.news.usergrowth.api

import com.tencent.news.model.pojo.Item

/**
 * The return value of filterItems tells the caller whether the list was already handled.
 */
interface GrowthItemFilter {
    /**
     * 取消注册
     */
    fun unRegister()

    /**
     * 执行过滤逻辑
     * @param items 要过滤的数据列表
     * @return 是否已处理
     */
    fun filterItems(items: MutableList<out Item?>): Boolean
}
