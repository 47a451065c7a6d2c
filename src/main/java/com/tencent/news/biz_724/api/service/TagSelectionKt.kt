/*
 * Thin helpers: one finds a TagStore by source through TagServiceApi, and the other publishes a
 * TagListEvent on the default RxBus.
 */
package com.tencent.news.biz_724.api.service

import com.tencent.news.biz_724.api.interfaces.TagStore
import com.tencent.news.event.TagListEvent
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus

/**
 * Returns null when TagServiceApi is missing or has no store for the source.
 */
fun getTagStore(source: String): TagStore? {
    return Services.get(TagServiceApi::class.java)?.findTagStore(source)
}

/**
 * force defaults to false and is passed unchanged into the event for subscribers to read.
 */
fun postTagsChanged(tags: List<TagInfoItem>, force: Boolean = false) {
    RxBus.getDefault().publish(TagListEvent(tags, force))
}
