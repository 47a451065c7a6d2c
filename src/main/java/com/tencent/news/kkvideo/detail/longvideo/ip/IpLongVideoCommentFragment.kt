/*
 * Shows the comment area of an IP long-video detail page using a view that comes from the widget
 * service of its page operator handler, and hands that panel's RecyclerView to nested scrolling.
 * getNestedScrollTarget returns null until onCreateView has found both the view and the
 * RecyclerView.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor

/**
 * IP长视频详情页评论区Fragment
 * 通过实现了 IpServiceLocator 的 PageOperatorHandler 获取实际的 View
 */
class IpLongVideoCommentFragment : AbsBaseFragment(), NestedScrollTargetProvider {

    /**
     * Set only inside onCreateView, and only when init returned a view and getRecyclerView is
     * non-null; otherwise it stays null.
     */
    private var scrollTarget: ScrollListener? = null

    override fun onParseIntentData(intent: Intent?) {
    }

    override fun useLayoutInflater(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // 通过 PageOperatorHandler 获取 widgetService
        val t = pageOperatorHandler as? IpServiceLocator
        val w = t?.getWidgetService()

        w?.init()?.let { view ->
            // 获取面板的 recyclerView 作为滚动目标
            w.getRecyclerView()?.let { recyclerView ->
                scrollTarget = RecyclerScrollInterceptor(recyclerView)
            }
            return view
        }

        // Reached when the handler is not an IpServiceLocator, or the service or its init returns
        // null, so a view is always returned.
        return FrameLayout(requireContext())
    }

    override fun getNestedScrollTarget(): ScrollListener? {
        return scrollTarget
    }
}
