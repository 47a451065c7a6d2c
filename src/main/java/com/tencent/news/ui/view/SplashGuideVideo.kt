/*
 * Decides whether the splash guide video should play, fetches and loads its ResHub resource, and
 * adds a SplashGuideVideoView to a container. shouldShowSplashGuide and addSplashGuideView share
 * the SpUtils display counter under one key. Each time the view is added a display is recorded,
 * and the guide stops showing once the store reports that key exceeded.
 */
@file:JvmName("SplashGuideVideo")

package com.tencent.news.ui.view

import android.view.ViewGroup
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.getBoolean
import com.tencent.news.utils.sp.SpUtils
import com.tencent.rdelivery.reshub.api.ResHubItem

/**
 * 检查是否需要显示开屏引导视频
 * @return true 如果需要显示，false 否则
 */
fun shouldShowSplashGuide(): Boolean {
    val forceShow = AppEnv.getDefaultPrefs().getBoolean("debug_splash_video_guide", false)
    val isBinding = getBoolean("splash_binding")
    // A debug preference forces the guide on; otherwise it shows only while the remote
    // splash_binding switch is on and the counter is not exceeded.
    return when {
        forceShow -> true
        isBinding -> !getSplashSpStorage().isExceeded("splash_guide_video_key")
        else -> false
    }
}

/**
 * 获取开屏引导存储类
 * @return 开屏引导存储类
 */
fun getSplashSpStorage(): SpUtils.DisplayCounterStore {
    return SpUtils.displayCounterStore
}

/**
 * 获取开屏视频资源项
 * @return 资源项，如果资源不可用则返回 null
 */
fun getSplashVideoResItem(): ResHubItem? {
    return resolveHub().loadResource("Major_Splash_Binding_Mp4", true)
}

/**
 * 预拉取开屏视频资源
 */
fun preloadSplashVideo() {
    resolveHub().fetchResource("Major_Splash_Binding_Mp4", null)
}

/**
 * 显示开屏引导视频
 * @param container 容器 ViewGroup，视频将被添加到此容器中
 * @param resItem 资源项，用于获取视频文件路径
 * @param onFinish 播放结束回调
 */
fun showSplashGuideVideo(
    container: ViewGroup?,
    resItem: ResHubItem?,
    onFinish: () -> Unit
) {
    // A null container skips the video and calls onFinish synchronously, so the caller still gets
    // its finish callback.
    if (container == null) {
        onFinish()
        return
    }

    val videoPath = resItem?.getResPath()

    AppUtil.runOnMainThread {
        addSplashGuideView(container, onFinish, videoPath)
    }
}

/**
 * 添加开屏引导视图
 * @param splashContainer 视图容器
 * @param onFinish 播放结束回调
 * @param videoPath 视频文件路径
 */
private fun addSplashGuideView(
    splashContainer: ViewGroup,
    onFinish: () -> Unit,
    videoPath: String?
) {
    val videoView = SplashGuideVideoView(splashContainer.context).apply {
        finishAction = onFinish
    }

    splashContainer.addView(videoView)
    videoView.playVideo(videoPath)
    // The display is recorded right after playVideo is called, even when videoPath is null.
    getSplashSpStorage().record("splash_guide_video_key")
}

/**
 * 获取默认的开屏引导显示持续时间
 * @return 显示时长（毫秒），默认10秒
 */
fun getDefaultSplashGuideDuration(): Long {
    return 10 * 1000L
}

/**
 * 获取实际使用的开屏引导显示持续时间
 * @return 显示时长（毫秒）
 */
fun getSplashGuideDuration(): Long {
    return getDefaultSplashGuideDuration()
}
