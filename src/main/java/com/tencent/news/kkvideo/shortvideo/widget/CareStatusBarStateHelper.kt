/*
 * Forwards a request to hide or show the status bar to the host's CareStatusBarStateWidget
 * behavior, and does nothing when either is missing.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost

object CareStatusBarStateHelper {

    /**
     * 通知隐藏状态栏
     */
    fun applyCareState(host: VideoPageHost?, hide: Boolean) {
        host?.getBehavior(CareStatusBarStateWidget::class.java)?.apply {
            setHideStatusBar(hide)
        }
    }
}
