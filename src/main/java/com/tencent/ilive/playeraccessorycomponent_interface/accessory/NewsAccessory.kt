package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import android.view.View
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy

/**
 * A clickable accessory with visibility control that also accepts a nullable AutoReportProxy as
 * its reporter.
 */
interface NewsAccessory {
    fun setOnClickListener(listener: View.OnClickListener): Unit
    fun setVisible(visible: Boolean): Unit
    fun setNewsReporter(reporter: AutoReportProxy?): Unit
}
