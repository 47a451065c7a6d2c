/*
 * Marquee text view whose text color is given as a color resource id. The color is applied to both
 * the current and the next text view, so alternating lines match.
 */
package com.tencent.news.pubvideo.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.ui.view.TextMarqueeView

class PubLongVideoTextMarqueeview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextMarqueeView(context, attrs, defStyleAttr) {
    /**
     * 外部修改文本颜色接口， 覆写setTextColor(int id)方法，修改父布局的textview颜色
     */
    override fun setTextColor(colorId: Int) {
        val color: Int = getResources().getColor(colorId)
        mCurrTextView.setTextColor(color)
        mNextTextView.setTextColor(color)
    }
}
