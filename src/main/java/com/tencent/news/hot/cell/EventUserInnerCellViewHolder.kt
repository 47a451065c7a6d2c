/*
 * Holds an inner cell's view and looks up its LitigantPortraitView by
 * HotViewIds.litigant_portrait_view only on first access, yielding null if the view is absent.
 */
package com.tencent.news.hot.cell

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.view.LitigantPortraitView

class EventUserInnerCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val portraitView: LitigantPortraitView? by lazy {
        itemView.findViewById<LitigantPortraitView>(HotViewIds.litigant_portrait_view)
    }
}
