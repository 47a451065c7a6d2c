/*
 * Wraps the account server's phone-login and account-binding endpoints as POST requests, each
 * built on UrlConstants.readHostUrl and submitted at once. Every request method pairs its endpoint
 * with one of the parse functions, which turn the raw JSON body into a model through GsonUtils.
 * Results reach the caller only through the supplied callback, and the object keeps no state
 * between calls. Binding differs: bindAccount wraps its listener in BindResponseCallback, which
 * sorts the server's ret code into success or failure and reports the outcome to LoginReporter.
 */
package com.tencent.news.oauth.phone.controller

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.constants.UrlConstants
import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.phone.LoginReporter
import com.tencent.news.oauth.phone.model.BindResult
import com.tencent.news.oauth.phone.model.CarrierData
import com.tencent.news.oauth.phone.model.CommonResult
import com.tencent.news.oauth.phone.model.LoginPhoneResult
import com.tencent.news.oauth.phone.model.LoginWithPhoneNumModel
import com.tencent.news.oauth.phone.model.VerifyCodeResult
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

object PhoneAccountController {

  /**
   * Receives the outcome of bindAccount; onBindFailed may get null when no parsed body exists.
   */
  interface BindListener {
    fun onBindSucceeded(bindResult: BindResult)

    fun onBindFailed(bindResult: BindResult?)
  }

  /**
   * Lets bind outcomes be reported to LoginReporter on errors and success responses even when the
   * listener is null.
   */
  class BindResponseCallback(private val listener: BindListener?) : ResponseCallback<BindResult> {
    override fun onCanceled(
      request: TNRequest<BindResult>?,
      response: CommandResult<BindResult>?
    ) {
      // Cancellation counts as a failure for the listener, but unlike the other paths it sends no
      // bind event to LoginReporter.
      listener?.onBindFailed(response?.data)
    }

    override fun onError(
      request: TNRequest<BindResult>?,
      response: CommandResult<BindResult>?
    ) {
      listener?.onBindFailed(response?.data)
      // Network errors are reported with the response's status code, because the body and its ret
      // field may be absent here.
      LoginReporter.reportPhoneBindEvent(
          false,
          LoginReporter.buildNetErrorProperties(response?.statusCode))
    }

    override fun onSuccess(
      request: TNRequest<BindResult>?,
      response: CommandResult<BindResult>?
    ) {
      // A null response, null body or null ret all yield null and fall to the failure branch. For
      // example, ret "0" succeeds, while ret "1" or a missing ret fails.
      val result = response?.data?.ret
      // "8001" is treated as a successful bind as well
      if (result == "0" || result == "8001") {
        // This branch needs a non-null ret, so response and its data are non-null as well, and the
        // assertion holds.
        listener?.onBindSucceeded(response!!.data)
        LoginReporter.reportPhoneBindEvent(true)
      } else {
        listener?.onBindFailed(response?.data)
        // Server-side rejections are reported with properties built from the parsed body, which
        // keeps them apart from network errors.
        LoginReporter.reportPhoneBindEvent(
            false,
            LoginReporter.buildResultProperties(response?.data))
      }
    }
  }

  /**
   * Each parser returns null for a null body and otherwise decodes into the model type its request
   * expects.
   */
  fun parseCarrierData(json: String?): CarrierData? = json?.let { GsonUtils.fromJson(it, CarrierData::class.java) }

  fun parseBindResult(json: String?): BindResult? = json?.let { GsonUtils.fromJson(it, BindResult::class.java) }

  /**
   * Unbind replies decode into the same BindResult model as bind replies.
   */
  fun parseUnbindResult(json: String?): BindResult? = json?.let { GsonUtils.fromJson(it, BindResult::class.java) }

  fun parseSmsCodeResult(json: String?): CommonResult? = json?.let { GsonUtils.fromJson(it, CommonResult::class.java) }

  fun parseVerifyCodeResult(json: String?): VerifyCodeResult? = json?.let { GsonUtils.fromJson(it, VerifyCodeResult::class.java) }

  /**
   * Refresh, SMS-code login and token login all decode to LoginWithPhoneNumModel, so their
   * callbacks share one type.
   */
  fun parseRefreshResult(json: String?): LoginWithPhoneNumModel? = json?.let { GsonUtils.fromJson(it, LoginWithPhoneNumModel::class.java) }

  fun parseLoginCodeResult(json: String?): LoginWithPhoneNumModel? = json?.let { GsonUtils.fromJson(it, LoginWithPhoneNumModel::class.java) }

  fun parseLoginTokenResult(json: String?): LoginWithPhoneNumModel? = json?.let { GsonUtils.fromJson(it, LoginWithPhoneNumModel::class.java) }

  fun parseLoginPhoneResult(json: String?): LoginPhoneResult? = json?.let { GsonUtils.fromJson(it, LoginPhoneResult::class.java) }

  fun getCarrierUrl(carrierType: String, callback: ResponseCallback<CarrierData>) {
    TNRequest.PostRequest<CarrierData>(UrlConstants.readHostUrl + "user/getCarrierURL")
        .addBodyParam("carrier_type", carrierType)
        .jsonParser { json: String? -> parseCarrierData(json) }
        .responseOnMain(true)
        .response(callback)
        .submit()
  }

  /**
   * Sends the main account type alongside the target type. MainAccountHelper supplies it when this
   * method is called, so the main login must already be set. isVersion2 sends version "2",
   * otherwise "1".
   */
  fun bindAccount(type: Int, isVersion2: Boolean, listener: PhoneAccountController.BindListener?) {
    TNRequest.PostRequest<BindResult>(UrlConstants.readHostUrl + "user/bind")
        .addBodyParam("type", type.toString())
        .addBodyParam("main_type", MainAccountHelper.getLoginType().toString())
        .addBodyParam("version", if (isVersion2) "2" else "1")
        .responseOnMain(true)
        .jsonParser { json: String? -> parseBindResult(json) }
        .response(BindResponseCallback(listener))
        .submit()
  }

  /**
   * The caller's callback is passed straight through, so the caller reads ret itself, and no bind
   * event is reported.
   */
  fun unbindAccount(type: Int, callback: ResponseCallback<BindResult>?) {
    TNRequest.PostRequest<BindResult>(UrlConstants.readHostUrl + "user/unbind")
        .addBodyParam("unbind_target_logintype", type.toString())
        .responseOnMain(true)
        .jsonParser { json: String? -> parseUnbindResult(json) }
        .response(callback)
        .submit()
  }

  /**
   * The captcha ticket and random string are optional and go to addBodyParam as given.
   */
  fun sendSmsCode(
      phoneNum: String, captchaRandstr: String?,
      captchaTick: String?, callback: ResponseCallback<CommonResult>
  ) {
    TNRequest.PostRequest<CommonResult>(UrlConstants.readHostUrl + "user/getSMSCode")
        .addBodyParam("phone_num", phoneNum)
        .addBodyParam("captcha_tick", captchaTick)
        .addBodyParam("captcha_randstr", captchaRandstr)
        .jsonParser { json: String? -> parseSmsCodeResult(json) }
        .responseOnMain(true)
        .response(callback)
        .submit()
  }

  /**
   * Only the SMS code is sent; no phone number goes with it.
   */
  fun checkVerifyCode(smsCode: String, callback: ResponseCallback<VerifyCodeResult>) {
    TNRequest.PostRequest<VerifyCodeResult>(UrlConstants.readHostUrl + "user/checkVerifyCode")
        .addBodyParam("sms_code", smsCode)
        .jsonParser { json: String? -> parseVerifyCodeResult(json) }
        .responseOnMain(true)
        .response(callback)
        .submit()
  }

  /**
   * The login type goes in the tlogin field, the same field both getLoginToken calls use.
   */
  fun refreshToken(type: Int, callback: ResponseCallback<LoginWithPhoneNumModel>) {
    TNRequest.PostRequest<LoginWithPhoneNumModel>(UrlConstants.readHostUrl + "user/refreshToken")
        .addBodyParam("tlogin", type.toString())
        .jsonParser { json: String? -> parseRefreshResult(json) }
        .responseOnMain(true)
        .response(callback)
        .submit()
  }

  /**
   * Shares the getLoginToken endpoint with loginByToken; the two differ only in their body fields,
   * sms_code and phone_num here.
   */
  fun loginByPhoneCode(
      type: Int, smsCode: String, phoneNum: String,
      callback: ResponseCallback<LoginWithPhoneNumModel>
  ) {
    TNRequest.PostRequest<LoginWithPhoneNumModel>(UrlConstants.readHostUrl + "user/getLoginToken")
        .addBodyParam("sms_code", smsCode)
        .addBodyParam("phone_num", phoneNum)
        .addBodyParam("tlogin", type.toString())
        .jsonParser { json: String? -> parseLoginCodeResult(json) }
        .responseOnMain(true)
        .response(callback)
        .submit()
  }

  /**
   * Token variant of getLoginToken, which sends channel, token_data and msg_id instead of an SMS
   * code.
   */
  fun loginByToken(
      type: Int, channel: String, tokenData: String,
      msgId: String, callback: ResponseCallback<LoginWithPhoneNumModel>
  ) {
    TNRequest.PostRequest<LoginWithPhoneNumModel>(UrlConstants.readHostUrl + "user/getLoginToken")
        .addBodyParam("channel", channel)
        .addBodyParam("token_data", tokenData)
        .addBodyParam("msg_id", msgId)
        .addBodyParam("tlogin", type.toString())
        .jsonParser { json: String? -> parseLoginTokenResult(json) }
        .responseOnMain(true)
        .response(callback)
        .submit()
  }

  /**
   * isPhone defaults to true. Unlike every other request here, it travels as a URL parameter
   * rather than a body field.
   */
  fun login(callback: ResponseCallback<LoginPhoneResult>, isPhone: Boolean = true) {
    TNRequest.PostRequest<LoginPhoneResult>(UrlConstants.readHostUrl + "user/login")
        .addUrlParams("tmpIsPhone", isPhone.toString())
        .jsonParser { json: String? -> parseLoginPhoneResult(json) }
        .responseOnMain(true)
        .response(callback)
        .submit()
  }
}
