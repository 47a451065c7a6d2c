/*
 * Implements LayoutLimit by setting a fixed limit as bottom padding on the view passed to apply
 * and reporting the same value as the limit height. That limit is read from a dimension resource
 * when the object is built. Attach, detach and height callbacks are forwarded to
 * LayoutLimitHelper, and offset and scroll events are ignored.
 */
package com.tencent.news.submenu.layoutlimit

import android.view.View
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 将限制高度作为目标 View 的底部 padding
 */
class SubmenuLayoutLimit : LayoutLimit {

    override fun setOffset(distance: Int) {
    }

    override fun onScroll(recyclerView: View?, dy: Int) {
    }

    override fun onAttach() {
        LayoutLimit.LayoutLimitHelper.notifyAttach(this)
    }

    override fun onDetach() {
        LayoutLimit.LayoutLimitHelper.notifyDetach(this)
    }

    /**
     * Stores the view and pads it at once; a null view clears the target and nothing is padded.
     */
    override fun apply(view: View?) {
        targetView = view
        updateWidth()
    }

    private fun updateWidth() {
        targetView?.let { ViewUtils.setPaddingBottom(it, limitWidth) }
    }

    override fun getLimitHeight(): Int {
        return limitWidth
    }

    override fun setHeightCallback(action: ((i: Int) -> Unit)?) {
        LayoutLimit.LayoutLimitHelper.reportHeight(this, action)
    }

    override fun addHeightCallback(action: ((i: Int) -> Unit)?) {
        LayoutLimit.LayoutLimitHelper.reportHeightChanged(this, action)
    }

    private val subscriptionHelper = SubscriptionHelper()
    var targetView: View? = null
    /**
     * Changing this after apply does not re-pad the view until apply is called again.
     */
    var limitWidth = DimenUtils.getDimensionPixelSize(ImageIds.IMAGE_16)
}
