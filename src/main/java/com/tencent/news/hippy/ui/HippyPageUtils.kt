/*
 * Builds and reads URL and intent data for Hippy list and guest pages: appendGuestParams adds
 * guest query parameters, replaceText adds one parameter through UrlUtils, getHippyListPageUrl
 * builds the list page URL, and getGuestInfo reads a GuestInfo from an Intent. Every function
 * first asks PatchRedirectCenter for a redirector and, when one exists, returns its result instead
 * of running the body below.
 */
package com.tencent.news.hippy.ui

import android.content.Intent
import android.net.Uri
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.hippy.list.HippyPageId
import com.tencent.news.hippy.list.buildHippyUrl
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.utils.GuestConstants
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.UrlUtils

fun appendGuestParams(url: String, info: GuestInfo?): String {
    val redirector = PatchRedirectCenter.getRedirector(19286, 2.toShort())
    if (redirector != null) {
        val url2 = (redirector.redirect(2.toShort(), *arrayOf(url, info)) as String)
        return url2;
    }
    // A null info or a url that cannot be parsed returns the input unchanged, so the caller gets
    // the original URL back rather than null.
    info ?: return url
    val uri: Uri = UrlUtils.parseUriOrNull(url) ?: return url
    val uriBuilder = uri.buildUpon()
    // OM guests are keyed by userInfoId with om_count, and other guests by uin with guest_count
    // taken from fansnum. For example, fansnum 5 appends guest_count=5. Both branches add the suid
    // parameter, and a null suid is sent as an empty value so the key is still present.
    if (info.isOM()) {
        uriBuilder.appendQueryParameter("guest_om", info.userInfoId)
        uriBuilder.appendQueryParameter(GuestConstants.guestSuidKey, StringUtil.nullToEmpty(info.suid))
        uriBuilder.appendQueryParameter("om_count", StringUtil.nullToEmpty(info.subCount))
    } else {
        uriBuilder.appendQueryParameter("guest_uin", info.uin)
        uriBuilder.appendQueryParameter(GuestConstants.guestSuidKey, StringUtil.nullToEmpty(info.suid))
        uriBuilder.appendQueryParameter("guest_count", info.fansnum.toString())
    }
    // Parameters are appended after any query the URL already had, and existing keys are kept.
    val res = uriBuilder.build().toString()
    return res
}

fun replaceText(url: String, key: String, value: String): String {
    val redirector = PatchRedirectCenter.getRedirector(19286, 3.toShort())
    if (redirector != null) {
        val url2 = (redirector.redirect(3.toShort(), *arrayOf(url, key, value)) as String)
        return url2;
    }
    return UrlUtils.appendQueryParam(url, key, value)
}

fun getHippyListPageUrl(@HippyPageId pageId: String): String {
    val redirector = PatchRedirectCenter.getRedirector(19286, 1.toShort())
    if (redirector != null) {
        val url = (redirector.redirect(1.toShort(), *arrayOf(pageId)) as String)
        return url;
    }
    return buildHippyUrl(
        "hippy_list",
        "QNListPage",
        pageId,
    )
}

fun getGuestInfo(intent: Intent): GuestInfo? {
    val redirector = PatchRedirectCenter.getRedirector(19286, 4.toShort())
    if (redirector != null) {
        val guestInfo = (redirector.redirect(4.toShort(), *arrayOf(intent)) as GuestInfo?)
        return guestInfo;
    }
    // The as? cast yields null when the extra is missing or holds another type.
    return intent.getSerializableExtra("guest_info") as? GuestInfo
}
