/*
 * Decides from a view's tag whether its ListItemLeftBottomLabel should be shown within a given
 * maximum width.
 */
@file:JvmName("LabelVisibility")

package com.tencent.news.ui.view.label

import android.view.View

import com.tencent.news.model.pojo.ListItemLeftBottomLabel

fun shouldShowLabel(view: View, maxWidth: Int): Boolean {
    val label = view.tag as? ListItemLeftBottomLabel
    // A "source" label shows at any width; otherwise only a type 22 label on a
    // TLLabelRelatedTagViewV2 whose minimum width fits.
    return "source" == label?.typeName || isLabelFitting(view, maxWidth)
}

private fun isLabelFitting(view: View, maxWidth: Int): Boolean {
    val label = view.tag as? ListItemLeftBottomLabel ?: return false
    val type = (view as? TLLabelRelatedTagViewV2) ?: return false
    return 22 == label.type &&
            maxWidth >= type.getMinWidth()
}
