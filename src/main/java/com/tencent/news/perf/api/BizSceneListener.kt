package com.tencent.news.perf.api

/**
 * Scene 状态监听器
 */
interface BizSceneListener {

    /**
     * 某个场景开始时的回调
     */
    fun onSceneStart(scene: BizScene)

    /**
     * 某个场景结束时的回调
     */
    fun onSceneEnd(scene: BizScene)
}
