/*
 * A title bar view for the discussion page. The one- and two-argument constructors delegate to the
 * three-argument one with null attributes and style 0. Scroll-percent callbacks are accepted but
 * leave the bar unchanged.
 */
package com.tencent.news.tag.biz.discuss.page

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.ui.view.titlebar.TitleBarType1

class DiscussTitleBar : TitleBarType1, ScrollPercentListener {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    override fun onScrollPercentChange(position: Int, percent: Float) {
        // Scroll changes do not affect this title bar.
    }
}
