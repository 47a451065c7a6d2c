/*
 * Reserves a constant bottom padding on the target view and shrinks it as the view scrolls;
 * setOffset has no effect, and height reports and attach or detach go through LayoutLimitHelper.
 */
package com.tencent.news.list.framework.logic.layoutlimit

import android.view.View
import com.tencent.news.utils.view.ViewUtils

class FixedHeightLimit(private val fixedHeight: Int) : LayoutLimit {
    override fun apply(targetView: View?) {
        ViewUtils.setPaddingBottom(targetView, fixedHeight)
    }

    /**
     * Padding is fixedHeight minus deltaY, e.g. 200 with deltaY 50 gives 150; no clamping is done
     * here, so a delta above 200 passes a negative value.
     */
    override fun onScroll(targetView: View?, deltaY: Int) {
        ViewUtils.setPaddingBottom(targetView, fixedHeight - deltaY)
    }

    override fun setOffset(offset: Int) {
    }

    override fun getLimitHeight(): Int {
        return fixedHeight
    }

    /**
     * Both callback setters report the height once and keep no reference, so no later changes are
     * reported.
     */
    override fun setHeightCallback(callback: ((height: Int) -> Unit)?) {
        LayoutLimit.LayoutLimitHelper.reportHeight(this, callback)
    }

    override fun addHeightCallback(callback: ((height: Int) -> Unit)?) {
        LayoutLimit.LayoutLimitHelper.reportHeightChanged(this, callback)
    }

    override fun onAttach() {
        LayoutLimit.LayoutLimitHelper.notifyAttach(this)
    }

    override fun onDetach() {
        LayoutLimit.LayoutLimitHelper.notifyDetach(this)
    }
}
