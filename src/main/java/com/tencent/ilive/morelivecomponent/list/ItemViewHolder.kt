/*
 * Defines the base list holder, whose bind hook does nothing until a subclass overrides it.
 */
package com.tencent.ilive.morelivecomponent.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.ilive.morelivecomponent_interface.AnchorItem

open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(data: AnchorItem) {

    }
}
