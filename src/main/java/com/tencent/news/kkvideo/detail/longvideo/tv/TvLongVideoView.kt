/*
 * Implements the TV long-video view. It sets up the list with dividers and a loading presenter
 * over pre-found child views, registers for page lifecycle events and routes back clicks. A back
 * press first goes to the sub page, which is inflated lazily from its stub. The activity quits
 * only when the sub page does not consume the press. The lifecycle hooks show or hide the back
 * button.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.base.QuitCapable
import com.tencent.news.base.QuitUtils
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.subpage.LongVideoSubPage
import com.tencent.news.kkvideo.detail.longvideo.widget.LoadingPresenter
import com.tencent.news.kkvideo.detail.longvideo.widget.LoadingStateView
import com.tencent.news.list.framework.logic.ListDividerDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TvLongVideoView(
    private val pageContext: LongVideoPageParams,
    views: LongVideoTvViews
) : TvLongVideoContract, LongVideoPage {

    private val context: Context
    private val serviceProvider: LongVideoServiceLocator

    private lateinit var backButton: TextView
    private lateinit var recyclerView: PullRefreshRecyclerView
    private lateinit var subPageStub: ViewStub
    private var inflatedSubPage: LongVideoSubPage? = null

    override val listWidget: LoadingStateView

    // The sub page is inflated from its stub on first access
    override val subPage: LongVideoSubPage
        get() {
            var page = inflatedSubPage
            if (page == null) {
                page = subPageStub.inflate() as LongVideoSubPage
                // The cached page is reused after the first inflation, so the stub is inflated and
                // init runs at most once.
                page.init(pageContext)
                inflatedSubPage = page
            }
            return page
        }

    init {
        context = pageContext.context
        serviceProvider = pageContext.services
        backButton = views.textView
        recyclerView = views.recyclerView
        subPageStub = views.placeholderStub
        listWidget = LoadingPresenter(views.loadingView, views.contentView)
        recyclerView.addItemDecoration(ListDividerDecoration(context))
        recyclerView.initView()
        // Without a pageLifecycleService this view is not registered, so it gets no lifecycle
        // callbacks from that service.
        serviceProvider.pageLifecycleService?.addListener(this)
        backButton.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // An unconsumed back press quits through the QuitCapable service when one is
            // registered, otherwise through QuitUtils.
            if (!onBackPressed()) {
                serviceProvider.getService(QuitCapable::class.java)?.quitActivity()
                    ?: QuitUtils.quitActivity2(context)
            }
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    override fun onBackPressed(): Boolean {
        var hasConsumer = false
        // Only an already inflated sub page is asked, so pressing back never inflates the stub;
        // with none the result is false.
        val page = inflatedSubPage
        if (page != null) {
            hasConsumer = page.onBack()
        }
        return hasConsumer
    }


    override fun onDataReady(visit: Item?) {
        // The visit item is not used. New data resets the list to its first position and gives it
        // focus.
        scrollToTop()
        recyclerView.requestFocus()
    }

    // PageLifecycleDispatcher.dispatchPageAppear calls onPageStopped and dispatchPageDisappear
    // calls getEpisodes, so the appear and disappear hooks of this view take those names.
    override fun onPageStopped() {
        super<LongVideoPage>.onPageStopped()
        // takeIf writes visibility only when it actually changes, here to VISIBLE on appear.
        backButton.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
    }

    override fun getEpisodes() {
        super<LongVideoPage>.getEpisodes()
        // Hides the back button on disappear, again only when it is not already gone.
        backButton.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
    }

    fun scrollToTop() {
        scrollToEdge(top = true)
    }

    fun scrollToEdge(top: Boolean) {
        // Without an adapter nothing happens. stopScroll halts any running fling before the jump,
        // e.g. for 10 items, top selects position 0 and bottom selects 9.
        val adapter = recyclerView.adapter ?: return
        recyclerView.stopScroll()
        recyclerView.setSelection(if (top) 0 else adapter.itemCount - 1)
    }

    override fun onPageDestroyView() {
    }
}
