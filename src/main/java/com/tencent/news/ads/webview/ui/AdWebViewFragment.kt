/*
 * Shows an ad web view from AdWebViewManager in a reporting fragment. onAttach initializes the
 * manager, and onViewCreated adds any supplied web view to the container and attaches it. Resume
 * and pause are forwarded to the web view, and onDestroyView releases it.
 */
package com.tencent.news.ads.webview.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.ads.AdLayoutIds
import com.tencent.news.ads.webview.AdWebViewManager
import com.tencent.news.res.ResIds
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment

class AdWebViewFragment : ReportAndroidXFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AdWebViewManager.init(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(AdLayoutIds.adWebViewFragment, container, false)
        // Hands the inflated view to the report collector; attachToRoot false leaves adding it to
        // the parent to the fragment framework.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            AdWebViewManager.getWebView()?.also {
                val container = view.findViewById<ViewGroup>(ResIds.adWebViewContainer)
                container.addView(it)
                AdWebViewManager.attach()
            }
        } catch (e: Throwable) {
            AdWebViewManager.destroy()
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AdWebViewManager.getWebView()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        AdWebViewManager.getWebView()?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release is tied to the view's lifetime because the web view sits in this view's
        // container.
        AdWebViewManager.release()
    }

    private companion object AdWebViewFragmentCompanion
}
