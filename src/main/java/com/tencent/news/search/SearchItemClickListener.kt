package com.tencent.news.search

import com.tencent.news.qnrouter.annotation.Api

/**
 * 功能：搜索菜单项点击监听器
 */
@Api
fun interface SearchItemClickListener {

    /**
     * 菜单项被点击了
     *
     * @param item 点击项的频道信息
     * @param keyword 点击菜单项时，搜索框中的关键字。
     */
    fun onItemClicked(item: com.tencent.news.model.pojo.Item, position: Int, keyword: String, callback: ((Int) -> Unit)?)
}
