/*
 * Declares one callback for refreshing immersive mode; callers decide when it fires.
 */
package com.tencent.news.utils.immersive

interface ImmersiveModeListener {
    fun onRefreshImmersiveMode()
}
