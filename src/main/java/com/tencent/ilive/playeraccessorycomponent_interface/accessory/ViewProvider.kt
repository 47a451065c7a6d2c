package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import android.view.View

/**
 * Like ViewAccessory, but hands out its non-null view through a getView() method.
 */
interface ViewProvider {
    fun getView(): View
}
