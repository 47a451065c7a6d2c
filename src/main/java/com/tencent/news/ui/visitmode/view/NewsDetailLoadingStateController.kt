/*
 * Drives a LoadingAnimView inside the given FrameLayout for loading and error states. The view is
 * built lazily and added to the layout on first access, and that access also sets loadingShown.
 * The hide paths check this flag so they never build the view just to hide it. Showing the spinner
 * goes through SchedulerDispatch, by default after a 300 ms delay.
 */
package com.tencent.news.ui.visitmode.view

import android.view.View
import android.widget.FrameLayout
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class NewsDetailLoadingStateController(
    layout: FrameLayout,
    private val errorListener: ErrorViewListener,
    layoutHeight: Int = FrameLayout.LayoutParams.MATCH_PARENT
) : LoadingStateHandler {
    private val loadingView: LoadingAnimView by lazy {
        // Runs only once, on the first read of loadingView, so loadingShown turns true exactly
        // when the view exists.
        loadingShown = true
        LoadingAnimView(layout.context).also {
            ViewUtils.addViewWithParams(
                layout,
                it,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, layoutHeight)
            )
        }
    }
    private var loadingShown: Boolean = false

    override fun hideLoadingView() {
        if (loadingShown) loadingView.visibility = View.GONE
    }

    override fun setErrorViewVisibility(visible: Boolean) {
        // Showing an error always goes through loadingView, which builds the view if it does not
        // exist yet.
        if (visible) {
            loadingView.showError(::onErrorClick)
        } else if (loadingShown) {
            loadingView.hideError()
        }
    }

    override fun setLoadingViewVisibility(visible: Boolean, immediately: Boolean) {
        if (visible) {
            if (immediately) {
                SchedulerDispatch.postNow(loadingRunnable)
            } else {
                // If setLoadingViewVisibility(false) comes within 300 ms, the spinner never
                // appears.
                SchedulerDispatch.postDelayed(loadingRunnable, 300L)
            }
        } else {
            // Drops a pending delayed show.
            SchedulerDispatch.postToEntryQueue(loadingRunnable)
            if (loadingShown) loadingView.hideLoading()
        }
    }

    /**
     * The tracking calls wrap the handling. The error is hidden before errorListener is notified,
     * so a retry starts from a cleared state.
     */
    private fun onErrorClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        loadingView.hideError()
        errorListener.onErrorViewClicked()
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Lazy and held in a field, so every post uses the same Runnable instance, which the hide
     * branch relies on to target the pending show.
     */
    private val loadingRunnable: Runnable by lazy {
        Runnable {
            loadingView.showLoading()
            loadingView.visibility = View.VISIBLE
        }
    }
}
