/*
 * Reads the 24-hour page's launch intent into the detail data holder. After the base parse,
 * doParser sets flag 187, resolves newsChannel and fixes channelPageKey. It also stores the
 * related ids, pull flag, skip size, click timestamp and default tab from the intent. The
 * string151, boolean156 and int157 values are the ones applyChannelSettings later copies into the
 * list model.
 */
package com.tencent.news.hot.loader

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.qnchannel.api.setString151
import com.tencent.news.qnchannel.api.setLong159
import com.tencent.news.qnchannel.api.setInt157
import com.tencent.news.qnchannel.api.setFlag187
import com.tencent.news.qnchannel.api.setDefaultTab
import com.tencent.news.qnchannel.api.setBoolean156
import com.tencent.news.qnchannel.api.getDetailItem

class Read24HoursPageDataHolder : DetailPageDataHolder(0, 17, 15, 13) {
    override fun doParser(intent: Intent) {
        super.doParser(intent)

        this.setFlag187()

        // newsChannel changes only when the detail item has a non-null chlid. A blank chlid falls
        // back to the intent's chlid extra, so a chlid of " " with no extra gives "".
        val channel: String? = this.getDetailItem()?.getChlid()
        if (channel != null) {
            newsChannel = channel
            if (newsChannel.isBlank()) {
                newsChannel = intent.getStringExtra("com.tencent_news_detail_chlid") ?: ""
            }
        }
        // Missing or blank ids leave string151 untouched instead of storing an empty value.
        intent.getStringExtra("insert_relate_content_ids")?.run {
            if (isNotBlank()) this
            else null
        }?.let {
            this.setString151(it)
        }
        channelPageKey = "Read24HoursPageKey"
        // Absent extras fall back to false, 0 and 0L. defaultChannel sets the tab only when
        // present.
        this.setBoolean156(intent.getBooleanExtra("is_from_pull", false))
        this.setInt157(intent.getIntExtra("hot_spot_skip_size", 0))
        this.setLong159(intent.getLongExtra("click_timestamp", 0L))
        intent.getStringExtra("defaultChannel")?.let {
            this.setDefaultTab(it)
        }
    }
}
