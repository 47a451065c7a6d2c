/*
 * Hosts an IP long-video sub page whose view comes from the fragment view creator of the page
 * operator handler, with an empty FrameLayout as the fallback.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.ui.module.core.AbsBaseFragment

/**
 * IP长视频子页面Fragment
 * 通过 [IpFragmentViewCreator] 提供实际的 View。
 */
class IpLongVideoDetailFragment : AbsBaseFragment() {
    override fun onParseIntentData(intent: Intent?) {
    }

    override fun useLayoutInflater(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // 通过 PageOperatorHandler 获取 createView
        val t = pageOperatorHandler as? IpServiceLocator
        // The creator gets this fragment itself, and a null result at any step falls through to
        // the fallback.
        t?.getFragmentViewCreator()?.createView(this)?.let {
            return it
        }
        return FrameLayout(requireContext())
    }
}
