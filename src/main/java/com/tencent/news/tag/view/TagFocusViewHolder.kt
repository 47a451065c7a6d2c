/*
 * Manages a lazily inflated focus header for a tag page: a title and a focus button inflated from
 * a ViewStub, plus a fallback view that is hidden when needed. bindData decides visibility,
 * inflates on first use through initViews, and rebinds the focus controller. initViews registers
 * with MyFocusCache and subscribes to TagColorEvent on RxBus, and release undoes both, so the two
 * calls must be paired. Color events set the inflated view's background.
 */
package com.tencent.news.tag.view

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.qnchannel.api.isTagItem724Composite
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.api.event.TagColorEvent
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.utils.text.StringUtil
import rx.Subscription

class TagFocusViewHolder(
    var viewStub: ViewStub?,
    var fallbackView: View?
) : MyFocusCache.SubSyncListener {

    /**
     * Null until initViews inflates the stub; it also marks that initialization has already
     * happened.
     */
    var inflatedView: View? = null
    var titleView: TextView? = null
    var focusButton: CustomFocusBtn? = null
    var eventSubscription: Subscription? = null
    /**
     * Replaced on each bindData that has a channel model; null until then.
     */
    var focusController: TagFocusController? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(2273, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, viewStub, fallbackView)
        } else if (viewStub != null) {
            viewStub!!.setLayoutResource(TagResourceIdsA.focusHeaderLayout)
        }
    }

    override fun syncSubItem(item: SubSimpleItem) {
        val redirector = PatchRedirectCenter.getRedirector(2273, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, item)
            return
        }
        SubListNotifier.notifySubItem(this, item)
        // After notifying, the current controller, if any, runs its click action.
        focusController?.onActionClick()
    }
    
    override fun syncSubCount(itemList: MutableList<SubSimpleItem>?) {
        SubListNotifier.notifySubCount(this, itemList)
    }

    fun initViews() {
        val redirector = PatchRedirectCenter.getRedirector(2273, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        // Repeat calls return here; since release does not clear inflatedView, calling initViews
        // after release does not register the listener or subscription again.
        if (inflatedView != null) return

        // If viewStub is null, inflatedView and the views looked up from it stay null.
        inflatedView = viewStub?.inflate()
        titleView = inflatedView?.findViewById(TagViewIds.focusTitle)
        focusButton = inflatedView?.findViewById(TagViewIds.focusButton)

        focusButton?.setFocusBtnConfigBehavior(AltBehaviorConfigThree())
        MyFocusCache.getInstance().addSubListener(this)

        // The lambda holds this holder until release unsubscribes it.
        eventSubscription = RxBus.getDefault().toObservable(TagColorEvent::class.java).subscribe { event ->
            onFocusEvent(this, event)
        }
        titleView.applyFont()
    }

    fun release() {
        val redirector = PatchRedirectCenter.getRedirector(2273, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        eventSubscription?.unsubscribe()
        MyFocusCache.getInstance().removeSubListener(this)
    }

    fun bindData(headerData: TagHeaderModel.TagHeaderData, channelModel: IChannelModel?, isShow: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(2273, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, headerData, channelModel, isShow)
            return
        }
        // Hiding touches only the inflated view, and only if it exists; the fallback view and the
        // controller are left as they are.
        if (!isShow) {
            inflatedView?.let { view -> 
                if (view.visibility != View.GONE) {
                    view.visibility = View.GONE
                }
            }
            return
        }

        // The fallback is hidden only when isTagItem724Composite is false; otherwise it keeps its
        // current visibility.
        if (!channelModel.isTagItem724Composite()) {
            fallbackView?.let { view ->
                if (view.visibility != View.GONE) {
                    view.visibility = View.GONE
                }
            }
        }

        initViews()
        inflatedView?.visibility = View.VISIBLE

        // A missing basic record or name shows an empty title.
        titleView?.text = StringUtil.nullToEmpty(headerData.basic?.name)

        if (channelModel != null) {
            // With a channel model, a new controller is built and bound to the button on every
            // bind, and it becomes null if focusButton is null. Without a channel model the
            // previous controller is kept and only receives the new data.
            focusController = focusButton?.let { TagFocusBinder(channelModel).bindFocusButton(it) }
        }
        focusController?.setDataProvider(headerData.basic)
    }

    companion object {
        private fun onFocusEvent(holder: TagFocusViewHolder, event: TagColorEvent) {
            val redirector = PatchRedirectCenter.getRedirector(2273, 6.toShort())
            if (redirector != null) {
                redirector.redirect(6.toShort(), holder, event)
                return
            }
            SkinHelper.setViewBackgroundRes(holder.inflatedView, event.colorRes)
        }
    }
}
