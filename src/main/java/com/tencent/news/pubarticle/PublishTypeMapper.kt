package com.tencent.news.pubarticle

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.ContentType

/**
 * 发布类型映射
 */
object PublishTypeMapper {
    @JvmStatic
    fun toTypeLabel(type: Int): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19391, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), type) as String
        }
        // Any type other than Article or Video maps to "weibo", including unknown values.
        return when (type) {
            ContentType.Article.type -> "img"
            ContentType.Video.type -> "video"
            else -> "weibo"
        }
    }
}
