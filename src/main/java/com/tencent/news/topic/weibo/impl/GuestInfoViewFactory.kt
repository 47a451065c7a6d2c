/*
 * Builds a GuestFocusView from the given context, guest info and view, and returns it as the
 * WeiboActionClickListener for a guest card. The constructor and createGuestCard first ask
 * PatchRedirectCenter for a redirector under id 5539. When one exists, it receives the same
 * arguments and the default below is skipped.
 */
package com.tencent.news.topic.weibo.impl

import android.content.Context
import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboActionClickListener
import com.tencent.news.biz.weibo.api.WeiboGuestCardFactory
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.detail.graphic.GuestFocusView

@Service
class GuestInfoViewFactory : WeiboGuestCardFactory {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5539, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createGuestCard(context: Context, info: GuestInfo, view: View): WeiboActionClickListener {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5539, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context, info, view) as WeiboActionClickListener
        }
        // Each call builds a new view object, and nothing is kept between calls.
        return GuestFocusView(context, info, view)
    }
}
