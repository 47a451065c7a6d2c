/*
 * Keeps the base dialog's buttons and behaviour with another layout. Once the base view is
 * created, it adds exposure reporting for the content, confirm, cancel and close views.
 */
package com.tencent.ilivesdk.commondialogservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

class CommonDialogStyleBCB : CommonNormalDialog() {

    override fun getLayoutId(): Int {
        return CommonDialogStringIds.stringIdSecond
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Replaces the base clearing, so onDestroyView clears styleViewCache and not viewCache.
     */
    override fun clearViewCache() {
        styleViewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // Must run after super.onCreateView, because the buttons reported below are only assigned
        // there. The content view becomes the default parent for these reports.
        ElementReporter.setDefaultLogicParent(contentView)
        contentView.reportExposureFull("em_window_live_push", false, false)
        // Both buttons share one element id and are told apart by the window_btn_type parameter.
        confirmButton.reportExposureFull("em_window_btn", true, false) {
            it.putParam("window_btn_type", "yes")
        }
        cancelButton.reportExposureFull("em_window_btn", true, false) {
            it.putParam("window_btn_type", "no")
        }
        closeButton.reportExposureFull("em_close", true, false)
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, contentView)
        return contentView
    }

    var styleViewCache: MutableMap<Int, View> = mutableMapOf()
}
