/*
 * Supplies the layout of an item's corner label: paddings, visibility and which view class to
 * create. Each is decided by whether the item passes isValidItem and by its parent pic type. Every
 * getter evaluates the item again on access, so values follow the item's current fields.
 */
package com.tencent.news.framework.list.cell.behavior

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.cell.isValidItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.cornerlabel.common.CommonCornerLabelView1
import com.tencent.news.ui.cornerlabel.common.CornerLabelViewHost
import com.tencent.news.ui.cornerlabel.common.UgcDcCardCornerLabelView
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView
import com.tencent.news.ui.cornerlabel.v2.SmallCornerLabelViewV2

class ItemCornerLabelViewConfig(private val item: Item?) : CornerLabelViewHost {
    /**
     * Invalid or null items get zero padding on every side and isLabelShown false.
     */
    override val paddingBottom: Int
        get() = if (isValidItem(item)) {
            getDimenPixels(ResourceIds.corner_label_padding_bottom)
        } else {
            0
        }

    override val paddingTop: Int
        get() = if (isValidItem(item)) {
            getDimenPixels(ResourceIds.corner_label_padding_top)
        } else {
            0
        }

    override val paddingEnd: Int
        get() = if (isValidItem(item)) {
            getDimenPixels(ResourceIds.corner_label_padding_end)
        } else {
            0
        }

    override val isLabelShown: Boolean
        get() = isValidItem(item)

    override fun createView(context: Context, containerId: Int, group: ViewGroup): CornerLabelView {
        return when {
            // The 517 parent type is checked first, so such items get the UGC card view even when
            // isValidItem would also hold; a null item falls through to the isValidItem check.
            item?.let { ItemClassifier.hasParentPicShowType517(it) }.isTrue() -> {
                UgcDcCardCornerLabelView(context)
            }

            isValidItem(item) -> {
                CommonCornerLabelView1(context)
            }
            else -> {
                SmallCornerLabelViewV2(context)
            }
        }
    }
}
