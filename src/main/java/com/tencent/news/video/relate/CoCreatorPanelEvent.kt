/*
 * Builds the sub-page event that asks for the co-creator panel by packing the channel, article
 * type, article id and guest list into a Bundle, which goes to SubPageEventData with the fixed
 * event id.
 */
package com.tencent.news.video.relate

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.model.pojo.GuestInfo

class CoCreatorPanelEvent(
    channelId: String?,
    guestList: List<GuestInfo>?,
    articleType: String?,
    articleId: String?
) : SubPageEventData("EVENT_ID_SHOW_CO_CREATOR_PANEL", createBundle(channelId, guestList, articleType, articleId)) {
    companion object {
        private fun createBundle(
            channelId: String?,
            guestList: List<GuestInfo>?,
            articleType: String?,
            articleId: String?
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("PARAM_KEY_CHANNEL_ID", channelId)
            bundle.putString("PARAM_KEY_ARTICLE_TYPE", articleType)
            bundle.putString("PARAM_KEY_ARTICLE_ID", articleId)
            // A null or empty guest list leaves the key out of the Bundle instead of storing an
            // empty list. The copy into an ArrayList is needed because putParcelableArrayList only
            // accepts an ArrayList.
            if (guestList != null && guestList.isNotEmpty()) {
                bundle.putParcelableArrayList("PARAM_KEY_GUEST_LIST", ArrayList(guestList))
            }
            return bundle
        }
    }
}
