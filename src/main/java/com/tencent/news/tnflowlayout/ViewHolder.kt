/*
 * Builds a label's view for a group and binds FlowItem data to it.
 */
package com.tencent.news.tnflowlayout

import android.view.View
import android.view.ViewGroup

interface ViewHolder {
    fun createView(group: ViewGroup): View
    fun setClickable(clickable: Boolean) {}
    fun bind(data: FlowItem)
}
