/*
 * Turns policy titles inside a consent text into tappable links. Each add method looks for its
 * title in the plain content string and passes the start and a fixed end offset to setClickSpan.
 * setClickSpan marks that range of the SpannableStringBuilder with a colored, non-underlined
 * ClickableSpan. A tap runs a lambda that takes an address from one of the getters and hands it to
 * openWebPage, which starts the privacy web page route. Offsets are computed on content but
 * applied to text, so both must hold the same characters at those positions.
 */
package com.tencent.news.video.list.longvideo.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tencent.news.l3.privacy.PrivacyStringRes
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.res.AttrRes2

/**
 * 解析文案，更新文案中的富文本
 */
object VideoPrivacyUtils {
    @JvmStatic
    fun indexOf(allStr: String, targetStr: String, fromIndex: Int): Int {
        return allStr.indexOf(targetStr, fromIndex)
    }

    /**
     * The end offset is the start plus the title's length with both brackets, so the ten
     * characters here give titleIndex + 10. Only the first occurrence is linked, and a missing
     * title leaves text unchanged.
     */
    @JvmStatic
    fun addChildrenProtectedPolicy(context: Context, content: String, text: SpannableStringBuilder) {
        val titleStr = "《儿童隐私保护声明》";
        var titleIndex = indexOf(content, titleStr, 0)
        if (titleIndex < 0) return

        setClickSpan(context, text,  {
            val privacyUrl = getChildrenPolicyUrl()
            openWebPage(context, privacyUrl, PrivacyStringRes.privacyDisagree)
        }, titleIndex, titleIndex + 10)
    }

    @JvmStatic
    fun addCollectPermission(context: Context, content: String, text: SpannableStringBuilder) {
        // This title is 19 characters long, brackets included, which matches the + 19 end offset
        // below.
        val titleStr = "《星河影音应用权限申请与使用情况说明》"
        var titleIndex = indexOf(content, titleStr, 0)
        if (titleIndex < 0) return

        setClickSpan(context, text, {
            val privacyUrl = getPermissionUrl()
            openWebPage(context, privacyUrl, PrivacyStringRes.privacyLink)
        }, titleIndex, titleIndex + 19)
    }

    @JvmStatic
    fun addCollectedDataPolicy(context: Context, content: String, text: SpannableStringBuilder) {
        val titleStr = "《星河影音已收集个人信息清单》"
        val titleIndex = indexOf(content, titleStr, 0)
        if (titleIndex < 0) return

        setClickSpan(context, text, {
            val url = getCollectedDataUrl()
            openWebPage(context, url, PrivacyStringRes.privacyNotice)
        }, titleIndex, titleIndex + 15)
    }

    @JvmStatic
    fun addLicensePolicy(context: Context, content: String, text: SpannableStringBuilder) {
        val titleStr = "《星河影音用户服务协议》"
        var titleIndex = indexOf(content, titleStr, 0)
        if (titleIndex < 0) return

        setClickSpan(context, text, {
            val licenseUrl = getLicenseUrl()
            // Appends the current epoch seconds as _ver, so the address changes every second. For
            // example, 123456789 ms gives _ver=123456.
            var s = "$licenseUrl?_ver=${System.currentTimeMillis() / 1000}"
            openWebPage(context, s, PrivacyStringRes.privacyConfirm)
        }, titleIndex, titleIndex + 12)
    }

    @JvmStatic
    fun addPrivacyPolicy(context: Context, content: String, text: SpannableStringBuilder) {
        val titleStr = "《星河影音隐私保护指引》"
        var titleIndex = indexOf(content, titleStr, 0)
        if (titleIndex < 0) return

        setClickSpan(context, text, {
            val url = getPrivacyGuideUrl()
            openWebPage(context, url, PrivacyStringRes.privacyMore)
        }, titleIndex, titleIndex + 12)
    }

    @JvmStatic
    fun addSDKDirectory(context: Context, content: String, text: SpannableStringBuilder, searchFirst: Boolean) {
        val titleStr = "《星河影音接入第三方SDK目录》"
        // With searchFirst false, the search restarts one past the first hit: a title at 5 and
        // again at 40 links 40. With only one occurrence, or none, the index ends at -1 and
        // nothing is linked.
        var titleIndex = indexOf(content, titleStr, 0)
        // 非首次时取文案中第二处出现的位置
        if (!searchFirst) titleIndex = indexOf(content, titleStr, titleIndex + 1)
        if (titleIndex < 0) return

        setClickSpan(context, text, {
            val url = getSdkDirectoryUrl()
            openWebPage(context, url, PrivacyStringRes.privacyHint)
        }, titleIndex, titleIndex + 16)
    }

    @JvmStatic
    fun setClickSpan(context: Context, text: SpannableStringBuilder, action: (View) -> Unit, titleIndex: Int, endIndex: Int) {
        text.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                action.invoke(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Applied whenever the span is drawn. It replaces the default link color with the
                // resource color and removes the underline that ClickableSpan draws by default.
                ds.color = context.resources.getColor(AttrRes2.attrGroup4Sub13)
                ds.isUnderlineText = false
            }
        }, titleIndex, endIndex, 0)
    }

    @JvmStatic
    fun addThirdShareDataList(context: Context, content: String, text: SpannableStringBuilder, searchFirst: Boolean) {
        val titleStr = "《星河影音与第三方共享个人信息清单》"
        // Follows the same first- or second-occurrence rule as addSDKDirectory. The 18-character
        // title sets the + 18 end offset.
        var titleIndex = indexOf(content, titleStr, 0)
        // 非首次时取文案中第二处出现的位置
        if (!searchFirst) titleIndex = indexOf(content, titleStr, titleIndex + 1)
        if (titleIndex < 0) return

        setClickSpan(context, text, {
            val url = getThirdShareUrl()
            openWebPage(context, url, PrivacyStringRes.privacyClose)
        }, titleIndex, titleIndex + 18)
    }

    @JvmStatic
    fun openWebPage(context: Context, url: String, titleStringResId: Int) {
        QNRouter.requestFromString(context, "/privacy_web_page")
                .withParam("url", url)
                .withParam("title", context.resources.getString(titleStringResId))
                .start()
    }

    /**
     * Each getter returns a fixed literal and reads no configuration.
     */
    fun getLicenseUrl(): String {
        return "https://m.v.media.example/about/privacy.html"
    }

    fun getChildrenPolicyUrl(): String {
        return "https://privacy.media.example/policy/kids-privacypolicy"
    }

    fun getSdkDirectoryUrl(): String {
        return "https://privacy.media.example/document/preview/ba4294dc9d4a45a89f3d682eb07a489b"
    }

    fun getPrivacyGuideUrl(): String {
        return "https://privacy.media.example/document/preview/3fab9c7fc1424ebda42c3ce488322c8a"
    }

    fun getThirdShareUrl(): String {
        return "https://privacy.media.example/document/preview/ba4294dc9d4a45a89f3d682eb07a489b"
    }

    fun getPermissionUrl(): String {
        return "https://privacy.media.example/document/preview/f5b50a4b0d46431ea03f4c5762cb61a7"
    }

    fun getCollectedDataUrl(): String {
        return "https://privacy.media.example/document/preview/18f3ac8cb4364ed8b2ba596a9bfe3111"
    }
}
