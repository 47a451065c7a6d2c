package com.tencent.news.kkvideo.shortvideov2.subpage

import android.os.Bundle
import com.tencent.news.model.pojo.Item

/**
 * 打开 AIGC 对话页面
 */
class AigcChatEvent(item: Item?) : SubPageEventData(
    "event_id_aigc_chat",
    createBundle(item)) {

    companion object {
        /**
         * The keys are the ones the chat page reads; the id also decides whether an open chat is
         * reused.
         */
        private fun createBundle(item: Item?): Bundle {
            val bundle = Bundle()
            bundle.putString("id", item?.id)
            bundle.putString("title", item?.title)
            bundle.putString("url", item?.url)
            bundle.putString("article_type", item?.articleType)
            return bundle
        }
    }
}
