/*
 * Shows the SMS verification-code step of phone login or binding, with the target number, a resend
 * countdown and a six-digit code input. Submitting calls PhoneAccountController.loginByPhoneCode
 * with a TokenResultCallback. That callback then either runs the full phone login through
 * LoginResultCallback or, in bind mode, saves login info and reports back through sendBack.
 * Resending first opens a ticket activity with request code 1002; the host must pass the returned
 * ticket JSON to requestVerCodeNum, whose outcome arrives through SendCodeCallback at
 * dealResponse. The countdown counter repeatNum is shared by RepeatRunnable, the resend click and
 * the modify button.
 */
package com.tencent.news.login.module.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.login.module.LoginAnimResIds
import com.tencent.news.login.module.LoginColorResIds
import com.tencent.news.login.module.LoginViewResIds
import com.tencent.news.login.module.view.service.LoginTipHost
import com.tencent.news.oauth.model.Ticket
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.bind.BindLoginCompat
import com.tencent.news.oauth.phone.controller.CommonResultListener
import com.tencent.news.oauth.phone.controller.LoginTipsHelper
import com.tencent.news.oauth.phone.controller.LoginWithPhoneCallback
import com.tencent.news.oauth.phone.controller.OnGetPhoneNumListener
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.controller.PhoneLoginCallback
import com.tencent.news.oauth.phone.controller.SendVerifyCodeCallback
import com.tencent.news.oauth.phone.model.CommonResult
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.GsonUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * Subclasses can replace the default verify and resend click handling by returning non-null
 * listeners from the two open getters.
 */
open class LoginWithVerCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each tick shows 60 - repeatNum, increments repeatNum and reposts itself after one second.
     * Starting from repeatNum = 1, the ticks show (59) down to (1), when repeatNum is 60. The next
     * tick computes 0, restores the plain label and enabled color, resets repeatNum to 0 and
     * removes pending posts.
     */
    inner class RepeatRunnable : Runnable {
        override fun run() {
            val num = 60 - repeatNum
            var color: Int? = null
            when {
                (num == 0) -> {
                    repeatFetch?.setText("重新发送")
                    color = context?.resources?.getColor(ResColors.resendEnabledColor)
                    color?.let { ViewUtils.setTextColorValue(repeatFetch, it) }
                    repeatNum = 0
                    repeatRunnable?.let { repeatHandler.removeCallbacks(it) }
                }
                else -> {
                    repeatFetch?.setText("重新发送" + " (" + num + ")")
                    color = context?.resources?.getColor(LoginAnimResIds.animationPrimary)
                    color?.let { ViewUtils.setTextColorValue(repeatFetch, it) }
                    repeatNum++
                    repeatRunnable?.let { repeatHandler.postDelayed(it, 1000) }
                }
            }
        }
    }

    //重新发送按钮
    private var repeatFetch: TextView? = null
        set

    //重新发送间隔
    private var repeatNum = 1

    //进度条
    private var progressBar: ProgressBar? = null
        set


    //”已发送至“ + 号码
    private var phoneDesc: TextView? = null
        set

    //验证码输入框
    var verCodeView: VerCodeEditText? = null
        set

    //提示文案
    private var errorText: TextView? = null
        set

    //登录/验证按钮
    var loginBtn: LinearLayout? = null
        set

    //登录/验证按钮文案
    var loginText: TextView? = null
        set

    var modifyBtn: IconFontView? = null
        set

    //是否为重新登录
    var isReAuth: Boolean = false
        set

    //是否为登录态
    private var isBind = false

    var showTips = true
        set

    //是否需要发送绑定事件，供外部使用
    var needPostBindEvent = false
        set

    private var repeatRunnable: RepeatRunnable? = null

    //修改号码、登录完成等结果回调
    var sendBack: ((isModify: Boolean, authComplete: Boolean) -> Unit)? = null

    /**
     * Bound to the main looper, so countdown ticks update the views on the UI thread; posting and
     * removal both go through this one handler.
     */
    val repeatHandler = Handler(Looper.getMainLooper())

    /**
     * Every assignment updates the description, focuses the input and opens the keyboard after 50
     * ms, and posts a countdown tick one second later. This is how the first countdown starts.
     */
    var phoneNum: String? = null
        set(num) {
            field = num
            phoneDesc?.text = "已发送至 $num"
            verCodeView?.postDelayed(
                {
                    ScreenUtils.requestFocusAndShowKeyboard(context, verCodeView)
                    verCodeView?.requestFocus()
                }, 50
            )
            repeatRunnable?.run { repeatHandler.postDelayed(this, 1000) }
        }

    /**
     * The idle button label that the setBtnStatus calls restore after each loading state; setBind
     * rewrites it.
     */
    var btnText: String = "登录"

    /**
     * Views must be looked up before initListener runs, because the listeners are attached to
     * them.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LoginColorResIds.loginWithVerCodeLayout, this, true)
        phoneDesc = findViewById(LoginViewResIds.phoneDesc)
        verCodeView = findViewById(LoginViewResIds.verCodeInput)
        errorText = findViewById(LoginViewResIds.errorText)
        errorText?.visibility = View.GONE
        loginBtn = findViewById(LoginViewResIds.loginBtn)
        loginText = findViewById(LoginViewResIds.loginText)
        progressBar = findViewById(LoginViewResIds.progressBar)
        repeatFetch = findViewById(LoginViewResIds.repeatFetch)
        modifyBtn = findViewById(LoginViewResIds.modifyBtn)
        TouchAreaUtils.expandTouchAreaBy(modifyBtn, DimenUtils.getDimenPixels(ResourceIds.touch_expand_size))
        initListener()
        verCodeView?.requestFocus()
        repeatRunnable = RepeatRunnable()
        verCodeView?.applyTextFont()
        setReport()
    }

    private fun initListener() {
        // Because let returns a non-null Unit, the default handler is installed only when the
        // subclass getter returns null.
        getVerifyClickListener()?.let {
            loginBtn?.setOnClickListener(it)
        } ?: kotlin.run {
            loginBtn?.setOnClickListener {
                val code = verCodeView?.text.toString()
                // Only a code of exactly six characters passes; anything else just shows a toast.
                if (code.length == 0 || code.length != 6) {
                    TipDisplay.showToast("验证码错误", 0)
                } else if (phoneNum?.isNotEmpty() == true) {
                    val btnText = when {
                        isBind -> {
                            LoginTipsHelper.getActionText(isReAuth) + "中..."
                        }
                        else -> {
                            "登录中..."
                        }
                    }
                    // Passing VISIBLE shows the spinner and disables the button, so the code
                    // cannot be submitted twice while the request runs.
                    setBtnStatus(btnText, View.VISIBLE)
                    PhoneAccountController.loginByPhoneCode(
                        6, code, phoneNum!!,
                        LoginWithPhoneCallback(TokenResultCallback(), false, isReAuth)
                    )
                }
            }
        }
        getResendClickListener()?.let {
            repeatFetch?.setOnClickListener(it)
        } ?: kotlin.run {
            repeatFetch?.setOnClickListener {
                when {
                    // This branch is checked first, so a click during the countdown only shows a
                    // toast, even when a number is set.
                    repeatNum != 0 -> {
                        TipDisplay.showToast("请稍后再试", 0)
                    }

                    phoneNum != null -> {
                        //获取验证码票据
                        RouterFacade.requestFromString(context, "/phone/verCode/ticket/activity")
                            .setRequestCode(1002)
                            .go()
                    }
                }
            }
        }
        verCodeView?.setOnVerCodeChangedListener(
            object : LoginTipHost {
                override fun showTip(
                    text: CharSequence?,
                    beforePos: Int,
                    afterPos: Int,
                    cursorPos: Int
                ) {
                    // Any edit clears a visible error and restores the normal underline color.
                    // Text shorter than six characters disables the button until updateTip enables
                    // it again.
                    if (errorText?.visibility == View.VISIBLE) {
                        errorText?.visibility = View.GONE
                        verCodeView?.setBottomSelectedColor(
                            ResColors.verCodeLineNormalColor
                        )
                    }
                    if (text == null || text.length < 6) {
                        loginBtn?.isEnabled = false
                    }
                }

                override fun updateTip(text: CharSequence?) {
                    loginBtn?.isEnabled = true
                }
            }
        )
        // Stops the countdown and sets repeatNum to 0 so resend is allowed later, clears the
        // input, and reports a modify request through sendBack(true, false).
        modifyBtn?.setOnClickListener {
            repeatNum = 0
            repeatRunnable?.let { repeatHandler.removeCallbacks(it) }
            verCodeView?.setText("")
            sendBack?.invoke(true, false)
        }
    }

    fun setReport() {
        loginBtn?.reportExposureOnce("em_login_mobile_check", true)
    }

    @VisibleForTesting
    fun dealResponse(succ: Boolean, result: CommonResult?) {
        setBtnStatus(btnText, View.GONE)
        if (succ) {
            verCodeView?.setText("")
            setBtnStatus(btnText, View.GONE, false)
            repeatRunnable?.let { repeatHandler.postDelayed(it, 1000) }
            TipDisplay.showToast("发送成功", 0)
        } else {
            TipDisplay.showToast("发送失败", 0)
            LogFacade.warnMessage(
                "TNLoginWithPhone",
                " ver code page get ver code error, info :" + result?.info
            )
        }
    }

    /**
     * Does nothing without a phoneNum. If the JSON does not parse to a Ticket, null randstr and
     * ticket values are passed on.
     */
    fun requestVerCodeNum(ticketJson: String) {
        phoneNum?.apply {
            val ticket: Ticket? = GsonUtils.fromJson(ticketJson, Ticket::class.java)
            setBtnStatus("发送中...", View.VISIBLE)
            PhoneAccountController.sendSmsCode(
                this, ticket?.randstr,
                ticket?.ticket, SendVerifyCodeCallback(SendCodeCallback())
            )
        }
    }

    /**
     * In bind mode the label comes from LoginTipsHelper for the re-auth flag; otherwise it is the
     * plain login text. The button is reset to idle and disabled.
     */
    fun setBind(isBind: Boolean, isReAuth: Boolean) {
        this.isBind = isBind
        this.isReAuth = isReAuth
        this.btnText = if (isBind) {
            LoginTipsHelper.getActionText(isReAuth)
        } else {
            "登录"
        }
        setBtnStatus(btnText, View.GONE, false)
    }

    /**
     * The button is enabled exactly when the spinner is not VISIBLE.
     */
    fun setBtnStatus(text: String, off: Int) {
        setBtnStatus(text, off, off != View.VISIBLE)
    }

    fun showWrongTips() {
        errorText?.visibility = View.VISIBLE
        verCodeView?.setBottomSelectedColor(ResColors.verCodeLineErrorColor)
    }

    fun setBtnStatus(text: String, off: Int, enable: Boolean) {
        progressBar?.visibility = off
        loginText?.text = text
        loginBtn?.isEnabled = enable
    }

    open fun getResendClickListener(): OnClickListener? {
        return null
    }

    open fun getVerifyClickListener(): OnClickListener? {
        return null
    }

    /**
     * Receives the outcome of exchanging the code. In login mode it clears needPostBindEvent and
     * runs the full phone login. In bind mode it saves the current login info, sets
     * needPostBindEvent and reports sendBack(false, false).
     */
    inner class TokenResultCallback : OnGetPhoneNumListener {
        override fun onGetPhoneNum(phone: String) {
            if (!isBind) {
                needPostBindEvent = false
                PhoneAccountController.login(
                    PhoneLoginCallback(
                        LoginResultCallback(
                            this@LoginWithVerCodeView
                        ), isBind, isReAuth,
                        "mobile_verification_code"
                    )
                )
            } else {
                val loginInfo = PhoneLoginHelper.getLoginInfo()
                BindLoginCompat.saveLoginInfo(loginInfo)
                needPostBindEvent = true
                sendBack?.invoke(false, false)
            }
        }

        /**
         * Provider errors restore the button from its loading state so the user can try again.
         */
        override fun onProviderWrong(code: Int) {
            setBtnStatus(btnText, View.GONE)
        }

        /**
         * Restores the button, logs and toasts the failure, and shows the error text with the
         * error underline color.
         */
        override fun onGetError(errorHint: String?) {
            setBtnStatus(btnText, View.GONE)
            LogFacade.warnMessage("TNLoginWithPhone", "验证码换token失败")
            TipDisplay.showToast("登录失败", 0)
            showWrongTips()
        }

        inner class LoginResultCallback(private val view: LoginWithVerCodeView) :
            CommonResultListener {
            /**
             * A failure shows the server's error tip if it is non-empty, else a message derived
             * from result.ret. Success saves the last login type and reports sendBack(false,
             * true). The button is restored in both cases.
             */
            override fun onResult(succ: Boolean, result: CommonResult?) {
                if (!succ) {
                    val errorTips = result?.getErrorTipsInfo() ?: ""
                    when {
                        errorTips.isNotEmpty() -> {
                            TipDisplay.showToast(errorTips, 0)
                        }
                        else -> {
                            TipDisplay
                                .showToast(LoginTipsHelper.getLoginErrorMessage(result?.ret), 0)
                        }
                    }
                } else {
                    PrefsHelper.saveLastLoginType(6)
                    sendBack?.invoke(false, true)
                }
                view.setBtnStatus(btnText, View.GONE)
            }
        }
    }

    /**
     * Passes the send-code result on to dealResponse.
     */
    inner class SendCodeCallback : CommonResultListener {
        override fun onResult(succ: Boolean, result: CommonResult?) {
            dealResponse(succ, result)
        }
    }
}
