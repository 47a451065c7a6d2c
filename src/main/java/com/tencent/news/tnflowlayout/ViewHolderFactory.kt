/*
 * Turns a FlowItem into a ViewHolder by asking creators in the order they were registered; the
 * first non-null holder wins.
 */
package com.tencent.news.tnflowlayout

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.ui.component.ViewIds

class ViewHolderFactory {
    private val creators = mutableListOf<ViewHolderCreator>()

    fun create(context: Context, item: FlowItem, group: ViewGroup): ViewHolder? {
        for (creator in creators) {
            val holder = creator.create(context, item)
            if (holder != null) {
                // Tags the holder's view with the holder so TNFlowLayout can find it again.
                holder.createView(group).setTag(ViewIds.VIEW_HOLDER_TAG, holder)
                return holder
            }
        }
        return null
    }

    fun addCreator(creator: ViewHolderCreator) {
        creators.add(creator)
    }

}
