/*
 * Is an AboutTitleBar with its own layout id, whose bottom line is hidden right after the parent's
 * addContentView runs. A null or already-gone line is left untouched.
 */
package com.tencent.news.ui.view.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.basebiz.BaseBizIdsTwo

class CarAboutTitleBar : AboutTitleBar {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return BaseBizIdsTwo.resId03
    }

    override fun addContentView() {
        super.addContentView()
        if (mBottomLine != null && mBottomLine!!.visibility != View.GONE) {
            mBottomLine!!.visibility = View.GONE
        }
    }
}
