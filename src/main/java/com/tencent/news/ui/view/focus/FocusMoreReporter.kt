/*
 * Sends one extra-action report when the more-focus card is tapped, with isClick choosing the open
 * or close subtype.
 */
package com.tencent.news.ui.view.focus

import com.tencent.news.model.pojo.Item
import com.tencent.news.report.ReportBuilder

object FocusMoreReporter {

    fun reportMoreFocusClick(isClick: Boolean, item: Item, channel: String?) {
        ReportBuilder("boss_news_extra_action")
            .withSubType(if (isClick) "moreFocusOpenClick" else "moreFocusCloseClick")
            .withChannel(channel)
            .withListData(item)
            .withPageArea("moreFocusCard")
            .report()
    }
}
