/*
 * Sends Beacon events for the Olympic poster and its activity entry. Each function builds one
 * named event, attaches the given item and reports it, unless a redirector takes over the call.
 */
package com.tencent.news.usergrowth.report

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.beaconreport.BeaconEventBuilder

/**
 * The item is passed to withItem even when it is null.
 */
fun reportOlympicPosterExpose(item: Item?) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12429, 1.toShort())
    if (redirector != null) {
        redirector.redirect(1.toShort(), item)
        return
    }
    BeaconEventBuilder("olympic_poster_exp")
        .withItem(item)
        .report()
}

/**
 * Same pattern as the exposure report; only the event name differs.
 */
fun reportOlympicEntryClick(item: Item?) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12429, 2.toShort())
    if (redirector != null) {
        redirector.redirect(2.toShort(), item)
        return
    }
    BeaconEventBuilder("olympic_activity_entry_click")
        .withItem(item)
        .report()
}
