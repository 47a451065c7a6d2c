/*
 * Fills a guest's profile header from a GuestInfo: the portrait, the message entry, the focus,
 * fans, zan and medal counters, the CP level icon, the theme background and the IP location label.
 * Each function reads fields from GuestInfo and writes them into views it is handed.
 * GuestInfoUtils.isCurrentUser decides, case by case, whether a tap acts on the viewer's own page
 * or on the guest's. Every click handler wraps its action between
 * EventCollector.onViewClickedBefore and onViewClicked. Sending a message to a logged-out viewer
 * goes through a login request first, and startPrivateMessage runs only after that login succeeds.
 */
@file:JvmName("GuestHeaderKt")

package com.tencent.news.ui.guest.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.medal.api.MedalApi
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.portrait.api.info.AvatarFrameWrapper
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.portrait.impl.ShadowPortraitView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResDrawables
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.ui.my.profile.UserProfileActivity
import com.tencent.news.ui.my.utils.UserCardViewInitializer
import com.tencent.news.user.UserViewUtils
import com.tencent.news.user.api.GuestPortraitChecker
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.ViewUtils
import rx.Subscriber
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * The placeholder comes from the guest's avatar resource, and the data is built at the LARGE3
 * size. A ShadowPortraitView that the checker accepts has its background hidden and returns early,
 * so no click listener is attached in that case.
 */
internal fun bindPortrait(context: Context, portrait: PortraitView, guestInfo: GuestInfo) {
    val portraitImage = guestInfo.realIcon
    guestInfo.debuggingPortrait()

    portrait.setPortraitImageHolder(GuestInfoUtils.getAvatarResByGuest(guestInfo))
    portrait.setData(
        VipPortraitBuilder.create()
            .setTag(portraitImage)
            .setText(guestInfo.nick)
            .setEnabled(true)
            .setVipResource(guestInfo.vipTypeNew)
            .setVipFlag(guestInfo.vip_place)
            .setSizeConfig(PortraitSize.LARGE3)
            .setLiveRoomInfo(guestInfo.liveInfo)
            .setJumpUrl(guestInfo.suid ?: "")
            .setPortraitInfo(AvatarFrameWrapper(guestInfo.avatarFrameInfo))
            .build()
    )

    // Services.get may yield null, and the safe call then compares null to true, which is false,
    // so control falls through to the click setup.
    val jsonService = Services.get(GuestPortraitChecker::class.java)
    if (portrait is ShadowPortraitView && jsonService?.canShowPortrait(guestInfo, PortraitSize.LARGE3) == true) {
        portrait.hideBackground()
        return
    }
    // Only the viewer's own portrait gets a listener here, and it opens UserProfileActivity; for
    // any other guest this function sets none.
    if (GuestInfoUtils.isCurrentUser(guestInfo)) {
        portrait.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            UserProfileActivity.gotoThisActivity(context, "guestHeaderView")
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}

internal fun bindMessageClick(context: Context, messageEntry: View, guestInfo: GuestInfo) {
    ViewUtils.setClickListenerSafe(messageEntry) { view ->
        EventCollector.getInstance().onViewClickedBefore(view)
        // With a main account available the message page opens at once. Otherwise a login request
        // starts, and its subscriber opens the page only on onLoginSuccess, ignoring the areaCode
        // it receives.
        if (UserInfoManager.getUserInfo().isMainAvailable) {
            startPrivateMessage(context, guestInfo)
        } else {
            LoginHelper.startLoginRequest(
                LoginHelper.LoginRequest2(object : AbsLoginSubscriber() {
                    override fun onLoginSuccess(areaCode: String) {
                        startPrivateMessage(context, guestInfo)
                    }
                } as Subscriber<LoginEvent>).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setContext(context).setLoginFrom(85)
            )
        }
        EventCollector.getInstance().onViewClicked(view)
    }
}

internal fun bindHeaderActions(
    context: Context,
    viewInitializer: UserCardViewInitializer,
    guestInfo: GuestInfo,
    tabId: String,
) {
    // For the viewer's own header, focus and fans call onPageShow and refreshPage. For anyone else
    // they open the guest through the Hippy bridge, and focus also passes tabId. A null bridge
    // makes the tap do nothing.
    viewInitializer.initFocusClickListener { view ->
        EventCollector.getInstance().onViewClickedBefore(view)
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            Services.get(HippyApiBridge::class.java, "_default_impl_", null)?.onPageShow(context)
        } else {
            Services.get(HippyApiBridge::class.java, "_default_impl_", null)?.openGuestWithTab(context, guestInfo, tabId)
        }
        EventCollector.getInstance().onViewClicked(view)
    }
    viewInitializer.initFansClickListener { view ->
        EventCollector.getInstance().onViewClickedBefore(view)
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            Services.get(HippyApiBridge::class.java, "_default_impl_", null)?.refreshPage(context)
        } else {
            Services.get(HippyApiBridge::class.java, "_default_impl_", null)?.openGuestPage(context, guestInfo)
        }
        EventCollector.getInstance().onViewClicked(view)
    }
    viewInitializer.initZanClickListener { view ->
        EventCollector.getInstance().onViewClickedBefore(view)
        // The thumb-up view is attached to whichever activity ActivityMonitor reports as current,
        // and upCount is shown as a string.
        UserViewUtils.addThumbUpView(
            ActivityMonitor.getCurrentAliveActivity(),
            guestInfo.nick,
            guestInfo.upCount.toString(),
        )
        EventCollector.getInstance().onViewClicked(view)
    }
    viewInitializer.initMedalClickListener { view ->
        EventCollector.getInstance().onViewClickedBefore(view)
        Services.call(MedalApi::class.java).openMedalList(guestInfo, context)
        EventCollector.getInstance().onViewClicked(view)
    }
}

/**
 * isSmall picks icon_v1, otherwise icon_v2. For example, isSmall=false with icon_v2 blank hides
 * the view, while a non-blank URL shows it and loads it as a SMALL_IMAGE. Visibility is written
 * only when it differs from the current value.
 */
internal fun loadCpLevelIcon(media: AsyncImageView, guestInfo: GuestInfo, isSmall: Boolean = false) {
    val levelIconUrl = if (isSmall) {
        guestInfo.gradeInfo?.icon_v1
    } else {
        guestInfo.gradeInfo?.icon_v2
    }
    if (levelIconUrl.isNullOrBlank() || isCpLevelHidden()) {
        if (media != null && media.visibility != View.GONE) {
            media.setVisibility(View.GONE)
        }
    } else {
        if (media != null && media.visibility != View.VISIBLE) {
            media.setVisibility(View.VISIBLE)
        }
        media.setUrl(levelIconUrl, ImageType.SMALL_IMAGE, 0)
    }
    // The listener is attached in both branches, but it routes to gradeInfo.link only when the
    // guest is the current user.
    ViewUtils.setClickListenerSafe(media) { view ->
        EventCollector.getInstance().onViewClickedBefore(view)
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            RouterFacade.requestFromString(media.context, guestInfo.gradeInfo?.link).start()
        }
        EventCollector.getInstance().onViewClicked(view)
    }
}

internal fun AsyncImageView.loadThemeBackground(guestInfo: GuestInfo) {
    // The theme URL is loaded as a LARGE_IMAGE, and ResDrawables.largeImage is passed as the third
    // argument.
    setUrl(guestInfo.theme_background_url, ImageType.LARGE_IMAGE, ResDrawables.largeImage)
}

internal fun showIpAddress(guestInfo: GuestInfo, location: TextView) {
    // When the remote switch is off, the function returns before touching the label, so its
    // visibility stays as it was.
    if (!RemoteValueConfig.isShowIpLocationEnabled()) return
    if (guestInfo.userAddress.isNullOrBlank()) {
        ViewUtils.setVisibleOrGone(location, false)
        // Debug builds can preview the label with a fixed location
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("debug_video_pub_location", false)) {
            ViewUtils.setVisibleOrGone(location, true)
            ViewUtils.setTextValue(location, "IP属地：北京")
        }
        return
    }
    ViewUtils.setVisibleOrGone(location, true)
    // A non-blank address is shown after the same prefix that the debug preview uses.
    ViewUtils.setTextValue(location, "IP属地：${guestInfo.userAddress}")
}

/**
 * While this switch is on, loadCpLevelIcon hides the icon no matter what URL is present.
 */
internal fun isCpLevelHidden(): Boolean = RDConfig.getSwitch("is_forbid_show_cp_level", true)

private fun startPrivateMessage(context: Context, guestInfo: GuestInfo) {
    // The Intent serves only to collect the guest's identity, nick, icon and block status as
    // extras, which are copied into the router request.
    val intent = Intent().apply {
        putExtra("uin", guestInfo.uin)
        putExtra("uid", guestInfo.coral_uid)
        putExtra("suid", guestInfo.getSuid())
        putExtra("nick", guestInfo.realNick)
        putExtra("mediaHeadUrl", guestInfo.realIcon)
        putExtra("isFormGuest", true)
        putExtra("isMyBlack", guestInfo.isMyBlack)
    }
    // The send-message page is opened by route with request code 101, so any result comes back to
    // the context's activity under that code.
    RouterFacade.requestFromString(context, "/user/my/send_msg")
        .putExtras(intent.extras)
        .setRequestCode(101)
        .start()
}
