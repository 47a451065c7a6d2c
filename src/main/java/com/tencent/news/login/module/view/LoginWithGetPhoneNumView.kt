/*
 * Inflates a one-tap phone-number login panel that shows the locally known phone number and lets
 * the user either log in with it or open the verification-code login page. The host sets bundle
 * and callBack, then calls setIsBind, which fixes the mode, tags both buttons for exposure
 * reporting and fills in the number; setTitle reads bundle, so bundle must be set before it. A tap
 * on getPhoneNum runs dealLoginBtn, which stops if the privacy box is unchecked. Otherwise it
 * either runs PhoneAccountController.login and passes the result to callBack, or, in bind mode,
 * saves the login info and reports success at once.
 */
package com.tencent.news.login.module.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.tencent.news.PrivacyCheckBox
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.login.module.LoginLayoutResIds
import com.tencent.news.login.module.LoginViewResIds
import com.tencent.news.login.module.api.LoginAvailabilityChecker
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.bind.BindLoginCompat
import com.tencent.news.oauth.phone.controller.CommonResultListener
import com.tencent.news.oauth.phone.controller.LoginTipsHelper
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.controller.PhoneLoginCallback
import com.tencent.news.oauth.phone.model.GetCarrierUrlData
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.tip.ToastHelper2

class LoginWithGetPhoneNumView : LinearLayout {
    var callBack: ((Boolean) -> Unit)? = null
        //登录结果回调
        set(value) {
            field = value
        }
    private var carrierData: GetCarrierUrlData? = null
    var getPhoneNum: TextView? =
        null//获取手机号，登录
        set(value) {
            field = value
        }
    var loginWithOtherPhone: TextView? =
        null//其它手机号登录
        set(value) {
            field = value
        }
    var bundle: Bundle? = null
        set(value) {
            field = value
        }
    val privacyCheckBox //用户协议
            : PrivacyCheckBox
    /**
     * Set by dealLoginBtn: true only after the bind branch ran, false after the normal one-tap
     * branch.
     */
    var needPostBindEvent = false
    /**
     * Starts at -1 and becomes 8 on every dealLoginBtn call, even when the privacy check returns
     * early.
     */
    var bindLoginType = -1

    val rootLayout //窗口
            : RelativeLayout
    var showTips = false
    var title: TextView? =
        null //标题

    //手机号
    private var phoneNumView: TextView? = null

    var isReAuth = false

    //是否绑定
    private var isBind = false

    var dismissAction: (() -> Unit)? = null
        get() = field
        set(value) {
            field = value
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        bindLoginType = -1
        orientation = VERTICAL
        // Attaches the layout to this view, so the findViewById calls below look inside it; they
        // must run after this line.
        LayoutInflater.from(context).inflate(LoginLayoutResIds.loginWithGetPhoneNumLayout, this, true)
        getPhoneNum = findViewById(LoginViewResIds.getPhoneNum)
        rootLayout = findViewById(LoginViewResIds.rootLayout)
        title = findViewById(ResIds.title)
        phoneNumView = findViewById(LoginViewResIds.phoneNum)
        loginWithOtherPhone = findViewById(LoginViewResIds.loginWithOtherPhone)
        privacyCheckBox = findViewById(ResIds.privacyCheckBox)
        privacyCheckBox.setNeedProviderProtocolText(true)
        initListener()
        phoneNumView?.applyTextFont()
    }

    private fun initListener() {
        getPhoneNum?.setOnClickListener {
            this.dealLoginBtn()
        }
        loginWithOtherPhone?.setOnClickListener {
            // Both flags are written into the shared bundle before routing, so the code-login page
            // gets them as extras; when bundle is null the puts are skipped.
            bundle?.putBoolean("phone_login_ver_code_from", true)
            bundle?.putBoolean(
                "login_privacy_allowed",
                privacyCheckBox.getCheckBox().isChecked
            )
            RouterFacade.requestFromString(context, "/phone/verCode/login")
                .withFlags(0)
                .withExtras(bundle)
                .navigate()
        }
    }

    /**
     * In bind mode this tags the view with window_btn_type "yes", otherwise with mobile_type
     * "self"; the choice follows isBind as it was when setIsBind ran.
     */
    private fun reportClickForSure(view: View?) {
        if (isBind) {
            view?.reportExposureOnce("em_window_btn", false) { it.putParam("window_btn_type", "yes") }
        } else {
            view?.reportExposureOnce("em_login_mobile", false) {
                it.putParam("mobile_type", "self")
            }
        }
    }

    /**
     * Mirrors reportClickForSure for the second button, tagging "no" in bind mode and "other"
     * otherwise.
     */
    private fun reportClickForRefused(view: View?) {
        if (isBind) {
            view?.reportExposureOnce("em_window_btn", false) { it.putParam("window_btn_type", "no") }
        } else {
            view?.reportExposureOnce("em_login_mobile", false) {
                it.putParam("mobile_type", "other")
            }
        }
    }

    @VisibleForTesting
    fun dealLoginBtn() {
        bindLoginType = 8
        // With the box unchecked, no login runs; the checker service gets the context instead, and
        // nothing happens if the service lookup returns null.
        if (!privacyCheckBox.getCheckBox().isChecked) {
            Services.get(LoginAvailabilityChecker::class.java)?.canLogin(context)
            return
        }
        if (!isBind) { //普通一键登录
            needPostBindEvent = false
            PhoneAccountController.login(
                PhoneLoginCallback(
                    CommonResultListener { isSuccess, result ->
                        val msg: CharSequence = result?.getErrorTipsInfo() ?: ""
                        // A non-empty error tip from the result always wins and is shown even when
                        // showTips is false; the success literal or the message looked up from ret
                        // appears only when showTips is true.
                        if (msg.isNotEmpty()) {
                            ToastHelper2.getInstance().showWithDuration(msg, 0)
                        } else if (showTips) {
                            ToastHelper2.getInstance().showWithDuration(
                                if (isSuccess) "\u767b\u5f55\u6210\u529f" else LoginTipsHelper.getLoginErrorMessage(result?.ret),
                                0
                            )
                        }
                        // The last-login type is saved only on success, before callBack, so the
                        // host sees it already stored.
                        if (isSuccess) {
                            PrefsHelper.saveLastLoginType(6)
                        }
                        // callBack fires on every result, success or failure, after any toast.
                        callBack?.invoke(isSuccess)
                    }, isBind, isReAuth, "mobile_normal"
                )
            )
        } else { //绑定登录
            // The bind branch never calls the login controller; it stores the current login info
            // through BindLoginCompat and reports success straight away.
            val info = PhoneLoginHelper.getLoginInfo()
            BindLoginCompat.saveLoginInfo(info)
            needPostBindEvent = true
            callBack?.invoke(true)
        }
    }

    /**
     * Must run before a tap: isBind chooses the branch in dealLoginBtn, and the exposure tags set
     * here depend on it.
     */
    fun setIsBind(isBind: Boolean, isReAuth: Boolean) {
        this.isBind = isBind
        this.isReAuth = isReAuth
        //登录按钮上报
        reportClickForSure(getPhoneNum)
        reportClickForRefused(loginWithOtherPhone)
        val info = PhoneLoginHelper.getLoginInfo()
        // When no login info exists, the number view keeps whatever text the layout gave it.
        if (info != null) {
            phoneNumView?.setText(info.phone_num)
        }
    }

    fun setTitle(type: Int) {
        var titleStr = ""
        // A non-empty guide word in bundle overrides the type; a null bundle or empty word falls
        // through to the type switch.
        val guideWord = bundle?.getString("login_guide_word", "")
        if (!guideWord.isNullOrEmpty()) {
            title?.text = guideWord
            return
        }
        // For example, type 47 with no guide word picks the second literal, type 2 the first, and
        // any other value such as 0 the third.
        when (type) {
            2 -> {
                titleStr = "\u4e00\u952e\u767b\u5f55\uff0c\u53d1\u8868\u4f60\u7684\u6001\u5ea6"
            }
            47 -> {
                titleStr = "\u4e00\u952e\u767b\u5f55\uff0c\u53d1\u5e03\u4f60\u7684\u521b\u4f5c"
            }
            else -> {
                titleStr = "\u4e00\u952e\u767b\u5f55\uff0c\u53d1\u73b0\u66f4\u591a\u7cbe\u5f69"
            }
        }
        title?.text = titleStr
    }
}
