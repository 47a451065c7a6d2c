package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import android.view.View

/**
 * An accessory with a single capability: taking a non-null click listener.
 */
interface AccessoryClickable {
    fun setOnClickListener(listener: View.OnClickListener)
}
