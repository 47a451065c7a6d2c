/*
 * Callback receiving a tapped flow item, which may be null, and its channel item view.
 */
package com.tencent.news.channel.view

import com.tencent.news.tnflowlayout.FlowItem

fun interface ChannelItemClickListener {
	fun onClick(item: FlowItem?, view: AbsChannelItemView)
}
