/*
 * Sets up scrolling for a related-article page around a component container. initWebViewBinding
 * configures the container's scroll delegate and dispatcher. It then fills the container's scroll
 * registry with two consumers in a fixed order. The top-content consumer coordinates the scroll
 * view with the web view container and pins the om view. Its show flag toggles the title bar's cp
 * display.
 */
package com.tencent.news.subpage

import android.view.View
import android.widget.ScrollView
import androidx.annotation.IdRes
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.createBubblingDispatcher
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar

internal class RelateWebScrollBinding(
    private val rootView: View,
    private val titleBar: BaseTitleBar,
    private var componentContainer: ComponentContainer?,
    private var scrollView: ScrollView?,
    private var webViewContainer: RelateWebViewContainer?
) {
    /**
     * Lazy so the lookup waits until consumers are first bound; nullable, so a missing view is
     * passed on as a null pinnedView.
     */
    private val relateOmViewLazy = lazy<View?> { findViewById<View>(DetailViewIds.detailViewId94) }

    private val relateOmView: View?
        get() = relateOmViewLazy.value


    private fun <T : View> findViewById(@IdRes id: Int): T {
        return rootView.findViewById(id)
    }

    fun initWebViewBinding() {
        componentContainer?.apply {
            // Whether the container can scroll vertically is decided by its scroll delegate for
            // the given direction.
            canScrollVertically = { direction -> scrollDelegate.canScroll(direction) }

            scrollDelegate.setCollapsedAnimated(true, null)
            // The dispatcher is built from the same registry that bindComponentScrollConsumers
            // fills just afterwards.
            scrollDispatcher = scrollRegistry.createBubblingDispatcher()

            scrollDelegate.setScrollEnabled(true)

        }
        // 绑定TopContent Header消费者
        bindComponentScrollConsumers()
    }

    /**
     * 绑定 ScrollConsumer 统一参与协调
     *
     * 注册顺序：
     * 0. TopContentScrollConsumer
     * 1. RelateScrollConsumer
     */
    fun bindComponentScrollConsumers() {
        // All three are required; if any is null, nothing is cleared or registered.
        val webViewContainer = webViewContainer ?: return
        val scrollView = scrollView ?: return
        val registry = componentContainer?.scrollRegistry ?: return
        // Clearing first means calling this again replaces the consumers instead of adding
        // duplicates.
        registry.clear()

        registry.add(TopContentScrollConsumer(
            scrollView = scrollView,
            anchorView = webViewContainer,
            pinnedView = relateOmView,
            scrollListener = { show -> showTitleCp(show) }
        ))


        registry.add(RelateScrollConsumer(webViewContainer))
    }

    /**
     * Does nothing when the title bar is not a RelateArticleTitleBar.
     */
    private fun showTitleCp(bool: Boolean) {
        (titleBar as? RelateArticleTitleBar)?.showCp(bool)
    }
}
