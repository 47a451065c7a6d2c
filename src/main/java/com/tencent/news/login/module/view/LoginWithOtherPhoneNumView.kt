/*
 * Shows a phone number field with a button that asks for an SMS verification code, and restyles
 * the underline and the hint below it as the user types. A button click checks the number again
 * and, once the privacy box is ticked, reports it through sendBack with an empty number and true.
 * requestVerCodeWithTicket takes a ticket JSON and sends the SMS request. Its result goes through
 * PhoneVerifyCallback into dealResponse, which clears the field, restores the button and, on
 * success, calls sendBack again with the number and false.
 */
package com.tencent.news.login.module.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.tencent.news.LayoutResIds
import com.tencent.news.PrivacyCheckBox
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.isTrue
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.login.LoginHandler
import com.tencent.news.login.module.LoginColorResIds
import com.tencent.news.login.module.LoginLayoutResIds
import com.tencent.news.login.module.LoginViewResIds
import com.tencent.news.login.module.api.LoginAvailabilityChecker
import com.tencent.news.oauth.model.Ticket
import com.tencent.news.oauth.phone.controller.CommonResultListener
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.controller.SendVerifyCodeCallback
import com.tencent.news.oauth.phone.model.CommonResult
import com.tencent.news.oauth.phone.model.GetCarrierUrlData
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.LogUtil
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

private const val TAG: String = "TNLoginWithPhone"

/**
 * 其他手机号登录 视图
 */
class LoginWithOtherPhoneNumView : LinearLayout {

    val rootLayout: RelativeLayout
    /**
     * Hint shown in bottomDesc while the number is invalid; successTips is shown in the normal
     * state.
     */
    var errorTips: String = "请输入正确手机号"
    var successTips: String = "未注册的手机号验证通过后将自动注册"
    var verCodeText: TextView? = null
    var phoneNum: EditText? = null
    var verCodeBtn: LinearLayout? = null
    var verCodeProgress: ProgressBar? = null
    val privacyCheckBox: PrivacyCheckBox
    var labelText: TextView? = null
    /**
     * True only between showErrorTips and the next resetTipsBg, so the watcher restores the normal
     * hint only when an error is actually on screen.
     */
    var hadShowError = false
    var bottomDesc: TextView? = null
    var line: View? = null

    @JvmField
    var bindLoginType = -1;

    /**
     * Receives ("", true) when a valid number is submitted with the privacy box ticked, and
     * (number, false) after the SMS request returns ret "0".
     */
    var sendBack: ((phoneNum: String, hasVerifyCode: Boolean) -> Unit)? = null
    var carrierData: GetCarrierUrlData? = null

    /**
     * Init blocks run after whichever secondary constructor has called super, so context is ready
     * for inflation and the non-null vals are assigned before use.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LoginColorResIds.otherPhoneNumView, this, true)
        rootLayout = findViewById(ResIds.rootLayout)
        verCodeText = findViewById(LoginViewResIds.verCodeText)
        phoneNum = findViewById(LoginViewResIds.phoneNum)
        verCodeBtn = findViewById(LoginViewResIds.verCodeBtn)
        verCodeBtn?.setBackgroundResource(LoginLayoutResIds.layoutPrimary)
        verCodeProgress = findViewById(LoginViewResIds.verCodeProgress)
        verCodeProgress?.visibility = GONE
        verCodeText?.text = "获取短信验证码"
        privacyCheckBox = findViewById(ResIds.privacyCheckBox)
        labelText = findViewById(ResIds.labelText)
        bottomDesc = findViewById(ResIds.bottomDesc)
        line = findViewById(ResIds.line)
        phoneNum?.applyTextFont()
        findViewById<TextView>(LoginViewResIds.fontText).applyTextFont()

        // Records one exposure event for the button, tagged with mobile_type "other".
        verCodeBtn?.reportExposureOnce("em_login_mobile", false) {
            it.addParam("mobile_type", "other")
        }
        initListener()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initListener() {
        phoneNum?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(str: Editable?) {
                // Only an 11-character input is judged. A valid one restores the hint, enables the
                // button look and returns early. An invalid one shows the error and falls through
                // to the primary background. With 10 or 12 characters, any error on screen is
                // cleared and the button keeps the primary look.
                if (needCheckBtnEnable(str)) {
                    if (checkBtnEnable(str)) {
                        resetTipsBg()
                        verCodeBtn?.setBackgroundResource(LayoutResIds.btnEnabledBg)
                        return
                    } else {
                        showErrorTips()
                    }
                } else if (hadShowError) {
                    resetTipsBg()
                }
                verCodeBtn?.setBackgroundResource(LoginLayoutResIds.layoutPrimary)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The click works whatever the button's look, so doVerCodeLogin repeats the checks itself;
        // the EventCollector calls wrap it for click reporting.
        verCodeBtn?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            doVerCodeLogin()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    private fun checkBtnEnable(str: Editable?): Boolean {
        return !str.isNullOrEmpty() && DeviceIdHelper.isMobileNumber(str.toString())
    }

    private fun needCheckBtnEnable(str: Editable?): Boolean {
        // A null text gives null == 11, which is false, so nothing is checked.
        return isTrue(str?.length == 11)
    }

    inner class PhoneVerifyCallback : CommonResultListener {
        override fun onResult(isSuccess: Boolean, commonResult: CommonResult?) {
            dealResponse(isSuccess, commonResult)
        }
    }

    private fun resetTipsBg() {
        SkinUtil.setBackgroundColor(line, ResColors.lineColor)
        SkinUtil.setTextColor(bottomDesc, ResColors.descTextColor)
        bottomDesc?.text = successTips
        hadShowError = false
    }

    private fun showErrorTips() {
        val attr = ResColors.errorColor
        SkinUtil.setBackgroundColor(line, attr)
        SkinUtil.setTextColor(bottomDesc, attr)
        bottomDesc?.text = errorTips
        hadShowError = true
    }

    private fun resetBtn() {
        verCodeProgress?.visibility = GONE
        verCodeText?.text = "获取短信验证码"
    }

    @VisibleForTesting
    fun dealResponse(isSuccess: Boolean, commonResult: CommonResult?) {
        if (isSuccess) {
            // A reported success still counts only when the result code is the string "0"; any
            // other code leaves the field as it is and only returns the button from its sending state.
            val isRetOk = commonResult != null && commonResult.ret == "0"
            if (isRetOk) {
                // The number is read before the field is cleared; setText("") also fires the
                // watcher, which removes any error hint and sets the primary button look.
                val phone = phoneNum?.text?.trim()
                phoneNum?.setText("")
                resetBtn()
                sendBack?.invoke(phone.toString(), false)
            } else {
                resetBtn()
            }
        } else {
            // On failure the message is looked up through LoginHandler if that service is
            // registered, and the info is logged.
            val loginHandler: LoginHandler? = Services.get(LoginHandler::class.java)
            loginHandler?.getResultMessage(commonResult)
            LogUtil.logWarn(TAG, " other page get ver code error, info :${commonResult?.info}")
            resetBtn()
        }
    }

    fun doVerCodeLogin() {
        val phone = phoneNum?.text?.trim()
        // Example: " 13800138000 " is trimmed to 11 characters and goes on to the format check; 10
        // digits show the error tips and stop here.
        if (phone.isNullOrEmpty() || phone.length != 11 || !DeviceIdHelper.isMobileNumber(phone.toString())) {
            showErrorTips()
        } else {
            bindLoginType = 7
            // If the privacy box is unticked, sendBack is not called; the decision is passed to
            // LoginAvailabilityChecker.canLogin instead.
            if (!privacyCheckBox.getCheckBox().isChecked) {
                val loginAvailabilityChecker = Services.get(LoginAvailabilityChecker::class.java)
                loginAvailabilityChecker?.canLogin(context)
            } else {
                sendBack?.invoke("", true)
            }
        }
    }

    fun requestVerCodeWithTicket(resultUrl: String) {
        // If the JSON cannot be read into a Ticket, randstr and ticket are passed on as null.
        val ticket = GsonUtils.fromJson(resultUrl, Ticket::class.java)
        val phone = phoneNum?.text?.trim()
        PhoneAccountController.sendSmsCode(phone.toString(), ticket?.randstr,
            ticket?.ticket, SendVerifyCodeCallback(PhoneVerifyCallback()))
    }

    fun setLabelString(labelString: String?) {
        labelText?.text = labelString
    }

    /**
     * Shows the progress and the sending label; resetBtn, called from dealResponse, undoes both.
     */
    fun setSendingText() {
        verCodeProgress?.visibility = VISIBLE
        verCodeText?.text = "发送中..."
    }
}
