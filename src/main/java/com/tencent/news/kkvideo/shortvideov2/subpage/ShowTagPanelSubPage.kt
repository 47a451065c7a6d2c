/*
 * Builds the sub page event that opens the tag video panel, packing the item and channel id into a
 * Bundle; its event id matches the tag panel branch in SubPageFactory.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.os.Bundle
import com.tencent.news.model.pojo.Item

/**
 * 打开 tag video 面板
 */
class ShowTagPanelSubPage(item: Item?, chlid: String?) : SubPageEventData(
    "event_id_show_tag_panel",
    createBundle(item, chlid)) {

    companion object {
        private fun createBundle(item: Item?, chlid: String?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("com.tencent.news.detail", item)
            bundle.putString("com.tencent_news_detail_chlid", chlid)
            return bundle
        }
    }
}
