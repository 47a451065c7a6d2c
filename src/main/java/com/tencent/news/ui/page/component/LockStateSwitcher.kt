/*
 * Contract for switching a component between locked and unlocked states.
 */
package com.tencent.news.ui.page.component

interface LockStateSwitcher {
    fun switchLockState(locked: Boolean)
}
