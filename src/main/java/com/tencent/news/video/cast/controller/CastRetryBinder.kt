/*
 * Turns a click on the given root view into a controller reconnect, with click reporting around
 * the call.
 */
package com.tencent.news.video.cast.controller

import android.view.View
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Reconnects the cast device when the bound view is clicked.
 */
class CastRetryBinder(private val rootView: View) : CastControllerBinder {
    override fun bindController(controller: CastController) {
        rootView.setOnClickListener { onRetryClick(controller, it) }
    }

    companion object {
        private fun onRetryClick(controller: CastController, retryView: View) {
            // The click reporter is notified before and after reconnect, so the reported click
            // brackets the controller call.
            EventCollector.getInstance().onViewClickedBefore(retryView)
            controller.reconnect(retryView.context)
            EventCollector.getInstance().onViewClicked(retryView)
        }
    }
}
