/*
 * Shows the live-start banner as a prioritized popup. showBanner binds a new banner view, wraps it
 * in a dialog item, and posts the enqueue step through the AdTaskScheduler service, which hands it
 * to the context's PopupManager.
 */
package com.tencent.news.live.biz.tips

import android.view.ViewGroup
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.ilive.api.LiveStateCallback
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.utils.AdTaskScheduler

@Service
class LiveStartTipService : LiveStateCallback {
    override fun onLiveEvent() {

    }

    init {
        LiveStartTipGuard()
    }
    private var bannerView: LiveStartTipBannerView? = null

    fun showBanner(group: ViewGroup, data: LiveStartData, tabId: String) {
        val banner = LiveStartTipBannerView(group.context)
        // This is overwritten on each call, so only the latest banner stays referenced.
        bannerView = banner
        banner.bindData(group, data, tabId)
        val dialogItem = PopDialogItem.Builder(group.context)
            .setPopUpView(banner)
            .setPriority(701)
            .build()
        val time = Services.get(AdTaskScheduler::class.java)
        // If no scheduler service is found, the dialog is never enqueued.
        time?.post { enqueueDialog(group, dialogItem) }
    }

    private fun enqueueDialog(group: ViewGroup, dialog: PopDialogItem?) {
        val popUp = PopupManager.getOrCreate(group.context)
        popUp.showWithPriority(dialog)
    }

    companion object {
        /**
         * TabShowCallback uses this to reach showBanner on a given service instance.
         */
        fun showTipFor(controller: LiveStartTipService, group: ViewGroup, data: LiveStartData, tabId: String) {
            controller.showBanner(group, data, tabId)
        }
    }
}
