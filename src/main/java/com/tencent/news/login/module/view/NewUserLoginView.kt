/*
 * A login view built on QuickLoginView that offers either a phone-number quick login or QQ and
 * WeChat buttons, chosen from remote config switches and LoginBackupHelper's device state.
 * setUiByLoginType picks the path. The phone path shows a loading indicator and requests a phone
 * number asynchronously. On success it shows the number; on any error it falls back to the
 * QQ/WeChat buttons. That fallback records which buttons it displayed so the bottom area does not
 * repeat them, and the bottom area stays hidden while loading is visible.
 */
package com.tencent.news.login.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isFalse
import com.tencent.news.login.module.LoginViewResIds
import com.tencent.news.login.module.dialog.LoginDialogType
import com.tencent.news.login.module.utils.QuickLoginHelper
import com.tencent.news.oauth.newuser.LoginBackupHelper
import com.tencent.news.oauth.phone.controller.OnGetPhoneNumListener
import com.tencent.news.oauth.phone.controller.PhoneTokenHolder
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class NewUserLoginView : QuickLoginView {
    companion object {
        private const val TAG = "NewUserLoginView"
    }

    /**
     * These lateinit views are bound in initViews, so initListener, canShowBottomView and doReport
     * must run after it or they throw.
     */
    private lateinit var subRoot: ViewGroup
    private lateinit var wxBtn: ViewGroup
    private lateinit var qqBtn: ViewGroup
    private lateinit var loading: View
    /**
     * Only showQqWxRecUi sets these flags; true means that button is already in the main area.
     */
    private var qqHasShown = false
    private var wxHasShown = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)

    override fun initViews() {
        super.initViews()
        subRoot = findViewById(LoginViewResIds.newUserSubRoot)
        wxBtn = findViewById(LoginViewResIds.newUserWxBtn)
        qqBtn = findViewById(LoginViewResIds.newUserQqBtn)
        loading = findViewById(LoginViewResIds.newUserLoading)
    }

    //开关
    private fun enableNewUserLogin() = RDConfig.getSwitch("enable_new_user_login", true)

    /**
     * Phone recommendation needs both SSO phone availability in the login logic and the remote
     * flag enable_new_user_phone_login.
     */
    private fun isShowPhoneRecEnable() = mLoginLogic.canShowSSOPhone() &&
        RDConfig.getBoolean("enable_new_user_phone_login", false)

    /**
     * Phone availability alone never makes this view showable; at least one of WeChat or QQ must
     * be available, matching what the phone path falls back to.
     */
    override fun canShow(): Boolean {
        if (!enableNewUserLogin()) return false
        if (!LoginBackupHelper.isCurrentDeviceLoggedIn()) return false

        return mLoginLogic.canShowSSOWX() || mLoginLogic.canShowSSOQQ()
    }

    override fun canShowBottomView(): Boolean {
        // Keeps the bottom area hidden while the phone request is pending, since loading is
        // visible only until a callback arrives.
        return super.canShowBottomView() && (loading.visibility == View.VISIBLE).isFalse()
    }

    /**
     * Suppresses the bottom QQ or WeChat entry when that button is already shown in the main area,
     * so the same option never appears twice.
     */
    override fun canShowQQInBottom(): Boolean = super.canShowQQInBottom() && qqHasShown.not()
    override fun canShowWxInBottom(): Boolean = super.canShowWxInBottom() && wxHasShown.not()

    override fun getDialogType(): LoginDialogType {
        return LoginDialogType.TYPE_NEW_USER_LOGIN
    }

    override fun initListener() {
        mQuickLoginBtn.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            mLoginLogic.doNewUserPhoneLogin()
            EventCollector.getInstance().onViewClicked(it)
        }
        wxBtn.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // The argument is 1 for the WeChat button and 0 for the QQ button.
            mLoginLogic.tryToBindLoginOnClick(1)
            EventCollector.getInstance().onViewClicked(it)
        }
        qqBtn.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            mLoginLogic.tryToBindLoginOnClick(0)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * When the device has switched social accounts and has bind ids, QQ/WeChat is shown. Otherwise
     * the phone UI is tried if enabled, else QQ/WeChat. For example, with no switch and the phone
     * flag off, QQ/WeChat is shown.
     */
    override fun setUiByLoginType() {
        if (LoginBackupHelper.isDeviceSwitchedSocial()) {
            if (LoginBackupHelper.hasBindIdsForLogin()) {
                // 走 QQWX 逻辑
                showQqWxRecUi()
            } else {
                if (isShowPhoneRecEnable()) {
                    // 走手机号登录逻辑
                    tryToShowPhoneRecUi()
                } else {
                    // 走 QQWX 逻辑
                    showQqWxRecUi()
                }
            }
        } else {
            if (isShowPhoneRecEnable()) {
                tryToShowPhoneRecUi()
            } else {
                showQqWxRecUi()
            }
        }
    }

    private fun tryToShowPhoneRecUi() {
        logF("enter tryToShowPhoneRecUi")
        // The loading indicator stays up and the quick info area stays hidden until the phone
        // request calls back.
        setLoadingVisible(true)
        ViewUtils.setVisibleOrGone(mQuickInfoArea, false)
        reportEvent("ev_mobile_obtain", mapOf<String?, Any?>("obtain_progress" to "initiate"))
        // Each of the three callbacks ends loading: success through showPhoneLoginUi, both
        // failures through showQqWxRecUi.
        PhoneTokenHolder.requestPhoneLogin(object : OnGetPhoneNumListener {
            override fun onGetPhoneNum(phone: String) {
                showPhoneLoginUi(phone)
                QuickLoginHelper.reportObtainResult(true)
            }

            override fun onGetError(msg: String?) {
                // 降级到 QQWX
                showQqWxRecUi()
                QuickLoginHelper.reportObtainResult(false, msg)
            }

            override fun onProviderWrong(errorCode: Int) {
                showQqWxRecUi()
                // The provider error code is appended to the reported message, e.g.
                // onProviderWrong3.
                QuickLoginHelper.reportObtainResult(false, "onProviderWrong$errorCode")
            }
        })
    }

    open fun setLoadingVisible(visibility: Boolean) {
        ViewUtils.setVisibleOrGone(loading, visibility)
    }

    //  显示qq和微信
    private fun showQqWxRecUi() {
        logF("enter showQqWxRecUi")
        setLoadingVisible(false)
        ViewUtils.setVisibleOrGone(subRoot, true)
        ViewUtils.setVisibleOrGone(mQuickInfoArea, false)
        ViewUtils.setVisibleOrGone(wxBtn, mLoginLogic.canShowSSOWX())
        ViewUtils.setVisibleOrGone(qqBtn, mLoginLogic.canShowSSOQQ())
        // When QQ is the only button visible, its top margin is set to 0.
        if (!mLoginLogic.canShowSSOWX() && mLoginLogic.canShowSSOQQ()) {
            ViewUtils.setTopMargin(qqBtn, 0)
        }
        // The flags are set before updateLoginBottomViewsUi so canShowQQInBottom and
        // canShowWxInBottom already see the buttons as shown.
        qqHasShown = mLoginLogic.canShowSSOQQ()
        wxHasShown = mLoginLogic.canShowSSOWX()
        updateLoginBottomViewsUi()
    }

    private fun logF(msg: String) {
        com.tencent.news.utils.LogUtils.logInfo(TAG, msg)
    }

    // 显示手机号登录框
    private fun showPhoneLoginUi(info: String) {
        logF("enter showPhoneLoginUi $info")
        super.updatePhoneLoginUi()
        // Loading is hidden before updateLoginBottomViewsUi, otherwise canShowBottomView would
        // still return false.
        setLoadingVisible(false)
        ViewUtils.setTextValue(mQuickPhoneMask, info)
        ViewUtils.setVisibleOrGone(mQuickLastLoginTipInBtn, false)
        updateLoginBottomViewsUi()
        PageReport.traversePage(
            this
        )
    }

    override fun doReport() {
        super.doReport()
        wxBtn.reportExposureOnce("em_login_wx", false, null)
        qqBtn.reportExposureOnce("em_login_qq", false, null)
    }

    /**
     * Exposure reporting is turned on for the quick login button, using the element id below.
     */
    override fun enableQuickLoginBtnExposure() = true

    override fun getQuickLoginBtnElementId(): String = "em_mobile_login"
}
