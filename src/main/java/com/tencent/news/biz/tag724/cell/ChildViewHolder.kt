/*
 * Wraps a ChildItemView so the adapter can cast itemView back when binding.
 */
package com.tencent.news.biz.tag724.cell

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView

@VisibleForTesting
internal class ChildViewHolder(view: ChildItemView) : RecyclerView.ViewHolder(view) {

}
