/*
 * Lazily turns a view stub inside the host view into the more-recommendations panel and feeds it
 * recommended media lists. Both the view getter and bindData go through inflatePanel, so the stub
 * is inflated only on first use and later calls reuse the stored panel. On that first inflation
 * the new view is also registered for element exposure reporting and page traversal.
 */
package com.tencent.news.ui.view.focus

import android.view.View
import android.view.ViewStub

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.R
import com.tencent.news.ui.cp.focus.dialog.addmore.Response4RecommendMediaList

class FocusMorePanelHolder(var hostView: View) : IMoreFocusView {
    var panel: IDetailFocusMorePanel? = null

    override val view: View
        get() = inflatePanel()

    override fun bindData(data: Response4RecommendMediaList, channel: String?, item: Item?) {
        if (panel == null) {
            inflatePanel()
        }

        panel?.setData(data.cplist, channel, item)
    }

    fun inflatePanel(): View {
        if (panel == null) {
            val viewStub: ViewStub = hostView.findViewById(R.id.vs_detail_focus_more_panel)
            val inflateView = viewStub.inflate()
            // This cast throws if the stub's layout root does not implement IDetailFocusMorePanel.
            panel = inflateView as IDetailFocusMorePanel

            (inflateView as? View)?.let {
                ElementReporter.ElementReporterBuilder()
                        .setElementWithId(inflateView, "em_user_rec")
                        .setEnableExposure(true)
                        .report()

                PageReport.traversePage(inflateView)
            }
        }
        return panel as View
    }
}
