/*
 * Drives a like-style action widget for one bound Item. onItemBound stores the item and channel,
 * then paints text, highlight, alpha and accessibility text. toggle routes clicks through
 * shouldBlockAction and handleClick into collect or cancelCollect. While the view is attached to a
 * window, it listens for ListWriteBackEvent so changes to the same item made elsewhere repaint the
 * widget, and it stops listening on detach. currentItem, channel and widgetView are mutable state
 * written by the callbacks and read by every update method. Every method first asks
 * PatchRedirectCenter for a redirector; if one exists, it receives the arguments and the local
 * body is skipped.
 */
package com.tencent.news.superbutton.operator.videoui

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnplayer.ui.widget.TextActionView
import com.tencent.news.qnplayer.ui.widget.WidgetCallback
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

@Service(service = WidgetCallback::class, singleton = false)
class VideoActionUiOperator : WidgetCallback {

    init {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 1.toShort())
        if (binderResult != null) {
            binderResult.redirect(1.toShort(), this)
        }
    }

    /**
     * Null until onItemBound runs; the update methods pass it on as is, so calls made before
     * binding hand null to SuperButtonOperator.
     */
    var currentItem: Item? = null

    /**
     * Holds the write-back subscription: it subscribes on window attach and is cleared on detach.
     */
    var subscriptionHelper = SubscriptionHelper()
    var widgetView: TextActionView? = null
    var channel = ""
    /**
     * Sent with every click report from handleClick, tagging the click with isFullScreen set to 1.
     */
    var extraParams = hashMapOf(
        "isFullScreen" to "1",
    )

    override fun onViewCreated(widget: TextActionView, view: View) {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 2.toShort())
        if (binderResult != null) {
            binderResult.redirect(2.toShort(), this, widget, view)
        } else {
            // Stored so the update methods can reach the widget; before this runs, their safe
            // calls on widgetView do nothing.
            widgetView = widget
            // 注册列表回写事件
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                init {
                    val binderResult = PatchRedirectCenter.getRedirector(15097, 1.toShort())
                    if (binderResult != null) {
                        binderResult.redirect(1.toShort(), this, this@VideoActionUiOperator)
                    }
                }

                override fun onViewAttachedToWindow(v: View) {
                    val binderResult = PatchRedirectCenter.getRedirector(15097, 2.toShort())
                    if (binderResult != null) {
                        binderResult.redirect(2.toShort(), this, v)
                    } else {
                        subscribeWriteBack()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    val binderResult = PatchRedirectCenter.getRedirector(15097, 3.toShort())
                    if (binderResult != null) {
                        binderResult.redirect(3.toShort(), this, v)
                    } else {
                        unsubscribeWriteBack()
                    }
                }

            })
        }
    }

    override fun onItemBound(item: Item, channel: String) {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 5.toShort())
        if (binderResult != null) {
            binderResult.redirect(5.toShort(), this, item, channel)
        } else {
            currentItem = item
            this.channel = channel
            updateViews()
            updateAlpha()

            // The item's recommended state serves as the collected flag for the accessibility
            // text.
            updateContentDescription(SuperButtonOperator.isRecommended(item))
        }
    }

    override fun toggle(selected: Boolean) {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 6.toShort())
        if (binderResult != null) {
            binderResult.redirect(6.toShort(), this, selected)
        } else {
            // A blocked click does nothing at all: no report and no state change.
            if (shouldBlockAction()) {
                return
            }
            handleClick(selected)
        }
    }

    /**
     * 特殊类型的样式改为禁用，且不可点击
     */
    fun shouldBlockAction(): Boolean {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 7.toShort())
        if (binderResult != null) {
            return binderResult.redirect(7.toShort(), this) as Boolean
        } else {
            // Special items are blocked before the network is checked, so they stay unclickable
            // even when online.
            if (SuperButtonOperator.isSpecialItem(currentItem)) return true
            // 离线的时候不可点击
            return !checkNetworkAvailable()
        }
    }

    fun subscribeWriteBack() {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 3.toShort())
        if (binderResult != null) {
            binderResult.redirect(3.toShort(), this)
        } else {
            subscriptionHelper.subscribe(ListWriteBackEvent::class.java) { event ->
                onListWriteBack(this, event)
            }
            // Repaints at once, so a change made while the view was detached shows without waiting
            // for an event.
            updateViews()
        }
    }

    fun unsubscribeWriteBack() {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 4.toShort())
        if (binderResult != null) {
            binderResult.redirect(4.toShort(), this)
        } else {
            subscriptionHelper.clearSubscription()
        }
    }

    /**
     * 点赞
     */
    fun collect() {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 11.toShort())
        if (binderResult != null) {
            binderResult.redirect(11.toShort(), this)
        } else {
            // Runs before updateViews, which reads the count and highlight back from the item.
            SuperButtonOperator.refreshLikeInfo(currentItem)
            updateViews()
            ListItemUtils.dispatchTitleEvent(currentItem)
            updateContentDescription(true)
        }
    }

    /**
     * 取消点赞
     */
    fun cancelCollect() {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 10.toShort())
        if (binderResult != null) {
            binderResult.redirect(10.toShort(), this)
        } else {
            // Unhighlights the widget immediately; updateViews below sets the state again from the
            // item.
            widgetView?.updateState(false)
            SuperButtonOperator.cancelLike(currentItem)
            updateViews()
            ListItemUtils.dispatchTitleEvent(currentItem)
            updateContentDescription(false)
        }
    }

    fun updateContentDescription(isCollected: Boolean) {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 12.toShort())
        if (binderResult != null) {
            binderResult.redirect(12.toShort(), this, isCollected)
        } else {
            // When collected, a fixed label is used; otherwise the item's likeInfo followed by a
            // suffix character.
            widgetView?.clickView?.contentDescription =
                if (isCollected) "已赞" else currentItem?.likeInfo + '赞'
        }
    }

    fun updateAlpha() {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 14.toShort())
        if (binderResult != null) {
            binderResult.redirect(14.toShort(), this)
        } else {
            // Special items are dimmed to 0.3, matching shouldBlockAction blocking them; all
            // others stay fully opaque.
            val alpha = when (SuperButtonOperator.isSpecialItem(currentItem)) {
                true -> 0.3f
                else -> 1.0f
            }
            widgetView?.setAlpha(alpha)
        }
    }

    /**
     * 处理点赞按钮点击事件
     */
    fun handleClick(selected: Boolean) {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 8.toShort())
        if (binderResult != null) {
            binderResult.redirect(8.toShort(), this, selected)
        } else {
            // A recommended item counts as already liked: a selected click reports and cancels,
            // while an unselected click does nothing. Any other item reports and likes on every
            // click, whatever selected is. For example, a recommended item with selected false
            // makes no call at all.
            if (SuperButtonOperator.isRecommended(currentItem)) {
                if (selected) {
                    Services.get(
                        NewsItemActionApi::class.java,
                    )?.reportItemClick(
                        currentItem, channel, extraParams,
                    )
                    cancelCollect()
                }
            } else {
                Services.get(
                    NewsItemActionApi::class.java,
                )?.reportItemClick(
                    currentItem, channel, extraParams,
                )
                collect()
            }
        }
    }

    fun updateViews() {
        val binderResult = PatchRedirectCenter.getRedirector(15098, 13.toShort())
        if (binderResult != null) {
            binderResult.redirect(13.toShort(), this)
        } else {
            val isSpecialItem = SuperButtonOperator.isSpecialItem(currentItem)
            // Special items are never shown highlighted, even when SuperButtonOperator reports
            // them as highlighted.
            val isHighlight = SuperButtonOperator.isHighlighted(currentItem) && !isSpecialItem
            val likeNumber = SuperButtonOperator.getDisplayCount(currentItem)
            widgetView?.setText(SuperButtonOperator.getLikeLabel(likeNumber, currentItem, false))
            widgetView?.updateState(isHighlight)
        }
    }

    companion object {
        /**
         * Static, so the subscription lambda passes its operator explicitly; it is called for each
         * ListWriteBackEvent while subscribed.
         */
        @JvmStatic
        fun onListWriteBack(operator: VideoActionUiOperator, event: ListWriteBackEvent) {
            val binderResult = PatchRedirectCenter.getRedirector(15098, 15.toShort())
            if (binderResult != null) {
                binderResult.redirect(15.toShort(), operator, event)
            } else {
                // Only code 16 is handled; every other write-back code is ignored.
                if (event.code != 16) {
                    return
                }
                // Drops events for other items and, because of the non-empty check, events where
                // the id or key is empty.
                if (!StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(operator.currentItem), event.key)) {
                    return
                }
                val isCollected = event.longValue
                // longValue becomes a decimal string, so 1 becomes "1" and 0 becomes "0". The item
                // state is updated with it before the widget is repainted.
                Services.get(NewsItemActionApi::class.java)?.updateItemState(operator.currentItem, isCollected.toString())
                operator.updateViews()
            }
        }
    }
}
