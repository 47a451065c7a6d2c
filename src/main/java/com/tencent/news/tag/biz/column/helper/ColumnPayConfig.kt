/*
 * Supplies the column pay feature flags and product ids as fixed lookups. A redirector returned by
 * PatchRedirectCenter for a method's index can override that method's result at runtime.
 */
package com.tencent.news.tag.biz.column.helper

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.AppUtil

/**
 * 专栏付费相关配置
 */
object ColumnPayConfig {

    /**
     * 是否启用文章付费，取决于配置开关 column_article_pay_switch_on
     */
    fun isArticlePayEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1447, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        // True only when the stored column_article_pay_switch_on flag is true and
        // AppUtil.isDebug() is also true; a missing key reads as false.
        return PrefsHelper.getBooleanByKey("column_article_pay_switch_on", false) && AppUtil.isDebug()
    }

    /**
     * 是否启用视频付费，取决于配置开关 column_video_pay_switch_on
     */
    fun isVideoPayEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1447, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        // Same rule as the article flag, keyed on column_video_pay_switch_on: both the stored flag
        // and the debug check must hold.
        return PrefsHelper.getBooleanByKey("column_video_pay_switch_on", false) && AppUtil.isDebug()
    }

    /**
     * 获取文章产品 ID
     */
    fun getArticleProductId(): String {
        val redirector = PatchRedirectCenter.getRedirector(1447, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as String
        }
        // Returned as a constant string unless a redirector supplies another value.
        return "71404696"
    }

    /**
     * 获取视频产品 ID
     */
    fun getVideoProductId(): String {
        val redirector = PatchRedirectCenter.getRedirector(1447, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as String
        }
        return "71393285"
    }
}
