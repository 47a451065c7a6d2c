/*
 * Builds on SlideWideImageViewTemplate1 with a subtitle-style title behaviour, its own layout, a
 * left-quote padding read from a dimension resource, and a subtitle stripped of line breaks.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.extension.getDimenInt
import com.tencent.news.hot.HotDrawableIds
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.text.StringUtil

/**
 * 爆文宽图卡片， 标题副标题样式
 */
class SlideWideImageViewTemplate5 : SlideWideImageViewTemplate1 {
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun createTitleBehavior(): TitleTextBehavior {
        return HotSpotSubtitleCell(ResourceIds.resId164)
    }

    override fun getLayoutId(): Int {
        return HotLayoutIds.layoutId09
    }

    /**
     * Replaces the parent's left-quote padding with an integer dimension value.
     */
    override fun getLeftQuoteLeftPadding(): Int {
        return getDimenInt(HotDrawableIds.drawableId3)
    }

    /**
     * Each newline is replaced with an empty string, so "a\nb" becomes "ab"; a null subtitle is
     * handled by StringUtil.
     */
    override fun getSubTitle(subTitle: String?): CharSequence? {
        return StringUtil.replaceNewlines(subTitle, "")
    }
}
