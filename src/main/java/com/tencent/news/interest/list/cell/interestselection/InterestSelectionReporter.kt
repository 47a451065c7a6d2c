/*
 * Sends analytics events for the interest-selection module through BeaconEventBuilder. Exposure
 * and option-click events also carry a status of "1" or "0", which tells whether
 * InterestSelectionManager holds keywords for the channel.
 */
package com.tencent.news.interest.list.cell.interestselection

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.Keywords
import com.tencent.news.report.ReportBuilder
import com.tencent.news.report.beaconreport.BeaconEventBuilder

fun reportOptionExposure(channel: String, item: Item) {
    // The exposed flag stored on the item limits this exposure report to one per item id.
    if (item.hasExposed(item.id)) {
        return
    }
    item.setHasExposed(item.id)

    BeaconEventBuilder("education_option_module_exp")
        .withChannel(channel)
        .addStatus(channel)
        .report()
}

/**
 * labelName carries the tag name of the keyword that was clicked.
 */
fun reportOptionClick(channel: String, keywords: Keywords) {
    BeaconEventBuilder("education_option_click")
        .withChannel(channel)
        .addStatus(channel)
        .put2("labelName", keywords.tagname)
        .report()
}

fun reportChangeClick(channel: String) {
    BeaconEventBuilder("education_change_click")
        .withChannel(channel)
        .report()
}

fun reportCancelClick(channel: String) {
    BeaconEventBuilder("education_cancel_click")
        .withChannel(channel)
        .report()
}

private fun ReportBuilder.addStatus(channel: String): ReportBuilder {
    put2("status", getSelectedStatus(channel))
    return this
}

private fun getSelectedStatus(channel: String): String {
    val status = InterestSelectionManager.getKeywords(channel)
    return if (status != null) {
        "1"
    } else {
        "0"
    }
}
