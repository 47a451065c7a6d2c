/*
 * Declares the router API for privacy consent. It covers reading and setting agreement state,
 * opening privacy pages, intents and dialogs, appending plain or clickable policy text to a
 * SpannableStringBuilder, and reporting privacy actions with a page type.
 */
package com.tencent.news.startup.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tencent.news.qnrouter.annotation.Api

@Api
interface PrivacyService  {
    fun init()
    fun isAgreed(context: Context): Boolean
    /**
     * Both starters take the launching context; this one takes the original Intent, while
     * startPrivacyPage takes an optional Bundle under the same parameter name.
     */
    fun startPrivacyService(context: Context, originIntent: Intent?)
    fun startPrivacyPage(context: Context, originIntent: Bundle?)
    fun showPrivacyIfNeeded(activity: Activity?)

    /**
     * The grant is passed in as a callback rather than returned, so the caller's follow-up runs
     * through onGranted.
     */
    fun requestPrivacyConsent(activity: FragmentActivity, onGranted: () -> Unit)

    /**
     * 查询用户是否音隐私策略被阻塞
     */
    fun isPrivacyBlocked(): Boolean

    /**
     * 检查用户是否接受隐私策略
     */
    fun isPolicyAccepted(): Boolean

    /**
     * 设置隐私策略版本
     */
    fun setPolicyVersion(version: String)

    /** 获取当前隐私策略版本 */
    val policyVersion: String

    fun resetAgreement()

    fun startPrivacyIntent(context: Context, originIntent: Intent?)

    /**
     * Uses the fully qualified type because that PrivacyService has the same simple name as this
     * interface.
     */
    val privacyApi: com.tencent.news.privacy.api.service.PrivacyService

    /**
     * 隐私政策的 URL
     */
    fun getPrivacyPolicyUrl(): String

    /**
     * 用户协议的 URL
     */
    fun getUserAgreementUrl(): String

    val privacyText: String
    val agreementText: String

    /**
     *  隐私政策 title
     */
    fun getPolicyTitle(): String

    fun showPrivacyDialog(activity: FragmentActivity)

    fun setUserRequestingLocation(requesting: Boolean)

    /**
     * 用户点击同意
     */
    fun onPrivacyAgreed()

    /**
     * 用户点击拒绝
     */
    fun onPrivacyRejected()

    /**
     * 增量构建基础文本到 SpannableStringBuilder
     * @param text 要添加的文本
     * @param spannableStringBuilder 目标 SpannableStringBuilder
     */
    fun appendPlainSpan(context: Context,text: String, spannableStringBuilder: SpannableStringBuilder, clickListener: View.OnClickListener?)

    /**
     * 增量构建可点击的文本到 SpannableStringBuilder
     * @param text 要添加的文本
     * @param spannableStringBuilder 目标 SpannableStringBuilder
     * @param clickListener 点击事件监听器
     */
    fun appendClickableSpan(context: Context,text: String, spannableStringBuilder: SpannableStringBuilder, clickListener: View.OnClickListener?)

    /**
     * 获取隐私政策 URL
     */
    fun getPolicyUrl(): String

    fun hasAuthority(context: Context): Boolean

    /**
     * setAgreed and getAgreedTime pair with isAgreed and all take a Context; the agreed time comes
     * back as a Long.
     */
    fun setAgreed(context: Context, value: Boolean)

    fun getAgreedTime(context: Context): Long

    /**
     * pageType and method are nullable, so a report can be made with only an ActionType.
     */
    fun reportPrivacyAction(actionType: ActionType, pageType: PageType?, method: String?)

    fun attachPrivacyState(activity: Activity, intent: Bundle?)

}
