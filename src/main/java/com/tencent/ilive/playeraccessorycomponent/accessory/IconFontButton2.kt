/*
 * Wraps an optional IconFontView so that an AccessoryClickable click listener reaches it. Until
 * setIcon supplies a view, click listeners go nowhere.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import android.view.View
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryClickable
import com.tencent.news.iconfont.view.IconFontView

class IconFontButton2 : AccessoryClickable {
    @JvmField
    var icon: IconFontView? = null

    override fun setOnClickListener(listener: View.OnClickListener) {
        // A listener set before the icon is attached is not kept, so setIcon has to come first.
        icon?.setOnClickListener(listener)
    }

    fun setIcon(icon: IconFontView?) {
        this.icon = icon
    }
}
