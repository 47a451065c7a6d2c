/*
 * View holder for a share item row. On creation it scales the row padding, the icon size and
 * margins, and the title margins and font. The adapter then sets only the title text.
 */
package com.tencent.news.biz_724.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.scaleTextSize as scaleFont
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.setSizeFromDimen

class PostShareItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The lazy lookup is forced in init, so the title view is found during construction and reused
     * by getTitleText and setTitle.
     */
    private var titleText = lazy { view.findViewById<TextView>(ResIds.titleText) }

    init {
        view.scalePadding()
        view.findViewById<View>(ResIds.itemIcon).apply {
            setSizeFromDimen(ResourceIds.resId120, ResourceIds.resId120, false)
            scaleMargins()
        }
        titleText.value.apply {
            scaleMargins(mark = false)
            scaleFont()
        }
    }

    fun getTitleText() = titleText.value

    fun setTitle(title: String) {
        getTitleText().text = title
    }
}
