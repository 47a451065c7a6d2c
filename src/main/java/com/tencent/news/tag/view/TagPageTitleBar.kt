/*
 * Builds the title bar for a tag detail page, with the tag name, a focus button, a search icon and
 * a share icon, and changes what shows as the page scrolls. setPageData must run first, since it
 * stores the channel model that getTagItem and getPageItem read from. onPageDataUpdate then passes
 * the loaded header to the focus controller, the name, the share fields of the page item and the
 * icon setup in setData. Scroll callbacks show or hide the focus button and the name based on
 * isHeaderImmersive, isVideoAlbum and the lock flag that switchLockState sets. Focus state is
 * refreshed from an RxBus event stream and from MyFocusCache sync callbacks, and release must be
 * called to unregister from MyFocusCache.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.news.kkvideo.view.VideoPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagHomePageInfo
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.enableSearch
import com.tencent.news.model.pojo.tag.enableShare
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.search.buildSearchScheme
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogProvider
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.page.component.ComponentTitleBar
import com.tencent.news.ui.page.component.LockStateSwitcher
import com.tencent.news.ui.page.component.applyThemeBackground
import com.tencent.news.ui.page.component.bindBackClick
import com.tencent.news.ui.page.component.bindRightIconStyleOne
import com.tencent.news.ui.page.component.bindShareMenu
import com.tencent.news.ui.page.component.showShareIcon
import com.tencent.news.utilshelper.RollingSearchWordHolder
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import java.util.HashMap

/**
 * 标签详情页：标题栏
 */
open class TagPageTitleBar(context: Context) : ComponentTitleBar(context), PageDataListener,
    MyFocusCache.SubSyncListener, LockStateSwitcher {

    // 分享弹窗
    private val shareDialog: ShareDialog by lazy {
        // Lazy, so the dialog is built only when the first successful onPageDataUpdate passes it
        // to setData.
        Services.call(ShareDialogProvider::class.java).createShareDialog(context, 1)
    }

    // 顶部页面是否沉浸式
    var isHeaderImmersive = false

    // 顶部页面是视频专辑
    var isVideoAlbum = false

    /**
     * Assigned only in setPageData, so focus events and syncSubItem do nothing until then because
     * of the safe calls.
     */
    private var focusHandler: TagFocusController? = null

    // 锁定时滚动进度按 0 处理
    var forceZeroPercent = false

    // 页面的 ChannelModel
    private var pageChannelModel: IChannelModel? = null

    ///////////////////////////////////////////////////////////////////////////
    // 初始化块
    ///////////////////////////////////////////////////////////////////////////

    init {
        applyThemeBackground()
        // The first right-icon action opens search, and setData calls setRightClickListener again
        // for sharing when the tag allows it.
        setRightClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val searchWord = RollingSearchWordHolder.getCurrentWord()
            // Falls back to an empty id when there is no channel model or no tag item yet.
            val tagId = StringUtil.emptyIfNull(getTagItem()?.tagId)
            RouterFacade.build(
                context,
                buildSearchScheme(
                    suggestWords = searchWord,
                    searchStartFrom = "tag_detail",
                    articleId = tagId,
                    channel = StringUtil.emptyIfNull(pageChannelModel?.newsChannel)
                )
            ).navigate()
            EventCollector.getInstance().onViewClicked(view)
        }
        bindBackClick()
        bindRightIconStyleOne()
        needBackground = true
        needHeaderContent = true
        // The context must be a LifecycleProvider<ActivityEvent> or this cast throws; the
        // subscription ends when the activity reaches DESTROY.
        RxBus.getInstance().toObservable(ChangeFocusEvent::class.java)
            .compose((context as LifecycleProvider<ActivityEvent>).bindUntilEvent<ChangeFocusEvent>(ActivityEvent.DESTROY))
            .subscribe { focusHandler?.onActionClick() }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 公开接口
    ///////////////////////////////////////////////////////////////////////////

    override fun buildShareData(): Array<String> {
        // Returns a one-element array holding the share picture, or an empty array if the tag, its
        // homepage info or the picture is missing.
        val tagItem = getTagItem()
        if (tagItem != null) {
            val homepageInfo: TagHomePageInfo? = tagItem.homepage_info
            if (homepageInfo != null) {
                val sharePic = homepageInfo.share_pic
                if (sharePic != null) {
                    return arrayOf(sharePic)
                }
            }
        }
        return arrayOf()
    }

    /**
     * Same search route as the initial right-icon click, but the caller supplies the tag id.
     */
    fun goSearch(tagId: String) {
        val searchWord = RollingSearchWordHolder.getCurrentWord()
        RouterFacade.build(
            context,
            buildSearchScheme(
                suggestWords = searchWord,
                searchStartFrom = "tag_detail",
                articleId = tagId,
                channel = StringUtil.emptyIfNull(pageChannelModel?.newsChannel)
            )
        ).navigate()
    }

    /**
     * Failed loads and any data that is not a TagHeaderModel are ignored.
     */
    override fun onPageDataUpdate(success: Boolean, data: Any?) {
        if (success && data is TagHeaderModel) {
            val basic = data.data?.basic
            if (basic != null) {
                focusHandler?.setDataProvider(basic)
            }
            setName(StringUtil.emptyIfNull(data.data?.basic?.name))
            val pageItem = getPageItem()
            // Fills in the share title, content, image and url on the same page item that setData
            // then passes to the share menu.
            setShareData(pageItem, getTagItem())
            setData(pageItem, getTagItem(), shareDialog, VideoPlayerContainerFinder.getVideoPlayerContainer(context))
            // Set last, so only scroll callbacks that come after this update use the new immersive
            // state.
            isHeaderImmersive = TagHeaderUtils.shouldShowHeader(data.data)
        }
    }

    override fun onScrollPercentChange(scrollY: Int, percent: Float) {
        // While locked, the scroll counts as zero. For example, percent 0.8 with forceZeroPercent
        // true gives realPercent 0, and the base class also gets 0.
        val realPercent = if (forceZeroPercent) 0f else percent
        if (isHeaderImmersive) {
            if (realPercent >= percentSlop) {
                setFocusBtnVisible(View.VISIBLE)
            } else {
                setFocusBtnVisible(View.GONE)
            }
        }
        super.onScrollPercentChange(scrollY, realPercent)
        // The video album check comes first, so an album shows its name based on scroll even when
        // the header is not immersive.
        if (isVideoAlbum) {
            if (percent >= percentSlop) {
                setNameTextVisible(View.VISIBLE)
            } else {
                setNameTextVisible(View.GONE)
            }
        } else if (isHeaderImmersive) {
            if (realPercent >= percentSlop) {
                setNameTextVisible(View.VISIBLE)
            } else {
                setNameTextVisible(View.GONE)
            }
        }
    }

    /**
     * Only the bottom divider follows the scroll status here.
     */
    override fun refreshNonPermanentViewInScrollStatus(visibility: Int) {
        bottomDividerLine.visibility = visibility
    }

    /**
     * Undoes the addSubListener in setPageData.
     */
    fun release() {
        MyFocusCache.getInstance().removeSubListener(this)
    }

    @VisibleForTesting
    internal fun setData(item: Item?, tagInfo: TagInfoItem?, dialog: ShareDialog?, videoPage: VideoPage?) {
        // Writes the tag info back into the channel model, so later calls to getTagItem return it.
        pageChannelModel?.setTagInfoItem(tagInfo)
        if (tagInfo.enableSearch()) {
            searchIcon.visibility = View.VISIBLE
            searchIcon.setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                // Passes an empty id when tagInfo is null.
                goSearch(tagInfo?.tagId ?: "")
                EventCollector.getInstance().onViewClicked(view)
            }
        } else {
            searchIcon.visibility = View.GONE
        }
        if (tagInfo.enableShare()) {
            showShareIcon()
            setRightClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                // The share panel leaves out the entries listed by getShouldDeleteShareIds.
                bindShareMenu(dialog, item, videoPage, getShouldDeleteShareIds())
                EventCollector.getInstance().onViewClicked(view)
            }
        } else {
            // When sharing is disabled, the right icon is hidden rather than rebound.
            setRightIconVisible(View.GONE)
        }
    }

    override fun setName(name: String?) {
        // For a video album with a non-empty name, a fixed prefix goes in front. A null or empty
        // name passes through unchanged, and isVideoAlbum must already be set for the prefix to
        // appear.
        if (isVideoAlbum && !name.isNullOrEmpty()) {
            super.setName("\u5408\u96c6\u30fb" + name)
        } else {
            super.setName(name)
        }
    }

    /**
     * Must run before onPageDataUpdate. It binds the focus button to the model, registers for sync
     * callbacks and shows the focus button and name at the start.
     */
    internal open fun setPageData(pageChannelModel: IChannelModel) {
        this.pageChannelModel = pageChannelModel
        setName(getTagItem()?.name)
        focusHandler = TagFocusBinder(pageChannelModel).bindFocusButton(focusBtn)
        MyFocusCache.getInstance().addSubListener(this)
        setFocusBtnVisible(View.VISIBLE)
        setNameTextVisible(View.VISIBLE)
    }

    override fun switchLockState(forceZeroPercent: Boolean) {
        // Only stores the flag, which takes effect on the next onScrollPercentChange.
        this.forceZeroPercent = forceZeroPercent
    }

    /**
     * 子列表状态同步广播
     */
    override fun syncSubItem(item: SubSimpleItem) {
        super.syncSubItem(item)
        // After the base handling, the focus controller runs its action handler again so the
        // button follows the synced state.
        focusHandler?.onActionClick()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部方法
    ///////////////////////////////////////////////////////////////////////////

    private fun getPageItem(): Item? {
        return pageChannelModel.getDetailItem()
    }

    private fun getTagItem(): TagInfoItem? {
        return pageChannelModel.getTagInfoItem()
    }

    // 分享面板中需要去掉的分享项
    private fun getShouldDeleteShareIds(): HashMap<Int, Int> {
        // Each key maps to itself, and the map lists the share items that bindShareMenu removes.
        val map = HashMap<Int, Int>()
        map[12] = 12
        map[13] = 13
        map[7] = 7
        return map
    }

    /**
     * 设置分享
     */
    private fun setShareData(item: Item?, tagInfo: TagInfoItem?) {
        // Without a page item there is nothing to fill, and tag info with no homepage info also
        // leaves the item unchanged.
        if (item == null) {
            return
        }
        val homepageInfo: TagHomePageInfo? = tagInfo?.homepage_info
        if (homepageInfo != null) {
            // The title falls back to the tag name so the generated share texts below have a title
            // to include.
            if (StringUtil.isEmpty(item.title)) {
                item.setTitle(tagInfo?.name)
            }
            // When share_title is empty, the share title is a fixed prefix plus the item title; a
            // title "X" gives that prefix followed by "X".
            val shareTitle = if (TextUtils.isEmpty(homepageInfo.share_title)) {
                "\u63a8\u8350\u5173\u6ce8\uff1a" + item.title
            } else {
                homepageInfo.share_title
            }
            // When share_abstract is empty, the content is a fixed template with the item title
            // wrapped in '#' characters.
            val shareContent = if (TextUtils.isEmpty(homepageInfo.share_abstract)) {
                "\u4e30\u5bcc#" + item.title + "#\u5185\u5bb9\uff0c\u5c3d\u5728\u793a\u4f8b\u65b0\u95fb"
            } else {
                homepageInfo.share_abstract
            }
            item.setShareTitle(shareTitle)
            item.setShareContent(shareContent)
            // The picture and url are copied as they are, even when null.
            item.setShareImg(homepageInfo.share_pic)
            item.setShareUrl(homepageInfo.share_url)
        }
    }
}
