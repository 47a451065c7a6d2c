package com.tencent.news.kkvideo.shortvideov2.actionbar

import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.actionbutton.listener
import com.tencent.news.kkvideo.shortvideov2.config.CareVideoConfig
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.list.action_bar.ActionBarParams

/**
 * 关注页视频竖排按钮栏：卡片的可见性与生命周期转给栏内实现了 ShortVideoItemView 的按钮操作者。
 */
open class CareVideoListActionBarHolder(params: ActionBarParams, container: ViewGroup) :
    AbsListActionBarHolder(params, container) {

    override fun getScene(): String = CareVideoConfig.tag

    override fun getDefaultLayoutMode(): LayoutMode = LayoutMode.VERTICAL_WRAP_CONTENT

    private fun forEachItemView(action: (ShortVideoItemView) -> Unit) {
        getBar()?.getButtonAndConfigs()?.forEach {
            (it.button.presenter?.listener as? ShortVideoItemView)?.let(action)
        }
    }

    fun showInScreen() = forEachItemView { it.showInScreen() }

    fun dismissInScreen(isScroll: Boolean) = forEachItemView { it.dismissInScreen(isScroll) }

    fun release() = forEachItemView { it.release() }

    fun onResume() = forEachItemView { it.onResume() }

    fun onPause() = forEachItemView { it.onPause() }

    fun onBack(): Boolean {
        var handled = false
        forEachItemView { handled = handled || it.onBack() }
        return handled
    }
}
