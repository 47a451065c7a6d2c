/*
 * Interface, marked @Api, that supplies a ListItemBinder entry.
 */
package com.tencent.news.topic.api

import com.tencent.news.newslist.entry.ListItemBinder
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicEntryProvider {
    fun getEntry(): ListItemBinder
}
