/*
 * Hosts a list of video items inside a page-framework container and connects it to autoplay, a
 * detail comment panel and picture-in-picture. initDislikeHandler builds the NewsListView once;
 * its createItemFromCache picks a related-video cell or falls back to the default cell.
 * getDislikeHandler creates a TagAlbumAutoPlayBehavior and hands it to the adapter as both video
 * behavior and item filter. initPlayLogic passes that same behavior to the container player
 * controller, so it receives null unless getDislikeHandler has already run. The comment widget and
 * the scroll behavior are both created on first use and then shared with the adapter and player.
 */
package com.tencent.news.video.tagalbum.page

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.tencent.news.biz.video.VideoLayoutIds
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.kkvideo.DetailFooterCell
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.detail.controller.VideoDetailController
import com.tencent.news.kkvideo.player.ContainerPlayerController
import com.tencent.news.kkvideo.player.ListVideoPlayer
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.kkvideo.playlogic.PipPlayLogic
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.findLifecycleObserver
import com.tencent.news.page.framework.findPageContext
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qnchannel.api.setInt32
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.needVideoMute
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.page.component.GlobalListComponentFragment
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.video.api.PlayerProgress
import com.tencent.news.video.comment.VideoDetailCommentWidget
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.news.video.pip.PipModeListener
import com.tencent.news.video.relate.list.RelatedVideoCellFactory
import com.tencent.news.video.tagalbum.controller.TagAlbumAutoPlayBehavior
import com.tencent.news.video.tagalbum.utils.VideoDetailListScrollBehavior

/**
 * 全部视频列表
 */
class AllVideoComponentFragment : GlobalListComponentFragment(), PageInjectable {
    /**
     * Null until getDislikeHandler runs, which replaces it on every call; the adapter and the
     * player controller then hold the same instance.
     */
    private var albumController: TagAlbumAutoPlayBehavior? = null
    /**
     * Filled on the first showVideoDetail, so configuration and multi-window changes before that
     * reach nothing.
     */
    private var commentWidget: VideoDetailCommentWidget? = null

    /**
     * Reading this forces the lazy scroll behavior below to be built, which calls requireContext
     * and therefore needs the fragment attached.
     */
    private val videoApi: PlayerProgress
        get() = listScrollBehavior.value

    /**
     * Built once on first access; recyclerView is null when bindListView is not a
     * PullRefreshRecyclerView. Both lambdas are evaluated when invoked, so they see the current
     * player and page context rather than those at creation.
     */
    private val listScrollBehavior: Lazy<VideoDetailListScrollBehavior> = lazy {
        VideoDetailListScrollBehavior(
            context = requireContext(),
            recyclerView = bindListView as? PullRefreshRecyclerView,
            scrollStartAction = {
                (videoLogic?.videoPageLogic?.playController as? ListVideoPlayer)?.onProgressUpdate(System.currentTimeMillis())
            },
            containerProvider = {
                root.findPageContext()?.findLifecycleObserver(ComponentContainer::class.java)
            }
        )
    }

    override fun getLayoutResID() = VideoLayoutIds.allVideoLayout

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        recyclerFrameLayout?.baseRecyclerItemDecoration?.setBottomEnabled(true)
    }

    override fun initPlayLogic() {
        super.initPlayLogic()
        // Each getChannelModel call also rewrites two ints on the model (see the override below)
        // before the mute flag is read.
        getChannelModel()?.let {
            videoLogic?.setFullScreenMode(it.needVideoMute())
        }
        (videoLogic?.getPlayLogicCallback() as? ContainerPlayerController)?.setCustomContainer(
            albumController
        )
        (videoLogic as? PipPlayLogic)?.pipHost = object : PipModeListener {
            override fun enterPipMode() {
                // Entering PiP resets the open comment panel's state; nothing happens if comments
                // were never shown.
                commentWidget?.resetCommentState()
            }
        }
    }

    override fun getDislikeHandler(): ListItemHost {
        // Taken before the adapter is built so it can still serve as the click handler below.
        val superHandler = super.getDislikeHandler()
        albumController = TagAlbumAutoPlayBehavior(
            context = requireContext(),
            sourceTag = channel,
            recyclerView = pullRefreshRecyclerView,
            feedsAdapter = feedbackPresenter,
            playLogicProvider = { videoLogic }
        )
        // The anonymous subclass lets the init block assign videoBehavior while the adapter is
        // being constructed.
        return object : TagAlbumListAdapter(context = requireContext(), listView = feedbackPresenter, channel = channel, playerProvider = {
            videoLogic?.videoPageLogic
        }) {
            init {
                videoBehavior = albumController
            }
        }.apply {
            setVideoPlayHelper(videoApi)
            setDetailController(object : VideoDetailController {
                // Gets the comment widget on first use, then shows comments for the chosen cell.
                override fun showVideoDetail(cell: VideoPlayCell?, item: Item?, source: String?, z: Boolean) {
                    initCommentWidget()
                    commentWidget?.showComment(cell, item, source, z)
                }

                override fun playNext(z: Boolean) {
                    super.playNext(z)
                }
            })
            setListItemClickHandler(superHandler)
            itemFilter = albumController
        }
    }

    override fun useClickVideoCover() = false

    override fun initDislikeHandler() {
        // Builds the list view only once; later calls keep the existing presenter and its handler.
        if (feedbackPresenter == null) {
            feedbackPresenter = object : NewsListView(channel) {
                override fun createDisplayItem(i: Int, data: IModuleArticles): ListItemHolder {
                    return createItemFromCache(i, data as Item)
                }

                override fun createItemFromCache(i: Int, item: Item?): ListItemHolder {
                    var factory: RelatedVideoCellFactory? = null
                    // The factory is looked up only when the page's extra Intent holds 9110 under
                    // key_alter_picshowtype. A missing key yields -1, and a missing page or Intent
                    // yields null; both skip the lookup.
                    if (9110 == (getChannelModel()?.let { ChannelPageHelper.getPage(it) }?.getExtraData("key_extra_data") as? Intent)?.getIntExtra("key_alter_picshowtype", -1)) {
                        // The service lookup goes ahead only for an interface type; otherwise an
                        // IllegalArgumentException is thrown.
                        if (!RelatedVideoCellFactory::class.java.isInterface) {
                            throw IllegalArgumentException("receiver must be interface")
                        }
                        factory = Services.get(RelatedVideoCellFactory::class.java, "_default_impl_", null)
                    }
                    // Falls back to the default cell when no factory was found or it returns null.
                    val cell = factory?.createCell(item)
                    if (cell != null) {
                        return cell
                    }
                    return super.createItemFromCache(i, item)
                }
            }
            feedbackPresenter?.setHandler(dislikeHandler)
        }
    }

    private fun initCommentWidget() {
        if (commentWidget == null) {
            // Stays null when no page context or item holder is found, so the next showVideoDetail
            // tries again.
            commentWidget = root.findPageContext()?.getItemHolder()?.getService(VideoDetailCommentWidget::class.java)
            commentWidget?.setVideoPlayerProvider {
                // Resolved on each call, so the widget follows the current player; it gets null if
                // that player is not a DetailLayout.
                videoLogic?.videoPageLogic as? DetailLayout
            }
            commentWidget?.setVideoInfo(videoApi)
        }
    }

    override fun onMultiWindowModeChanged(z: Boolean) {
        super.onMultiWindowModeChanged(z)
        // Passes the multi-window flag straight to the widget as its comment-enabled state.
        commentWidget?.setCommentEnabled(z)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        commentWidget?.onConfigurationChanged(configuration)
    }

    /**
     * Each call sets both values on the model that super returns, so every caller gets the
     * adjusted model; a null model is returned unchanged.
     */
    override fun getChannelModel(): ChannelInfo? = super.getChannelModel()?.also { channelModel ->
        channelModel.setInt32(8)
        channelModel.setInt30(59)
    }

    override fun onInjectPageContext(pageContext: PageContext2) {
        // The qualified super selects PageInjectable's implementation of this method.
        super<PageInjectable>.onInjectPageContext(pageContext)
    }

    override fun onInjectPageModel(model: IChannelModel) {
        super<PageInjectable>.onInjectPageModel(model)
    }

    /**
     * Keeps the list view so a clicked item can be taken out of it.
     */
    open class TagAlbumListAdapter(
        context: Context,
        @JvmField var listView: NewsListView,
        channel: String?,
        playerProvider: () -> VideoPlayer?
    ) : DetailFooterCell(context, channel, null, playerProvider) {
        override fun onItemClick(view: View?, i: Int, item: Item?) {
            super.onItemClick(view, i, item)
            // After the normal click handling, the clicked item is removed from the list, but only
            // if the list holds it, and the list is refreshed from -1.
            if (listView.containsItem(item)) {
                listView.removeItem2(item).refreshFrom(-1)
            }
        }
    }
}
