/*
 * Declares the callbacks a publish page gets for hiding emoji and selecting a GIF.
 */
package com.tencent.news.topic.pubweibo

import com.tencent.news.topic.pubweibo.view.PhotoAttachmentFragment

interface PublishPanelListener : PhotoAttachmentFragment.ImagePathListener {
    /**
     * 隐藏表情面板
     */
    fun hideEmojiPannel()
    fun afterSelectedGif()
}
