/*
 * Read-only description of a tag entry, with its underlying Item.
 */
package com.tencent.news.tag.view.api

import com.tencent.news.model.pojo.Item

interface TagItemInfo {
    val title: String?
    val isValid: Boolean
    val desc: String?
    val type: String?
    val tag: String?
    val channel: String?
    val item: Item?
}
