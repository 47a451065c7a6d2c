/*
 * Supplies the post-vote PK item with its own layout and four background ids, a rounded one and a
 * semicircle one for each of the left and right sides. Its layout id, resId283, is the same one
 * the expired-vote variant returns.
 */
package com.tencent.news.ui.speciallist.view.topvote

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.news.list.NewsListResourceIds

class VoteAfterItemPKV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VoteAfterItemPKView(context, attrs) {
    override fun getLayoutId(): Int {
        return NewsListResourceIds.resId283
    }

    override fun getLeftRoundBg(): Int {
        return NewsListLayouts.LAYOUT_41
    }

    override fun getLeftSemicircleBg(): Int {
        return NewsListLayouts.LAYOUT_45
    }

    override fun getRightRoundBg(): Int {
        return NewsListLayouts.LAYOUT_43
    }

    override fun getRightSemicircleBg(): Int {
        return NewsListLayouts.LAYOUT_48
    }
}
