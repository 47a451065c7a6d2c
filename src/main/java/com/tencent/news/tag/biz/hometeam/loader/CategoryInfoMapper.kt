/*
 * Turns the category reply's TagListData into one CategoryInfo per tab, in tab order. The reply's
 * news list is attached only to the tab whose id matches the reply's category id.
 */
package com.tencent.news.tag.biz.hometeam.loader

import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.api.model.TagListData
import com.tencent.news.tag.biz.hometeam.model.CategoryInfo
import com.tencent.news.utils.text.StringUtil

object CategoryInfoMapper {
    fun toCategoryInfos(data: TagListData?): List<CategoryInfo> {
        val result = mutableListOf<CategoryInfo>()
        // Null data gives an empty list.
        data ?: return result

        val tabList = data.tab_list
        val newsList = buildList(data.newslist.orEmpty())
        val categoryId = data.category_id

        // A null tab still adds an entry, with a null id and name and the default count.
        tabList?.forEach { tab ->
            val info = CategoryInfo().apply {
                cId = tab?.tab_id
                name = tab?.tab_name
                if (tab != null) {
                    count = tab.count
                }
            }
            // 新闻列表只挂到当前选中的分类上
            if (StringUtil.isEqualNonEmpty(categoryId, info.cId)) {
                info.newslist = newsList
            }
            result.add(info)
        }
        return result
    }

    // 复制新闻列表
    private fun buildList(source: List<Item>): MutableList<Item> {
        // The copy is made once per call, so every matching tab shares this one list.
        return source.toMutableList()
    }
}
