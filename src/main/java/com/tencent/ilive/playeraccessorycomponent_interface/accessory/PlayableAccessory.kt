package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import android.view.View
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy

/**
 * A play control: resume and pause take a fromUser flag, alongside show, hide and a nullable click
 * listener and reporter.
 */
interface PlayableAccessory {
    fun setOnClickListener(listener: View.OnClickListener?): Unit
    fun resume(fromUser: Boolean)
    fun pause(fromUser: Boolean)

    fun show()

    fun hide()

    fun setReporter(reporter: AutoReportProxy?)
}
