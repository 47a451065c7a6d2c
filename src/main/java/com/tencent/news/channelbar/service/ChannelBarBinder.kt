/*
 * Declares a binder contract that fills a nullable TextView from a nullable ChannelItem and
 * ChannelBarConfig.
 */
package com.tencent.news.channelbar.service

import android.widget.TextView
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.config.ChannelBarConfig

interface ChannelBarBinder: ChannelBarMarker {

    fun bind(textView: TextView?, item: ChannelItem?, config: ChannelBarConfig?)

}
