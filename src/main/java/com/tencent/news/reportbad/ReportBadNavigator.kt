/*
 * Declares the report-page entry points, marked @Api for the router; each one takes a nullable
 * Context and a nullable subject to report.
 */
package com.tencent.news.reportbad

import android.content.Context
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.common.data.IAdvert

@Api
interface ReportBadNavigator {
    fun openReport(context: Context?, channel: String?)
    fun openReportForAdvert(context: Context?, iAdvert: IAdvert?)
    fun openReportForComment(context: Context?, comment: Comment?)
    fun openReportForGuest(context: Context?, guestInfo: GuestInfo?)
    fun openReportForItem(context: Context?, item: Item?, flag: Boolean)
    /**
     * Unlike the other methods, the item comes before the context here.
     */
    fun openReportForItemFrom(item: Item?, context: Context?)
    fun openReportPage(context: Context?, unicode: String?)
    fun openReportWithExtra(context: Context?, unicode: String?, from: String)
    /**
     * Here from comes before unicode, the reverse of openReportWithExtra; both are strings, so
     * swapping them still compiles.
     */
    fun openReportWithSource(context: Context?, from: String, unicode: String?)
    fun openReportWithTarget(context: Context?, unicode: String?, target: String?)
}
