/*
 * Shows a loading spinner inside a FrameLayout that implements ILoadingView. Each constructor
 * inflates StyleIds.list_item_progress into the view. setState maps each State to a show method.
 * The progress bar sits behind a ViewStub, which is inflated on the first showLoading call and
 * cached in mProgressBar, so later calls only make it visible.
 */
package com.tencent.news.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.tencent.news.loading.ILoadingView.State
import com.tencent.news.res.ResIds
import com.tencent.news.ui.component.StyleIds

/**
 * 默认的加载状态提示 view
 *
 * 加载失败和空数据的状态没有很好地定义
 */
class LoadingView : FrameLayout, ILoadingView {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(StyleIds.list_item_progress, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(StyleIds.list_item_progress, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(StyleIds.list_item_progress, this, true)
    }

    override fun setState(state: State) = when (state) {
        State.LOADING -> showLoading()
        State.EMPTY -> showEmpty()
        State.ERROR -> showError()
        else -> showLoading()
    }

    // 加载中 View
    private var mProgressBar: ProgressBar? = null

    fun showLoading() {
        if (mProgressBar == null) {
            // A ViewStub inflates only once and then leaves the hierarchy, so the null check stops
            // a second lookup of stub_01 from failing the cast.
            mProgressBar = (findViewById<View>(ResIds.stub_01) as ViewStub).inflate().findViewById(ResIds.progress_view)
        }
        mProgressBar?.visibility = View.VISIBLE
    }

    fun showEmpty() {

    }

    fun showError() {

    }
}
