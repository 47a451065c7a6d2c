/*
 * Builds the guest profile header on top of GuestHeaderView, adding a lazily created
 * GuestVipAuthController, lazily looked-up child views and a dismissible banner for the user-info
 * check message. setData hands the GuestInfo to the controller, then runs the base setData, then
 * refreshes the banner. The logged-in UI shows the shadow divider and binds the certification
 * entrance, and the logged-out UI hides the divider. VIP icon and description binding is delegated
 * to the controller, and the divider's space is added to the extra header height only while it is
 * shown.
 */
package com.tencent.news.ui.guest.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.tencent.news.biz.user.UserLayouts
import com.tencent.news.biz.user.UserResIdsC
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.ui.guest.GuestActivity
import com.tencent.news.ui.guest.controller.GuestVipAuthController
import com.tencent.news.ui.my.utils.UserInfoTipsPrefs
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils

class UserGuestHeaderView : GuestHeaderView {
    /**
     * Created on first use with this view's context.
     */
    private val controllerDelegate = lazy { GuestVipAuthController(context) }
    private val controller: GuestVipAuthController by controllerDelegate

    /**
     * Each lookup runs once, on first read, and its result is cached, so reading these before the
     * layout is in the view tree would cache a missing view.
     */
    private val editUserInfoTipsIconDelegate = lazy {
        findViewById<View>(ResIds.editUserInfoTipsIcon)
    }
    private val editUserInfoTipsIcon by editUserInfoTipsIconDelegate

    private val editUserInfoTipsTextViewDelegate = lazy {
        findViewById<TextView>(ResIds.editUserInfoTipsText)
    }
    private val editUserInfoTipsTextView by editUserInfoTipsTextViewDelegate

    private val editUserInfoTipsViewDelegate = lazy {
        findViewById<View>(ResIds.editUserInfoTipsContainer)
    }
    private val editUserInfoTipsView by editUserInfoTipsViewDelegate

    private val shadowDividerDelegate = lazy {
        findViewById<View>(UserResIdsC.shadowDivider)
    }
    private val shadowDivider by shadowDividerDelegate

    private val vipDescFlagDelegate = lazy {
        findViewById<View>(UserResIdsC.vipDescFlag)
    }
    private val vipDescFlag by vipDescFlagDelegate

    private val userCertificationDelegate = lazy {
        findViewById<TextView>(UserResIdsC.userCertification)
    }
    private val userCertification by userCertificationDelegate

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        super.initView()
        (mUserDataBar as? GuestUserDataBarNew)?.setPublishAreaVisibility(View.GONE)
        mDesc?.setCustomeMoreColor(
            AppUtil.getColor(AttrRes2.attrGroup4Sub6),
            AppUtil.getColor(AttrRes2.attrGroup1Sub5),
        )
    }

    override fun setLoginUI(info: GuestInfo) {
        super.setLoginUI(info)
        setUserCertification(info)
        ViewUtils.setVisibleOrGone(shadowDivider, true)
    }

    override fun setUnLoginUi() {
        super.setUnLoginUi()
        ViewUtils.setVisibleOrGone(shadowDivider, false)
    }

    override fun getLayoutResID(): Int {
        return UserLayouts.userGuestHeaderView
    }

    private fun setUserCertification(info: GuestInfo) {
        // The container is shown first so that the controller's unavailable callback can hide it
        // again afterwards.
        ViewUtils.setVisibleOrGone(mFocusBtnContainer, true)
        controller.bindCertEntrance(info, userCertification, object : GuestVipAuthController.CertUnavailableCallback {
            override fun onCertUnavailable() {
                ViewUtils.setVisibleOrGone(mFocusBtnContainer, false)
            }
        })
    }

    /**
     * No GuestInfo is passed to the controller here, so it relies on the info stored through
     * setGuestInfo.
     */
    override fun setVip(info: GuestInfo) {
        controller.bindVipIcon(mPortraitView.vipTag, mPortraitView.vipTagLottie)
        controller.bindVipDesc(mBigVDesc, vipDescFlag)
    }

    override fun getExtraIdentifyHeight(): Int {
        // While the divider is shown, its height and bottom margin are added; for example, a 2 px
        // divider with an 8 px margin adds 10 px to the base value.
        return super.getExtraIdentifyHeight() + if (shadowDivider.isShown) {
            shadowDivider.height + ViewUtils.getBottomMargin(shadowDivider)
        } else {
            0
        }
    }

    override fun setData(info: GuestInfo, flag: Boolean, activity: GuestActivity, source: String, item: Item) {
        // Storing the info before the base setData means any controller calls made during that
        // setup see the current user.
        controller.setGuestInfo(info)
        super.setData(info, flag, activity, source, item)
        refreshUserInfoAuditResult(info)
    }

    /**
     * Stores the info, then hides the banner if this exact message was already marked shown;
     * otherwise it shows the text. Tapping the icon marks the message and hides the banner, so a
     * different message text appears again.
     */
    override fun refreshUserInfoAuditResult(mGuestInfo: GuestInfo) {
        val guestInfo = mGuestInfo
        this.mGuestInfo = guestInfo
        editUserInfoTipsView.run {
            if (UserInfoTipsPrefs.isTipShown(guestInfo.userInfoCheckMsg)) {
                visibility = View.GONE
            } else {
                editUserInfoTipsTextView.text = guestInfo.userInfoCheckMsg
                editUserInfoTipsIcon.setOnClickListener {
                    UserInfoTipsPrefs.markTipShown(guestInfo.userInfoCheckMsg)
                    editUserInfoTipsView.visibility = View.GONE
                }
                visibility = View.VISIBLE
            }
        }
    }
}
