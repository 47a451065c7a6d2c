/*
 * Adapts one View to NewsAccessory: click listeners and visibility go straight to the view, and a
 * reporter, when given, tags it for automatic reporting. The view should be set before
 * setNewsReporter, because the report uses whatever view is held at that moment.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import android.view.View
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.NewsAccessory

class ReportedViewBinder : NewsAccessory {
    @JvmField
    var view: View? = null
    @JvmField
    var reporter: AutoReportProxy? = null

    override fun setNewsReporter(reporter: AutoReportProxy?) {
        this.reporter = reporter
        // Reporting happens once, here, with the view held now; a later setView does not report
        // the new view.
        reporter?.autoReport(view, "em_video_full")
    }

    override fun setOnClickListener(listener: View.OnClickListener) {
        view?.setOnClickListener(listener)
    }

    override fun setVisible(visible: Boolean) {
        // Hiding uses GONE, so the view also gives up its layout space.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setView(view: View?) {
        this.view = view
    }
}
