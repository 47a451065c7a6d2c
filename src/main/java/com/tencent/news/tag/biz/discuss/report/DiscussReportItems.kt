package com.tencent.news.tag.biz.discuss.report

import com.tencent.news.arch.struct.widget.getNetDiscussionType
import com.tencent.news.model.pojo.Item

/**
 * Items that stand for the discuss area in reports (page detail item, entrance exposure).
 */
object DiscussReportItems {

    /**
     * A new item for the discuss area of [contentId] (the topic's tag id or the event's cms id):
     * it carries that id as its own and the discussion article type; the title comes from the item
     * the discussion belongs to, which is only read.
     */
    @JvmStatic
    fun buildDiscussItem(contentId: String?, item: Item?): Item {
        return Item().apply {
            setId(contentId.orEmpty())
            setArticletype(getNetDiscussionType())
            setTitle(item?.title)
        }
    }
}
