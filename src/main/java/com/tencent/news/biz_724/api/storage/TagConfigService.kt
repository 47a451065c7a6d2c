/*
 * Routable API for a custom tag list: callers read its title and items, and save a replacement
 * list.
 */
package com.tencent.news.biz_724.api.storage

import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TagConfigService {
    /**
     * 获取自定义列表的名称
     */
    fun getTitle(): String

    /**
     * 获取自定义列表的列表
     */
    fun getTagItems(): List<TagInfoItem>

    /**
     * 保存自定义列表
     */
    fun saveTagItems(items:List<TagInfoItem>)
}
