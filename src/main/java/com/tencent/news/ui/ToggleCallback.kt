/*
 * Single-method callback that receives a boolean enabled state; implementers decide the reaction.
 */
package com.tencent.news.ui

interface ToggleCallback {
    fun onStateChanged(enabled: Boolean)
}
