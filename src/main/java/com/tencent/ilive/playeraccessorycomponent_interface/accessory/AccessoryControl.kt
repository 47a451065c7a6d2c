package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import android.view.View

/**
 * A boolean-state control with a click listener and visibility, released through onDestroy.
 */
interface AccessoryControl {
    fun onDestroy()
    fun setOnClickListener(listener: View.OnClickListener): Unit
    fun setVisible(visible: Boolean)
    fun updateState(state: Boolean)
}
