/*
 * Holds the page data for this column. Its superclass receives the fixed values 7, 14, 13, 11, 0
 * and listOf(0). Intent parsing runs the base parsing first, then stores the page title from
 * ChupinStrings through setString153.
 */
package com.tencent.news.chupin.loader

import android.content.Intent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.biz.chupin.ChupinStrings
import com.tencent.news.qnchannel.api.setString153
import com.tencent.news.utils.AppUtil

class ChupinPageDataHolder : DetailPageDataHolder(
    7,
    14,
    13,
    11,
    0,
    listOf(0)
) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3338, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * 设置参数
     */
    override fun doParser(intent: Intent) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3338, 2.toShort())
        if (null != redirector) {
            redirector.redirect(2.toShort(),
                this, intent)
            return
        }
        super.doParser(intent)
        // The title comes from string resources, not from the intent, so every page of this kind
        // gets the same title.
        this.setString153(AppUtil.getString(ChupinStrings.page_title))
    }
}
