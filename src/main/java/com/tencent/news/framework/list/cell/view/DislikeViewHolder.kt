/*
 * Lazily inflates a dislike option view from a stub in the root view and fills it with an item's
 * options. The options are remembered in the shared map from DislikeViewUtils, keyed by item id,
 * so binding the same item again shows its options again.
 */
package com.tencent.news.framework.list.cell.view

import android.view.View
import android.view.ViewStub
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewDislikeOption
import com.tencent.news.news.list.R

class DislikeViewHolder(val rootView: View) : BehaviorMarker {
    private var dislikeView: DislikeOptionView? = null
    fun bindItem(item: Item?){
        showDislike(item, getDislikeOptions().get(item?.id))
    }

    fun showDislike(item: Item?, dislikeOption: NewDislikeOption?) {
        if (item != null && dislikeOption != null) {
            // A ViewStub can be inflated only once, so the inflated view is kept in dislikeView
            // and reused.
            if (this.dislikeView == null) {
                this.dislikeView = rootView.findViewById<ViewStub>(R.id.feed_dislike_view_stub)
                    .inflate().findViewById<View>(R.id.feed_dislike_option_view) as DislikeOptionView?
            }
            dislikeView?.let {
                hideDislikeView(it)
                it.setData(item, dislikeOption)
            }
            getDislikeOptions()[item.id] = dislikeOption
        } else {
            hideDislikeView(dislikeView)
        }
    }
}
