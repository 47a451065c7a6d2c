package com.tencent.ilive.playeraccessorycomponent_interface.accessory

/**
 * An accessory whose only capability is taking a title string.
 */
interface TitleAccessory {
    fun setTitle(title: String)
}
