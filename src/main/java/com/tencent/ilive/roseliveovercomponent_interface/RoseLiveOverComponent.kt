/*
 * Contract for a UI piece that can be shown, hidden and sized with a top margin.
 */
package com.tencent.ilive.roseliveovercomponent_interface

import com.tencent.ilive.uicomponent.UIOuter

interface RoseLiveOverComponent : UIOuter {
    fun show()

    fun hide()

    fun setMargins(
        width: Int,
        height: Int,
        topMargin: Int,
    )
}
