/*
 * A comment-input entrance that shows the current user's portrait beside an input field. setData
 * configures the portrait and stores the channel id and the input's click listener.
 * onAttachedToWindow replays setData with those stored values and again on every LoginEvent while
 * attached, so the portrait follows login changes. Detaching drops that subscription. Tapping the
 * portrait prompts for login when no user is known, and otherwise opens the user's guest space.
 */
package com.tencent.news.payment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.news.basebiz.BaseBizIdsTwo
import com.tencent.news.extension.inflateView
import com.tencent.news.login.LoginGuard
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.utilshelper.SubscriptionHelper

class CommentHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val portraitView by lazy { findViewById<PortraitView>(ResIds.cp_detail_comment_input_portrait) }

    private val input by lazy { findViewById<TextView>(ResIds.cp_detail_comment_input) }

    /**
     * Owned by this view; it is subscribed only between attach and detach.
     */
    private val loginListener = SubscriptionHelper()

    /**
     * Holds the last setData values so attach and login events can replay them. Before any setData
     * call they are an empty string and a no-op listener.
     */
    private var channelId = ""

    private var entranceClickListener: OnClickListener = OnClickListener { }

    init {
        inflateView(BaseBizIdsTwo.cp_detail_comment_input_entrance, this, true)
    }

    private fun configPortrait(channelId: String) {
        portraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(""))

        // This snapshot of the guest info is captured by the click listener below, which is why
        // the portrait is reconfigured after login.
        val guestInfo = UserInfoManager.getGuestInfo()
        val builder = VipPortraitBuilder.create()
            .setTag(guestInfo?.head_url ?: "")
            .setVipResource(guestInfo?.getVipTypeNew() ?: 0)
            .setVipFlag(guestInfo?.vip_place ?: "")
            .setPortraitSize(PortraitSize.MIDDLE1)
            .setClickable(false)
            .build()
        portraitView.setData(builder)
        portraitView.setOnClickListener {
            // The login prompt appears only when there is no guest info and the main account is
            // unavailable. Its callback does nothing, so the refresh after login comes from the
            // LoginEvent subscription.
            if (guestInfo == null && !UserInfoManager.getUserInfo().isMainAvailable) {
                checkLogin(context, callback = {

                })
            } else {
                Services.get(UserMediaHelper::class.java, "_default_impl_", null)?.openGuestSpaceAlt(
                    context, guestInfo, channelId, null, null
                )
            }
        }
    }

    /**
     * Returns whether guest info exists. A LoginGuard with the login tip is created and run in
     * strict mode only when it does not.
     */
    private fun checkLogin(
        context: Context,
        bossFrom: String = "common",
        callback: LoginGuard.SuccessListener
    ): Boolean {
        val login = GuestInfoUtils.hasGuestInfo()
        if (!login) {
            val mLoginGuard = LoginGuard(ResourceIdTable.login_tip, bossFrom, callback)
            mLoginGuard.checkLoginStrict(context)
        }
        return login
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays the stored values on attach, since login state may have changed while the view
        // was detached.
        setData(channelId, entranceClickListener)
        loginListener.subscribe(LoginEvent::class.java) {
            setData(channelId, entranceClickListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing here stops login events from reconfiguring a view that is no longer attached.
        loginListener.clearSubscription()
    }

    fun setData(
        channelId: String?,
        entranceClickListener: OnClickListener
    ) {
        configPortrait(channelId ?: "")

        input.setOnClickListener(entranceClickListener)

        // The listener and channel id are stored after configuring, and a null channel id is kept
        // as an empty string.
        this.entranceClickListener = entranceClickListener
        this.channelId = channelId ?: ""
    }
}
