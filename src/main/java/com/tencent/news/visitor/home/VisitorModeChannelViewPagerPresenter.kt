/*
 * Builds the visitor-mode pager around a single fixed channel, created at construction and handed
 * to the adapter at the end of setupPager. Each page selection attaches one shared scroll listener
 * to the current fragment, if that fragment hosts one. The listener schedules privacyTask, which
 * marks the exit-visit dialog as shown and then calls the ready callback. setupPager must run
 * after construction. setOnReadyCallback must be called before the task first runs, or that run
 * only marks the dialog.
 */
package com.tencent.news.visitor.home

import androidx.viewpager.widget.ViewPager
import com.tencent.news.list.framework.ChannelPageCallbacks
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener
import com.tencent.news.qnchannel.api.setRequestCgi
import com.tencent.news.qnchannel.api.setChannelFlag
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.startup.privacy.PrivacyPrefs
import com.tencent.news.ui.mainchannel.ListScrollListenerHost
import com.tencent.news.visitor.home.channel.VisitorChannel

/**
 * VisitorModeChannelViewPagerPresenter setup visitor ViewPager, handle scroll / privacy task.
 */
class VisitorModeChannelViewPagerPresenter(viewPager: ViewPager, adapter: ChannelPagerAdapter) {

    internal lateinit var viewPager: ViewPager
    private lateinit var adapter: ChannelPagerAdapter
    private lateinit var channels: List<IChannelModel>
    private val scrollListenerLazy: Lazy<IListScrollListener>
    internal val privacyTask: Runnable
    private var onReadyCallback: (() -> Unit)? = null
    private var currentPosition: Int = 0

    init {
        this.viewPager = viewPager
        this.adapter = adapter

        this.channels = createChannels()
        // The Runnable is kept in a field so the listener can remove and repost the very same
        // instance.
        this.privacyTask = Runnable { runPrivacyCheck() }
        // The listener is created lazily, on the first page selection, and that one instance is
        // reused for every fragment.
        this.scrollListenerLazy = lazy { PresenterScrollListener(this@VisitorModeChannelViewPagerPresenter) }
    }

    /**
     * Called from init, so it must not touch privacyTask or the listener. It returns a one-element
     * list.
     */
    fun createChannels(): List<IChannelModel> {
        val channel = VisitorChannel().apply {
            _channel = "news_news_top_browse"
            _channelName = "要闻"
            _channelPageKey = ""
            _channelShowType = 1
            _channelKey = "news_news_top_browse"
        }
        channel.setChannelFlag(true)
        channel.setRequestCgi("getQQNewsUnreadList")
        return listOf(channel)
    }

    private val mainScrollListener: IListScrollListener
        get() = scrollListenerLazy.value

    fun setupPager() {
        adapter.setViewPager(object : ChannelPageCallbacks {
            // Reports the position from the last onPageSelected, which is 0 before any selection.
            override fun getCurrentItem(): Int = currentPosition

            override fun onPageSelected(channel: Any?, position: Int) {
                currentPosition = position
                // Fragments that are not ListScrollListenerHost get no listener, so their
                // scrolling never schedules the privacy task.
                val fragment = adapter.currentFragment
                (fragment as? ListScrollListenerHost)?.setOnListScrollListener(mainScrollListener)
            }

            override fun bindGlobalVideoPlayer(channel: Any?) = Unit
        })

        viewPager.adapter = adapter
        viewPager.pageMargin = 2
        SkinHelper.setPagerBackground(viewPager, ResIdsPrimary.pagerBackground)
        // Data is set last, once the pager has its adapter and background; setData (not the
        // public field of the same name) tells the pager.
        adapter.setData(channels)
    }

    private fun runPrivacyCheck() {
        // Marks the dialog first and then calls back. With no callback set, a run only marks the
        // dialog.
        PrivacyPrefs.markExitVisitDialogShown(viewPager.context)
        onReadyCallback?.invoke()
    }

    fun setOnReadyCallback(callback: () -> Unit) {
        onReadyCallback = callback
    }

}
