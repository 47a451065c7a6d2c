/*
 * Registered as a DetailRouter service. openDetail does not navigate: it reports a content-error
 * event for a typo and shows a tip toast. openDetailSimple routes to the search detail page,
 * carrying the query and marking the launch source as detail.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.newsdetail.DetailColorIds
import com.tencent.news.newsdetail.view.DetailRouter
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.tip.ToastHelper2

@Service
class ErrorCorrectionService : DetailRouter {

    override fun openDetail(context: Context, articleId: String?, huaciText: String?, correctText: String?) {
        // Null arguments are sent as empty strings, so every parameter is always present in the
        // event.
        ReportEvent2.ReportEventBuilder()
                .setId("ev_report_content_click")
                .putParam("report_type", "content")
                .putParam("report_option", "错别字")
                .putParam("article_id", articleId ?: "")
                .putParam("huaci_text", huaciText ?: "")
                .putParam("correct_text", correctText ?: "")
                .report()
        ToastHelper2.getInstance().showIfEnabled(context.getString(DetailColorIds.errorReportTip))
    }

    override fun openDetailSimple(context: Context, articleId: String?, query: String?) {
        // The query and two "detail" source markers ride along as string extras.
        RouterFacade.requestFromUrlChannel(context, "/search/detail", articleId)
                .withString("news_search_query", query)
                .withString("com.tencent.news.launchSearchFrom", "detail")
                .withString("from_external_boss_key", "detail")
                .go()
    }

}
