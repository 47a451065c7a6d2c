/*
 * Swaps in a different layout for the expanded top vote view and makes setBgType a no-op, so
 * background types passed in by callers have no effect.
 */
package com.tencent.news.ui.speciallist.view.topvote

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.news.list.NewsListResourceIds

class TopVoteExpandV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TopVoteExpandView(context, attrs) {
    override fun getLayoutId(): Int {
        return NewsListResourceIds.resId208
    }

    override fun setBgType(bgType: String?) {
        // 不响应背景类型设置
    }
}
