package com.tencent.news.widget.nb.view.divider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import com.tencent.news.skin.SkinHelper

open class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @ColorRes
    colorRes: Int,
) : View(context, attrs, defStyleAttr) {
    var colorRes = 0
        private set

    /**
     * The color is kept in colorRes and applied through SkinHelper, not set directly, so it can
     * be read back later.
     */
    init {
        this.colorRes = colorRes
        SkinHelper.setViewBackgroundRes(this, colorRes)
    }
}
