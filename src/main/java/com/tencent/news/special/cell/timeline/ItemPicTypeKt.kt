/*
 * Static helpers that check an Item's picShowType against the fixed values 2020 and 709.
 */
package com.tencent.news.special.cell.timeline

import com.tencent.news.model.pojo.Item

object ItemPicTypeKt {
    @JvmStatic
    fun isPicShowType2020(item: Item): Boolean = item.picShowType == 2020

    @JvmStatic
    fun isPicShowType709(item: Item): Boolean = item.picShowType == 709
}
