/*
 * Hosts a WeiboVoteContainer inside a Hippy frame layout and keeps it in step with list write-back
 * events and with the Hippy side. setData hands the item to the container. The write-back
 * subscription is opened on attach and cleared on detach, and it refreshes the container when a
 * matching comment or vote update arrives. Each requestLayout with an item set posts a re-measure
 * to the main thread. An onSizeChange event with the dp size and the expanded flag is sent only
 * when the measured size differs from the last one sent.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent
import com.tencent.news.hippy.list.component.QNHippyFrameLayout
import com.tencent.news.hippy.list.subscribeWriteBack
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VoteProject
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.topic.api.TopicItemActions
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.speciallist.view.topvote.WeiboVoteContainer
import com.tencent.news.ui.speciallist.view.voteglobal.WeiboVoteBottomBar
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class QNVoteView(context: Context) : QNHippyFrameLayout(context) {
    val voteView by lazy {
        WeiboVoteContainer(nativeContext)
    }

    init {
        voteView.apply {
            val horizontalPadding = DimenUtils.getDimensionPixelSize(ResourceIds.horizontalPaddingDimen)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            clearVerticalMargin()
        }
        addView(voteView)
    }

    var item: Item? = null
    var position = 0
    private val writeBackHandler by lazy { SubscriptionHelper() }
    var lastMeasureWidth = 0
    var lastMeasureHeight = 0
    private val onSizeChangeEvent by lazy { HippyViewEvent("onSizeChange") }

    /**
     * The setter mirrors the flag into item.voteProject.isExpand; with a null item or voteProject
     * only the field changes.
     */
    var isExpanded = false
        set(value) {
            field = value
            item?.voteProject?.isExpand = value
        }

    private fun commentWriteBack(event: ListWriteBackEvent) {
        if (ListItemUtils.applyCommentEvent(event, item)) {
            voteView.refresh(item, position)
        }
    }

    private fun voteWriteBack(event: ListWriteBackEvent) {
        val voteProject = event.value as? VoteProject
        // Only a vote project whose id matches this item's current vote id replaces it, so a null
        // payload or another vote's update leaves the view untouched.
        if (StringUtil.isEqualNonEmpty(voteProject?.voteId, item?.voteProject?.voteId)) {
            item?.voteProject = voteProject
            voteView.refresh(item, position)
        }
    }

    private fun notifyOnSizeChange() {
        // Measuring with AT_MOST screen bounds gives the container's own wrapped size, not the
        // frame Hippy assigned.
        voteView.measure(
            MeasureSpec.makeMeasureSpec(ScreenUtils2.getScreenWidth(), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(ScreenUtils2.getScreenHeight(), MeasureSpec.AT_MOST)
        )

        // The stored sizes start at zero, so the first measurement is always sent. After that,
        // measuring 1080x600 twice in a row sends nothing the second time.
        if (lastMeasureWidth > 0 && lastMeasureHeight > 0 &&
            lastMeasureWidth == voteView.measuredWidth &&
            lastMeasureHeight == voteView.measuredHeight
        ) {
            return
        }

        onSizeChangeEvent.send(this, HippyMap().apply {
            lastMeasureWidth = voteView.measuredWidth
            lastMeasureHeight = voteView.measuredHeight
            // Assigning through the setter also writes the container's expanded state back into
            // item.voteProject.
            isExpanded = voteView.isExpanded

            // Sizes are sent in dp, converted from the measured pixels.
            pushInt("width", AdaptStrategy.DensityUtils.pxToDp(lastMeasureWidth))
            pushInt("height", AdaptStrategy.DensityUtils.pxToDp(lastMeasureHeight))
            pushBoolean("isExpanded", isExpanded)
        })
    }

    fun gotoDetailComment(isFromCommonInput: Boolean) {
        // The service lookup is keyed by an interface class; any other receiver is rejected with
        // an exception.
        if (!TopicItemActions::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val itemActions = Services.get(TopicItemActions::class.java, "_default_impl_", null)
        // The detail page opens only when the topic item service does not report the item as
        // actionable and the item is not a non-interaction weibo item. The click goes through the
        // host's divider provider.
        if (itemActions?.isItemActionable(item) != true && !ListItemUtils.isWeiboNonInteraction(item)) {
            (operatorHandler as? ListItemHost)?.dividerProvider?.onItemClick(
                this,
                item,
                "",
                position,
                isFromCommonInput
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestOperatorHandlerInjection()
        writeBackHandler.subscribeWriteBack {
            // 6: comment write-back, 37: vote write-back
            when (it.code) {
                6 -> {
                    commentWriteBack(it)
                }

                37 -> {
                    voteWriteBack(it)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the subscription stops write-back refreshes from reaching a detached view.
        writeBackHandler.clearSubscription()
    }

    override fun requestLayout() {
        super.requestLayout()
        if (item != null) {
            // Posting defers the measure and event out of the requestLayout call itself; with no
            // item yet, nothing is reported.
            AppUtil.postToMainThread {
                notifyOnSizeChange()
            }
        }
    }

    fun setData(type: String?, item: Item?, pageId: String? = "", isExpanded: Boolean = false) {
        this.item = item
        // Assigning through the setter also updates item.voteProject.isExpand.
        this.isExpanded = isExpanded

        voteView.run {
            // A tap on the comment count routes to gotoDetailComment(false), and a tap on the
            // comment input routes to gotoDetailComment(true).
            setVoteData(item, pageId, 0, true, object :
                WeiboVoteBottomBar.CommentClickListener {
                override fun onCommentNumClick() {
                    gotoDetailComment(false)
                }

                override fun onCommentInputClick() {
                    gotoDetailComment(true)
                }
            })
        }
    }
}
