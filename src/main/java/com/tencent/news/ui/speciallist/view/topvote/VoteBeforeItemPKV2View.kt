/*
 * Changes only the layout id of the pre-vote PK item; all other behavior comes from
 * VoteBeforeItemPKView.
 */
package com.tencent.news.ui.speciallist.view.topvote

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.news.list.NewsListResourceIds

class VoteBeforeItemPKV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VoteBeforeItemPKView(context, attrs) {
    override fun getLayoutId(): Int {
        return NewsListResourceIds.resId287
    }
}
