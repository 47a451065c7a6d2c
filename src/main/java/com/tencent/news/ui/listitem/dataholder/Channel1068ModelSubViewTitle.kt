/*
 * Shows an item's title and subtitle in an inflated two-text layout, choosing which texts are
 * visible and how many lines each may use. The three-argument constructor inflates the layout and
 * finds both text views, and the shorter constructors delegate to it, so the lateinit fields are
 * set before setTitleAndSubTitle runs.
 */
package com.tencent.news.ui.listitem.dataholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.utils.text.StringUtil

class Channel1068ModelSubViewTitle : RelativeLayout {
    private lateinit var mTitle: TextView
    private lateinit var mSubTitle: TextView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflateView(NewsListResourceIds.layoutChannel1068SubViewTitle, context, this, true)
        mTitle = findViewById<View>(ResIds.titleText) as TextView
        mSubTitle = findViewById<View>(ResIds.subTitleText) as TextView
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    fun setTitleAndSubTitle(item: Item) {
        // Null title or subtitle becomes an empty string, so the branches below only test
        // emptiness; for example, title "A" with a null subtitle takes the first branch, giving
        // the title alone up to two lines.
        val title = StringUtil.nullToEmpty(item.title)
        val subTitle = StringUtil.nullToEmpty(item.subTitle)
        mTitle.text = title
        mSubTitle.text = subTitle
        // 标题和子标题的显示策略
        // 1. 一层文字时最大2行显示一层
        // 2. 两层文字时，各显示一行
        if (subTitle.isEmpty()) {
            mTitle.maxLines = 2
            mTitle.visibility = VISIBLE
            mSubTitle.visibility = GONE
        } else if (title.isEmpty()) {
            // Here the subtitle is non-empty and the title empty; when both are empty the first
            // branch has already run, leaving an empty title view visible.
            mSubTitle.maxLines = 2
            mTitle.visibility = GONE
            mSubTitle.visibility = VISIBLE
        } else {
            mTitle.maxLines = 1
            mSubTitle.maxLines = 1
            mTitle.visibility = VISIBLE
            mSubTitle.visibility = VISIBLE
        }
    }
}
