package com.tencent.news.data

import com.tencent.news.config.PicShowType
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent

/**
 * What the event page put on its header items (page skin, title area, gradual change), read by the
 * event header cells.
 */
fun Item?.hasPageSkinRes(): Boolean = ItemClassifier.hasPageSkinRes(this)

fun Item?.canShowEventDetailTitle(): Boolean = ItemClassifier.canShowEventDetailTitle(this)

fun Item?.isGradualChangeClosed(): Boolean = ItemClassifier.isGradualChangeClosed(this)

fun Item.toHotEvent(): HotEvent = ItemClassifier.toHotEvent(this)

fun Item?.getPageSkinRes(): PageSkinRes? = ItemClassifier.getPageSkinRes(this)

fun Item?.hasTimeLine(): Boolean = ItemClassifier.hasTimeLine(this)

/**
 * The item of the event header's extra view: the first item of the module's news list that is
 * shown as an event extra (pic show type 721); null when the module holds none.
 */
fun Item?.findNestedModuleItem(): Item? =
    ItemClassifier.getNewsModuleList(this)?.firstOrNull { it?.picShowType == PicShowType.EVENT_EXTRA_VIEW }

fun Item?.hasPicType721InModule(): Boolean = findNestedModuleItem() != null
