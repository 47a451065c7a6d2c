/*
 * Builds a title bar whose focus button is placed in the favour button layout, with a right margin
 * chosen by the black flag.
 */
package com.tencent.news.ui.cp.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.ui.view.titlebar.abs.TitleBarViewBuilder
import com.tencent.news.utils.view.ViewUtils

class CpGuestBottomBar(
    context: Context,
    bottomBarLayout: RelativeLayout?,
    bottomBarBtnLayout: LinearLayout?,
    mFavorBtnLayout: LinearLayout?,
    mDetailCommentBtnLayout: LinearLayout?
) : TitleBarViewBuilder(context, bottomBarLayout, bottomBarBtnLayout, mFavorBtnLayout, mDetailCommentBtnLayout) {
    /**
     * Set in init from mFavorBtnLayout; while it is null, addFocusButton creates the button but
     * attaches it nowhere.
     */
    var btnLayout: LinearLayout? = null

    override fun addFocusButton(black: Boolean): CustomFocusBtn {
        val focusBtn = CpGuestFocusBtn(context)
        btnLayout?.run {
            addView(focusBtn)
            // The right margin is applied to btnLayout itself, not to the button.
            val rightMargin = if (black) ResourceIds.resId001 else ImageIds.IMAGE_19
            ViewUtils.setRightMarginFromDimen(this, rightMargin)
        }
        // The button is returned hidden, so the caller must make it visible.
        focusBtn.visibility = View.GONE
        return focusBtn
    }

    init {
        btnLayout = mFavorBtnLayout
    }
}
