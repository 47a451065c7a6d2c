/*
 * A custom view shows a subscription status bar on a guest's profile and routes taps to either a
 * VIP page or a rights reminder dialog. setData is the entry point. It hides the view for a master
 * or null guest; otherwise it stores the guest and channel, sets the creator portrait and asks
 * CpVipManager for reminder data. The success callback picks the active, expired or unknown layout
 * and installs the click listener; the failure callback shows the unknown layout. Both callbacks
 * then make the view visible.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.net.CpSubscriptionInfo
import com.tencent.news.net.Introduction
import com.tencent.news.net.RightReminderData
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.VipIds
import com.tencent.news.vip.VipLayouts
import com.tencent.news.vip.VipStrings
import com.tencent.news.portrait.api.util.create as createGuestPortrait
import com.tencent.news.pay.helper.RightsReminderPayHelper
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.skin.SkinUtil
import com.tencent.news.autoreport.reportExposureOnce
import kotlin.jvm.JvmOverloads

class CpVipStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GuestInfoView {
    /**
     * These views are looked up lazily on first use, which comes after init has inflated the
     * layout into this view.
     */
    private val statusViewLayout: LinearLayout by lazy { findViewById(VipIds.statusViewLayout) }
    private val cpPortraitView: PortraitView by lazy { findViewById(VipIds.cpPortraitView) }
    private val userPortraitView: PortraitView by lazy { findViewById(VipIds.userPortraitView) }
    private val desc: TextView by lazy { findViewById(ResIds.desc) }
    private val jumpBtn: TextView by lazy { findViewById(ResIds.jumpBtn) }

    /**
     * setData saves these, and the click listener installed by setListener reads them later.
     */
    private var guestInfo: GuestInfo? = null
    private var channel: String? = null

    init {
        // Passing true attaches the inflated layout as a child of this view, so the lazy
        // findViewById lookups can find it.
        LayoutInflater.from(context).inflate(VipLayouts.cpVipStatusView, this, true)
    }

    private fun setCpInfo(info: GuestInfo) {
        val portraitInfo = createGuestPortrait(
            info, PortraitSize.SMALL1_NO_SCALE, ResColors.portraitBorderColor, false,
            DimenUtils.getDimen(ResDimens.portraitCorner)
        )
        cpPortraitView.setData(portraitInfo)
    }

    /**
     * If UserInfoManager returns no guest info, the user portrait view keeps whatever data it had
     * before.
     */
    private fun setLoginUserInfo() {
        val info = UserInfoManager.getGuestInfo()
        val portraitInfo = info?.let {
            createGuestPortrait(
                it, PortraitSize.SMALL1_NO_SCALE, ResColors.portraitBorderColor, false,
                DimenUtils.getDimen(ResDimens.portraitCorner)
            )
        }
        portraitInfo?.let {
            userPortraitView.setData(it)
        }
    }

    /**
     * Until a callback runs, the view keeps its current visibility. The failure path shows the
     * unknown state with a count of 0 and a null status, so a tap opens the dialog.
     */
    private fun tryGetCpInfo(info: GuestInfo) {
        val suid = info.suid.orEmpty()
        setCpInfo(info)
        LogFacade.warnMessage(TAG, "tryGetCpInfo fetchRightData ")
        CpVipManager.instance.fetchRightReminder(suid, true, {
            updateVipStatusData(it)
            // The listener gets the same subStatus that picked the layout, so a tap follows the
            // state on screen.
            setListener(it?.subscriptionInfo?.subStatus)
            ViewUtils.setVisibleOrGone(this, true)
        }, {
            updateUnknownCatStatus(null)
            setListener(null)
            ViewUtils.setVisibleOrGone(this, true)
            LogFacade.warnMessage(TAG, "fetchRightData error")
        })
    }

    private fun updateSubActiveStatus(info: CpSubscriptionInfo?) {
        // If the info is missing, the text shows 0 days.
        val activeDays = info?.activeDays ?: 0
        desc.text = context.getString(VipStrings.activeDesc, activeDays)
        jumpBtn.text = context.getString(VipStrings.activeJump)
        SkinUtil.setBackgroundRes(statusViewLayout, ResDrawables.activeStatusBg)
        SkinUtil.setTextColor(desc, ResColors.activeDescColor)
        // Each of the three states sends an exposure report with a different bar_name.
        reportExposureOnce("em_remind_bar", false) {
            it.putParam("bar_name", CP_MEMBER)
        }
    }

    private fun updateSubExpiredStatus(expiredInfo: CpSubscriptionInfo?) {
        val expiredDays = expiredInfo?.expireDays ?: 0
        desc.text = context.getString(VipStrings.expiredDesc, expiredDays)
        jumpBtn.text = context.getString(VipStrings.expiredJump)
        SkinUtil.setBackgroundRes(statusViewLayout, ResDrawables.expiredStatusBg)
        SkinUtil.setTextColor(desc, ResColors.inactiveDescColor)
        reportExposureOnce("em_remind_bar", false) {
            it.putParam("bar_name", CP_MEMBER_EXPIRED)
        }
    }

    private fun updateUnknownCatStatus(introductions: List<Introduction>?) {
        // The count is the size of the introduction list, or 0 when the list is null; three
        // introductions give 3.
        val cpNum = introductions?.size ?: 0
        desc.text = context.getString(VipStrings.unknownDesc, cpNum)
        jumpBtn.text = context.getString(VipStrings.unknownJump)
        SkinUtil.setBackgroundRes(statusViewLayout, ResDrawables.unknownStatusBg)
        SkinUtil.setTextColor(desc, ResColors.inactiveDescColor)
        reportExposureOnce("em_remind_bar", false) {
            it.putParam("bar_name", NON_CP_MEMBER)
        }
    }

    // CP身份或者非CP身份
    private fun updateVipStatusData(data: RightReminderData?) {
        val cpInfo = data?.subscriptionInfo
        // The user portrait and the active or expired text appear only when the main account is
        // available and subscription info exists. Anything else, such as a null result, gets the
        // unknown state.
        if (UserInfoManager.getUserInfo().isMainAvailable && null != cpInfo) {
            when (cpInfo.subStatus) {
                2 -> { // 2 cp过期
                    setLoginUserInfo()
                    updateSubExpiredStatus(cpInfo)
                }
                1 -> { // 1 订阅中
                    setLoginUserInfo()
                    updateSubActiveStatus(cpInfo)
                }
                0 -> { //0 未曾订阅
                    // Status 0 shows only the introduction count and leaves the user portrait
                    // unset.
                    updateUnknownCatStatus(data?.introduction)
                }
            }
        } else {
            updateUnknownCatStatus(data?.introduction)
        }
    }

    override fun setData(guestInfo: GuestInfo?, channel: String?, scene: String) {
        // When GuestInfoUtils.isMaster returns true, the bar is hidden and no fetch starts.
        if (GuestInfoUtils.isMaster(guestInfo)) {
            setVisibility(View.GONE)
            return
        }
        this.guestInfo = guestInfo
        this.channel = channel
        // A null guest hides the view; a non-null guest starts the fetch.
        guestInfo?.let {
            tryGetCpInfo(it)
        } ?: setVisibility(View.GONE)
    }

    /**
     * Each call replaces the previous click listener. Only status 1 opens the mine VIP URL; null,
     * 0, 2 or any other value opens the rights reminder dialog with the stored channel and guest.
     */
    fun setListener(status: Int?) {
        setOnClickListener {
            if (null != status && 1 == status) {
                RouterFacade.requestFromString(context, RemoteValueConfig.getMineVipUrl()).navigate()
            } else {
                RightsReminderPayHelper.showRightsReminderDialog(context, channel, 3, "", guestInfo)
            }
        }
    }

    /**
     * Returns true whatever the argument is.
     */
    fun needUpdate(guestInfo: GuestInfo?) = true

    companion object {
        /**
         * TAG labels log messages; the other three constants are the bar_name values sent in
         * exposure reports.
         */
        const val TAG = "CpVipStatusView"
        const val CP_MEMBER = "cp_member"
        const val CP_MEMBER_EXPIRED = "cp_member_expired"
        const val NON_CP_MEMBER = "non_cp_member"
    }
}
