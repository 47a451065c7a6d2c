/*
 * Shows or hides a label row and sets the title's line spacing, depending on whether the item
 * carries a label of type 26.
 */
package com.tencent.news.module.comment.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import kotlin.jvm.JvmStatic

/**
 * 左下角 label 相关的布局处理
 */
object LeftBottomLabelLayout {

    /**
     * 是否有类型为 26 的 label：有则显示 label 行并取消标题的额外行距
     */
    @JvmStatic
    fun applyLabelStyle(item: Item?, labelRow: ViewGroup, titleTv: TextView) {
        var hasLabelList = false
        // A null item or label list leaves the flag false, so the row is hidden.
        item?.labelList?.forEach {
            if (it.type == 26) {
                hasLabelList = true
                return@forEach
            }
        }

        if (hasLabelList) {
            labelRow.visibility = View.VISIBLE
            titleTv.setLineSpacing(0f, 1.0f)
        } else {
            labelRow.visibility = View.GONE
            // The 1.2 multiplier is the extra spacing used only when no label row is shown.
            titleTv.setLineSpacing(0f, 1.2f)
        }
    }

}
