/*
 * Binds the video detail panel's views and keeps a two-tab channel bar and a ViewPager in step.
 * Construction runs bindViews, which looks up views in rootView, builds the pager adapter and the
 * tab lists, configures the bar and wires listeners both ways: pager swipes move and activate the
 * bar, and bar taps switch the pager page. The completion view is shown by bindItem and hidden by
 * hideCompleteView or by its replay button, which hands the item back to the controller from the
 * host's service provider. The player comes from the controller given to setController, so
 * player-dependent calls do nothing until one is set.
 */
package com.tencent.news.videodetail

import android.view.View
import android.view.ViewStub
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.tencent.news.biz.video.VideoViewIds
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.config.ChannelBarConfig
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.ip.IpChannelInfo
import com.tencent.news.kkvideo.view.TLVideoCompleteView
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.channelbar.service.ChannelBarTextHighlighter
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.detail.longvideo.widget.VideoTipsSwitcher
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class VideoDetailPanelView(
    var host: VideoDetailArgs,
    var rootView: View,
    var widget: NextVideoTipView? = null
) : VideoDetailView {
    /**
     * Set by initPlayerWidget, either to the widget passed in or to a new VideoTipsSwitcher; stays
     * null while no player is available.
     */
    var playerWidget: NextVideoTipView? = null
    /**
     * Source of the player; null until setController is called, and getPlayer returns null in the
     * meantime.
     */
    private var controller: VideoDetailContract? = null
    private lateinit var videoView: TNVideoView
    lateinit var playerViewStub: ViewStub
    lateinit var viewPager: ViewPager
    /**
     * Last page index reported by onPageSelected; read when scrolling settles to activate the
     * matching tab.
     */
    private var currentChannelIndex: Int = 0
    lateinit var channelBar: ChannelBar
    /**
     * Tab data drawn by the channel bar; its order must match channelModels so that a tab index
     * equals a pager page index.
     */
    internal lateinit var channelTabs: List<IpChannelInfo>
    /**
     * Page models for the pager adapter, one per tab and in the same order as channelTabs.
     */
    lateinit var channelModels: List<VideoDetailChannelModel>
    var completeView: TLVideoCompleteView? = null
    lateinit var pagerAdapter: ChannelPagerAdapter

    /**
     * Every lateinit field is assigned during this call, so methods that read them work only once
     * construction has finished.
     */
    init {
        bindViews()
    }

    private fun bindViews() {
        videoView = rootView.findViewById(ResIds.videoViewId)
        playerViewStub = rootView.findViewById(VideoViewIds.completeViewStubId)
        viewPager = rootView.findViewById(ResIds.viewPagerId)

        // The fragment manager passed in is null when the host context is not a FragmentActivity.
        pagerAdapter = ChannelPagerAdapter(
            host.getContext(),
            (host.getContext() as? FragmentActivity)?.supportFragmentManager,
            null,
            true
        )

        pagerAdapter.attachPageOperator(VideoDetailHostProvider(host))

        channelTabs = listOf(
            IpChannelInfo("视频", "video_detail_video_tab"),
            IpChannelInfo("评论", "video_detail_comment_tab")
        )

        channelModels = listOf(
            VideoDetailChannelModel(host.getPageKey(), "视频", "video_detail_video_tab", 153),
            VideoDetailChannelModel(host.getPageKey(), "评论", "video_detail_comment_tab", 154)
        )

        completeView = rootView.findViewById(ResIds.completeViewGroupId)
        channelBar = rootView.findViewById(ResIds.channelBarId)
        channelBar.registerService(ChannelBarTextHighlighter())
        channelBar.initData(channelTabs)

        // Runs after initData; controller is still null at this point, so its initPlayerWidget
        // call returns early.
        setupChannelBar()
        pagerAdapter.setData(channelModels)
        viewPager.setAdapter(pagerAdapter)

        // Pager-to-bar sync: onPageScrolled moves the bar indicator with the finger,
        // onPageSelected records the target page, and the tab is activated once scrolling settles.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so the tab is activated once per
                // finished swipe rather than on every scroll frame.
                if (state == 0) {
                    channelBar.setActive(getCurrentChannelIndex())
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                channelBar.scrollBySlide(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                setCurrentChannelIndex(position)
            }
        })

        // Bar-to-pager sync: a tap jumps the pager without animation, which then fires
        // onPageSelected and updates currentChannelIndex.
        channelBar.setOnChannelBarClickListener { index ->
            switchPage(index)
        }
    }

    /**
     * Hides the completion view (8 is View.GONE); does nothing if the view was not found or is
     * already hidden.
     */
    override fun hideCompleteView() {
        val completeView = completeView
        if (completeView != null && completeView.getVisibility() != 8) {
            completeView.setVisibility(8)
        }
    }

    /**
     * Activates the tab whose channel key equals itemId and jumps the pager there without
     * animation; with no match nothing changes, and if several keys match, the last one wins.
     */
    override fun setVideoId(itemId: String) {
        channelTabs.forEachIndexed { index, channel ->
            if (channel.getChannelKey() == itemId) {
                channelBar.setActive(index)
                viewPager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Shows the completion block (0 is View.VISIBLE), binds its replay button and data to this
     * item, and updates the cover's play button state; does nothing when the completion view was
     * not found.
     */
    override fun bindItem(item: Item) {
        val completeView = completeView
        if (completeView != null) {
            val completeViewBlock = completeView.getView()
            if (completeViewBlock != null && completeViewBlock.getVisibility() != 0) {
                completeViewBlock.setVisibility(0)
            }

            host.getPageKey()
            completeView.initReplayClickListener { view ->
                onReplayClicked(completeView, this, item, view)
            }
            completeView.setData(item, host.getPageKey())

            val playerViewUi = getPlayer()?.playerViewUi
            playerViewUi?.getCoverView()?.setPlayButtonState(false, 3001)
        }
    }

    /**
     * Between the click-reporting calls made before and after, hides the completion block and
     * passes item to the host's controller; if the host has no controller, the item is not set
     * anywhere.
     */
    private fun onReplayClicked(completeView: TLVideoCompleteView, panelView: VideoDetailPanelView, item: Item, clickedView: View) {
        EventCollector.getInstance().onViewClickedBefore(clickedView)
        val completeViewBlock = completeView.getView()
        if (completeViewBlock != null && completeViewBlock.getVisibility() != 8) {
            completeViewBlock.setVisibility(8)
        }
        panelView.host.getServiceProvider().getController()?.setItem(item)
        EventCollector.getInstance().onViewClicked(clickedView)
    }

    /**
     * Returns the channel key of the bar's current tab, or an empty string when that index is
     * outside channelTabs.
     */
    override fun getVideoId(): String {
        return channelTabs.getOrNull(channelBar.getCurrentIndex())?.getChannelKey() ?: ""
    }

    override fun getPlayerCallback(): NextVideoTipView? {
        return widget
    }

    override fun getVideoView(): TNVideoView {
        return videoView
    }

    override fun getCompleteViewStub(): ViewStub {
        return playerViewStub
    }

    /**
     * Replaces the name of the second tab with videoUrl and refreshes the bar; only the refresh
     * happens if there are fewer than two tabs.
     */
    override fun setVideoUrl(videoUrl: String) {
        channelTabs.getOrNull(1)?.setChannelName(videoUrl)
        channelBar.refresh()
    }

    fun setController(controller: VideoDetailContract) {
        this.controller = controller
    }

    fun createChannelBarConfig(): ChannelBarConfig {
        return VideoDetailChannelBarConfig()
    }

    fun getPlayer(): VideoDetailPlayer? {
        return controller?.getPlayer()
    }

    /**
     * Uses the constructor widget when one is given, otherwise builds a VideoTipsSwitcher from the
     * player and the next-video ViewStub in rootView; it returns early without a player, which is
     * the case during construction.
     */
    @VisibleForTesting
    fun initPlayerWidget() {
        val player = getPlayer() ?: return
        if (widget == null) {
            playerWidget = VideoTipsSwitcher(
                host.getContext(),
                player.attachBehaviorCore,
                player.playerViewUi,
                findChildView(ResIds.next_video_tips_vs, rootView) as ViewStub
            )
        } else {
            playerWidget = widget
        }
    }

    /**
     * initPlayerWidget runs first, then the bar receives the configuration from
     * createChannelBarConfig.
     */
    fun setupChannelBar() {
        initPlayerWidget()
        channelBar.setChannelBarConfig(createChannelBarConfig())
    }

    private fun getCurrentChannelIndex(): Int = currentChannelIndex

    private fun setCurrentChannelIndex(index: Int) {
        currentChannelIndex = index
    }

    fun switchPage(index: Int) {
        viewPager.setCurrentItem(index, false)
    }

}
