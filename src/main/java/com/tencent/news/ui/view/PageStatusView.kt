/*
 * Switches a page between loading, retry and empty states, each backed by a ViewStub in the
 * inflated status layout. Each show method hides the other two views that already exist, inflates
 * its own stub on first use and makes it visible, so only one state shows at a time. The retry
 * view runs whatever action was last passed to setRetryAction. The empty view loads day and night
 * placeholder images from remote config.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.extension.inflateView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.BackgroundImageUtils

class PageStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var emptyView : View? = null
    var loadingView: LoadingAnimView? = null
    var retryView: View? = null

    private lateinit var loadingViewStub: ViewStub
    private lateinit var retryViewViewStub: ViewStub
    private lateinit var emptyViewViewStub: ViewStub

    private var retryAction: (() -> Unit)? = null

    init {
        SkinHelper.applySkinAttrs(this, attrs)
        // The stubs are looked up right after the status layout is inflated, so any show method
        // can be called once construction finishes.
        inflateView(NewsListResourceIds.view_page_status, getContext(), this, true)
        loadingViewStub = findViewById(ResIds.loading_stub)
        retryViewViewStub = findViewById(ListResourceIds.retry_view_stub)
        emptyViewViewStub = findViewById(ListResourceIds.empty_view_stub)
    }

    fun setRetryAction(retryAction: () -> Unit) {
        this.retryAction = retryAction
    }

    fun showLoad() {
        // Visibility is written only when it differs, so repeated calls leave the views untouched.
        if (retryView != null && retryView!!.visibility != View.GONE) {
            retryView!!.visibility = GONE
        }
        if (emptyView != null && emptyView!!.visibility != View.GONE) {
            emptyView!!.visibility = GONE
        }
        if (loadingView == null) {
            // A ViewStub can be inflated only once, so the null check on the field prevents a
            // second inflate. A field set to non-null from outside skips inflation entirely.
            loadingView = loadingViewStub.inflate() as LoadingAnimView
        }
        if (loadingView != null && loadingView!!.visibility != VISIBLE) {
            loadingView!!.visibility = VISIBLE
        }
    }

    fun showRetry() {
        if (loadingView != null && loadingView!!.visibility != View.GONE) {
            loadingView!!.visibility = GONE
        }
        if (emptyView != null && emptyView!!.visibility != View.GONE) {
            emptyView!!.visibility = GONE
        }
        if (retryView == null) {
            retryView = retryViewViewStub.inflate()
        }
        if (retryView != null && retryView!!.visibility != VISIBLE) {
            retryView!!.visibility = VISIBLE
        }

        // The listener reads retryAction at click time, so an action set after showRetry still
        // runs; with no action set, the click does nothing.
        retryView?.setOnClickListener {
            retryAction?.invoke()
        }
    }

    fun showEmpty() {
        if (loadingView != null && loadingView!!.visibility != View.GONE) {
            loadingView!!.visibility = GONE
        }
        if (retryView != null && retryView!!.visibility != View.GONE) {
            retryView!!.visibility = GONE
        }

        if (emptyView == null) {
            setEmptyImage()
        }

        if (emptyView != null && emptyView!!.visibility != VISIBLE) {
            emptyView!!.visibility = VISIBLE
        }
    }


    private fun setEmptyImage(){
        // Inflation and image setup happen together, only on the first showEmpty.
        emptyView = emptyViewViewStub.inflate()
        val viewById = emptyView?.findViewById<AsyncImageView>(ResIds.iv_empty_pic)
        val backgroundUrlDay = RemoteConfigHelper.getInstance().remoteConfig.nonNullImagePlaceholderUrl.no_content_day
        val backgroundUrlNight = RemoteConfigHelper.getInstance().remoteConfig.nonNullImagePlaceholderUrl.no_content_night
        BackgroundImageUtils.setImageWithPlaceholder(context, viewById, NewsListLayouts.EMPTY_PLACEHOLDER, backgroundUrlDay, backgroundUrlNight)
    }
}
