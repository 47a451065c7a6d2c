/*
 * Extends BaseRecyclerFrameLayout and calls setTransparentBg on itself and its recyclerView in
 * init, so this runs on every construction, including inflation through the JvmOverloads
 * constructors.
 */
package com.tencent.news.ui

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout

class FontSizeListFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseRecyclerFrameLayout(context, attrs) {
    init {
        setTransparentBg()
        recyclerView.setTransparentBg()
    }
}
