/*
 * Decides whether a page supports landscape and answers through SceneChecker.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import com.tencent.news.kkvideo.shortvideo.VideoPageHost

/**
 * 横屏场景开关。
 * 向页面操作处理器注册自身；仅当全屏实验开启且数据源支持全屏时，判定为支持横屏。
 */
class CareLandscapeSceneSwitch(pageHost: VideoPageHost) : SceneChecker {

    private var fullScreenEnabled: Boolean = false

    init {
        pageHost.verticalPageOperatorHandler?.registerBehavior(SceneChecker::class.java, this)
        // Read during construction, before the lazy value below first uses it.
        fullScreenEnabled = pageHost.dataProvider.isFullScreen()
    }

    /**
     * Computed on the first check() and then kept, even if the provider's value changes later.
     */
    private val supported: Boolean by lazy {
        isCareVideoFullScreen() && fullScreenEnabled
    }

    override fun check(): Boolean = supported
}
