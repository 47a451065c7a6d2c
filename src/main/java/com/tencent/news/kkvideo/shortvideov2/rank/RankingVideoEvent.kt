/*
 * Packs a channel id and an item into a Bundle under the same keys that RankingVideoPanel.open
 * reads from its Intent, tagged as the event_id_video_ranking sub-page event.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.model.pojo.Item

class RankingVideoEvent(channelId: String?, data: Item?) : SubPageEventData(
    "event_id_video_ranking", Bundle().apply {
        putString("com.tencent_news_detail_chlid", channelId)
        putParcelable("com.tencent.news.detail", data)
    }
) {

}
