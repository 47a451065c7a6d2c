/*
 * Keeps SlideWideImageViewTemplate1's behaviour but inflates its own layout and always hides the
 * subtitle.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.hot.HotLayoutIds

/**
 * 爆文宽图卡片
 */
class SlideWideImageViewTemplate3 : SlideWideImageViewTemplate1 {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun getLayoutId(): Int {
        return HotLayoutIds.layoutId07
    }

    /**
     * Returning null drops whatever subtitle the item supplies.
     */
    override fun getSubTitle(subTitle: String?): CharSequence? {
        return null
    }
}
