/*
 * Serves TagConfigService as a singleton. It builds a title from the tagSource of two tag-store
 * entries and passes tag list reads and writes straight to SpTag724's "tagList" key.
 */
package com.tencent.news.biz_724.storage

import com.tencent.news.biz_724.api.service.getTagStore
import com.tencent.news.biz_724.api.storage.TagConfigService
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.annotation.Service

@Service(singleton = true, service = TagConfigService::class)
class TagStorageServiceImpl : TagConfigService {

    override fun getTitle(): String {
        val itSource = getTagStore("62571457")?.tagSource
        val nvaccess = getTagStore("20749410")?.tagSource
        // Returns whichever source is non-empty, both joined by a comma when both are set, and an
        // empty string when neither is.
        if(itSource.isNullOrEmpty()){
            return nvaccess ?: ""
        }
        if(nvaccess.isNullOrEmpty()){
            return itSource
        }
        return "$itSource,$nvaccess"
    }

    override fun getTagItems(): List<TagInfoItem> {
        return SpTag724.getTagList()
    }

    override fun saveTagItems(tagList: List<TagInfoItem>) {
        SpTag724.setTagList(tagList)
    }

}
