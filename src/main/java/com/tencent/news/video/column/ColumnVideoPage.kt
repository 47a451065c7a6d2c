/*
 * Builds a column video sub-page event: the constructor arguments go into a Bundle under fixed
 * keys, and that Bundle is passed to SubPageEventData with the column video event id.
 */
package com.tencent.news.video.column

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.model.pojo.Item

class ColumnVideoPage(fromItem: Item?, detailItem: Item?, channelId: String?, hasIgnoreAutoExpand: Boolean = false) :
    SubPageEventData(
        "event_id_column_video",
        Bundle().apply {
            putParcelable("key_from_item", fromItem)
            putParcelable("com.tencent.news.detail", detailItem)
            putString("com.tencent_news_detail_chlid", channelId)
            putInt("key_alter_picshowtype", 9113)
            /**
             * The flag defaults to false, so it is only true when a caller passes true.
             */
            putBoolean("key_disable_auto_expand", hasIgnoreAutoExpand)
        }
    )
