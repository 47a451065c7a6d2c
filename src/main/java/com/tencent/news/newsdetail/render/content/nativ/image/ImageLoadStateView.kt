/*
 * Shows one child at a time inside a rounded frame, chosen by load state: a failure view, a static
 * loading view or a GIF loading view that can show progress. Each child is built lazily on first
 * use and then reused whenever its state returns. The click listener is kept in a field. The
 * failure view reads that field on each click. The GIF view receives it when it is created, or
 * later through setViewClickListener once it exists.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.view.RoundedFrameLayout

class ImageLoadStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedFrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the child on screen, so setProgress can tell whether the GIF view is the one showing.
     */
    internal var currentView: View? = null
    private var onClickListener: GifLoadListener? = null
    private val failView: FloatCardFailView by lazy { createFailView() }
    private val loadStaticView by lazy { createLoadingStaticView() }
    // Set once the lazy loading GIF view has been created, so later listeners can be forwarded to it.
    private var loadingGifViewInflated = false
    private val loadingGifView: LoadingGifView by lazy {
        createLoadingGifView().also {
            loadingGifViewInflated = true
        }
    }

    init {
        setCornerRadius(DimenUtils.getDimensionPixelSize(ResourceIds.imageCornerRadius).toFloat())
    }

    private fun createFailView() = FloatCardFailView(context).apply {
        setOnClickListener {
            onClickListener?.onFailViewClicked()
        }
    }

    private fun createLoadingStaticView() = FloatCardLoadingView(context)

    private fun createLoadingGifView() = LoadingGifView(context).apply {
        listener = onClickListener
    }

    private fun setStateInternal(view: View) {
        // Children are reused across states, so the old one is removed before adding; adding a
        // view that already has this parent throws.
        removeAllViews()
        setVisibility(View.VISIBLE)
        currentView = view
        addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Has no effect unless the GIF view is the current child, so progress that arrives in another
     * state is dropped.
     */
    internal fun setProgress(progress: Float) {
        (currentView as? LoadingGifView)?.setProgress(progress)
    }

    internal fun setState(state: LoadState) {
        when (state) {
            LoadState.FAIL -> {
                setStateInternal(failView)
            }
            LoadState.LOADING_STATIC -> {
                setStateInternal(loadStaticView)
            }
            LoadState.LOADING_GIF -> {
                setStateInternal(loadingGifView)
            }
            else -> {}
        }
    }

    internal fun setViewClickListener(listener: GifLoadListener) {
        onClickListener = listener
        // Before creation, createLoadingGifView copies onClickListener, so only an existing GIF
        // view needs the new listener pushed to it.
        if (loadingGifViewInflated) {
            loadingGifView.listener = listener
        }
    }
}
