/*
 * Wires the guest profile's VIP badge, its VIP description and its certification button to their
 * click actions. The guestInfo field set through setGuestInfo is read when binding and again on
 * each click. It should therefore be set before binding, and changing it later affects clicks
 * already bound. VIP clicks send a beacon and open a remotely configured auth page. The
 * certification button opens its jump URL directly when a QQ or WeChat cookie is valid. Otherwise
 * it asks the user to log in, and LoginSuccessSubscriber continues to the page after login.
 */
package com.tencent.news.ui.guest.controller

import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscriber

class GuestVipAuthController(context: Context) {

    @JvmField
    val context: Context

    @JvmField
    var guestInfo: GuestInfo? = null

    init {
        this.context = context
    }

    fun setGuestInfo(item: GuestInfo?) {
        guestInfo = item
    }

    fun bindVipIcon(view: AsyncImageView, vIcon: LottieAnimationView?) {
        // Both views get the same uniform touch-area expansion and the same click report with
        // subtype "vTag".
        TouchAreaUtils.expandTouchAreasUniform(GuestVipUtils.getVipTextColor(), vIcon, view)
        bindClickReport(vIcon, "vTag")
        bindClickReport(view, "vTag")
    }

    fun bindVipDesc(desc: TextView, more: View) {
        // A blank or missing vipDesc hides both views and leaves them without a click listener.
        if (GuestVipUtils.isNoVip(guestInfo)) {
            ViewUtils.setVisibleOrGone(more, false)
            ViewUtils.setVisibleOrGone(desc, false)
        } else {
            ViewUtils.setVisibleOrGone(more, true)
            ViewUtils.setVisibleOrGone(desc, true)
            ViewUtils.setTextValue(desc, guestInfo?.vipDesc)
            bindClickReport(more, "text")
        }
    }

    // Opens the remotely configured auth page, if any, and reports the click.
    fun bindClickReport(view: View?, subType: String?) {
        view?.setOnClickListener(View.OnClickListener { e ->
            EventCollector.getInstance().onViewClickedBefore(e)
            // The URL is fetched on every click. When it is null or empty, the click neither
            // reports nor navigates.
            val authUrl = RemoteConfigValues.getMinePageAuthH5Url()
            if (!authUrl.isNullOrEmpty()) {
                BeaconEventBuilder("mine_auth_click")
                        .withSubType(subType)
                        .withGuestInfo(guestInfo)
                        .put2("vip_type_new", guestInfo?.vip_type_new ?: "")
                        .report()
                RouterFacade.requestFromString(context, authUrl)
                        .go()
            }
            EventCollector.getInstance().onViewClicked(e)
        })
    }

    fun bindCertEntrance(guestInfo: GuestInfo, pathBtn: TextView?, callback: CertUnavailableCallback?) {
        // Only the master's own profile can show the button. For other guests it is hidden and the
        // callback is not called.
        if (!GuestInfoUtils.isMaster(guestInfo)) {
            ViewUtils.setVisibleOrGone(pathBtn, false)
            return
        }
        // A master with no certification entrance gets the button hidden, and the caller is told
        // through the callback.
        if (guestInfo.userCertificationEntrance == null) {
            ViewUtils.setVisibleOrGone(pathBtn, false)
            callback?.onCertUnavailable()
            return
        }
        ViewUtils.setVisibleOrGone(pathBtn, true)
        ViewUtils.setTextValue(pathBtn, guestInfo.userCertificationEntrance.btnText)
        ViewUtils.setClickListenerSafe(pathBtn) { v: View ->
            EventCollector.getInstance().onViewClickedBefore(v)
            if (!UserInfoManager.isQqOrWxCookieValid()) {
                // The jump is deferred until login succeeds. The URL then comes from the guestInfo
                // field, not from this method's parameter.
                LoginHelper.loginWithHint(17, "", LoginSuccessSubscriber() as Subscriber<LoginEvent>)
            } else {
                openCertification()
            }
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    fun openCertification() {
        val jumpUrl: String? = guestInfo?.userCertificationEntrance?.jumpUrl
        // With no guestInfo, entrance or jump URL, nothing is opened.
        if (StringUtil.isEmpty(jumpUrl)) return
        RouterFacade.requestFromString(context, jumpUrl).go()
    }

    // Continues to the certification page once the user has logged in.
    inner class LoginSuccessSubscriber : AbsLoginSubscriber() {
        override fun onLoginSuccess(op: String?) {
            openCertification()
        }

    }

    interface CertUnavailableCallback {
        fun onCertUnavailable()
    }
}
