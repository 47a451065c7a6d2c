/*
 * A single cp list item built on DetailFocusMoreMediaView that supplies its own layout, sets a
 * skin-aware background when created, and sends subscription-count updates to SubListNotifier.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier

/**
 * 单个cp的item
 */
class SingleCpView : DetailFocusMoreMediaView {

    /**
     * Each shorter constructor chains to the three-argument one with null attrs and a zero default
     * style, so the background is set however the view is created.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.cpViewBackground);
    }

    override fun getLayoutId(): Int {
        return NewsListResourceIds.singleCpViewLayout;
    }

    @Deprecated("Deprecated in Java")
    override fun syncSubCount(list: MutableList<SubSimpleItem>?) {
        // Passes this view and the list, which may be null, to SubListNotifier instead of updating
        // counts here.
        SubListNotifier.notifySubCount(this, list)
    }
}
