/*
 * Builds the related tag-video sub-page event by bundling both items, the channel id, a fixed
 * display type value and the auto-expand flag, sent under its own event id.
 */
package com.tencent.news.video.relate

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.model.pojo.Item

class RelatedTagVideoEvent(
    fromItem: Item?,
    relateItem: Item?,
    channelId: String?,
    disableAutoExpand: Boolean = false
) : SubPageEventData(
    "event_id_related_tag_video",
    RelatedTagVideoEvent.createBundle(fromItem, relateItem, channelId, disableAutoExpand)
) {
    companion object {
        private const val ALTER_VERTICAL_VIDEO = 9110

        private fun createBundle(
            fromItem: Item?,
            relateItem: Item?,
            channelId: String?,
            disableAutoExpand: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("key_from_item", fromItem)
            // Here the related item goes under the detail key and the source item under
            // key_from_item, which is the reverse of the layout RelatedArticleEvent uses.
            bundle.putParcelable("com.tencent.news.detail", relateItem)
            bundle.putString("com.tencent_news_detail_chlid", channelId)
            bundle.putInt("key_alter_picshowtype", ALTER_VERTICAL_VIDEO)
            bundle.putBoolean("key_disable_auto_expand", disableAutoExpand)
            return bundle
        }
    }
}
