/*
 * Drives the IP long-video detail page: the constructor takes its views from the view holder,
 * builds a two-tab layout (details and comments) on a channel bar and a ViewPager, and registers
 * the list controller, header panel and this page with the service locator and its page lifecycle
 * service. Item events then flow in. onItemSelected fills the comment widget and sets up sharing.
 * onItemPlay fills the header and subscribes to bus events that refresh the comment tab title or
 * jump to the comments tab. onPageDestroyView releases the comment widget, its publish callback
 * and all three subscription holders, and the sub-page is inflated only on first access.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tencent.news.actionbar.getCommentCountText
import com.tencent.news.actionbar.ContextKey
import com.tencent.news.base.QuitCapable
import com.tencent.news.base.QuitUtils
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.LongVideoServiceLocator
import com.tencent.news.kkvideo.detail.longvideo.subpage.LongVideoSubPage
import com.tencent.news.kkvideo.detail.longvideo.widget.configureChannelBar
import com.tencent.news.kkvideo.detail.longvideo.widget.LoadingPresenter
import com.tencent.news.kkvideo.detail.longvideo.widget.LoadingStateView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoItemView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.module.core.CommentAreaBehavior
import com.tencent.news.ui.view.ViewPagerEx
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 长视频详情流程中的 view。
 */
internal class IpLongVideoPageView(private val params: LongVideoPageParams, viewHolder: IpViewHolder) :
    IpVideoDetailView, LongVideoPage {

    private val context: Context = params.context
    private val detailHost: LongVideoServiceLocator = params.services
    private val channelKey: String = params.channel

    private val backButton: TextView
    private val shareButton: TextView
    private val titleView: TextView
    private val videoHeaderView: LongVideoPanel
    private val commentStub: ViewStub
    private val commentWidget: LongVideoItemView
    private val subPageStub: ViewStub
    private val viewPager: ViewPagerEx
    private val channelBar: ChannelBar

    // 列表页控制器：
    private val listController: IpListPage = IpListPage(params)

    private val pageWidget: LoadingPresenter

    init {
        CommentAreaBehavior("detail")
    }

    /**
     * The three subscription holders are cleared together in onPageDestroyView.
     */
    private val writeBackSubscriber = SubscriptionHelper()
    private val actionSubscriber = SubscriptionHelper()
    private val extraSubscriber = SubscriptionHelper()

    // 频道页代理（两个标签页由注册的 IpFragmentCreator 创建）
    private val pagerAdapter = ChannelPagerAdapter(params.context, (params.context as? FragmentActivity)?.supportFragmentManager, null, true)

    // 频道栏的标签
    private val tabs: List<IpChannelInfo>

    // 各标签对应的页面数据
    private val channelModels: List<IpVideoDetailChannelModel>

    /**
     * Set by onPageSelected and read when the pager's scroll goes idle, so the channel bar is only
     * re-synced once the swipe has settled.
     */
    private var currentPageIndex = 0

    // 评论
    private val commentReplayHolder: IpVideoDetailCommentReplayHolder

    // 子页面，首次使用时才加载
    private var inflatedSubPage: LongVideoSubPage? = null

    /**
     * 屏幕可见生命周期时调用
     */
    override fun onShow() {
        super.onShow()
    }

    /**
     * 屏幕隐藏时回调
     */
    override fun onHide() {
        super.onHide()
    }

    override fun onSubPageShow() {
        super.onSubPageShow()
    }

    override fun onSubPageHide() {
        super.onSubPageHide()
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
    }

    /**
     * Unlike the other lifecycle overrides, this one does not call super; it only releases the
     * comment widget, unbinds the reply publish callback and drops every bus subscription made in
     * onItemPlay.
     */
    override fun onPageDestroyView() {
        commentWidget.onDestroy()
        commentReplayHolder.unbindPublishCallback()
        writeBackSubscriber.clearSubscription()
        actionSubscriber.clearSubscription()
        extraSubscriber.clearSubscription()
    }

    override fun onPageStopped() {
        super.onPageStopped()
    }

    override fun getEpisodes() {
        super.getEpisodes()
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
        listController.bindAdapter(adapter)
    }

    /**
     * A null item, or one without a title, hides the title view.
     */
    override fun bindItem(item: Item?) {
        listController.bindItem(item)
        titleView.setTextOrHide(item?.title)
    }

    override fun getCommentView(): LoadingStateView {
        return pageWidget
    }

    override fun release() {
        listController.release()
    }

    override fun onBackPressed(): Boolean {
        // Back is offered first to the sub-page, only if it was ever inflated, and then to the
        // comment reply panel. A false result lets onBackClick quit the activity.
        if (inflatedSubPage?.onBack().isTrue()) return true
        return commentReplayHolder.closeIfShowing()
    }

    override val subPage: LongVideoSubPage
        get() {
            // A ViewStub can be inflated only once, so the inflated page is cached. The stub's
            // layout root must be a LongVideoSubPage, or the cast throws.
            var page = inflatedSubPage
            if (page == null) {
                val view = subPageStub.inflate()
                page = view as LongVideoSubPage
                page.init(params)
                inflatedSubPage = page
            }
            return page
        }

    override fun onItemChanged(item: Item) {
        titleView.setTextOrHide(item.title)
    }

    override fun onItemSelected(item: Item) {
        // Tags the item with the same share popup type that onShareClick passes to showWithParams.
        item.putExtraData("share_pop_type", 180)
        commentWidget.setData(item, channelKey)
        // The listener is replaced on each selection, so sharing always uses the latest selected
        // item.
        shareButton.setOnClickListener {
            onShareClick(item, it)
        }
    }

    override fun onItemPlay(item: Item) {
        videoHeaderView.setData(item, channelKey)
        updateCommentTabTitle(item)

        // On every play, a comment write-back event that applyCommentEvent applies to this item
        // refreshes the comment count in the tab title.
        writeBackSubscriber.subscribe(ListWriteBackEvent::class.java) {
            if (ListItemUtils.applyCommentEvent(it, item)) {
                updateCommentTabTitle(item)
            }
        }
        // A ContextKey event whose tag has this item's id and whose context is this page's
        // switches both the bar and the pager to tab 1, the comments tab, without animation. It
        // then removes the sticky event so it is not delivered again.
        actionSubscriber.subscribeIfAbsent(ContextKey::class.java) {
            if (ItemClassifier.isSameIdNoLimit(it.getTag(), ItemStaticMethod.safeGetId(item)) && it.matchesContext(context)) {
                channelBar.setActive(1)
                viewPager.setCurrentItem(1, false)
                RxBus.getDefault().removeStickyEventIfMatch(it)
            }
        }
    }

    private fun onShareClick(item: Item, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        val shareDialogHolder = detailHost.getService(ShareDialogHolder::class.java)
        // Requires a registered ShareDialogHolder with a dialog; if either is null, the !! throws
        // a NullPointerException.
        val holderDialog = shareDialogHolder?.shareDialog!!
        holderDialog.setShareItemInfo(item, "")
        // The same thumb array is passed as both the hidden and the excluded options.
        val hiddenItems = ShareThumbUtils.buildThumbArray(item, null)
        holderDialog.setHiddenOptions(hiddenItems)
        holderDialog.setExcludedOptions(hiddenItems)
        holderDialog.showWithParams(
            context,
            180,
            shareButton,
            null,
            -1
        )
        holderDialog.setPageArea("titleBar")
        // Without a play list the callback does nothing. For option 90 it opens a news detail
        // through the Hippy bridge, passing the play list's items, explicit-list flag, current
        // index and player id. The bridge call is skipped if no HippyApiBridge service exists.
        holderDialog.setShareCallback { optId, _ ->
            val playList = detailHost.playList
            if (playList == null) {
                Unit
            } else {
                if (optId == 90) {
                    Services.get(HippyApiBridge::class.java)?.openNewsDetail(
                        params.context,
                        item,
                        null,
                        playList.getItems(),
                        playList.isFromExplicitList(),
                        playList.getCurrentIndex(),
                        playList.getPlayer().getPlayerId()
                    )
                }
            }
        }
        // The player service is used as the snapshot source only if it implements
        // SnapshotProvider; otherwise null is passed.
        holderDialog.setShareParams(detailHost.playerService as? SnapshotProvider)
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun updateCommentTabTitle(item: Item) {
        // Builds the tab label suffix. For example, a count text of "12" gives the label "评论 12",
        // while an empty count text leaves plain "评论".
        val suffix = getCommentCountText(item, "").let {
            if (it.isEmpty()) {
                ""
            } else {
                " $it"
            }
        }
        // Index 1 is the comments tab in the list built in init; refresh makes the bar redraw the
        // new name.
        tabs.getOrNull(1)?.setChannelName("评论$suffix")
        channelBar.refresh()
    }

    private fun onBackClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        if (!onBackPressed()) {
            val quitCapable = detailHost.getService(QuitCapable::class.java)
            // Falls back to QuitUtils.quitActivity2 when the QuitCapable lookup, or its call,
            // yields null.
            quitCapable?.quitActivity() ?: QuitUtils.quitActivity2(context)
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Switching without animation; the bar highlight is left to the pager's idle-state callback.
     */
    private fun selectPage(index: Int) {
        viewPager.setCurrentItem(index, false)
    }

    init {
        // Holder fields are mapped to roles here: the share button comes from seasonWidgetView,
        // the title from tipView and the sub-page stub from errorStub. The holder names therefore
        // do not match their use in this page.
        this.backButton = viewHolder.titleView
        this.shareButton = viewHolder.seasonWidgetView
        this.titleView = viewHolder.tipView
        this.videoHeaderView = viewHolder.headerWidgetView
        this.commentStub = viewHolder.seasonStub
        this.commentWidget = viewHolder.seasonWidgetHolder
        this.subPageStub = viewHolder.errorStub
        this.viewPager = viewHolder.viewPager
        this.channelBar = viewHolder.channelBar
        this.pageWidget = LoadingPresenter(viewHolder.loadingView, viewHolder.contentView)
        // Tabs and channelModels must stay index-aligned, with 0 for details and 1 for comments,
        // because onItemPlay, updateCommentTabTitle and the retry action all hard-code index 1 for
        // comments.
        tabs = listOf(
            IpChannelInfo("详情", "ip_video_detail_video_tab"),
            IpChannelInfo("评论", "ip_video_detail_video_comment_tab")
        )

        channelModels = listOf(
            IpVideoDetailChannelModel(
                params.channel,
                "详情",
                "ip_video_detail_video_tab",
                174
            ),
            IpVideoDetailChannelModel(
                params.channel,
                "评论",
                "ip_video_detail_video_comment_tab",
                175,
                "detail_comment"
            )
        )
        // Adding this page as a listener is what delivers onShow, onHide and the other lifecycle
        // callbacks; with no lifecycle service, none of the three is registered.
        detailHost.pageLifecycleService?.addListener(listController)
        detailHost.pageLifecycleService?.addListener(videoHeaderView)
        detailHost.pageLifecycleService?.addListener(this)
        // Other code that looks up these types on the same locator receives the list controller
        // and the header panel.
        detailHost.registerService(IpFragmentViewCreator::class.java, listController)
        detailHost.registerService(LongVideoPanel::class.java, videoHeaderView)
        backButton.setOnClickListener { onBackClick(it) }
        channelBar.initData(tabs)
        // The adapter gets its models before it is attached to the pager.
        pagerAdapter.setData(channelModels)
        viewPager.setAdapter(pagerAdapter)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // 0 is ViewPager.SCROLL_STATE_IDLE; only when scrolling stops is the bar's active
                // tab set from currentPageIndex.
                if (state == 0) {
                    channelBar.setActive(currentPageIndex)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Lets the bar indicator follow the finger during a drag.
                channelBar.scrollBySlide(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                currentPageIndex = position
            }
        })
        channelBar.setOnChannelBarClickListener { index -> selectPage(index) }
        configureChannelBar(channelBar)
        // Built last, once the comment stub and widget are assigned.
        commentReplayHolder = IpVideoDetailCommentReplayHolder(context, commentStub, commentWidget)
        // The header's retry action also jumps straight to the comments tab, keeping the bar and
        // the pager in step.
        videoHeaderView.setRetryAction {
            channelBar.setActive(1)
            viewPager.setCurrentItem(1, false)
        }
    }

}
