package com.tencent.ilive.playeraccessorycomponent_interface.accessory

/**
 * A selection panel with lock and mute flags, lock and index callbacks, an Int selection list with
 * optional scrolling, and back handling.
 */
interface SelectionAccessory {
    fun onBackPressed(): Boolean
    fun setLocked(value: Boolean)
    fun setOnLockChange(change: (Boolean) -> Unit)
    fun setOnIndexChange(change: (Int) -> Unit)
    fun setMuted(muted: Boolean)
    fun setSelection(list: MutableList<Int>, scroll: Boolean)
}
