package com.tencent.news.hot.loader

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.qnchannel.api.ChannelModelExtras

class Read24HoursPageDataHolder : DetailPageDataHolder(0, 17, 15, 13) {
    override fun doParser(intent: Intent) {
        super.doParser(intent)

        ChannelModelExtras.setFlag187(this)

        // The channel is only overwritten when the detail item has one, and a blank value falls
        // back to the intent extra or to an empty string.
        val channel: String? = ChannelModelExtras.getDetailItem(this)?.getChlid()
        if (channel != null) {
            newsChannel = channel
            if (newsChannel.isBlank()) {
                newsChannel = intent.getStringExtra("com.tencent_news_detail_chlid") ?: ""
            }
        }
        // A blank id list is treated as absent, so setString151 is only called with non-blank
        // text.
        intent.getStringExtra("insert_relate_content_ids")?.run {
            if (isNotBlank()) this
            else null
        }?.let {
            ChannelModelExtras.setString151(this, it)
        }
        // The page key is fixed, so every instance of this holder shares the same key.
        channelPageKey = "Read24HoursPageKey"
        ChannelModelExtras.setBoolean156(this, intent.getBooleanExtra("is_from_pull", false))
        ChannelModelExtras.setInt157(this, intent.getIntExtra("hot_spot_skip_size", 0))
        ChannelModelExtras.setLong159(this, intent.getLongExtra("click_timestamp", 0L))
        // The default tab is left untouched when the intent carries no defaultChannel extra.
        intent.getStringExtra("defaultChannel")?.let {
            ChannelModelExtras.setDefaultTab(this, it)
        }
    }
}
