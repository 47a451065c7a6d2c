/*
 * Router-exposed service that gives access to the TagPanel and ChannelFilter, says whether the tag
 * page is enabled, and opens that page with a title.
 */
package com.tencent.news.biz_724.api.service

import android.content.Context
import com.tencent.news.biz_724.api.interfaces.ChannelFilter
import com.tencent.news.biz_724.api.interfaces.TagPanel
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ChannelTagService {
    fun isTagPageEnabled(): Boolean

    fun getTagPanel(): TagPanel

    fun getChannelFilter(): ChannelFilter

    fun openTagPage(context: Context, tagTitle: String)
}
