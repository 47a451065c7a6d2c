/*
 * Base share channel handler that stores the bound dialog controller and the selected channel
 * index, and exposes the controller's context to subclasses.
 */
package com.tencent.news.share

import android.content.Context

/**
 * 分享的操作实现类,里面无需处理具体分享逻辑。
 * 分享渠道的选择及事件的提供
 */
abstract class AbstractShareHandler : ShareChannelListener {

    var shareItem: ShareDialogController? = null

    var position: Int? = null

    /**
     * 绑定适配器
     */
    override fun setAdapter(controller: ShareDialogController) {
        shareItem = controller
    }

    /**
     * 选择的item的position
     */
    override fun onChannelSelected(index: Int) {
        this.position = index
    }

    /**
     * The context is null until setAdapter has run.
     */
    val context: Context?
        get() = shareItem?.context
}
