/*
 * Tells the soft-keyboard adjustment base module which room views to move: the bottom input,
 * comment, gift, bottom bar, notice and top bar areas. These views are looked up under rootView on
 * each call. When a redirector from PatchRedirectCenter is present, it supplies the list instead.
 */
package com.tencent.ilive.screenswipe.module

import android.view.View
import com.tencent.ilive.commonpages.room.basemodule.SoftKeyBoardAdjustModule
import com.tencent.livesdk.minisdkdepend.MiniSdkIds
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.ResIds

class AudSoftAdjustModule : SoftKeyBoardAdjustModule() {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13799, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getAdjustViews(): List<View> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13799, 2.toShort())
        return if (redirector !=
            null
        ) {
            // The redirector's result is cast without checking its element type.
            @Suppress("UNCHECKED_CAST")
            redirector.redirect(
                2.toShort(),
                this,
            ) as List<View>
        } else {
            // rootView must already be set, since each !! throws if it is null; the list is
            // rebuilt in this fixed order on every call.
            listOf(
                rootView!!.findViewById<View>(ResIds.bottomInputArea),
                rootView!!.findViewById<View>(MiniSdkIds.commentArea),
                rootView!!.findViewById<View>(MiniSdkIds.giftArea),
                rootView!!.findViewById<View>(MiniSdkIds.bottomBarArea),
                rootView!!.findViewById<View>(MiniSdkIds.noticeArea),
                rootView!!.findViewById<View>(MiniSdkIds.topBarArea),
            )
        }
    }
}
