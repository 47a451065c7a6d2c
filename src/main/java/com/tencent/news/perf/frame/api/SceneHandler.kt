/*
 * Base class for scene handlers, driven through onStart and integer event codes.
 */
package com.tencent.news.perf.frame.api

import com.tencent.news.perf.api.BizScene

abstract class SceneHandler(scene: BizScene) {

    abstract fun onStart()

    abstract fun onEvent(event: Int)
}
