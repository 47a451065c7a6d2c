/*
 * The holder for the morning-post page extends TagPageDataHolder. Its constructor sets three int
 * values and adds page index 2. doParser first runs the inherited intent parsing, then records the
 * "is_now_play" flag. If PatchRedirectCenter returns a redirector under key 466, the constructor
 * defaults and the extra parsing are replaced by that redirector.
 */
package com.tencent.news.biz.morningpost.loader

import android.content.Intent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnchannel.api.setIsNowPlay
import com.tencent.news.qnchannel.api.setInt71
import com.tencent.news.qnchannel.api.setInt70
import com.tencent.news.qnchannel.api.setInt62
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.tag.loader.TagPageDataHolder

class MorningPostPageDataHolder : TagPageDataHolder() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(466, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            this.setInt62(9)
            this.setInt70(7)
            this.setInt71(8)
            ChannelPageHelper.addPageIndex(this, 2)
        }
    }

    override fun doParser(intent: Intent) {
        val redirector = PatchRedirectCenter.getRedirector(466, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this,
                intent
            )
            return
        }
        // Inherited parsing runs first. A missing "is_now_play" extra sets the flag to false.
        super.doParser(intent)
        this.setIsNowPlay(intent.getBooleanExtra("is_now_play", false)
        )
    }
}
