/*
 * Wraps an Item as a news list entry with a fixed view type, which LottieVoteViewHolder casts back
 * to when binding.
 */
package com.tencent.news.ui.vote.lottievote

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class VoteOptionModel(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int = NewsListResourceIds.resId077
}
