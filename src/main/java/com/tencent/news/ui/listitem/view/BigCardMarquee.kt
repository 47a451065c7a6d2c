/*
 * Reuses the inherited text marquee with its own big-card layout and adds two helpers that style
 * the inherited mCurrTextView and mNextTextView together. Both views get the same bold font or the
 * same colors.
 */
package com.tencent.news.ui.listitem.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.tencent.news.biz.default_listitems.ListItemLayoutIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.TextMarqueeView
import com.tencent.news.utils.view.ViewUtils

class BigCardMarquee : TextMarqueeView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)

    override fun getLayoutResId() = ListItemLayoutIds.layout_big_card_marquee

    /**
     * Each helper applies the same call to both views; styling only one would leave the pair
     * mismatched.
     */
    fun setBoldText() {
        ViewUtils.setBoldFont(mCurrTextView)
        ViewUtils.setBoldFont(mNextTextView)
    }

    fun setTextColorInt(@ColorInt textColor: Int, @ColorInt textColorPre: Int) {
        SkinHelper.setTextColors(mCurrTextView, textColor, textColorPre)
        SkinHelper.setTextColors(mNextTextView, textColor, textColorPre)
    }
}
