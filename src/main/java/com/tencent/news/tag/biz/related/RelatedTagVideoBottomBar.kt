/*
 * Bottom bar for a related-tag video page, holding a share button and a focus button of equal
 * width. setPageData must run first: it stores the channel model, binds the focus button to a
 * TagFocusController and subscribes to MyFocusCache. When the page later reports a TagHeaderModel,
 * onPageDataUpdate passes the header data to that controller, fills the detail item's share fields
 * from the tag's homepage info, and wires the share button to a lazily created ShareDialog. The
 * channel model is the shared state; the item and the tag info are read from it on every access.
 */
package com.tencent.news.tag.biz.related

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.VisibleForTesting
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.enableShare
import com.tencent.news.page.framework.PageHost
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.page.framework.PageViewHost
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogProvider
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagStringIds
import com.tencent.news.tag.view.TagFocusBinder
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.kkvideo.view.VideoPage

class RelatedTagVideoBottomBar : FrameLayout, PageViewHost, PageInjectable, PageHost, MyFocusCache.SubSyncListener {
    private var focusHandler: TagFocusController? = null

    private var pageChannelModel: IChannelModel? = null
    /**
     * A new map is built on every read, and each of its three keys maps to itself; it is passed to
     * the dialog as icon overrides.
     */
    private val shouldDeleteShareIds: HashMap<Int, Int>
        get() = HashMap<Int, Int>().apply {
            put(
                12,
                12
            )
            put(
                13,
                13
            )
            put(
                7,
                7
            )
        }

    // 分享和关注两个按钮平分屏幕去掉边距后的宽度
    private fun layoutChildView() {
        // With a usable width of 1080, a margin of 30 and a gap of 20, each button gets (1080 - 60
        // - 20) / 2 = 500 pixels. The views are found lazily, so this only works after inflation.
        val width = ((ScreenUtils.getUsableWidth() - 2 * DimenUtils.getDimenPixels(ResourceIds.horizontalMargin) - DimenUtils.getDimenPixels(ResourceIds.itemGap).toFloat()) / 2).toInt()
        this.shareContainerView.layoutParams.width = width
        this.focusBtnContainer.layoutParams.width = width
    }

    /**
     * The dialog is created on the first read of shareDialog, which happens in onPageDataUpdate.
     */
    private val shareDialogDelegate = lazy {
        Services.call(
            ShareDialogProvider::class.java
        ).createShareDialog(this.context, 1)
    }

    /**
     * Mutates the item in place and does nothing when the item, the tag or its homepage info is
     * missing. An empty title is first replaced by the tag name, so the fallback share title and
     * abstract are built from that name.
     */
    private fun setShareData(item: Item?, tagInfoItem: TagInfoItem?) {
        if (item == null) return
        val model = tagInfoItem
        val info = model?.homepage_info
        if (model == null || info == null) return
        if (StringUtil.isEmpty(item.title)) {
            item.title = model.name
        }
        val shareTitle = if (TextUtils.isEmpty(info.share_title)) "推荐关注：" + item.title else info.share_title
        val shareAbstract = if (TextUtils.isEmpty(info.share_abstract)) "丰富#" + item.title + "#内容，尽在示例资讯" else info.share_abstract
        item.shareTitle = shareTitle
        item.shareContent = shareAbstract
        item.shareImg = info.share_pic
        item.shareUrl = info.share_url
    }

    private val pageItem: Item?
        get() = this.pageChannelModel.getDetailItem()

    private val tagItem: TagInfoItem?
        get() = this.pageChannelModel.getTagInfoItem()

    /**
     * Empty when the tag or its homepage info is absent; otherwise a single element, the share
     * URL.
     */
    fun buildShareData(): Array<String?> =
        @Suppress("USELESS_CAST")
        (tagItem?.homepage_info ?: return emptyArray()).let { arrayOf(it.share_url) } as Array<String?>

    /**
     * Returns false without a dialog; otherwise it configures and shows the dialog anchored at the
     * share container, points the video page at the item, installs the snapshot provider and
     * returns true.
     */
    fun onShareClick(shareDialog: ShareDialog?, item: Item?, videoContainer: VideoPage?): Boolean =
        false.takeIf { shareDialog == null } ?: shareDialog?.run {
            this.setPageArea("titleBar")
            this.setShareItemInfo(item, "")
            // The same array is given as both the hidden and the excluded options.
            this@RelatedTagVideoBottomBar.buildShareData().also {
                this.setHiddenOptions(it)
                this.setExcludedOptions(it)
                this.setIconOverrides(this@RelatedTagVideoBottomBar.shouldDeleteShareIds)
            }
            this.showWithParams(this@RelatedTagVideoBottomBar.context, 102, shareContainerView, null, -1)
            videoContainer?.videoPageLogic?.setCurrentItem(item)
            this.setShareParams(VideoShareCallback(videoContainer))
            true
        } ?: false

    /**
     * The tag info is stored before the visibility check, so later tagItem reads see it even when
     * sharing is disabled.
     */
    @VisibleForTesting
    internal fun setData(item: Item?, tagInfoItem: TagInfoItem?, shareDialog: ShareDialog?, videoContainer: VideoPage?) {
        // IChannelModel中保存tagInfoItem
        pageChannelModel?.let { it.setTagInfoItem(tagInfoItem) }

        if (!tagInfoItem.enableShare()) {
            shareContainerView?.visibility = View.GONE
            return
        }
        shareContainerView?.visibility = View.VISIBLE
        shareContainerView.reportExposure("em_share")
        // The listener captures this item, dialog and video page; a later call to setData replaces
        // it.
        shareContainerView.setOnClickListener { onShareClick(shareDialog, item, videoContainer) }
    }

    internal fun setPageData(pageChannelModel: IChannelModel) {
        // Without this call focusHandler stays null, so header data and focus syncs are ignored.
        focusHandler = TagFocusBinder(pageChannelModel.also { this.pageChannelModel = it }).bindFocusButton(focusBtn)

        focusBtn.setFocusText(this.context.getText(TagStringIds.focusText), this.context.getText(TagStringIds.focusedText))

        MyFocusCache.getInstance().addSubListener(this)
    }

    override fun syncSubCount(subscribeItemList: MutableList<SubSimpleItem>?) {
        // Deprecated by MyFocusCache; single-item syncs come through syncSubItem.
    }

    /**
     * Runs for every sync, whichever item it concerns, and does nothing before setPageData.
     */
    override fun syncSubItem(subSimpleItem: SubSimpleItem) {
        // Forwards each sync to the focus controller's click action.
        this.focusHandler?.onActionClick()
    }

    constructor(context: Context): this(context, null)
    /**
     * Inflation must come before layoutChildView, because the lazy views are looked up in the
     * inflated layout.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflateFromGroup(TagLayoutIds.relatedTagVideoBottomBar, this, true)
        layoutChildView()
    }

    override fun getView(): View = this

    override fun onPageDataUpdate(success: Boolean, obj: Any?) {
        // Any other result, or a failed update, leaves the bar unchanged.
        if (success && obj is TagHeaderModel) {
            obj.data?.basic?.run { focusHandler?.setDataProvider(this) }
            val item = pageItem
            setShareData(item, tagItem)
            // Reading shareDialog here creates the dialog if it does not exist yet.
            setData(item, tagItem, shareDialog, VideoPlayerContainerFinder.getVideoPlayerContainer(this.context))
        }
    }

    /**
     * Resolved on first access and then cached, so it must not be read before the layout is
     * inflated.
     */
    private val shareContainerView: RelativeLayout by lazy { findViewById<RelativeLayout>(ResIds.shareContainer) }

    private val focusBtn: CustomFocusBtn by lazy { findViewById<CustomFocusBtn>(ResIds.focusBtn) }

    private val focusBtnContainer: RelativeLayout by lazy { findViewById<RelativeLayout>(ResIds.focusBtnContainer) }

    private val shareDialog: ShareDialog
        get() = this.shareDialogDelegate.value
}
