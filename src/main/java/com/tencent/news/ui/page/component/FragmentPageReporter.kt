/*
 * Builds and immediately sends one page report for a list page host. The report combines the
 * fragment's view, the item's id and report parameters, the channel id, a landing-page flag and
 * any extra parameters carried in PageReportInfo.
 */
package com.tencent.news.ui.page.component

import android.view.View
import androidx.fragment.app.Fragment
import com.tencent.news.autoreport.PageReport
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.ui.listitem.ItemReportParams

class FragmentPageReporter(private val host: ListPageHost, private val pageInfo: PageReportInfo) : ReportPageTypeProvider(host) {

    override fun setPageInfo() {
        PageReport.PageReportBuilder()
            .setPage(pageView, pageInfo.pageId)
            .contentId(ItemStaticMethod.safeGetId(pageInfo.item))
            .addParams(ItemReportParams.getReportMap(pageInfo.item))
            .dynamicParams(ItemReportParams.getItemReporter(pageInfo.item))
            .addParam("chl_id", pageInfo.channelId)
            .addParam("is_landing_page", if (pageInfo.isLandingPage) 1 else 0)
            .addParams(pageInfo.getDynamicParams)
            .reportNow()
    }

    /**
     * Null when the host is not a Fragment or the fragment has no view.
     */
    val pageView: View?
        get() = (host as? Fragment)?.view

}
