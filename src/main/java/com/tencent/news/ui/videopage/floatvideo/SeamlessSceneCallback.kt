package com.tencent.news.ui.videopage.floatvideo

/**
 * Page hook deciding whether it may resume and receiving the scene.
 */
interface SeamlessSceneCallback {

    /**
     * 获取该页面有没有执行 resume 动作的权利.
     */
    fun shouldResume(time: Long = 0L): Boolean

    /**
     * 交付给这个 scene
     */
    fun bindScene(scene: NewsDetailSeamlessScene?)
}
