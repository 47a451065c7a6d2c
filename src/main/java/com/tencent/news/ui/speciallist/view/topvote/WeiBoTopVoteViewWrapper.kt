/*
 * Frame container that inflates a layout holding two top-vote views and exposes the one matching
 * an item's style through targetView. Construction points targetView at the list-style view, so
 * for detail items initVoteExpStyle must run before targetView is used.
 */
package com.tencent.news.ui.speciallist.view.topvote

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.isDetailItem

class WeiBoTopVoteViewWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Reassigned on every initVoteExpStyle call, so callers should read it again after that call
     * rather than keep an earlier reference.
     */
    var targetView: WeiboTopVoteView

    init {
        LayoutInflater.from(context).inflate(NewsListResourceIds.weiboTopVoteWrapperLayout, this, true)
        targetView = findViewById(ListResourceIds.topVoteView)
    }

    fun initVoteExpStyle(item: Item) {
        val isDetailVote = item.isDetailItem()
        // only the vote view matching the item's style stays visible
        targetView = findViewById(if (isDetailVote)ListResourceIds.detailTopVoteView else ListResourceIds.topVoteView)
        ViewUtils.setVisibleOrGone(findViewById<View>(ListResourceIds.topVoteView), !isDetailVote)
        ViewUtils.setVisibleOrGone(findViewById<View>(ListResourceIds.detailTopVoteView), isDetailVote)
    }


}
