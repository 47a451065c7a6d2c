/*
 * Builds the related-article sub-page event, and its Bundle keys match the ones
 * RelatedArticleSubPage.open reads back: fromItem goes under the detail key and relateItem under
 * key_relate_item.
 */
package com.tencent.news.video.relate

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.model.pojo.Item

class RelatedArticleEvent(fromItem: Item?, relateItem: Item?, channelId: String?) :
    SubPageEventData("event_id_related_article", RelatedArticleEvent.Companion.createBundle(fromItem, relateItem, channelId)) {
    companion object {
        private fun createBundle(fromItem: Item?, relateItem: Item?, channelId: String?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("key_relate_item", relateItem)
            bundle.putParcelable("com.tencent.news.detail", fromItem)
            // A null channelId is stored as is, and open turns a missing channel into an empty
            // string.
            bundle.putString("com.tencent_news_detail_chlid", channelId)
            return bundle
        }
    }
}
