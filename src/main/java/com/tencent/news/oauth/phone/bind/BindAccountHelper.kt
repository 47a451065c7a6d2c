/*
 * Links a second account (QQ, WeChat or phone) to the current login. It starts a bind login or the
 * phone bind page and sends the bind request through PhoneAccountController with a
 * BindResultCallback. On the reply it updates the cached LoginPhoneResult, clears the login state
 * on failure, shows a tip, and publishes events. Two pieces of state are shared: the `binding`
 * flag and the bind ids and nicknames held by BindLoginCompat. doBindLogin sets the flag, and
 * handleBindResult or the non-bind branches of onBindLoginResult clear it. subscribeEvents must
 * run first so that login and phone events reach the bind request.
 */
package com.tencent.news.oauth.phone.bind

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.VisibleForTesting

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.api.AutoReportApi
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.oauth.AccountLogoutManager
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.newstoken.reauth.ReAuthHelper
import com.tencent.news.oauth.phone.LevelFlag
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.phone.controller.LoginTipsHelper
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.controller.PhoneTokenHolder
import com.tencent.news.oauth.phone.model.BindInfoItem
import com.tencent.news.oauth.phone.model.BindResult
import com.tencent.news.oauth.phone.model.LoginPhoneResult
import com.tencent.news.oauth.rx.event.CodeEvent
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DialogBuilder

/**
 * 绑定帐号的帮助类
 */
object BindAccountHelper {

    /** 是否进入到了绑定流程 */
    private var binding = false

    /**
     * 是否正处于绑定流程
     */
    fun isBinding(): Boolean {
        return this.binding
    }

    /**
     * 设置是否进入绑定流程中
     */
    fun setBinding(value: Boolean) {
        binding = value
    }

    /**
     * 返回与所给登录类型对应的另一个已绑定帐号类型，没有则返回 -1
     * 登录类型：0 QQ，1 微信，6 手机号
     */
    @VisibleForTesting
    fun getPreferredBindType(loginType: Int): Int {
        val phoneResult:LoginPhoneResult? = BindLoginCompat.getPhoneResult()
        phoneResult?.getBind_ids()?.let {bindIds ->
            when(loginType) {
                // A QQ or WeChat login prefers a bound phone. For example, loginType 1 with a
                // non-empty bind_ids.phone returns 6.
                0 , 1 -> {
                    val phone:String? = bindIds.phone
                    if(!phone.isNullOrEmpty()) {
                        return 6
                    }
                }
                // For a phone login, WeChat is checked before QQ, so when both ids are set the
                // result is 1.
                6 -> {
                    val wxBindId:String? = bindIds.wx
                    if(!wxBindId.isNullOrEmpty()) {
                        return 1
                    }

                    val qqBindId:String? = bindIds.qq
                    if(!qqBindId.isNullOrEmpty()) {
                        return 0
                    }
                }
            }
        }
        // Reached when there is no cached result, no bind ids, a login type other than 0, 1 or 6,
        // or no matching non-empty id.
        return -1
    }

     /**
      * Maps string bind types to the numeric codes passed to LoginHelper.getLoginHandler and
      * PhoneAccountController.bindAccount. QQ gives 11 here rather than the 0 used as its login
      * type elsewhere in this object. Null or any other string gives -1.
      */
     fun getBindTypeCode( type: String?):Int{
        return when(type) {
            "QQ" -> 11
            "WX" -> 1
            "PHONE" -> 6
            else -> -1 }
    }

    /**
     * 若另一个已绑定帐号处于登录态，则将其登出
     */
    fun refreshBindState(loginType:Int)
    {
        // Only the account type chosen by getPreferredBindType is checked. A result of -1 matches
        // no branch, so preferLogin stays false and nothing is logged out.
        val refreshType:Int = getPreferredBindType(loginType)
        var preferLogin = false
        when(refreshType){
            0 -> preferLogin = QQUserInfoCache.getInstance().isLoggedIn()
            1 -> preferLogin = WeixinSpHelper.getOAuth().hasLogin()
            6 -> preferLogin = PhoneUserInfoImpl.isLogin()
        }

        if (preferLogin) {
            AccountLogoutManager.logoutWithTipFlag(refreshType, false)
        }
    }

    /**
     * showType is compared as a string. 3 opens the dialog offering another bind, 1 toasts the
     * server's info text, and any other value toasts the generic failure text. Without errorTips,
     * the message is derived from the ret code.
     */
    fun showBindError(bindType: String, result: BindResult?, context: Context, isReAuth: Boolean){
        val errorTips = result?.errorTips
        if (errorTips != null) {
            LogUtil.logInfo("bind_account", "errorTips: $errorTips")
            if (TextUtils.equals(errorTips.showType.toString(), "3")) {
                showErrorDialog(errorTips, bindType, context, isReAuth)
            } else if (TextUtils.equals(errorTips.showType.toString(), "1")) {
                // Elvis binds looser than +, so the fallback, the action text plus the failure
                // suffix, is used only when info is null.
                ToastHelper2.getInstance().showWithDuration( errorTips.info?: LoginTipsHelper.getActionText(isReAuth) + "失败", 0 )
            } else {
                ToastHelper2.getInstance().showWithDuration( LoginTipsHelper.getActionText(isReAuth) + "失败", 0 )
            }
        } else {
            val errMsg = LoginTipsHelper.getBindErrorMessage(result?.ret, isReAuth)
            ToastHelper2.getInstance().showWithDuration( errMsg, 0 )
        }
    }

    /**
     * On failure the tip is posted 200 ms later on the main thread and shown by
     * showTipOnTopActivity. The try covers only the posting, not the delayed display.
     */
    fun showBindResultToast(bindType: String, result: BindResult?, success: Boolean, isReAuth: Boolean){
        if (success) {
            ToastHelper2.getInstance().showIfEnabled( "账号" + LoginTipsHelper.getActionText(isReAuth) + "成功" )
        } else {
            try {
                AppUtil.postToMainThreadDelayed({ showTipOnTopActivity(bindType, result, isReAuth) }, 200L)
            } catch (e: Throwable) {
                LogUtil.logWarn("BindAccountHelper", "ShowDialog failed！error : " + e.message)
            }
        }
    }

    /**
     * 在栈顶 activity 弹提示，栈顶为登录页或绑定页时改用下一个 activity
     */
    private fun showTipOnTopActivity(bindType: String, result: BindResult?, isReAuth: Boolean) {
        // Index 1 is treated as the top activity. When it is a login or QQ/WeChat bind screen, the
        // activity at index 2 hosts the tip instead. If neither lookup yields an activity, nothing
        // is shown.
        var curActivity = ActivityMonitor.getActivityFromTop(1)
        val className = curActivity?.componentName?.className ?: ""
        if (className.contains("LoginActivity") || className.contains("BindQQWXActivity")) {
            curActivity = ActivityMonitor.getActivityFromTop(2)
        }
        curActivity?.let { showBindError(bindType, result, it, isReAuth)}
    }

    /**
     * Starts another bind attempt of the same type before dismissing the dialog. `which` is not
     * used.
     */
    private fun onBindDialogConfirm(context: Context,bindType: String,di: DialogInterface?,which:Int)
    {
        startBind(context,bindType)
        di?.dismiss()
    }

    private fun onBindDialogCancel(di:DialogInterface?,which:Int)
    {
        di?.dismiss()
    }

    /**
     * 展示绑定错误的弹窗
     */
    private fun showErrorDialog(errorTips: TNBaseModel.ErrorTips, bindType: String, context : Context,isReAuth: Boolean) {

        // PHONE gets a button to bind another phone number, and every other type gets one to bind
        // another account. The negative button only dismisses the dialog.
        var positiveText = if(TextUtils.equals("PHONE",bindType)) "绑定其他手机号" else "绑定其他账号"

        DialogBuilder.createDialogBuilder(context)
            .setTitle("")
            .setMessage(errorTips.info?:LoginTipsHelper.getActionText(isReAuth) + "失败")
            .setPositiveButton(positiveText){di,which->onBindDialogConfirm(context,bindType,di,which)}
            .setNegativeButton("取消绑定"){di,which->onBindDialogCancel(di,which)}
            .show()
    }

    /**
     * Common tail for success and failure. It clears the binding flag, hides the loading that
     * doBindRequest showed for the same type code, shows the result tip, and publishes
     * BindLoginParams with the outcome.
     */
    private fun handleBindResult(loginType:Int, result:BindResult?, bindType: String, success: Boolean,isReAuth: Boolean)
    {
        binding = false
        LoginHelper.getLoginHandler(getBindTypeCode(bindType))?.hideLoading()
        showBindResultToast(bindType, result, success, isReAuth)
        RxBus.getDefault().publish(BindLoginParams(success, loginType, bindType, isReAuth))
    }

    /**
     * PHONE opens the verification-code login route, marked as a bind with the bind dialog type.
     * QQ and WX both call doBindLogin with flag 17, which does not say which of the two was
     * chosen. Other strings do nothing.
     */
    fun startBind( context: Context ,bindType: String ){
        if (TextUtils.equals("PHONE", bindType)) {
            val request = RouterFacade.requestFromString(context,
                "/phone/verCode/login")
            val bundle = Bundle()
            bundle.putBoolean("phone_login_is_bind_key", true)
            bundle.putString("phone_dialog_type", "phone_dialog_type_bind")
            bundle.putString("login_guide_word", "绑定手机号")
            request.putExtras(bundle)
                .go()
        } else if (TextUtils.equals("QQ", bindType)
            || TextUtils.equals("WX", bindType)
        ) {
            doBindLogin(context,17)
        }
    }

    /**
     * 更新本地表示绑定信息的对象
     */
    private fun updateBindInfo(bindType: String) {
        // Returns without change if no LoginPhoneResult is cached. For QQ or WX, the newly
        // logged-in account's openid is written into bind_ids, and its display name is stored in
        // bind_info keyed by that openid. The result is saved back in every case, unchanged for
        // other types.
        val bindResult = BindLoginCompat.getPhoneResult() ?: return
        //write back bind request
        if (bindType == "QQ") {
            val qqBindId = QQUserInfoCache.getInstance().getQQUserInfo().getOpenid()
            val bindIds = bindResult.getBind_ids()
            bindIds?.qq = qqBindId
            val bindInfo = bindResult.getBind_info()
            bindInfo?.put(qqBindId, BindInfoItem(QQUserInfoCache.getInstance().getQQUserInfo().getShowOutHeadName()))
        } else if (bindType == "WX") {
            val wxBindId = WeixinSpHelper.getOAuth().getOpenid()
            val bindIds = bindResult.getBind_ids()
            bindIds?.wx = wxBindId
            val bindInfo = bindResult.getBind_info()
            bindInfo?.put(wxBindId, BindInfoItem(WeixinSpHelper.getUserInfo().nickname))
        }

        BindLoginCompat.savePhoneResult(bindResult)
    }

    fun logBind(msg: String) {
        LogUtil.logInfo("bind_account", msg)
    }

    /**
     * 获取已绑定帐号的绑定id
     */
    fun getBindId(loginType:Int): String? {
        // Returns null when no result or bind ids are cached, or when loginType is not 0, 1 or 6.
        // It may return an empty string when the stored id is empty.
        var openId: String? = null
        val bindResult:LoginPhoneResult? = BindLoginCompat.getPhoneResult()
        bindResult?.getBind_ids()?.let { bindIds->
            when(loginType) {
                0 -> openId = bindIds.qq
                1 -> openId = bindIds.wx
                6 -> openId = bindIds.phone
            }
        }
        return openId
    }

    /**
     * 获取绑定帐号的昵称
     */
    fun getBindNick(bindType: String?): String? {
        // bind_info is keyed by bind id, as updateBindInfo writes it, so callers pass an id such
        // as getBindId's result.
        val result: LoginPhoneResult? = BindLoginCompat.getPhoneResult()
        if (result != null) {
            val bindInfos = result.getBind_info()
            if (bindInfos != null) {
                val bindInfoItem: BindInfoItem? = bindInfos[bindType]
                return bindInfoItem?.nick
            }
        }
        return null
    }

    /**
     * 绑定帐号
     *
     * @param bindType 绑定帐号的类型，PHONE QQ WX
     */
    fun doBind(
        loginType:Int,
        bindType: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // Always a first bind, never a re-auth.
        doBindRequest(loginType, bindType, false, callback)
    }

    /**
     * 发起绑定请求，重新鉴权时 isReAuth 为 true
     */
    fun doBindRequest(
        loginType:Int,
        bindType: String,
        isReAuth: Boolean = false,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // The loading shown here is hidden again in handleBindResult. PhoneAccountController
        // reports back through BindResultCallback, which routes to onBindSuccess or onBindFail and
        // then invokes the optional callback.
        logBind("enter  doBindRequest: $bindType isReAuth $isReAuth")
        LoginHelper.getLoginHandler(getBindTypeCode(bindType))?.showLoading()
        PhoneAccountController.bindAccount(
            getBindTypeCode(bindType),
            isReAuth,
            BindResultCallback(loginType, bindType, isReAuth,callback)
        )
    }

    /**
     * Flag 1048576 needs a valid QQ/WeChat cookie; otherwise a login with flag 17 is started with
     * the bindReAuth hint. Flag 17 needs an available phone login; otherwise a login with flag
     * 1048576 is started. Only when the check passes is binding set and a request marked
     * isBindingLogin sent, and its LoginEvent is then handled by onBindLoginResult.
     */
    fun doBindLogin(context: Context? = null, flag:Int, loginFrom:Int = -1){
        logBind("enter doBindLogin")

        if ((flag == 1048576) &&
            (!UserInfoManager.isQqOrWxCookieValid()) ){
            LoginHelper.loginWithHint(17, "bindReAuth",null)
        }else if((flag == 17) &&
            (!PhoneUserInfoImpl.isAvailable())){
            LoginHelper.loginWithHint(1048576, "bindReAuth",null)
        }
        else{
            binding = true

            //是否是手机号绑定的请求
            var isBindKey: Boolean = 1048576 == flag
            // The activity is passed only when context is an Activity, otherwise null.
            var request =  LoginHelper.LoginRequest2(null)
                .setActivity(if (context is Activity) context else null)
                .setSupportType(flag)

            var bundle:Bundle = Bundle()
            // isBindingLogin and login_from are read back from the LoginEvent extras in
            // onBindLoginResult. There they decide whether to bind and which loginType to pass.
            bundle.putBoolean("isBindingLogin",true)
            bundle.putBoolean("com.tencent.news.login_is_show_tips", false)
            bundle.putInt("com.tencent.news.login_from",loginFrom)
            if(isBindKey)
            {
                bundle.putBoolean("phone_login_is_bind_key", true)
                bundle.putString("phone_dialog_type", "phone_dialog_type_bind")
            }
            LoginHelper.startLoginRequest(request.putExtras(bundle))
        }
    }

    /**
     * 绑定成功：更新本地绑定信息并上报
     */
    fun onBindSuccess(loginType: Int, result: BindResult?, bindType: String, isReAuth: Boolean) {
        // CodeEvent with 1 comes first. The cache is updated before handleBindResult publishes
        // BindLoginParams, so subscribers already see the new bind ids. The report is sent last.
        RxBus.getDefault().publish(CodeEvent(bindType, 1))
        logBind("enter onBindSuccess $result")
        updateBindInfo(bindType)
        handleBindResult(loginType, result, bindType, true, isReAuth)
        reportBindSuccess(loginType, bindType)
    }

    /**
     * loginType 99 is reported with from set to guide_bind, and any other type with an empty from.
     * Services.callMayNull hands the AutoReportApi to BindReportConsumer.
     */
    fun reportBindSuccess(loginType:Int, bindType: String) {
        val from = if (loginType == 99) "guide_bind" else ""
        Services.callMayNull(AutoReportApi::class.java,
            BindReportConsumer(
                bindType,
                from
            )
        )
    }

    /**
     * QQ and WX log out with the tip flag true. PHONE clears the phone login, the token, and both
     * the cached phone result and the login info, which also empties the ids getBindId reads. Null
     * or other strings do nothing.
     */
    fun clearLoginState(bindType: String?) {
        when(bindType) {
            "QQ" -> {
                AccountLogoutManager.logoutWithTipFlag(0, true)
            }
            "WX" -> {
                AccountLogoutManager.logoutWithTipFlag(1, true)
            }
            "PHONE" -> {
                PhoneLoginHelper.clearLoginState()
                PhoneTokenHolder.setToken(null)
                BindLoginCompat.savePhoneResult(null)
                BindLoginCompat.saveLoginInfo(null)
            }
        }
    }

    /**
     * 绑定失败：非重新鉴权时清除对应的登录态
     */
    fun onBindFail(loginType: Int, result: BindResult?, bindType: String, isReAuth: Boolean) {
        // Publishes CodeEvent with 2. Outside re-auth, the account just logged in for bindType has
        // its login state cleared, while a re-auth keeps it.
        RxBus.getDefault().publish(CodeEvent(bindType, 2))
        logBind("enter onBindFail $result")
        if(!isReAuth) clearLoginState(bindType)
        handleBindResult(loginType, result, bindType, false, isReAuth)
    }

    /**
     * Unknown login types return false.
     */
    fun hasBound(loginType :Int) : Boolean{
        return when(loginType){
            0 -> hasQqBind()
            1 -> hasWxBind()
            6 -> hasPhoneBind()
            else -> false
        }
    }

    fun hasQqBind() : Boolean{
        return getBindId(0)?.isNotEmpty()?:false
    }

    fun hasWxBind() : Boolean{
        return getBindId(1)?.isNotEmpty()?:false
    }

    /**
     * Elvis binds tighter than ||, so this is true when the phone bind id is non-empty or, failing
     * that, when the cached login info has a non-empty phone number.
     */
    fun hasPhoneBind() : Boolean{
        return getBindId(6)?.isNotEmpty()?:false
        || BindLoginCompat.getLoginInfo()?.getPhone_num()?.isNotEmpty()?:false
    }

    /**
     * Returns an empty string, not null, when no phone id is bound. Otherwise it looks up
     * bind_info by the phone id, which can still return null.
     */
    fun getPhoneBindNick(): String? {
        val bindId = getBindId(6)
        if (bindId == null || bindId.isEmpty()) {
            return ""
        }
        return getBindNick(bindId)
    }

    /**
     * Prefers the current WeChat nickname and falls back to the bound display name when it is null
     * or empty. getQqNickname does the same for QQ.
     */
    fun getWxNickname() : String{
        return WeixinSpHelper.getUserInfo().nickname?.let {
            if(it.isNotEmpty()) it else getBindDisplayName(1)
        } ?: getBindDisplayName(1)
    }

    fun getQqNickname() : String{
        return QQUserInfoCache.getInstance().getQQUserInfo().showOutHeadName?.let {
            if(it.isNotEmpty()) it else getBindDisplayName(0)
        } ?: getBindDisplayName(0)
    }

    fun getPhoneNumber() : String{
        return getBindDisplayName(6)
    }

    /**
     * Fallback chain: first the nickname in bind_info for the bound id, then for type 6 the cached
     * phone number, then the default bind name resource. For example, type 6 with no bind_info
     * entry but phone_num set returns that number.
     */
    fun getBindDisplayName(loginType :Int): String {
        var nick = getBindNick(getBindId(loginType))
        if (nick != null && nick.isNotEmpty()) {
            return nick
        }

        if(6 == loginType){
            var phone = BindLoginCompat.getLoginInfo()?.getPhone_num()
            if (phone != null && phone.isNotEmpty()) {
                return phone
            }
        }

        return AppUtil.getString(ResIds.defaultBindName)
    }

    /**
     * Types other than 0, 1 or 6 give an empty string.
     */
    fun getBindName(loginType :Int):String{
        return when(loginType){
            0 -> getQqNickname()
            1 -> getWxNickname()
            6 -> getPhoneNumber()
            else -> ""
        }
    }

    /**
     * Uses the phone bind nickname when it is non-empty, otherwise the cached login phone number,
     * which may be null.
     */
    fun getPhoneForBind():String?{
        return getPhoneBindNick().let {
            if(!it.isNullOrEmpty()) it else BindLoginCompat.getLoginInfo()?.getPhone_num()
        }
    }

    /**
     * Must run before bind logins so that LoginEvent and LevelFlag events reach onBindLoginResult
     * and onPhoneLogin. Each call adds new subscriptions.
     */
    fun subscribeEvents() {
        BindLoginCompat.subscribeLoginEvents()
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe { event ->
            onBindLoginResult(event)
        }

        RxBus.getDefault().toObservable(LevelFlag::class.java).subscribe { event ->
            onPhoneLogin(event)
        }
    }

    /**
     * 在startLogin成功之后会收到一个事件，如果是绑定登录，我们就发出绑定请求
     */
    fun onBindLoginResult(event: LoginEvent) {
        // Only events whose extras carry isBindingLogin, as set by doBindLogin, are handled.
        if(event.extras == null) return
        if(!event.extras.getBoolean("isBindingLogin")) return
        //用来判断是否从h5跳转到登录插件去的，是则这里不处理
        if (event.extras.getBoolean("deal_with_H5_interface")) return
        logBind("receive BindLoginResult: ${event.eventType}")
        val loginFrom = event.extras.getInt("com.tencent.news.login_from",0)
        val isReAuth = event.extras.getBoolean("isReAuth",false)
        // For eventType 6, the bind request is sent for event.account, with login_from (0 if
        // absent) as loginType. For eventType 1, the failure tip is shown unless disabled, re-auth
        // pre-login info is reset, and binding is cleared. Any other type only clears binding.
        when (event.eventType) {
            6 -> { doBindRequest(loginFrom, event.account, isReAuth) }
            1 ->
            {
                if (!event.extras.getBoolean("disableShowTipsAfterLoginFail", false)) {
                    showBindResultToast("", null, false, isReAuth)
                }
                if (isReAuth) {
                    ReAuthHelper.resetPreLoginInfo(event.account)
                }
                binding = false
            }
            else -> { binding = false }
        }

    }

    /**
     * 手机号登录成功之后，重新发起手机号绑定请求
     */
    private fun onPhoneLogin(event: LevelFlag) {
        // level is passed as loginType and isEnabled as isReAuth for the PHONE bind.
        doBindRequest(event.level,"PHONE",event.isEnabled)
    }
}
