/*
 * Shows the bound skip button only for advert items, and when that button is hidden it tells the
 * controller to play the next item and unmute. bindWidget must run before bindData, otherwise
 * every call is skipped by the null checks.
 */
package com.tencent.news.qnplayer.ui.widget

import com.tencent.news.model.pojo.Item

/**
 * 点击跳过广告的Widget
 * @param skipAdController 跳过广告时使用的播放控制器
 */
class SkipAdWidget(private val skipAdController: PlayerController) : WidgetBindListener {

    /** 广告跳过按钮 */
    private var adView: ToggleableWidget? = null

    override fun bindWidget(widget: ToggleableWidget) {
        adView = widget
    }

    fun bindData(item: Item) {
        adView?.initView()

        if (!item.isAdvert()) {
            adView?.setVisibility(false)
            return
        }

        adView?.setVisibility(true)
        adView?.setOnHidden {
            skipAdController.playNext()
            skipAdController.unmute()
        }
    }
}
