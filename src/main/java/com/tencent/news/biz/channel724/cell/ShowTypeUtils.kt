/*
 * Reports whether a non-null item has a picShowType of 1038.
 */
package com.tencent.news.biz.channel724.cell

import com.tencent.news.model.pojo.Item

object ShowTypeUtils {

    @JvmStatic
    fun isSpecialPicShow(item: Item?): Boolean {
        return item != null && 1038 == item.picShowType
    }

}
