/*
 * Router-exposed tag service that checks whether a tag id is in a list and finds the TagStore
 * registered for a source string, or returns null.
 */
package com.tencent.news.biz_724.api.service

import com.tencent.news.biz_724.api.interfaces.TagStore
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TagServiceApi {
    fun containsTag(tagId: String, tags: List<TagInfoItem>): Boolean

    fun findTagStore(source: String): TagStore?
}
