@file:JvmName("WidgetHelper")

package com.tencent.news.video.ui

import com.tencent.news.video.view.controllerview.VideoControllerView

/**
 * 从 [VideoUiManager] 的播放器 Widget 中安全取出目标实例。
 *
 * @param T     Widget 类型
 * @param clz   Widget 的 Class
 * @param block 回调，接收非 null 的 Widget 实例
 */
fun <T> withPlayerWidget(
    uiManager: VideoUiManager,
    clz: Class<T>,
    block: (T?.() -> Unit),
) {
    // The block only runs when both the UI info and the widget are non-null, so inside it the
    // receiver is never null despite the nullable type.
    uiManager.getWidgetProvider()?.getWidget(clz)?.apply(block)
}

/**
 * 从 [VideoControllerView] 中安全取出目标 Widget 并执行操作。
 *
 * @param T              Widget 类型
 * @param controllerView 播放器控制视图，可空
 * @param clz            Widget 的 Class
 * @param block          回调，接收非 null 的 Widget 实例
 */
fun <T> withControllerWidget(
    controllerView: VideoControllerView?,
    clz: Class<T>,
    block: (T?.() -> Unit),
) {
    // A null controller view or an absent widget skips the block silently; no fallback runs.
    controllerView?.getWidget(clz)?.apply(block)
}
