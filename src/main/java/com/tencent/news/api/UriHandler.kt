/*
 * Router API that handles a Uri and builds a URL from a base and an Item.
 */
package com.tencent.news.api

import android.net.Uri
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface UriHandler {
    fun handleUri(uri: Uri?)

    fun buildUrl(base: String, item: Item, context: String?): String
}
