/*
 * Contract for pages that expose a scene name, root view and recorded pre-draw time.
 */
package com.tencent.news.hippy.perf

import android.view.ViewGroup

/**
 * 页面上可以记录 preDrawTime，用于计算页面 preDraw 耗时
 *
 */
interface PreDrawTarget {
    fun sceneName(): String?
    fun rootView(): ViewGroup
    var preDrawTime: Long
}
