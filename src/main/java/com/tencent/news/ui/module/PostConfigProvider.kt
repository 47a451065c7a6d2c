/*
 * Declares a source of post configurations per feed id and their update time.
 */
package com.tencent.news.ui.module

import com.tencent.news.addon.PostConfigData
import com.tencent.news.qnrouter.annotation.Api

@Api
interface PostConfigProvider {

    fun getUpdateTime(): Long

    fun getPostConfigs(feedId: String?): List<PostConfigData>?
}
