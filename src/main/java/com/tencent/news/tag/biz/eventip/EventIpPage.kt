/*
 * Builds the event-IP detail page on top of a StructEventPageFragment by taking the fragment's
 * header, title bar and bottom widget and creating the video player, play list, next-video tip,
 * comment panel, float container and sub-page from them. Property initializers run in textual
 * order, so each one can capture the ones above it: the player, then the play list, then the
 * objects that read the play list. The init block then wires them together: play list events flow
 * to the dispatcher, which fans out to the bottom widget, comment panel and share button. Back
 * presses, key events and page lifecycle calls reach this class through the listener registry and
 * getPageList.
 */
package com.tencent.news.tag.biz.eventip

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.arch.struct.widget.StructTitleBar
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.base.ActivityEventListener
import com.tencent.news.base.EmptyListener
import com.tencent.news.base.ListenerRegistry
import com.tencent.news.base.QuitUtils
import com.tencent.news.core.page.model.ShareBtnWidget
import com.tencent.news.core.page.model.StructWidgetFinder
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.postActionOnMain
import com.tencent.news.kkvideo.detail.DarkModeUtils
import com.tencent.news.kkvideo.detail.longvideo.ip.IpVideoDetailCommentReplayHolder
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanelFactory
import com.tencent.news.kkvideo.playlogic.mute.VideoPageVideoMuteLogic
import com.tencent.news.kkvideo.player.PlayerLayoutHelper
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.list.framework.logic.ListFrameworkMarker
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.qnplayer.ui.widget.PlayerWidgetFactory
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.tag.api.RelateEventType
import com.tencent.news.tag.biz.eventip.api.EventIpPageNavigator
import com.tencent.news.tag.biz.eventip.api.EventIpPageProvider
import com.tencent.news.tag.biz.eventip.api.EventIpPlayCallbackRegistrar
import com.tencent.news.tag.biz.eventip.api.EventIpPlaybackControl
import com.tencent.news.tag.biz.eventip.player.EventIpPlayList
import com.tencent.news.tag.biz.eventip.player.EventIpVideoPlayer
import com.tencent.news.tag.biz.eventip.presenter.EventIpDispatcher
import com.tencent.news.tag.biz.eventip.presenter.EventIpFirstPlayBehavior
import com.tencent.news.tag.biz.eventip.presenter.renameAllChannelToDetail
import com.tencent.news.tag.biz.eventip.subpage.EventIpSubPage
import com.tencent.news.tag.biz.eventip.widget.EventIpActionBarWidget
import com.tencent.news.tag.biz.eventip.widget.EventIpCommentWidget
import com.tencent.news.tag.biz.eventip.widget.EventIpFloatPageContainer
import com.tencent.news.tag.biz.eventip.widget.EventIpHeader
import com.tencent.news.tag.biz.eventip.widget.EventIpShareButton
import com.tencent.news.tag.biz.structevent.page.StructEventPageFragment
import com.tencent.news.utils.adapt.AdaptScreenManager
import com.tencent.news.video.view.controllerview.receiver.attachAlphaReceiver
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class EventIpPage(
    val fragment: StructEventPageFragment,
    private val pageWidget: StructPageWidget,
    private val baseDelegate: EventIpHeadItem = EventIpHeadItem(pageWidget)
) : PageLifecycle,
    PageDataListener, EventIpPageProvider, EventIpPlaybackControl,
    ActivityEventListener by EmptyListener() {

    private val context: Context = fragment.requireContext()
    val channelId: String = fragment.channelId

    /**
     * Created on first access only, and then shared. The fixed share URL comes from the
     * ShareBtnWidget found in pageWidget, and is set to null if no such widget or share data
     * exists.
     */
    private val shareDialogLazy = lazy {
        ShareSheetDialog(context).apply {
            var url: String? = null
            val shareWidgetData = StructWidgetFinder.findSingleWidget<ShareBtnWidget>(pageWidget)?.data?.shareData?.share_url
            url = shareWidgetData
            shareData?.fixedShareUrl = url
        }
    }

    /**
     * Handed to both the share button and the bottom widget, so both open the same dialog
     * instance.
     */
    private val shareDialogHolder = object : ShareDialogHolder {
        override val shareDialog: ShareDialog
            get() = shareDialogLazy.value
    }

    private val titleBar: View? = fragment.titleBar?.view
    /**
     * Safe casts: with a different header type, videoView and channelBar are null. The player,
     * play list and tip view are then null too, and every later call on them is skipped.
     */
    private val header = fragment.headerView as? EventIpHeader
    private val bottomWidget = fragment.bottomView as? EventIpActionBarWidget

    private val videoView = header?.videoView
    private val channelBar = header?.channelBar

    private val shareButton = EventIpShareButton(context, shareDialogHolder)

    private val floatContainer = EventIpFloatPageContainer(context)

    // create panel
    private val commentWidget = Services.get(LongVideoPanelFactory::class.java, "_default_impl_", null)
        ?.createPanel(context)?.let {
            // Built only when a LongVideoPanelFactory service returns a panel. Otherwise it stays
            // null for the dispatcher, the page operator and getPageList.
            EventIpCommentWidget(
                delegate = it,
                channelId = channelId,
                pageFragment = fragment,
                channelBar = channelBar
            )
        }
    private val commentStub = ViewStub(context)
    private val replayHolder = IpVideoDetailCommentReplayHolder(
        context,
        commentStub,
        bottomWidget?.detailWidget
    )

    // create player
    private var player = videoView?.let {
        // canPlay is true only when a bottom widget exists and reports its detail as ready.
        EventIpVideoPlayer(
            context = context,
            view = it,
            shareHelper = context as ShareDialogHolder,
            eventIpListener = this,
            item = fragment.item,
            canPlay = { bottomWidget?.isDetailReady == true },
        )
    }

    // create playlist
    private var playList: EventIpPlayList? = player?.let {
        EventIpPlayList(
            context = context,
            player = it,
            channelId,
            VideoPageVideoMuteLogic(context),
        )
    }

    /**
     * The lambda asks the play list for its next item each time it is invoked, and yields null
     * when there is no play list.
     */
    private var nextTipView: NextVideoTipView? = Services.get(PlayerWidgetFactory::class.java, "_default_impl_", null)?.create(
        player,
        videoView,
        header?.nextTip,
        channelId
    ) {
        playList?.getNextItem()
    }

    private val subPage = EventIpSubPage(
        context = context,
        channelKey = channelId,
        playList = playList
    )

    /**
     * When the first-play position is found, the play list's items are replaced before index is
     * auto-played. The index therefore refers to the new items.
     */
    private val firstPlayBehavior = EventIpFirstPlayBehavior(
        fragment = fragment,
        onPositionFound = { items, index ->
            playList?.apply {
                setItems(items)
            }
            playList?.playIndex(index, autoPlay = true)
        }
    )

    /**
     * Registered as a play list listener in init, and also exposed through getCallbackRegistrar.
     */
    private val dispatcher = EventIpDispatcher(
        bottomWidget, commentWidget, shareButton
    )

    /**
     * Runs after every property above has been initialized.
     */
    init {
        fragment.item.setRelateEventType(RelateEventType.IP.value)

        floatContainer.bindViewReport(fragment.view)
        titleBar?.isClickable = false
        if (titleBar is StructTitleBar) {
            titleBar.addRightActions(listOf(shareButton.iconView))
            // The back icon runs the same consume chain as the system back key, and quits the
            // activity only when nothing consumes it. The EventCollector calls bracket the click
            // for click reporting.
            titleBar.backIcon.setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                if (!consumeActivityBackPressed()) {
                    QuitUtils.quitActivity2(titleBar.context)
                }
                EventCollector.getInstance().onViewClicked(view)
            }
        }

        // attach playback
        playList?.setTipsView(nextTipView)

        attachAlphaReceiver(shareButton.iconView, videoView, true)
        attachAlphaReceiver(header?.topMask, videoView)

        // bind panel
        floatContainer.addView(subPage)
        floatContainer.addView(commentStub)

        // The float container holds the sub-page and the comment stub, so both are attached
        // relative to the video view.
        floatContainer.attachBy(videoView)

        // attach share
        bottomWidget?.shareProvider = shareDialogHolder

        // set page list
        fragment.pagerAdapter.attachPageOperator(object : ListFrameworkMarker, EventIpPageProvider {
            override fun getCommentWidget(): LongVideoPanel? {
                return commentWidget
            }

            override fun getPlayList(): EventIpPlayList? {
                return this@EventIpPage.getPlayList()
            }

            override fun getHeadItemInfo(): EventIpHeadItem {
                return this@EventIpPage.getHeadItemInfo()
            }

            override fun getPageNavigator(): EventIpPageNavigator? {
                return this@EventIpPage.getPageNavigator()
            }

            override fun getCallbackRegistrar(): EventIpPlayCallbackRegistrar? {
                return this@EventIpPage.getCallbackRegistrar()
            }
        })

        // Registers this page for activity events, so consumeActivityBackPressed and onKeyDown get
        // called. Callbacks that are not overridden fall back to EmptyListener. Nothing is
        // registered if the item holder or the service is missing.
        val listenerRegistry =
            fragment.pageContext.getItemHolder()?.getService(ListenerRegistry::class.java)
        listenerRegistry?.addListener(this)

        playList?.addListener(dispatcher)

        // Posted to the main thread, so start runs after construction rather than inside init.
        postActionOnMain {
            start()
        }
    }

    /**
     * Entries are null when the play list or comment panel could not be created.
     */
    fun getPageList() = listOf<PageLifecycle?>(this, playList, commentWidget, firstPlayBehavior)
    private fun getShareDialogHolder() = shareDialogLazy.value

    /**
     * True on non-tablets. In that case it also clears the title bar padding as a side effect.
     */
    fun hasFullScreenTopSpace(): Boolean {
        val hasFullScreenTopSpace = !DarkModeUtils.isTablet(context)
        if (hasFullScreenTopSpace) {
            (titleBar as? StructTitleBar)?.run { setPadding(0, 0, 0, 0) }
        }
        return hasFullScreenTopSpace
    }

    /**
     * Tablets show the top space, pad the title bar by the video page top space and use a light
     * status bar. Phones hide the top space, drop the padding and use a dark status bar. The
     * visibility checks skip setting a value that is already in place.
     */
    override fun start() {
        AdaptScreenManager.getInstance().attachContext(context)
        nextTipView?.onStatusChanged(3001)

        if (DarkModeUtils.isTablet(context)) {
            header?.run { if(topSpace?.visibility != View.VISIBLE) topSpace?.visibility = View.VISIBLE }
            (titleBar as? StructTitleBar)?.setPadding(0, PlayerLayoutHelper.getVideoPageTopSpace(context), 0, 0)
            DarkModeUtils.setDarkStatusBar(context, false)
            DarkModeUtils.setImmersiveLightMode(context, true)
        } else {
            header?.run { if (topSpace?.visibility != View.GONE) topSpace?.visibility = View.GONE }
            (titleBar as? StructTitleBar)?.setPadding(0, 0, 0, 0)
            DarkModeUtils.setDarkStatusBar(context, true)
        }
    }

    /**
     * Resets the top space and status bar to the phone state whether or not the device is a
     * tablet.
     */
    override fun stop() {
        AdaptScreenManager.getInstance().attachContext(context)
        nextTipView?.onStatusChanged(3002)

        header?.run { if (topSpace?.visibility != View.GONE) topSpace?.visibility = View.GONE }
        DarkModeUtils.setDarkStatusBar(context, true)
    }

    override fun getCallbackRegistrar(): EventIpPlayCallbackRegistrar {
        return dispatcher
    }

    override fun getHeadItemInfo(): EventIpHeadItem {
        return baseDelegate
    }

    override fun getPageNavigator(): EventIpPageNavigator {
        return subPage
    }

    /**
     * Short-circuits in order: the player first, then the sub-page's own back handling, then
     * closing a showing comment reply. Only the first one that returns true runs.
     */
    override fun consumeActivityBackPressed(): Boolean {
        return player?.isReady().isTrue || subPage.onBack() || replayHolder.closeIfShowing()
    }

    /**
     * Returns false when no player was created, so the key is not consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return player?.onKeyDown(keyCode, event) ?: false
    }

    override fun getPlayList(): EventIpPlayList? {
        return playList
    }

    /**
     * Destroy-view is dispatched before the reply holder's publish callback is unbound.
     */
    override fun onPageDestroyView() {
        PageLifecycleHelper.dispatchPageDestroyView(this)
        replayHolder.unbindPublishCallback()
    }

    /**
     * Only the channel list is rewritten; selId and isCache are not used.
     */
    override fun onTabDataReady(list: List<IChannelModel>, selId: String, isCache: Boolean) {
        renameAllChannelToDetail(list)
    }
}
