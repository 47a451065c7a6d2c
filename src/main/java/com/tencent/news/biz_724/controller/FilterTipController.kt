/*
 * Serves as the TagPanel for a channel filter entry: it reports tag counts and labels for a
 * channel model, schedules a delayed tip over a bound item view, and opens the tag filter dialog
 * on click. tipScheduled stops a second delayed tip from being queued until showTipIfVisible or
 * dismiss resets it. tipPending is set by requestTip after the dialog saves tags and makes the
 * next show() display a one-off toast. dialogShowing blocks a second dialog until the listener's
 * onSelectionChanged clears it. Without a redirector the methods run their own logic; with one
 * (class id 1314, dialog listener 1313) the call is handed over.
 */
package com.tencent.news.biz_724.controller

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.tag724.controller.NewTagStore
import com.tencent.news.biz.tag724.controller.Tag724Holder
import com.tencent.news.biz_724.StringRes
import com.tencent.news.biz_724.api.interfaces.ChannelRefreshListener
import com.tencent.news.biz_724.api.interfaces.TagPanel
import com.tencent.news.biz_724.api.interfaces.TagSelectListener
import com.tencent.news.biz_724.api.interfaces.TagSelection
import com.tencent.news.biz_724.storage.SpTag724
import com.tencent.news.biz_724.view.Tag724FilterDialogFragment
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.tip.ToastHelper2

class FilterTipController : TagPanel {
    /**
     * Assigned in init only on the path where no redirector handles construction.
     */
    lateinit var filterLogic: NewTagStore
    lateinit var tipLogic: Channel724FilterTipLogic
    /**
     * Set by requestTip and reset by show, so each request produces at most one toast.
     */
    var tipPending: Boolean = false
    /**
     * True from the moment bindItemView queues a delayed tip until showTipIfVisible runs or
     * dismiss is called; while it is true, bindItemView queues nothing.
     */
    var tipScheduled: Boolean = false
    /**
     * Holds the value returned by Tag724FilterDialogFragment.show; while it is true, onItemClick
     * ignores clicks.
     */
    var dialogShowing: Boolean = false
    /**
     * The last task queued by bindItemView, kept so that dismiss can reach it.
     */
    var pendingTipTask: Runnable? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(1314, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            filterLogic = NewTagStore()
            tipLogic = Channel724FilterTipLogic()
        }
    }

    public override fun getTitle(): String {
        val redirector = PatchRedirectCenter.getRedirector(1314, 12.toShort())
        // The title is the tag id string stored in SpTag724, not a fixed text.
        return (if (redirector != null) redirector.redirect(12.toShort(), this) else SpTag724.getTagIdsString()) as String
    }

    fun requestTip() {
        val redirector = PatchRedirectCenter.getRedirector(1314, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        tipPending = true
    }

    public override fun dismiss() {
        val redirector = PatchRedirectCenter.getRedirector(1314, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        // Resetting the flag lets the next bindItemView queue a fresh tip.
        tipScheduled = false
        // The waiting tip task is dropped, so showTipIfVisible does not run for it.
        pendingTipTask?.let { SchedulerDispatch.postToEntryQueue(it) }
        tipLogic.hideTip()
    }

    public override fun getItemCount(): Int {
        val redirector = PatchRedirectCenter.getRedirector(1314, 2.toShort())
        if (redirector != null) return redirector.redirect(2.toShort(), this) as Int
        // The value returned is the pixel size of the resId111 dimension.
        return ResourceIds.resId111.getDimenPixels()
    }

    public override fun addListener(d1: ChannelRefreshListener) {
        val redirector = PatchRedirectCenter.getRedirector(1314, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this, d1)
            return
        }
        super.addListener(d1)
    }

    public override fun show() {
        val redirector = PatchRedirectCenter.getRedirector(1314, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        // Consumes tipPending, so the toast appears once per requestTip call; when no request is
        // pending, show does nothing.
        if (tipPending) {
            ToastHelper2.getInstance().showWithDuration("已根据你的定制推荐~", 0)
            tipPending = false
        }
    }

    public override fun getTagIdsFor(model: IChannelModel?): List<String> {
        val redirector = PatchRedirectCenter.getRedirector(1314, 11.toShort())
        if (redirector != null) return redirector.redirect(11.toShort(), this, model) as List<String>
        // Keeps the tags from the model's tagInfoList that SpTag724.filterByTagList returns and
        // maps them to their ids; a null model or null list gives an empty list.
        val list = model?.tagInfoList
        return if (model != null && list != null) {
            SpTag724.filterByTagList(list).map { it.tagId }
        } else {
            emptyList<String>()
        }
    }

    public override fun isVisibleFor(model: IChannelModel?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1314, 8.toShort())
        if (redirector != null) return redirector.redirect(8.toShort(), this, model) as Boolean
        val tagList = model?.tagInfoList
        // Visible when the channel has no tags at all, or when at least one of its tags survives
        // the stored filter. For example, three tags with none kept gives count 0 and hides the
        // entry; a null list shows it.
        return tagList.isNullOrEmpty() || getChannelTagCount(model) > 0
    }

    public override fun getChannelTagCount(model: IChannelModel?): Int {
        val redirector = PatchRedirectCenter.getRedirector(1314, 13.toShort())
        if (redirector != null) return redirector.redirect(13.toShort(), this, model) as Int
        // Counts through getTagIdsFor, so it goes through the same stored filter.
        return getTagIdsFor(model).size
    }

    public override fun getTagSelection(): TagSelection? {
        val redirector = PatchRedirectCenter.getRedirector(1314, 3.toShort())
        // Without a redirector, the selection is the NewTagStore created in init.
        return (if (redirector != null) redirector.redirect(3.toShort(), this) else filterLogic) as TagSelection?
    }

    public override fun removeListener(d1: ChannelRefreshListener) {
        val redirector = PatchRedirectCenter.getRedirector(1314, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, d1)
            return
        }
        super.removeListener(d1)
    }

    public override fun getItemLabel(context: Context, count: Int): String {
        val redirector = PatchRedirectCenter.getRedirector(1314, 9.toShort())
        if (redirector != null) return redirector.redirect(9.toShort(), this, context, count) as String
        return context.run {
            // A positive count uses the label with the number formatted in; zero or a negative
            // count uses the plain label.
            if (count > 0) getString(StringRes.ITEM_COUNT_LABEL, count) else getString(StringRes.ITEM_LABEL)
        }
    }

    public override fun getTitleRes(): Int {
        val redirector = PatchRedirectCenter.getRedirector(1314, 10.toShort())
        return (if (redirector != null) redirector.redirect(10.toShort(), this) else ResourceIdTable.resId2131757724) as Int
    }

    public override fun bindItemView(context: Context, view: View, model: IChannelModel, position: Int) {
        val redirector = PatchRedirectCenter.getRedirector(1314, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, context, view, model, position)
            return
        }
        // Only one delayed tip can be queued at a time, so later binds return here until the flag
        // resets.
        if (tipScheduled) return
        // tipLogic decides, per model, whether a tip may be shown at all.
        if (tipLogic.canShowTip(model)) {
            tipScheduled = true
            val delayedTask = Runnable {
                showTipIfVisible(context, view, model)
            }
            pendingTipTask = delayedTask
            // The tip is attempted 2000 ms later, and showTipIfVisible shows it only if the view
            // is still partly visible by then.
            SchedulerDispatch.postDelayed(delayedTask, 2000L)
        }
    }

    public override fun onItemClick(context: Context, model: IChannelModel, view: View?, position: Int) {
        val redirector = PatchRedirectCenter.getRedirector(1314, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, context, model, view, position)
            return
        }
        // A click with no view, or while a dialog is already open, does nothing.
        if (view == null || dialogShowing) return
        when {
            // With the personalized switch off, no dialog is opened.
            !PersonalizedSwitchManager.isPersonalizedSwitchOpen() -> return
            else -> {
                // dialogShowing takes the boolean returned by show; if that is false, a later
                // click can try to open the dialog again.
                dialogShowing = Tag724FilterDialogFragment.show(context, model.tagInfoList, model.channelKey, object : TagSelectListener {
                    init {
                        val redirector = PatchRedirectCenter.getRedirector(1313, 1.toShort())
                        if (redirector != null) {
                            redirector.redirect(
                                1.toShort(),
                                this,
                                this@FilterTipController,
                                model
                            )
                        }
                    }

                    override fun isTagSelected(tagId: String): Boolean {
                        val redirector = PatchRedirectCenter.getRedirector(1313, 4.toShort())
                        if (redirector != null) {
                            return redirector.redirect(4.toShort(), this, tagId) as Boolean
                        }
                        // A tag counts as selected when the current TagSelection allows it; with
                        // no selection, every tag reports false.
                        val currentSelection = getTagSelection()
                        return currentSelection?.isTagAllowed(tagId) ?: false
                    }

                    override fun onSelectionChanged() {
                        val redirector = PatchRedirectCenter.getRedirector(1313, 5.toShort())
                        if (redirector != null) {
                            redirector.redirect(5.toShort(), this)
                            return
                        }
                        // Cleared before finishSelection so that the next click can open the
                        // dialog again.
                        dialogShowing = false
                        finishSelection()
                    }

                    override fun setTags(tags: List<TagInfoItem>?) {
                        val redirector = PatchRedirectCenter.getRedirector(1313, 2.toShort())
                        if (redirector != null) {
                            redirector.redirect(2.toShort(), this, tags)
                            return
                        }
                        // Null tags skip the save and the tip refresh, but requestTip and the
                        // channel event still run, so the next show() still toasts.
                        if (tags != null) {
                            SpTag724.setTagList(tags)
                            tipLogic.refreshTip()
                        }
                        requestTip()
                        postChannelEvent(model)
                    }

                    override fun getTags(): List<TagInfoItem> {
                        val redirector = PatchRedirectCenter.getRedirector(1313, 3.toShort())
                        // Without a redirector, the dialog reads back the tag list stored in
                        // SpTag724.
                        return if (redirector != null) {
                            redirector.redirect(
                                3.toShort(),
                                this
                            ) as List<TagInfoItem>
                        } else SpTag724.getTagList()
                    }

                    fun finishSelection() {
                        val redirector = PatchRedirectCenter.getRedirector(1313, 6.toShort())
                        if (redirector != null) {
                            redirector.redirect(6.toShort(), this)
                            return
                        }
                        // Clears the selection returned by getTagSelection, then publishes a new
                        // Tag724Holder on the default RxBus.
                        val currentSelection = getTagSelection()
                        if (currentSelection != null) {
                            currentSelection.clearSelection()
                        }
                        RxBus.getDefault()
                            .publish(Tag724Holder())
                    }
                }, position)
            }
        }
    }

    private fun showTipIfVisible(context: Context, view: View, model: IChannelModel) {
        val redirector = PatchRedirectCenter.getRedirector(1314, 17.toShort())
        if (redirector != null) {
            redirector.redirect(17.toShort(), this, view, context, model)
            return
        }
        // Reset first so that a later bind can queue a new tip even when this one is not shown.
        tipScheduled = false
        // getLocalVisibleRect returns false when no part of the view is visible on screen, and in
        // that case the tip is skipped.
        if (view.getLocalVisibleRect(Rect())) tipLogic.showTip(context, view, model)
    }
}
