/*
 * Adapts a plain callback to ShareItemActions. It accepts every item, and handleItem runs the
 * callback while ignoring the item. A null callback does nothing.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.pip

import com.tencent.news.model.pojo.Item
import com.tencent.news.share.sharedialog.ShareItemActions

class ShareDialogCallback(private val callback: (() -> Unit)?) : ShareItemActions {
    override fun handleItem(item: Item?) {
        callback?.invoke()
    }

    override fun canHandle(item: Item?): Boolean = true
}
