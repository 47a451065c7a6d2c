/*
 * Forwards scene callbacks to the SceneApi implementation that Services holds under
 * "_default_impl_", passing the scene given at construction. Each call checks that SceneApi is an
 * interface and then looks up the implementation again. When no implementation is found, the call
 * does nothing.
 */
package com.tencent.news.perf.frame

import com.tencent.news.perf.api.BizScene
import com.tencent.news.perf.frame.api.SceneApi
import com.tencent.news.perf.frame.api.SceneHandler
import com.tencent.news.qnrouter.service.Services

internal class SceneDispatcher(var scene: BizScene) : SceneHandler(scene) {

    override fun onStart() {
        if (!SceneApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(SceneApi::class.java, "_default_impl_", null)?.apply {
            onSceneEnd(scene)
        }
    }

    override fun onEvent(event: Int) {
        if (!SceneApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(SceneApi::class.java, "_default_impl_", null)?.apply {
            onSceneStart(scene)
        }
    }
}
