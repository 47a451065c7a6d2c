/*
 * Contract for a short video page that receives page lifecycle events and flags. It exposes its
 * data provider and VideoPageHost, accepts behaviors registered by class, and handles stop, state
 * reset, key events and multi-window changes.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.view.KeyEvent
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.list.framework.lifecycle.PageLifecycleListener
import com.tencent.news.submenu.FlagProvider

interface ShortVideoPage<D> : PageLifecycleListener, FlagProvider {
    fun getDataProvider(): VideoDataProvider
    fun <T> registerBehavior(type: Class<T>, behavior: T?)
    fun onStop()
    fun resetState()
    fun dispatchKeyEvent(event: KeyEvent): Boolean
    fun getOperatorHandler(): VideoPageHost?
    fun onMultiWindowModeChanged(inMultiWindowMode: Boolean)
}
