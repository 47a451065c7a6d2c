/*
 * Changes only the layout of the expired-vote PK item, reusing the same layout id as the post-vote
 * variant.
 */
package com.tencent.news.ui.speciallist.view.topvote

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.news.list.NewsListResourceIds

class VoteExpireItemPKV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VoteExpireItemPKView(context, attrs) {
    override fun getLayoutId(): Int {
        return NewsListResourceIds.resId283
    }
}
