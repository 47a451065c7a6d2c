/*
 * Shows a creator's avatar, name and follow button inside the video player, inflated lazily from a
 * ViewStub. bind clears earlier state and stores the item, guest and channel only when the
 * experiment option allows it and the guest qualifies; it draws at once only while holding. hide
 * redraws the holder from those stored fields, while show and reset collapse it. The inner
 * ViewHolder inflates the stub once, subscribes to CP events while shown and unsubscribes when
 * hidden, and sends head clicks either to an ad jump or to the creator page.
 */
package com.tencent.news.qnplayer.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.tencent.news.ads.api.AdStreamController
import com.tencent.news.autoreport.reportView
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.focus.behavior.bg.BaseFocusBackground
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig
import com.tencent.news.focus.behavior.preicon.FocusPreIconBase
import com.tencent.news.focus.behavior.text.FocusTextBase
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.user.UserIdRes
import com.tencent.news.user.UserLayoutRes
import com.tencent.news.user.cp.api.CpApi
import com.tencent.news.user.cp.api.CpEventRegistry
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 关注/CP widget
 */
class VideoCpWidget(viewStub: ViewStub) : InfoWidget {

    /**
     * Taken from the stub; later passed to the follow controller and the ad jump.
     */
    private var context: Context
    private val viewStub: ViewStub
    private var item: Item? = null
    private var guestInfo: GuestInfo? = null
    private var sourceTag: String? = null
    /**
     * Stays null until the first bindHolder call, so hideFollow calls made before then do nothing.
     */
    private var viewHolder: ViewHolder? = null

    init {
        this.viewStub = viewStub
        context = viewStub.context
        // Must be set before inflate, which runs when the ViewHolder is constructed.
        viewStub.layoutResource = UserLayoutRes.videoCpWidgetLayout
    }

    override fun hide() {
        // Returns without drawing when no qualifying pair is stored, for example after reset or a
        // rejected bind.
        this.item ?: return
        this.guestInfo ?: return
        bindHolder(item!!, guestInfo!!, sourceTag)
    }

    override fun bind(item: Item?, guestInfo: GuestInfo?, channelId: String?, isHolding: Boolean) {
        // State is cleared up front, so a rejected bind leaves nothing for a later hide call to
        // redraw.
        this.guestInfo = null
        this.item = null
        this.sourceTag = null
        if (guestInfo == null || item == null || !isCpEnabled()) {
            viewHolder?.hideFollow()
            return
        }
        // Ad items only show ad guests; other items need an available guest that is not the current user
        val isEnabled = if (item.isAdvert) {
            guestInfo.isAdvert
        } else {
            !GuestInfoUtils.isCurrentUser(guestInfo) && GuestInfoUtils.isAvailable(guestInfo)
        }
        if (!isEnabled) {
            viewHolder?.hideFollow()
            return
        }
        this.guestInfo = guestInfo
        this.item = item
        this.sourceTag = channelId
        // When not holding, the data is still stored, and a later hide call draws it.
        if (isHolding) {
            bindHolder(item, guestInfo, channelId)
        } else {
            viewHolder?.hideFollow()
        }
    }

    override fun show() {
        viewHolder?.hideFollow()
    }

    override fun reset() {
        guestInfo = null
        item = null
        sourceTag = null
        viewHolder?.hideFollow()
    }

    private fun isCpEnabled(): Boolean {
        val option = ClientExpHelper.getVideoPlayerWidgetOption()
        // Only options 2 and 3 enable the widget; any other value makes bind collapse it.
        return option == 2 || option == 3
    }

    private fun ensureHolder() {
        // A ViewStub can be inflated only once, so the holder is created a single time and reused.
        if (viewHolder == null) {
            viewHolder = ViewHolder(viewStub)
        }
    }

    private fun bindHolder(item: Item, guestInfo: GuestInfo, channelId: String?) {
        ensureHolder()
        // Runs before the content is set, so the CP event subscription is renewed on every draw.
        viewHolder?.showFollow()
        val defaultAvatar = GuestInfoUtils.getAvatarResByGuest(guestInfo)
        viewHolder?.setAvatar(guestInfo.head_url, defaultAvatar)
        viewHolder?.setName(guestInfo.nonEmptyNick)
        // A null channel becomes an empty string because bindFollow takes a non-null channel.
        viewHolder?.bindFollow(item, guestInfo, channelId ?: "")
    }

    private inner class ViewHolder constructor(viewStub: ViewStub) {
        /**
         * inflate swaps the stub for the layout in its parent and returns the inflated root.
         */
        val root: ViewGroup = viewStub.inflate() as ViewGroup
        val avatar: AsyncImageView = root.findViewById<AsyncImageView>(UserIdRes.cpAvatar)
        val nameView: TextView = root.findViewById<TextView>(UserIdRes.cpName)
        val followBtn: CustomFocusBtn = root.findViewById<CustomFocusBtn>(UserIdRes.cpFocusBtn)

        /**
         * Holds the controller from the latest non-advert bind so that refreshFollowState can
         * reuse it.
         */
        var clickBehavior: GuestFocusController? = null
        var registration: CpEventRegistry.Subscription2? = null

        init {
            followBtn.setFocusBtnConfigBehavior(FocusBtnConfig())
        }

        fun showFollow() {
            if (root.visibility != View.VISIBLE) {
                root.visibility = View.VISIBLE
            }
            // The old subscription is dropped first, so repeated showFollow calls keep only one
            // listener.
            registration?.unregister()
            // Becomes null when no CpApi service is available, and then no refresh happens.
            registration = Services.instance().get(CpApi::class.java)
                ?.register { refreshFollowState() }
        }

        fun hideFollow() {
            if (root.visibility != View.GONE) {
                root.visibility = View.GONE
            }
            // Hidden widgets stop reacting to CP events until showFollow subscribes again.
            registration?.unregister()
        }

        fun setAvatar(url: String?, @DrawableRes defaultAvatar: Int) {
            avatar.setUrl(url, ImageType.EXTENDED_IMAGE, defaultAvatar)
        }

        fun setName(name: String) {
            nameView.text = name
        }

        fun bindFollow(item: Item?, guestInfo: GuestInfo, channelId: String) {
            root.reportView("em_user_head")
            // The listener captures this bind's guest and channel, and each bind replaces it.
            root.setOnClickListener { view -> onHeadClick(this, guestInfo, channelId, view) }
            // Advert guests get no follow button, so they can only be reached through the head
            // click.
            if (guestInfo.isAdvert) {
                if (followBtn.visibility != View.GONE) {
                    followBtn.visibility = View.GONE
                }
            } else {
                if (followBtn.visibility != View.VISIBLE) {
                    followBtn.visibility = View.VISIBLE
                }
                // A new controller is built on every bind for the current guest, channel and item,
                // with report data marking full screen.
                val behavior = FollowClickBehavior(guestInfo, context, followBtn).apply {
                    setChannel(channelId)
                    setFocusItem(item)
                    putExtraReportData("isFullScreen", "1")
                    putFocusParam("cancel_guide", true)
                }
                followBtn.setOnClickListener(behavior)
                clickBehavior = behavior
            }
        }

        fun refreshFollowState() {
            // Called from the CP event subscription; does nothing until a non-advert bind has set
            // a controller.
            clickBehavior?.onActionClick()
        }

        fun followUser(guestInfo: GuestInfo, channelId: String) {
            // The ad jump needs both an advert guest and a stored item of the ad feed type.
            // Otherwise the creator page opens with an empty extra argument.
            if (guestInfo.isAdvert && this@VideoCpWidget.item is IKmmAdFeedsItem) {
                Services.get(AdStreamController::class.java, "_default_impl_", null)?.startStreamAdJump(
                    context,
                    this@VideoCpWidget.item as IKmmAdFeedsItem
                )
            } else {
                Services.instance().get(CpLauncher::class.java)?.apply {
                    openCpSimple(root.context, guestInfo, channelId, "")
                }
            }
        }

        private fun onHeadClick(holder: ViewHolder, guestInfo: GuestInfo, channelId: String, view: View) {
            // The jump sits between the before and after click collector calls, so the click is
            // recorded around it.
            EventCollector.getInstance().onViewClickedBefore(view)
            holder.followUser(guestInfo, channelId)
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * Text and icon use the same color in both states, so only the background changes between
         * followed and unfollowed.
         */
        private inner class FocusBtnConfig : FocusBehaviorConfig() {
            init {
                background = FocusBgBehavior()
                text = FocusTextBehavior()
                preIcon = FocusPreIconBehavior()
                setVisible(true)
            }

            private inner class FocusPreIconBehavior : FocusPreIconBase() {
                override fun getUnfocusedTint(): Int {
                    return AttrRes2.focusBtnContentColor
                }

                override fun getFocusedTint(): Int {
                    return AttrRes2.focusBtnContentColor
                }
            }

            private inner class FocusTextBehavior : FocusTextBase() {
                override fun getNormalColor(): Int {
                    return AttrRes2.focusBtnContentColor
                }

                override fun getFocusedColor(): Int {
                    return AttrRes2.focusBtnContentColor
                }

                override fun getFocusedSize(): Int {
                    // The text size in the focused state comes from a dimension resource and is
                    // converted to pixels.
                    return getDimenPixels(ResourceIds.focus_btn_text_size)
                }
            }

            private inner class FocusBgBehavior : BaseFocusBackground() {
                override fun getUnfocusedBgRes(): Int {
                    return ResIdsPrimary.focusBtnUnfocusedBg
                }

                override fun getFocusedBgRes(): Int {
                    return ResIdsPrimary.focusBtnFocusedBg
                }
            }
        }

        private inner class FollowClickBehavior(userInfo: GuestInfo, context: Context, btn: CustomFocusBtn) :
            GuestFocusController(context, userInfo, btn) {

            /**
             * Shows a short success toast as soon as a follow starts.
             */
            override fun onFocusStart() {
                ToastHelper2.getInstance().showWithDuration("关注成功", Toast.LENGTH_SHORT)
            }
        } // End: class. FollowClickBehavior

    } // End: class. ViewHolder
} // End: class. VideoCpWidget
