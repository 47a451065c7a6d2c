/*
 * Holds three title strings, each read once through getRemoteValue when the object is first
 * initialized, with a built-in default text. The getters return the stored value unless a
 * PatchRedirectCenter redirector (class id 1310) supplies one.
 */
package com.tencent.news.biz_724.controller

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.remotevalue.RemoteValueConfig

object FilterTitleConfig {
    /** 频道筛选标题 */
    val filterTitle: String = getRemoteValue("mp724_channel_filter_title", "定制你喜欢的内容，推荐更精准")
        get() {
            val redirector = PatchRedirectCenter.getRedirector(1310, 2.toShort())
            if (redirector != null) return redirector.redirect(2.toShort(), this) as String
            // The field is fixed at object initialization, so remote changes made after that are
            // not seen through this getter.
            return field
        }

    /** 早报页面标题 */
    val morningTitle: String = getRemoteValue("mp724_detail_top_title", "定制我的早报")
        get() {
            val redirector = PatchRedirectCenter.getRedirector(1310, 3.toShort())
            if (redirector != null) return redirector.redirect(3.toShort(), this) as String
            return field
        }

    /** 晚报页面标题 */
    val eveningTitle: String = getRemoteValue("mp724_detail_top_title_evening", "定制我的晚报")
        get() {
            val redirector = PatchRedirectCenter.getRedirector(1310, 4.toShort())
            if (redirector != null) return redirector.redirect(4.toShort(), this) as String
            return field
        }

    fun getRemoteValue(key: String, default: String): String {
        val redirector = PatchRedirectCenter.getRedirector(1310, 5.toShort())
        if (redirector != null) return redirector.redirect(5.toShort(), this, key, default) as String
        // The default is passed through to RemoteValueConfig alongside the key, which serves as
        // the fallback for that key.
        return RemoteValueConfig.getRemoteString(key, default)
    }
}
