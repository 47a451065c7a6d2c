/*
 * Shows one of two full-size children inside a rounded container: a loading view or a tappable
 * failure view. Callers pick the child with setState and register a retry action through
 * setOnFailViewClickListener. The failure view looks that action up only when it is clicked.
 */
package com.tencent.news.newsdetail.render.content.nativ.vote

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.newsdetail.render.content.nativ.image.FloatCardFailView
import com.tencent.news.newsdetail.render.content.nativ.image.FloatCardLoadingView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.view.RoundedLinearLayout

class FloatCardStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RoundedLinearLayout(context, attrs, defStyleAttr) {
    /**
     * Each child is built on the first switch that needs it and then reused, so repeated state
     * changes do not create new views.
     */
    private val loadingView by lazy {
        FloatCardLoadingView(context)
    }
    private val failedView by lazy {
        FloatCardFailView(context).apply {
            setOnClickListener {
                // The field is read at click time, so a listener set after the fail view was
                // created still takes effect.
                failClickListener.invoke()
            }
        }
    }

    private var failClickListener:()->Unit={}

    init {
        setCornerRadius(DimenUtils.getDimenPx(ResourceIds.floatCardCornerRadius))
    }

    private fun switchStateView(view: View) {
        // Clearing the children first keeps at most one state child attached, even when the same
        // state is set twice.
        removeAllViews()
        addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    fun setOnFailViewClickListener(listener:()->Unit){
        this.failClickListener=listener
    }

    fun setState(state: FloatViewState) {
        // Any state other than LOADING or FAIL leaves the current child in place.
        when (state) {
            FloatViewState.LOADING -> switchStateView(loadingView)
            FloatViewState.FAIL -> switchStateView(failedView)
            else -> {}
        }
    }
}
