/*
 * Declares an @Api interface through which callers read one share configuration's flags, texts,
 * links and share resource.
 */
package com.tencent.news.config.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.share.model.pojo.ShareResouce

@Api
interface ShareConfig2 {
    val isEnabled: Boolean
    val priority: Int
    val title: String
    val content: String
    val isVisible: Boolean
    val url: String
    fun getShareResource(): ShareResouce
    fun getImageUrl(): String
}
