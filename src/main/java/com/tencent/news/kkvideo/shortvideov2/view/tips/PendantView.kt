/*
 * Contract for a pendant view: setData supplies the anchor, content and config, display shows it,
 * and the rest handle web-content hiding.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import android.view.View
import com.tencent.news.usergrowth.model.PendantConfig

interface PendantView {
    fun setData(anchorView: View?, contentView: View, config: PendantConfig)
    fun display()
    fun maybeShowPosterAfterHidingH5()

    /**
     * 取消隐藏 WebView 的定时任务
     */
    fun cancelHideWebViewTask()
}
