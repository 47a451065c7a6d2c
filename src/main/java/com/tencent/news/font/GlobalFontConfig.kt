/*
 * Stores the chosen global font id in the "sp_global_font" preferences under "global_font_res_key"
 * and reads it back. A read returns "system" when the global font switch is off, when the key is
 * unset, or when the stored value is null. Writes happen whatever the switch says.
 */
package com.tencent.news.font

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppUtil

/**
 * 全局字体配置管理类
 * 负责全局字体配置的存储和读取
 */
object GlobalFontConfig {
    init {
        val redirector = PatchRedirectCenter.getRedirector(32523, 0x1.toShort())
        if (null != redirector) {
            redirector.redirect(0x1.toShort(), this)
        }
    }

    fun getGlobalFont(): String {
        val redirector = PatchRedirectCenter.getRedirector(32523, 0x2.toShort())
        if (null != redirector) {
            return redirector.redirect(0x2.toShort(), this) as String
        }

        return if (isGlobalFontEnabled()) {
            AppUtil.getSharedPreferences("sp_global_font", 0)
                .getString("global_font_res_key", "system")
                ?: "system"
        } else {
            "system"
        }
    }

    fun setGlobalFont(fontName: String) {
        val redirector = PatchRedirectCenter.getRedirector(32523, 0x3.toShort())
        if (null != redirector) {
            redirector.redirect(0x3.toShort(), this, fontName)
            return
        }

        // apply() updates the in-memory preferences at once, so a following getGlobalFont sees the
        // new id; the disk write happens later.
        AppUtil.getSharedPreferences("sp_global_font", 0)
            .edit()
            .putString("global_font_res_key", fontName)
            .apply()
    }
}
