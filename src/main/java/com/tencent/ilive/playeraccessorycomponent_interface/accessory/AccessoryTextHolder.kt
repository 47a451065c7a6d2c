package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import android.widget.TextView

/**
 * Exposes a title TextView and a subtitle TextView, both declared non-null.
 */
interface AccessoryTextHolder {
    fun getTitleView(): TextView
    fun getSubtitleView(): TextView
}
