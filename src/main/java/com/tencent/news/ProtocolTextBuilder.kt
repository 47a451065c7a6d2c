/*
 * Builds the consent line for the privacy agreements as a SpannableStringBuilder. It first joins
 * the policy name, the license name and an optional carrier agreement into plain text. Clickable
 * spans are laid over each named part only when a Context is given. Each span opens the
 * /privacy_web_page route with a url and a title in a Bundle, and the link style depends on
 * whether AppEnv reports the plus version.
 */
package com.tencent.news

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tencent.news.extension.getColorById
import com.tencent.news.l3.privacy.PrivacyStringRes
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppEnv
import com.tencent.news.utilshelper.DeviceIdHelper

/**
 * 隐私协议文本构建
 */
object ProtocolTextBuilder {

    /**
     * 基本功能隐私政策和软件许可、运营商协议文本
     */
    @JvmStatic
    fun buildAgreementText(context: Context?, needCarrierProtocol: Boolean, carrier: Int): SpannableStringBuilder {
        val privacy: String = "基本功能隐私政策"
        // Only the separator differs by version, and both separators are one character long, so
        // the span offsets below stay the same.
        val agree: String = if (AppEnv.isPlusVersion()) "同意${privacy}和" else "同意${privacy}、"
        val tag = "软件许可协议"
        var text: String = agree + tag
        var provider: String? = null
        // Stays 0 unless the carrier agreement is requested, and it is read again below to pick
        // the URL.
        var carrierType = 0
        if (needCarrierProtocol) {
            carrierType = DeviceIdHelper.getCarrierType()
            // Types 1 and 2 have their own agreement text, and any other value, including an
            // unknown type, falls to the third.
            provider = when (carrierType) {
                1 -> {
                    "和《中国移动认证服务协议》"
                }
                2 -> {
                    "和《联通统一认证服务条款》"
                }
                else -> {
                    "和《天翼账号提供认证服务与隐私协议》"
                }
            }

            text += provider
        }

        val spBuilder = SpannableStringBuilder()
        spBuilder.append(text)

        // Worked example: privacy starts at 2 and is 8 characters long, so policyIndex is 10. The
        // separator sits at 10 and tag starts at 11 with 6 characters, so agreementIndex is 17.
        // That is also where any carrier text begins.
        val policyIndex: Int = text.indexOf(privacy) + privacy.length
        val agreementIndex: Int = text.indexOf(tag) + tag.length
        // With a null context, the text is returned with no clickable spans.
        if (context != null) {
            spBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val bundle = Bundle()
                    require(PrivacyService::class.java.isInterface) { "receiver must be interface" }
                    // The url comes from the default PrivacyService implementation, and if the
                    // lookup yields null, the url extra is null.
                    bundle.putString("url", Services.get(PrivacyService::class.java, "_default_impl_", null)?.getPolicyTitle())
                    bundle.putString("title", context.resources.getString(PrivacyStringRes.privacyMore))
                    RouterFacade.requestFromString(context, "/privacy_web_page")
                        .withExtras(bundle)
                        .start()
                }

                override fun updateDrawState(paint: TextPaint) {
                    // In the plus version, the link color comes from carrier.getColorById() and
                    // the link is underlined. Otherwise it uses the skin attribute color without
                    // underline.
                    paint.color = when {
                        AppEnv.isPlusVersion() -> {
                            carrier.getColorById()
                        }
                        else -> {
                            SkinHelper.getContextColor(context, AttrRes2.attrGroup4Sub9)
                        }
                    }
                    paint.isUnderlineText = AppEnv.isPlusVersion()
                }
            }, 2, policyIndex, 0)
            // Starting one past policyIndex skips the separator, so only the license name is
            // clickable.
            spBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val bundle = Bundle()
                    require(PrivacyService::class.java.isInterface) { "receiver must be interface" }
                    // The current Unix time in seconds is appended as _ver, so each tap gives a
                    // different URL.
                    bundle.putString("url", Services.get(PrivacyService::class.java, "_default_impl_", null)?.getPrivacyPolicyUrl() + "?_ver=" + System.currentTimeMillis() / 1000)
                    bundle.putString("title", context.resources.getString(PrivacyStringRes.privacyConfirm))
                    RouterFacade.requestFromString(context, "/privacy_web_page")
                        .withExtras(bundle)
                        .start()
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = when {
                        AppEnv.isPlusVersion() -> {
                            carrier.getColorById()
                        }
                        else -> {
                            SkinHelper.getContextColor(context, AttrRes2.attrGroup4Sub9)
                        }
                    }
                    paint.isUnderlineText = AppEnv.isPlusVersion()
                }
            }, policyIndex + 1, agreementIndex, 0)

            // 运营商协议
            if (needCarrierProtocol) {
                // Types 2 and 3 map to their own pages, and every other type uses the last URL.
                val carrierUrl = when (carrierType) {
                    2 -> {
                        "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
                    }
                    3 -> {
                        "https://e.189.cn/sdk/agreement/show.do?order=2&type=main&appKey=&hidetop=true&returnUrl="
                    }
                    else -> {
                        "https://wap.cmpassport.com/resources/html/contract.html"
                    }
                }
                // Starts one past agreementIndex to skip the leading 和 and runs to the end of the
                // text. This link keeps the skin color with no underline in every version.
                spBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val bundle = Bundle()
                        bundle.putString("url", carrierUrl)
                        bundle.putString("title", context.resources.getString(PrivacyStringRes.privacyMore))
                        RouterFacade.requestFromString(context, "/privacy_web_page")
                            .withExtras(bundle)
                            .start()
                    }

                    override fun updateDrawState(paint: TextPaint) {
                        paint.color = SkinHelper.getContextColor(context, AttrRes2.attrGroup4Sub9)
                        paint.isUnderlineText = false
                    }
                }, agreementIndex + 1, text.length, 0)
            }
        }
        return spBuilder
    }
}
