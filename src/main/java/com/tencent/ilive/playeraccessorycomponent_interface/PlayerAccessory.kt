package com.tencent.ilive.playeraccessorycomponent_interface

import android.view.View
import com.tencent.ilive.uicomponent.UIOuter

/**
 * A UI contract for a player overlay: an optional content view, margin, reset, active and enable
 * setters, a show call, and a typed component lookup whose result may be null.
 */
interface PlayerAccessory : UIOuter {

    val contentView: View?

    /**
     * 设置边距
     */
    fun setMargins(leftMargin: Int, rightMargin: Int, bottomMargin: Int)

    fun reset()
    fun <T> getComponent(tClass: Class<T>): T?

    /**
     * 激活性设置
     */
    fun setActive(active: Boolean)

    fun show()

    fun setEnable(enable: Boolean)
}
