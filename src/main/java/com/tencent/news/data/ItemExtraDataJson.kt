package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * The value stored under [key] in the item's extra data JSON, or null when the item carries no
 * such JSON or the key is absent.
 */
fun Item.getExtraDataJsonValue(key: String): Any? {
    return extraDataObj?.opt(key)
}
