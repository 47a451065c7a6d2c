/*
 * Two nullable-receiver extensions on Item; both run the same column check on the item's tag info.
 */
package com.tencent.news.ui.view

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumn

fun Item?.isColumnItem(): Boolean = this?.getTagInfoItem().isColumn().isTrue()

fun Item?.isColumnItemCheck(): Boolean = this?.getTagInfoItem().isColumn().isTrue()
