package com.tencent.news.submenu

import com.tencent.news.news.list.api.ChannelEntry
import com.tencent.news.rx.RxBus

/**
 * 724live 红点（dotType 4）的记录：显示过的红点文字与当前的相同时不再显示；进入该频道即消费当前红点。
 */
class RedDotCache(private val dotSp: RedDotManager2) {

    fun isDotTextEqual(id: String, dotNumber: String?): Boolean {
        val shown = dotSp.getLive724Show(id) ?: return false
        return shown == dotNumber.toString()
    }

    fun subscribeRedDotEvents() {
        RxBus.getDefault().toObservable(ChannelEntry::class.java).subscribe { entry ->
            val info = dotSp.getRedDotInfo(entry.channelId)
            if (info != null && 4 == info.dotType) {
                dotSp.saveLive724Consume(entry.channelId)
            }
        }
    }
}
