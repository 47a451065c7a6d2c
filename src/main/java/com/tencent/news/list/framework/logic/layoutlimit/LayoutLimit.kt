/*
 * Contract for objects that reserve space in a target view through padding and report that
 * reserved height to callbacks; LayoutLimitHelper holds shared bodies that implementations call.
 */
package com.tencent.news.list.framework.logic.layoutlimit

import android.view.View

/**
 * 布局约束：通过内边距为目标视图预留空间
 */
interface LayoutLimit {
    /**
     * 将约束应用到目标视图
     */
    fun apply(targetView: View?)

    /**
     * 随滚动偏移调整目标视图
     */
    fun onScroll(targetView: View?, deltaY: Int)

    /**
     * 获取约束高度
     */
    fun getLimitHeight(): Int

    /**
     * 设置约束高度的回调
     */
    fun setHeightCallback(callback: ((height: Int) -> Unit)?)

    fun addHeightCallback(callback: ((height: Int) -> Unit)?)

    fun onDetach()

    fun onAttach()

    fun setOffset(offset: Int)

    // 接口方法的通用实现
    object LayoutLimitHelper {

        // reportHeight and reportHeightChanged behave the same: invoke once with the current
        // height, storing nothing.
        @JvmStatic
        fun reportHeight(limit: LayoutLimit, reportHeight: ((Int) -> Unit)?) {
            reportHeight?.invoke(limit.getLimitHeight())
        }

        @JvmStatic
        fun reportHeightChanged(limit: LayoutLimit, reportHeight: ((Int) -> Unit)?) {
            reportHeight?.invoke(limit.getLimitHeight())
        }

        // notifyAttach and notifyDetach have empty bodies, so implementations calling them gain no
        // behaviour.
        @JvmStatic
        fun notifyAttach(limit: LayoutLimit) {}

        @JvmStatic
        fun notifyDetach(limit: LayoutLimit) {}
    }
}
