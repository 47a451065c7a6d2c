package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import android.view.View

/**
 * An accessory that exposes its view as a non-null read-only property.
 */
interface ViewAccessory {
    val view: View
}
