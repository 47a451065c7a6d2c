/*
 * Chooses a staff-pick item's background and text colors, using the item's card and text color
 * resources when highlighted and fixed resources otherwise. The id passed to ItemColorBehavior is
 * 0 or 1 by highlight, plus 999 when alternate, so the four cases give 0, 1, 999 and 1000.
 */
package com.tencent.news.ui.listitem.staffpick

import android.content.Context
import com.tencent.news.extension.getDimenInt
import com.tencent.news.list.framework.behavior.ItemColorBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper

class StaffPickBehavior(
    /** 是否高亮处理 */
    private val highlighted: Boolean = false,
    private val item: Item? = null,
    alternate: Boolean = false
) : ItemColorBehavior((if (highlighted) 0 else 1) + (if (alternate) 999 else 0), highlighted) {

    override fun getBgColor(context: Context): Int {
        return if (highlighted) {
            SkinHelper.getContextColor(context, item.getCardColorRes())
        } else {
            SkinHelper.getContextColor(context, AttrRes2.attrGroup4Sub16)
        }
    }

    override fun getTextColor(context: Context): Int {
        return if (highlighted) {
            item.getTextColorRes()
        } else {
            getDimenInt(ResourceIds.dimen049)
        }
    }
}
