/*
 * Channel bar item view that shows a looping lottie live decoration while the channel's guest is
 * live. bindData reads a GuestInfo from the model's extras and sets isLiving, then updateLiveView
 * shows or hides the decoration and adjusts the label's right padding. While the view is attached,
 * RxEventData events whose key matches the guest's room ID switch the live state, and detaching
 * clears that subscription. getIconOffsetX shifts the icon only while the guest is live.
 */
package com.tencent.news.ui.view.channelbar.config

import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.CommonResIds
import com.tencent.news.channelbar.ChannelBarHost
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarItemViewHolder
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.event.RxEventData
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class UserPageChannelBarLiveItemViewHolder(itemView: View) : ChannelBarItemViewHolder(itemView) {

    private var guestInfo: GuestInfo? = null
    private var isLiving = false

    /**
     * May be null when the layout lacks this view, hence the safe calls below.
     */
    private val lottieBgView: View? by lazy {
        itemView.findViewById(CommonResIds.lottie_bg_view)
    }

    private val lottieView: LottieAnimationView by lazy {
        // Configured on first access: it loads the asset and loops forever, restarting from the
        // start.
        itemView.findViewById<LottieAnimationView>(CommonResIds.lottie_view).apply {
            setAnimation("live_redbg.json")
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    private val liveStateSubscription: SubscriptionHelper by lazy {
        SubscriptionHelper()
    }

    /**
     * Zero widths mean layout hasn't run, so the offset stays 0. Example: red dot width 40, item
     * width 60, paddingEnd 10 gives (20 − 30) + 5 = −5.
     */
    override fun getIconOffsetX(): Float = if (isLiving && redDotTextView.width != 0 && itemView.width != 0) {
            (redDotTextView.width / 2.0f - itemView.width / 2.0f) + (config?.paddingEnd ?: 0) / 2.0f
        } else {
            0.0f
        }

    override fun onViewAttached() {
        super.onViewAttached()
        subscribeLiveState()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        liveStateSubscription.clearSubscription()
    }

    override fun bindHandler(handler: ChannelBarHost?) {
        super.bindHandler(handler)
        // With no config the margins are left unchanged.
        config?.let { config ->
            ViewUtils.setMarginsValues(
                lottieBgView,
                getDimenPixels(ResourceIds.live_bg_margin),
                config.itemHeight,
                config.paddingEnd,
                config.marginStart
            )
        }
    }

    override fun bindData(new: ChannelItem) {
        super.bindData(new)
        // Extra data that is not an IChannelModel leaves guestInfo null, so the item shows as not
        // live.
        guestInfo = (new.getExtraData() as? IChannelModel)
            ?.getChannelExtra(148, GuestInfo::class.java)
        // A null live flag anywhere in the chain reads as false.
        isLiving = guestInfo?.liveInfo?.isLiving.isTrue()
        updateLiveView()
    }

    // Live state changes of the guest's room toggle the live decoration
    private fun subscribeLiveState() {
        liveStateSubscription.subscribe(RxEventData::class.java) { rxEventData ->
            val liveRoomID = guestInfo?.liveInfo?.roomID
            val key = rxEventData.key
            // Events are ignored when the guest has no room ID or when the key names a different
            // room.
            if (liveRoomID.isNullOrEmpty() || liveRoomID != key) {
                return@subscribe
            }

            // Code 1 turns the decoration on, and any other code turns it off.
            isLiving = rxEventData.code == 1
            updateLiveView()
        }
    }

    private fun updateLiveView() {
        // While live, the red dot text loses its right padding, and that padding returns as config
        // paddingEnd, or 0, when not live.
        if (isLiving) {
            ViewUtils.setPaddingRight(redDotTextView, 0)
            // Visibility is checked first so that unchanged views are not set again.
            if (lottieBgView?.visibility != View.VISIBLE) {
                lottieBgView?.visibility = View.VISIBLE
            }
            if (lottieView.visibility != View.VISIBLE) {
                lottieView.visibility = View.VISIBLE
            }
            lottieView.playAnimation()
            // Subscribes here as well as on attach.
            subscribeLiveState()
        } else {
            ViewUtils.setPaddingRight(redDotTextView, config?.paddingEnd.toIntOrZero())
            if (lottieBgView?.visibility != View.GONE) {
                lottieBgView?.visibility = View.GONE
            }
            if (lottieView.visibility != View.GONE) {
                lottieView.visibility = View.GONE
            }
            // Stops the infinite loop once the view is hidden.
            lottieView.cancelAnimation()
        }
    }

    companion object {
        /**
         * True only for show type 195.
         */
        fun isLiveChannel(item: ChannelItem): Boolean =
            195 == item.getChannelShowType()
    }
}
