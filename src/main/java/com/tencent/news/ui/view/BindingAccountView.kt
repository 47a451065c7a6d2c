/*
 * Renders the user's bound phone number and third-party account on the account settings screen,
 * and lets the user start a bind or unbind the phone. The init block inflates the layout and
 * renders at once. When attached, the view subscribes to login events and BindLoginParams events
 * so it re-renders itself. doUpdate shows the view, and the optional header view, only for an
 * available main account that is not on the Huawei OEM build. It then refreshes the phone row, the
 * third-account row and the unbind handler, in that order. Unbinding runs from a confirm dialog to
 * a server request, then either clears the saved phone state or shows an error.
 */
package com.tencent.news.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.tencent.news.autoreport.reportElementView
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.oem.OemLoginHelper
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.bind.BindAccountHelper
import com.tencent.news.oauth.phone.bind.BindLoginCompat
import com.tencent.news.oauth.phone.bind.BindLoginParams
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.model.BindResult
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.view.settingitem.SettingItemView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.trello.rxlifecycle.android.RxLifecycleAndroid

/**
 * 账号设置中的手机号及第三方账号绑定视图
 */
class BindingAccountView constructor
(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // Holds the number the phone row last showed in its bound state. unBind reads it to build the
    // dialog text; it stays empty until that state has been rendered.
    private var phoneNum: String = ""
    // These lazy lookups may only be read after init has inflated the layout. Both doUpdate and
    // setReport run after that point.
    private val phoneNumView: SettingItemView by lazy {
        findViewById(SettingViewIds.settingViewIdPhoneNum)
    }
    private val thirdAccountArea: View by lazy {
        findViewById(SettingViewIds.settingViewIdThirdAccountArea)
    }
    private val bindAccountView: SettingItemView by lazy {
        findViewById(SettingViewIds.settingViewIdBindAccount)
    }
    // Optional header outside this view; doUpdate gives it the same visibility as this view.
    private var bindHeadView: View? = null

    // Re-renders at once so a newly set header gets the correct visibility straight away.
    fun setBindHeadView(bindHeadView: View?) {
        this.bindHeadView = bindHeadView
        doUpdate()
    }

    // Inflation must come first because doUpdate and setReport both reach the lazy child views.
    init {
        LayoutInflater.from(context).inflate(SettingLayoutIds.settingLayoutIdBindingAccount, this, true)
        doUpdate(true)
        setReport()
    }


    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // bindView ends each subscription when the view detaches, so a re-attach does not stack
        // subscribers. Only event types 4 and 0 cause a refresh, and that refresh keeps the
        // binding flag.
        RxBus.getDefault().toObservable<LoginEvent>(LoginEvent::class.java).compose(RxLifecycleAndroid.bindView<LoginEvent>(this))
                .subscribe { event ->
                    if (4 == event.eventType || 0 == event.eventType) {
                        doUpdate()
                    }
                }
        // Any BindLoginParams event forces doUpdate(true), which clears the binding-in-progress
        // flag before rendering.
        RxBus.getDefault().toObservable<BindLoginParams>(BindLoginParams::class.java)
                .compose(RxLifecycleAndroid.bindView<BindLoginParams>(this)).subscribe { doUpdate(true) }
    }


    // While a bind is in progress the view is left alone. doUpdate() returns at once, but
    // doUpdate(true) clears the flag first and then renders.
    private fun doUpdate(resetState: Boolean = false) {
        if (resetState) BindAccountHelper.setBinding(false)
        if (BindAccountHelper.isBinding()) return
        if (UserInfoManager.getUserInfo().isMainAvailable() && !OemLoginHelper.isHuaweiOem()) {
            visibility = View.VISIBLE
            bindHeadView?.visibility = View.VISIBLE
            // updateUnBindBtn runs last so that its icon and click handler replace the ones
            // updatePhoneNumView set for a bound phone.
            updatePhoneNumView()
            updateThirdAccountArea()
            updateUnBindBtn()
        } else {
            visibility = View.GONE
            bindHeadView?.visibility = View.GONE
        }
    }

    /**
     * 更新手机号码栏.
     */
    private fun updatePhoneNumView() {
        // The row counts as bound if there is a type-6 binding or if the phone is the main
        // account.
        when {
            BindAccountHelper.hasBound(6) || MainAccountHelper.isPhoneMainAccount() -> //已经绑定手机
                phoneNumView.apply {
                    //获取手机号码
                    val phoneNum = BindAccountHelper.getBindName(
                        6
                    )
                    // If the bound name equals the default phone string resource, a non-empty
                    // number from the phone login info is shown instead. If that info is null or
                    // empty, the default string stays.
                    val finalPhoneNum = if (AppUtil.getString(ResIds.defaultPhoneNum) == phoneNum) {
                        val loginInfo = PhoneLoginHelper.getLoginInfo()
                        loginInfo?.phone_num?.takeIf { !it.isNullOrEmpty() } ?: phoneNum
                    } else {
                        phoneNum
                    }
                    this@BindingAccountView.phoneNum = finalPhoneNum
                    //设置手机号码
                    setRightDesc(finalPhoneNum)
                    setRightIconWithoutSpace(-1)
                    // A bound row starts out with no click handler; updateUnBindBtn may add one
                    // afterwards.
                    setOnClickListener(null)
                }
            else -> //还没有绑定手机
                phoneNumView.apply {
                    setRightDesc(this@BindingAccountView.context?.getString(ResIds.notBoundDesc))
                    setRightIcon(NewsListLayouts.SETTING_ITEM_RIGHT_ICON)
                    setOnClickListener {
                        // Starts the bind flow with this row's code. The third-account row passes
                        // 17 instead.
                        BindAccountHelper.doBindLogin(this@BindingAccountView.context, 1048576)
                    }
                }
        }
    }


    private fun updateThirdAccountArea() {
        when {
            // The third-account area is shown only when the phone is the main account.
            MainAccountHelper.isPhoneMainAccount() -> {
                thirdAccountArea.visibility = View.VISIBLE
                // If no QQ or WeChat binding is found, the row shows a generic title and tapping
                // it starts a bind. A bound row is display-only.
                if (!handleThirdAccountValid()) {
                    bindAccountView.apply {
                        setLeftDesc(this@BindingAccountView.context?.getString(ResIds.thirdAccountTitle))
                        setRightDesc(this@BindingAccountView.context?.getString(ResIds.notBoundDesc))
                        setRightIcon(NewsListLayouts.SETTING_ITEM_RIGHT_ICON)
                        setOnClickListener {
                            BindAccountHelper.doBindLogin(this@BindingAccountView.context, 17)
                        }
                    }
                } else {
                    bindAccountView.setOnClickListener(null)
                }
            }
            else -> {
                thirdAccountArea.visibility = View.GONE
            }
        }
    }


    // QQ (type 0) is checked before WeChat (type 1), so when both are bound only QQ is shown.
    // Returns whether either one filled the row.
    private fun handleThirdAccountValid(): Boolean {
        return when {
            BindAccountHelper.hasBound(0) -> {
                bindAccountView.apply {
                    val qqName = BindAccountHelper.getBindName(
                        0
                    )
                    setLeftDesc(this@BindingAccountView.context?.getString(ResIds.qqAccountTitle))
                    setRightDesc(qqName)
                    setRightIconWithoutSpace(-1)
                }
                true
            }
            BindAccountHelper.hasBound(1) -> {
                bindAccountView.apply {
                    val wxName = BindAccountHelper.getBindName(1)
                    setLeftDesc(this@BindingAccountView.context?.getString(ResIds.wxAccountTitle))
                    setRightDesc(wxName)
                    setRightIconWithoutSpace(-1)
                }
                true
            }
            else -> false
        }
    }


    /**
     * 更新手机号码解绑按钮
     */
    private fun updateUnBindBtn() {
        // Unbinding is offered only when a phone is bound and the login type is not 6. Otherwise
        // the row keeps what updatePhoneNumView set.
        if (MainAccountHelper.getLoginType() != 6 && BindAccountHelper.hasBound(6)) {
            phoneNumView.apply {
                setRightIcon(NewsListLayouts.SETTING_ITEM_RIGHT_ICON)
                setOnClickListener { unBind() }
            }
        }
    }


    //解绑逻辑
    private fun unBind() {
        // The number appears in the message only if the cached phoneNum is non-empty and differs
        // from the default phone string.
        val message = if (AppUtil.getString(ResIds.defaultPhoneNum) != phoneNum && !StringUtil.isEmpty(phoneNum)) {
            "当前绑定的手机号码为" + phoneNum + "，每月可重新绑定一次手机号码"
        } else {
            "每月可重新绑定一次手机号码"
        }
        DialogBuilder.createDialogBuilder(context)
                .setTitle("解除手机号绑定")
                .setMessage(message)
                .setNegativeButton("立即解绑") { dialog, _ ->
                    dialog?.dismiss()
                    requestUnBind()
                }
                .setPositiveButton("我再想想") { dialog, _ -> dialog?.dismiss() }
                .show()
    }

    // Returns 6, the same type the phone checks pass to hasBound.
    private fun getLoginType(): Int {
        return 6
    }

    private fun requestUnBind() {
        PhoneAccountController.unbindAccount(getLoginType(), object : ResponseCallback<BindResult> {
            // A cancelled request produces no toast and no re-render.
            override fun onCanceled(cmdRequest: TNRequest<BindResult>?, result: CommandResult<BindResult>?) {
                //empty
            }

            // Success requires ret to equal the string "0". Any other value, including a missing
            // ret, goes to doToast.
            override fun onSuccess(cmdRequest: TNRequest<BindResult>?, result: CommandResult<BindResult>?) {
                LogUtil.logWarn(TAG, "result : ret = " + (result?.data?.ret ?: DEFAULT_STATUS))
                val ret = result?.data?.ret
                if (TextUtils.equals(ret, SUCCESS_STATUS)) {
                    handleSuccess()
                } else {
                    doToast(result)
                }
            }

            override fun onError(cmdRequest: TNRequest<BindResult>?, result: CommandResult<BindResult>?) {
                LogUtil.logWarn(TAG, "result : ret = " + (result?.data?.ret ?: DEFAULT_STATUS))
                doToast(result)
            }
        })
    }

    // Clears the saved phone result, the login info and the phone login state, then re-renders
    // only the phone row and the unbind handler. The third-account area is not refreshed here.
    private fun handleSuccess() {
        BindLoginCompat.savePhoneResult(null)
        BindLoginCompat.saveLoginInfo(null)
        PhoneLoginHelper.clearLoginState()
        updatePhoneNumView()
        updateUnBindBtn()
        ToastHelper.getInstance().showWithDuration("解绑成功", Toast.LENGTH_SHORT)
    }

    // showType is compared through its string form. "3" shows a dialog with info, "1" shows a
    // toast with info, and anything else, or a missing errorTips, shows the generic failure toast.
    private fun doToast(result: CommandResult<BindResult>?) {
        result?.data?.errorTips?.apply {
            if (TextUtils.equals(showType.toString(), "3")) {
                DialogBuilder.createDialogBuilder(context)
                        .setTitle("")
                        .setMessage(info ?: "解绑失败")
                        .setPositiveButton("我知道了") { dialog, _ -> dialog?.dismiss() }
                        .show()
            } else if (TextUtils.equals(showType.toString(), "1")) {
                ToastHelper.getInstance().showWithDuration(info ?: "解绑失败", Toast.LENGTH_SHORT)
            } else {
                ToastHelper.getInstance().showWithDuration("解绑失败", Toast.LENGTH_SHORT)
            }
        } ?: ToastHelper.getInstance().showWithDuration("解绑失败", Toast.LENGTH_SHORT)

    }

    // Tags both rows with element ids for the auto-report call.
    private fun setReport() {
        phoneNumView.reportElementView("em_login_mobile")
        bindAccountView.reportElementView("em_login_bound")
    }


    // DEFAULT_STATUS is used only in log lines when the response has no ret. SUCCESS_STATUS is the
    // ret value treated as a successful unbind.
    companion object {
        private const val TAG = "TNLoginWithPhone"
        private const val DEFAULT_STATUS = "-1111111"
        private const val SUCCESS_STATUS = "0"
    }
}
