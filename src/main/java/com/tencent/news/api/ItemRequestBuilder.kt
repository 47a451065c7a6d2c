/*
 * Open holder of nullable item fields; every field starts null and is set directly.
 */
package com.tencent.news.api

import com.tencent.news.model.pojo.Item

open class ItemRequestBuilder {
    var item: Item? = null
    var text: String? = null
    var subtitle: String? = null
    var author: String? = null
    var cover: String? = null
    var summary: String? = null
    var tag: String? = null
}
