/*
 * Binds a list row to a LottieVoteView: the bound holder is taken as a VoteOptionModel, and its
 * Item is kept and passed straight to the view's setData.
 */
package com.tencent.news.ui.vote.lottievote

import android.view.View
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds

class LottieVoteViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {

    private var voteView: LottieVoteView? = null
    private var item: Item? = null

    init {
        voteView = view.findViewById(ListResourceIds.resId2131299833)
    }

    override fun onBindContent(holder: ListItemHolder?) {
        // Casting to the nullable type lets null through, but any other holder type throws
        // ClassCastException.
        bindItem(holder as VoteOptionModel?)
    }

    fun bindItem(model: VoteOptionModel?) {
        item = model?.getItem()
        voteView?.setData(item)
    }
}
