/*
 * A pull-to-refresh list frame that paints its list, header, footer, empty state and loading view
 * with AttrRes2.attrGroup4Sub16. createLoadingAnimView inflates the mask stub and registers a
 * LoadingStateView. On load failure, showError attaches the lazily built ErrorView to the mask and
 * swaps it in for the loading animation. showLoading and hide take the error page away again.
 */
package com.tencent.news.car.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.news.car.CarDrawableRes
import com.tencent.news.car.CarViewRes
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.ui.interfaces.LoadingStateView
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.ui.view.LoadAndRetryBar

/** MVP类：下拉刷新列表界面，加载失败时在遮罩层上显示错误页 */
open class CarPullRefreshRecyclerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : BaseRecyclerFrameLayout(context, attrs) {

    override fun doInit() {
        super.doInit()
        mEmptyBgColorId = AttrRes2.attrGroup4Sub16
    }

    override fun initRecyclerOrListView() {
        super.initRecyclerOrListView()
        (recyclerView as? PullRefreshRecyclerView)?.setDefaultBgRes(AttrRes2.attrGroup4Sub16)
    }

    override fun onListShow() {
        super.onListShow()
        (pullRefreshRecyclerView.footView as? LoadAndRetryBar)?.apply {
            setType(1)
            setBackgroundColor(AttrRes2.attrGroup4Sub16, AttrRes2.attrGroup4Sub16)
        }
    }

    override fun createLoadingAnimView() {
        super.createLoadingAnimView()
        (recyclerView as? PullRefreshRecyclerView)?.setHeaderBgColor(AttrRes2.attrGroup4Sub16)
        mLoadingAnimView.setBackgroundColorRes(AttrRes2.attrGroup4Sub16)
        // Inflating the stub yields the RelativeLayout that later hosts the error page; mMaskView
        // is null if the stub is absent or is not a RelativeLayout.
        mMaskView = findViewById<ViewStub>(ResIds.loadingMaskStub)?.inflate() as? RelativeLayout
        // Not clickable, so the mask does not consume taps on the views beneath it.
        mMaskView.isClickable = false
        mLoadingAnimView.setLoadingStatusListener(object : LoadingStateView {
            override fun showError() {
                // errorView carries the id ResIds.errorLayout, so finding it means it was already
                // added; adding a view that has a parent would throw.
                if (findViewById<ErrorView>(ResIds.errorLayout) == null) {
                    mMaskView?.addView(errorView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                }
                // Set on every error, so the retry button uses the current
                // retryButtonClickedListener.
                errorView.setClickRetryListener(retryButtonClickedListener)
                errorView?.choiceVisibility(View.VISIBLE)
                mLoadingAnimView?.choiceVisibility(View.GONE)

            }

            override fun hide() {
                errorView?.choiceVisibility(View.GONE)
            }

            override fun showLoading() {
                errorView?.choiceVisibility(View.GONE)
                mLoadingAnimView?.choiceVisibility(View.VISIBLE)
            }
        })
    }

    /**
     * Built on first access from any of the three callbacks; its id is what the check in showError
     * looks for.
     */
    private val errorView by lazy {
        ErrorView(context).apply {
            id = ResIds.errorLayout
        }
    }

    class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {
        init {
            // The inflated children are stacked vertically and centred by the two settings below.
            LayoutInflater.from(context).inflate(CarDrawableRes.drawableCarPlay, this, true)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        private val retryButton by lazy {
            // Looked up on first use, after init has inflated the content.
            findViewById<TextView>(CarViewRes.viewCarFooter)
        }

        fun setClickRetryListener(listener: View.OnClickListener?) {
            retryButton.setOnClickListener(listener)
        }

        fun choiceVisibility(visibility: Int) {
            if (getVisibility() != visibility) {
                setVisibility(visibility)
            }
        }
    }
}
