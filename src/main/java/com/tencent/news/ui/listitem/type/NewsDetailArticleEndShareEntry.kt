/*
 * Builds the article-end strip of a news detail list: share-to-friends and share-to-moments
 * buttons, a push feedback button, and a like ("zan") area driven by a Lottie controller. Child
 * views are looked up lazily from the inflated container. Construction scales view sizes, creates
 * the zan controller and registers a layout callback that tells the controller it has been
 * measured. Each bindDetailItem call stores the detail item and its extra item, configures sharing
 * and push feedback, then either binds the zan controller or hides the bottom area. Write-back
 * events for the same extra item refresh the like state, and list destruction releases the
 * controller.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.CommonResIds
import com.tencent.news.ResourceIdBlockA
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.newsdetail.DetailDrawableIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.share.ShareDialogController
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.topic.weibo.detail.graphic.view.controller.GraphicWeiboZanController
import com.tencent.news.topic.weibo.detail.graphic.view.controller.LottieLikeController
import com.tencent.news.topic.weibo.detail.graphic.view.controller.NewsExtraSimpleLottieZanController
import com.tencent.news.ui.listitem.view.MeasureBackLinearLayout
import com.tencent.news.ui.listitem.view.SizeChangeCallback
import com.tencent.news.ui.view.pushfeedback.PushFeedbackDialogFragment
import com.tencent.news.ui.view.pushfeedback.PushFeedbackRules
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.setSizeFromDimen
import com.tencent.news.utils.view.scaleTextPadding
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utils.view.scaleView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class NewsDetailArticleEndShareEntry(context: Context) : NewsDetailListViewItem(context) {

    /**
     * Each lookup runs on first access only and is cached after that, so the container must
     * already hold the layout from getLayoutId by then.
     */
    val shareFriendViewLazy = lazy { container.findViewById<View>(CommonResIds.share_friends) }
    /**
     * Only this lookup is typed nullable, so shareMomentBtn is a View? and most callers reach it
     * through ?. calls.
     */
    val shareMomentViewLazy = lazy { container.findViewById<View?>(CommonResIds.share_moments) }
    val pushFeedbackViewLazy = lazy { container.findViewById<View>(CommonResIds.controller_feedback) }
    val interactionContainerLazy = lazy { container.findViewById<MeasureBackLinearLayout>(CommonResIds.item_interaction_login_like) }
    val interactionRootLazy = lazy { container.findViewById<ViewGroup>(CommonResIds.item_interaction_frame) }
    val interactionRootSpaceLazy = lazy { container.findViewById<View>(CommonResIds.item_interaction_space) }
    val animationViewLazy = lazy { container.findViewById<LottieAnimationView>(CommonResIds.item_zan_animation) }

    val shareFriendBtn: View
        get() = this.shareFriendViewLazy.value
    /**
     * Delegates to the Lazy above through its getValue operator, unlike the explicit getters
     * around it.
     */
    val shareMomentBtn by this.shareMomentViewLazy
    val pushFeedbackBtn: View
        get() = pushFeedbackViewLazy.value
    val interactionContainer: MeasureBackLinearLayout
        get() = this.interactionContainerLazy.value
    val interactionRoot: ViewGroup
        get() = interactionRootLazy.value
    val interactionRootSpace: View
        get() = interactionRootSpaceLazy.value
    val animationView: LottieAnimationView
        get() = animationViewLazy.value

    /**
     * Set on every bindDetailItem call and read later by the write-back, share and attach
     * handlers.
     */
    var newsDetailItem: NewsDetailItem? = null
    var extraItem: Item? = null
    /**
     * Taken from newsExtraItem, which reads the base class item rather than the bindDetailItem
     * argument.
     */
    var shareItem: Item? = null

    var shareHelper: ShareDialogController? = null
    var zanController: LottieLikeController? = null

    /**
     * Open factory called once from init; subclasses can return a different
     * NewsExtraSimpleLottieZanController.
     */
    open fun createZanController(context: Context): NewsExtraSimpleLottieZanController {
        return GraphicWeiboZanController(interactionRoot, context, animationView)
    }

    override fun getLayoutId(): Int {
        return ResourceIdBlockA.resIdA022
    }

    /**
     * Share buttons and push feedback are bound before the null check, so they still update when
     * the detail item has no extra item.
     */
    override fun bindDetailItem(item: NewsDetailItem?) {
        newsDetailItem = item
        extraItem = item?.mNewsExtraItem
        // newsExtraItem reads the base class item field, so shareItem matches extraItem only when
        // that field holds this same NewsDetailItem.
        shareItem = newsExtraItem
        bindShareButtons()
        bindPushFeedback(item)
        if (item?.mNewsExtraItem == null) {
            setBottomVisible(false)
            return
        }
        // init assigns zanController from a factory with a non-null return type, so the !! holds
        // after construction.
        zanController!!.bind(extraItem, this.listKey)
        (zanController as? NewsExtraSimpleLottieZanController)?.setActionButton(newsDetailItem?.mActionBarData as? DataHolder<ActionBarModel>)
        updateZanVisibility()
    }

    /**
     * The bottom area is visible exactly when LottieLikeController.canShowZan accepts the current
     * extra item.
     */
    fun updateZanVisibility() {
        if (LottieLikeController.canShowZan(extraItem)) {
            setBottomVisible(true)
        } else {
            setBottomVisible(false)
        }
    }

    override fun onListDestroy(recyclerView: RecyclerView?, type: String?) {
        super.onListDestroy(recyclerView, type)
        // Releases the zan controller when the list goes away; calls after this are not expected.
        zanController!!.onRelease()
    }

    /**
     * Refreshes the like state only when an item is bound, an extra item exists, the event key
     * equals its id and the event code is 16; every other event is ignored.
     */
    override fun onReceiveWriteBackEvent(writeBackEvent: ListWriteBackEvent) {
        if (newsDetailItem == null) {
            return
        }
        val extra = extraItem ?: return
        if (extra.id != writeBackEvent.key || writeBackEvent.code != 16) {
            return
        }
        zanController!!.updateItem(extraItem!!)
    }

    /**
     * The interaction root and its spacer are toggled together, so hiding the likes leaves no
     * spacer gap; open so subclasses can hide more.
     */
    open fun setBottomVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(interactionRoot, visible)
        ViewUtils.setVisibleOrGone(interactionRootSpace, visible)
    }

    /**
     * Does nothing without a shareItem. The ShareDialogController is created once and reused, but
     * channel, options, page area and item are set again on every call.
     */
    fun initShareData() {
        if (shareItem == null) {
            return
        }
        if (shareHelper == null) {
            shareHelper = ShareDialogController(context)
        }
        val shareDialogFragment = shareHelper
        if (shareDialogFragment != null) {
            shareDialogFragment.setChannelId(listKey)
            // The same one-element array holding the share image is passed as both hidden and
            // excluded options.
            val shareImages = arrayOf(shareItem?.shareImg)
            shareDialogFragment.setHiddenOptions(shareImages)
            shareDialogFragment.setExcludedOptions(shareImages)
            shareDialogFragment.setPageArea("articleEnd")
            shareDialogFragment.setShareItemInfo(shareItem, shareItem?.getPageJumpType())
        }
    }

    /**
     * When sharing is disabled, both share buttons and both dividers are hidden and no listeners
     * or reports are set up.
     */
    fun bindShareButtons() {
        if (!isShareEnabled(extraItem)) {
            ViewUtils.setVisibleOrGone(this.shareFriendBtn, false)
            ViewUtils.setVisibleOrGone(shareMomentBtn, false)
            ViewUtils.setVisibleOrGone(container?.findViewById<View>(CommonResIds.left_divider), false)
            ViewUtils.setVisibleOrGone(container?.findViewById<View>(CommonResIds.right_divider), false)
            return
        }
        initShareData()
        // Registers reporting on each share button before the click listeners are set.
        SuperButtonReporter.reportEvent(this.shareFriendBtn, "em_share_friends", null)
        shareMomentBtn?.let {
            SuperButtonReporter.reportEvent(it, "em_share_moment", null)
        }
        // Each click is wrapped in EventCollector before/after calls for click reporting; it marks
        // the share data as out and opens dialog type 4 here and type 3 for friends.
        shareMomentBtn?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            if (shareItem != null) {
                val helper = shareHelper
                val data = helper?.shareData
                if (data != null) {
                    data.isOut = true
                }
                helper?.setDialogType(4)
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        shareFriendBtn.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            if (shareItem != null) {
                val helper = shareHelper
                val data = helper?.shareData
                if (data != null) {
                    data.isOut = true
                }
                helper?.setDialogType(3)
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * When PushFeedbackRules rejects the item, the button and the left divider are hidden;
     * otherwise exposure is reported once and a click listener is set.
     */
    fun bindPushFeedback(item: NewsDetailItem?) {
        if (!PushFeedbackRules.shouldShowFeedback(
                item?.mNewsExtraItem,
                item?.mSimpleNewsDetail,
                item?.mNewsExtraSchemeFrom
            )
        ) {
            ViewUtils.setVisibleOrGone(pushFeedbackBtn, false)
            ViewUtils.setVisibleOrGone(container?.findViewById<View>(CommonResIds.left_divider), false)
            return
        }
        pushFeedbackBtn.reportExposureOnce("em_push_feed_back", false, null)
        pushFeedbackBtn.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // The click listener captures the item passed to this bind, so a later bind replaces
            // the listener with one holding the new item.
            PushFeedbackDialogFragment.show(
                context,
                item?.mNewsExtraItem
                    ?.getFeedbackReasons()
                    ?.push_type_txt,
                item?.id
            )
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Scales sizes only when the text size level is not 1. The share buttons, interaction
     * container, center line and feedback button all take the same width and height dimens, and
     * the dividers and spacer scale only their height.
     */
    open fun initViewSizes() {
        if (TextSizeHelper.getTextSizeLevel() != 1) {
            container.scaleView()
            applyTextSizes()
            shareFriendBtn.setSizeFromDimen(DetailDrawableIds.detailDrawableId05, ResourceIds.resId_055)
            shareMomentBtn.setSizeFromDimen(DetailDrawableIds.detailDrawableId05, ResourceIds.resId_055)
            interactionContainer.setSizeFromDimen(DetailDrawableIds.detailDrawableId05, ResourceIds.resId_055)
            container.findViewById<View>(CommonResIds.item_line_center)?.let {
                it.setSizeFromDimen(DetailDrawableIds.detailDrawableId05, ResourceIds.resId_055)
            }
            pushFeedbackBtn.setSizeFromDimen(DetailDrawableIds.detailDrawableId05, ResourceIds.resId_055)
            container.findViewById<View>(CommonResIds.left_divider)?.let {
                it.scaleHeight(ResourceIds.resId_008)
            }
            container.findViewById<View>(CommonResIds.right_divider)?.let {
                it.scaleHeight(ResourceIds.resId_008)
            }
            interactionRootSpace.scaleHeight(ResourceIds.resId_070)
            // Runs from init before the zan controller exists, so only the views themselves are
            // resized here.
            animationView?.let {
                it.setSizeFromDimen(ResourceIds.resId_272, ResourceIds.resId_060)
            }
        }
    }

    /**
     * Scales the hint, left and feedback texts with their padding, and sizes both small icons as
     * squares of the same dimen.
     */
    fun applyTextSizes() {
        val hintIconSize = ResourceIds.resId_008
        container.findViewById<TextView>(CommonResIds.share_hint).let {
            it.scaleTextSize()
            it.scaleTextPadding()
        }
        container.findViewById<View>(CommonResIds.share_hint_icon).let {
            it.setSizeFromDimen(hintIconSize, hintIconSize)
        }
        container.findViewById<TextView>(CommonResIds.left_text).let {
            it.scaleTextSize()
            it.scaleTextPadding()
        }
        container.findViewById<View>(CommonResIds.left_arrow).let {
            it.setSizeFromDimen(hintIconSize, hintIconSize)
        }
        container.findViewById<TextView>(CommonResIds.controller_feedback_text).let {
            it.scaleTextSize()
            it.scaleTextPadding()
        }
        container.findViewById<TextView>(CommonResIds.controller_feedback_hint).let {
            it.scaleTextSize()
        }
        // The like text and the animation view are reset through TextSizeHelper instead of being
        // scaled like the other texts.
        container.findViewById<TextView>(CommonResIds.zan_text).let {
            TextSizeHelper.resetTextView(it)
        }
        TextSizeHelper.resetViewStyle(animationView)
    }

    /**
     * Null when the bound base item is not a NewsDetailItem or has no extra item.
     */
    val newsExtraItem: Item?
        get() = (item as? NewsDetailItem)?.mNewsExtraItem

    /**
     * Re-syncs the zan controller with extraItem each time the row is attached; the ?. makes this
     * a no-op while no controller exists.
     */
    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        zanController?.updateItem(extraItem)
    }

    /**
     * Order matters: sizes are applied first, then the controller is created, then the layout
     * callback that calls into the controller is registered.
     */
    init {
        initViewSizes()
        zanController = createZanController(context)
        interactionContainer.setMeasureBack(object : SizeChangeCallback {
            override fun onSizeChanged(w: Int, h: Int) {}
            override fun onLayoutChanged(
                changed: Boolean,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int
            ) {
                // Posting defers onMeasured until after the current layout pass, so the controller
                // sees the final bounds.
                interactionContainer.post {
                    zanController!!.onMeasured()
                }
            }
        })
    }
}
