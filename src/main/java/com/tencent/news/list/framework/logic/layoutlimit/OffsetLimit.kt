package com.tencent.news.list.framework.logic.layoutlimit

import android.view.View
import com.tencent.news.utils.view.ViewUtils

/**
 * Sets top padding from a mutable current value that starts at initialValue. setOffset replaces
 * that value, but the padding changes only on the next apply or onScroll. The stored callback
 * hears the height on apply and when it is set.
 */
class OffsetLimit(private val initialValue: Int, private val offsetValue: Int) : LayoutLimit {
    private var currentValue = initialValue
    private var heightCallback: ((height: Int) -> Unit)? = null

    override fun apply(targetView: View?) {
        ViewUtils.setPaddingTop(targetView, currentValue)
        heightCallback?.invoke(getLimitHeight())
    }

    override fun onScroll(targetView: View?, deltaY: Int) {
        // Padding is currentValue minus deltaY, e.g. 100 with deltaY 30 gives 70; no callback is
        // notified.
        ViewUtils.setPaddingTop(targetView, currentValue - deltaY)
    }

    /**
     * Neither reapplies padding nor notifies the callback.
     */
    override fun setOffset(offset: Int) {
        currentValue = offset
    }

    override fun getLimitHeight(): Int {
        return currentValue
    }

    override fun setHeightCallback(callback: ((height: Int) -> Unit)?) {
        heightCallback = callback
        callback?.invoke(getLimitHeight())
    }

    override fun addHeightCallback(callback: ((height: Int) -> Unit)?) {
        // Reports height minus offsetValue, e.g. 120 minus 20 gives 100, and unlike
        // setHeightCallback keeps no reference.
        callback?.invoke(getLimitHeight() - offsetValue)
    }

    override fun onAttach() {
        LayoutLimit.LayoutLimitHelper.notifyAttach(this)
    }

    override fun onDetach() {
        LayoutLimit.LayoutLimitHelper.notifyDetach(this)
    }
}
