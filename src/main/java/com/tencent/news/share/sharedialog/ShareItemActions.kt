package com.tencent.news.share.sharedialog

import com.tencent.news.model.pojo.Item

/**
 * An extra entry of the share sheet that a page registers (e.g. the picture-in-picture entry of
 * the video page): the sheet offers it when [canHandle] accepts the item and calls [handleItem]
 * when it is clicked.
 */
interface ShareItemActions {
    fun handleItem(item: Item?)

    fun canHandle(item: Item?): Boolean
}
