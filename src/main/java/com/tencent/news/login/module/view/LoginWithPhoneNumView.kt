/*
 * Shows a login panel inside a LinearLayout: one-tap phone login or phone binding, plus QQ, WeChat
 * and Huawei icons, all driven by a LoginPresenterImpl. doInit must be called before anything
 * else. It creates the presenter, looks up the child views and click handlers, sets texts and
 * visibility from the bundle, and then registers exposure reports. A tap on an icon goes through
 * doLogin, which saves the request and starts login only when the privacy box is ticked.
 * retryLogin later ticks the box and replays the saved request.
 */
package com.tencent.news.login.module.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.log.LogFacade
import com.tencent.news.login.module.api.LoginAvailabilityChecker
import com.tencent.news.login.module.LoginColorResIds
import com.tencent.news.login.module.LoginViewResIds
import com.tencent.news.login.module.utils.LoginUtils
import com.tencent.news.oauth.common.LoginUiCallback
import com.tencent.news.oauth.phone.controller.LoginTipsHelper
import com.tencent.news.oauth.presenter.LoginPresenterImpl
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.BaseActivity

/**
 * 手机号登录
 */
class LoginWithPhoneNumView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Starts in login mode and is overwritten from the bundle in checkIntent. Any value other than
     * "phone_dialog_type_login" selects the bind texts, but setReport skips reporting only for
     * "phone_dialog_type_bind".
     */
    @VisibleForTesting
    var type: String = "phone_dialog_type_login"
    /**
     * Assigned only in doInit, so calling getLoginPresenter earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: LoginPresenterImpl

    @VisibleForTesting
    lateinit var root: View // 根视图
    private lateinit var verCodeLogin: ImageView // 获取验证码进行登录
    private lateinit var wxLogin: ImageView // 微信登录
    private lateinit var qqLogin: ImageView // qq登录
    private lateinit var hwLogin: ImageView // 华为登录
    lateinit var phoneView: LoginWithGetPhoneNumView // 获取手机号界面
    private lateinit var loginIconContainer: LinearLayout // qq、微信、华为
    private lateinit var loginIconTips: TextView // qq、微信、华为
    private lateinit var close : IconFontView // 获取手机号界面关闭
    /**
     * loginBundle and bindLoginType hold the last icon login request so retryLogin can replay it.
     * The -1 default means no request has been made yet.
     */
    private var loginBundle: Bundle? = null
    private var from: Int = -1
    private var bindLoginType: Int = -1
    private var activity: BaseActivity? = null

    init {
        // Inflating with attachToRoot true adds the layout to this view, which is why initViews
        // can find its children through findViewById.
        LayoutInflater.from(context).inflate(LoginColorResIds.resourceId008, this, true)
        // In any other context activity stays null, and then closing or finishing the phone flow
        // does nothing.
        if(context is BaseActivity) {
            activity = context
        }
    }

    /**
     * Must run after initViews because it writes to lateinit views. A null bundle keeps the
     * defaults: the current type, tips shown, not binding, from -1, and icon visibility unchanged.
     */
    private fun checkIntent(bundle: Bundle?) {
        var loginHint = true
        var isBind = false
        var isReAuth = false
        if(bundle != null) {
            type = bundle.getString("phone_dialog_type", "phone_dialog_type_login")
            loginHint = bundle.getBoolean("com.tencent.news.login_is_show_tips", true)
            isBind = bundle.getBoolean("phone_login_is_bind_key", false)
            isReAuth = bundle.getBoolean("isReAuth", false)
            from = bundle.getInt("com.tencent.news.login_from", -1)
            bundle.getBoolean("login_privacy_allowed", false)
            phoneView.bundle = bundle
            checkViewVisibleBySupportType(bundle)
        }
        // 普通 手机号登录
        if(type == "phone_dialog_type_login") {
            loginIconContainer.visibility = View.VISIBLE
            loginIconTips.visibility = View.VISIBLE
            phoneView.setTitle(from)
            phoneView.loginWithOtherPhone?.visibility = View.VISIBLE

            phoneView.getPhoneNum?.text = "本机号码一键登录"
            phoneView.loginWithOtherPhone?.text = "其他手机号登录"
        }
        // 绑定手机号
        else {
            loginIconContainer.visibility = View.GONE
            loginIconTips.visibility = View.GONE
            // The same action word, chosen by isReAuth, is used to build the title, the
            // other-number link and the confirm button.
            val action = LoginTipsHelper.getActionText(isReAuth)
            phoneView.title?.text = action + "手机号"
            phoneView.loginWithOtherPhone?.visibility = View.VISIBLE
            phoneView.loginWithOtherPhone?.text = action + "其他号码"
            phoneView.getPhoneNum?.text = "确认" + action

        }
        phoneView.showTips = loginHint
        phoneView.setIsBind(isBind, isReAuth)
        // When provider protocol text must be shown, the box starts unticked so the user has to
        // agree. Otherwise it starts ticked.
        if (phoneView.privacyCheckBox.getNeedProviderProtocolText()) {
            phoneView.privacyCheckBox.setChecked(false)
        } else {
            phoneView.privacyCheckBox.setChecked(true)
        }
    }

    private fun checkViewVisibleBySupportType(bundle: Bundle?) {
        // The LoginUtils checks take an Intent, so the bundle extras are copied into a new Intent
        // that is used only for these checks.
        val intent = Intent()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        val isQQAvailable = LoginUtils.isQqLoginIntentAllowed(intent)
        val wxisAvailable = LoginUtils.isLoginAllowedByIntent(intent)
        val isHWAvailable = LoginUtils.isOemLoginRequested(intent)
        qqLogin.visibility = if(isQQAvailable) View.VISIBLE else View.GONE
        wxLogin.visibility = if(wxisAvailable) View.VISIBLE else View.GONE
        hwLogin.visibility = if(isHWAvailable) View.VISIBLE else View.GONE
        verCodeLogin.visibility = View.GONE // 验证码登录
    }

    // 各种方式的登录（4: 华为, 1: 微信, 0: QQ）
    private fun doLogin(type: Int, loginBundle: Bundle?) {
        // Any other type is ignored. This includes the -1 that retryLogin passes when no icon has
        // been tapped.
        if (type == 4 || type == 1 || type == 0) {
            this.loginBundle = loginBundle
            this.bindLoginType = type
            LogFacade.warnMessage("LoginWithPhoneNumView", "doLogin bindLoginType: $bindLoginType; loginBundle: $loginBundle")
            // 是否隐私勾选
            if (!phoneView.privacyCheckBox.getCheckBox().isChecked) {
                Services.get(LoginAvailabilityChecker::class.java)?.canLogin(context)
                return
            }
            presenter.startLogin(type, loginBundle)
        } else {
            return
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews(bundle: Bundle?) {
        root = findViewById(LoginViewResIds.resourceId101)
        verCodeLogin = root.findViewById(LoginViewResIds.resourceIdVerCodeLogin)

        wxLogin = root.findViewById(LoginViewResIds.resourceId088)
        // Each icon uses the bundle given to doInit, so every login request carries the same
        // extras.
        wxLogin.setOnClickListener {
            doLogin(1, bundle)
        }
        qqLogin = root.findViewById(LoginViewResIds.resourceId086)
        qqLogin.setOnClickListener {
            doLogin(0, bundle)
        }
        hwLogin = root.findViewById(LoginViewResIds.resourceId082)
        hwLogin.setOnClickListener {
            doLogin(4, bundle)
        }
        phoneView = root.findViewById(LoginViewResIds.resourceId077)
        // The flag means success. When it is true, result 101010 is set before the host activity
        // quits.
        phoneView.callBack = {
            if (it) {
                activity?.setResult(101010)
            }
            activity?.quitActivity()
        }
        phoneView.dismissAction = {
            activity?.quitActivity()
        }

        loginIconContainer = root.findViewById(LoginViewResIds.resourceId100)
        loginIconTips = root.findViewById(LoginViewResIds.resourceId059)
        close = root.findViewById(LoginViewResIds.resourceId078)
        close.setOnClickListener {
            activity?.quitActivity()
        }
    }

    private fun setReport() {
        if(type != "phone_dialog_type_bind") {
            // verCodeLogin reports its exposure once, with mobile_type "other". The three icons
            // use full exposure reporting.
            verCodeLogin.reportExposureOnce("em_login_mobile", false) {
                it.putParam("mobile_type","other")
            }
            wxLogin.reportExposureFull("em_login_wx", false)
            qqLogin.reportExposureFull("em_login_qq", false)
            hwLogin.reportExposureFull("em_login_hw", false)
        }

    }
    /**
     * The order matters: the presenter and views must exist before checkIntent and setReport touch
     * them.
     */
    fun doInit(bundle: Bundle?) {
        // Throws ClassCastException if the hosting context does not implement LoginUiCallback.
        presenter = LoginPresenterImpl(context as LoginUiCallback)
        initViews(bundle)
        checkIntent(bundle)
        setReport()
    }

    fun getLoginPresenter() = presenter

    @SuppressLint("VisibleForTests")
    fun retryLogin() {
        // Does nothing when the box is already ticked. Otherwise it ticks the box and then replays
        // whichever login was blocked.
        if (!phoneView.privacyCheckBox.getCheckBox().isChecked) {
            phoneView.privacyCheckBox.getCheckBox().isChecked = true

            LogFacade.warnMessage("LoginWithPhoneNumView", "retryLogin bindLoginType: $bindLoginType; loginBundle: $loginBundle" +
                    "; phoneView.bindLoginType: ${phoneView.bindLoginType}")
            // Type 8 on phoneView marks that its own button was pressed. It is reset to -1
            // afterwards so a later retry does not replay it.
            if (phoneView.bindLoginType == 8) {
                phoneView.dealLoginBtn()
                phoneView.bindLoginType = -1
            } else {
                doLogin(bindLoginType, loginBundle)
            }
        }
    }

    companion object {
        private const val TAG = "LoginWithPhoneNumView"
    }
}
