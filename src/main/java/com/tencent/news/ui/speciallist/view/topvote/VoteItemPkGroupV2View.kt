/*
 * Variant of the PK group vote item that keeps all of the parent's behaviour but inflates the V2
 * layout.
 */
package com.tencent.news.ui.speciallist.view.topvote

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.news.list.NewsListResourceIds

class VoteItemPkGroupV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VoteItemPkGroupView(context,
    attrs) {
    override fun getLayoutId(): Int = NewsListResourceIds.voteItemPkGroupV2Layout
}
