/*
 * A ThingCell variant that differs only in reporting the sub-cell view type.
 */
package com.tencent.news.tag.biz.thing.view.cell

import com.tencent.news.model.pojo.Item

class ThingSubCell(item: Item?) : ThingCell(item) {

    override fun getViewType(): Int = com.tencent.news.tag.module.TagResourceIds.thingSubCellType

}
