/*
 * Supplies label icon dimensions in pixels from resources; the left icon offset depends only on
 * whether the label has a left image URL.
 */
package com.tencent.news.ui.view.label

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.res.ResourceIds

object LabelIconDimens {
    fun getIconPadding(): Int = ResourceIds.labelIconSize.getDimenPixels()
    fun getIconSize(): Int = ResourceIds.labelIconSize.getDimenPixels()
    /**
     * Null, empty and whitespace-only URLs all count as no image, giving 0.
     */
    fun getLeftIconOffset(data: ListItemLeftBottomLabel): Int {
        return if (data.leftImageUrl.isNullOrBlank()) {
            0
        } else {
            getDefaultIconOffset()
        }
    }

    fun getDefaultIconOffset(): Int {
        return ResourceIds.labelIconOffset.getDimenPixels()
    }
}
