package com.tencent.ilive.playeraccessorycomponent_interface.accessory

/**
 * A two-state toggle: the getter reports off, but updateState takes on.
 */
interface AccessoryToggle {
    fun getCurrentStateIsOff(): Boolean
    fun updateState(isOn: Boolean)
}
