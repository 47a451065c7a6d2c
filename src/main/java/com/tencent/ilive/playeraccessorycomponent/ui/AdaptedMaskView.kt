/*
 * Shows the mask view when the layout has two or more direct children and hides it at one or none,
 * rechecking after each child is added or removed.
 */
package com.tencent.ilive.playeraccessorycomponent.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.news.res.R

/**
 * 一个RelativeLayout（适配蒙层的）， 当childCount小于等于1的时候，把 R.id.mask_view 隐藏起来。
 */
class AdaptedMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle : Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    private fun onChildCountChange() {
        // Does nothing if no view has the mask id; findViewById also searches nested views, while
        // childCount counts direct children only.
        var view = this.findViewById<View>(R.id.mask_view) ?: return
        if (childCount <= 1) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        onChildCountChange()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        onChildCountChange()
    }
}
