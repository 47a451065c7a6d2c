/*
 * Landing page for "/event/video/new", a StructEventPageFragment variant of the event video page.
 * It squares the main content corners, gives the header the page operator handler, and forwards
 * intent parsing and view init to PageLifecycleHelper and the dark-mode flag to AutoReportApi2.
 * Unless a redirector answers, hanging is disabled, the video page is off and the detail style is
 * on. It keeps the inherited data holder, header and title bar settings.
 */
package com.tencent.news.tag.biz.thing.page.major2

import android.content.Intent
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.api.AutoReportApi2
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.framework.logic.PageUtils2
import com.tencent.news.page.framework.PageHandlerSetter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.tag.biz.structevent.page.StructEventPageFragment

@LandingPage(path = ["/event/video/new"], candidateType = 2)
class EventVideoPageFragment : StructEventPageFragment() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(1904, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun setNavigationBarDarkMode(z: Boolean) {
        AutoReportApi2.applyPageStyle(this, z)
    }

    override fun onParsePageIntent(intent: Intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent)
    }

    override fun onInitView() {
        val redirector = PatchRedirectCenter.getRedirector(1904, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }

        // super.onInitView runs first. mainContent and headerView are only read afterwards, and
        // each is null-checked.
        super.onInitView()

        val cornerRadiusSetter = this.mainContent
        if (cornerRadiusSetter != null) {
            // Four zero radii give the main content square corners.
            cornerRadiusSetter.setCornerRadius(0f, 0f, 0f, 0f)
        }

        // as? yields null for a header without PageHandlerSetter, and that header is then skipped.
        val pageHandlerSetter = this.headerView as? PageHandlerSetter

        if (pageHandlerSetter != null) {
            pageHandlerSetter.setPageHandler(this.getPageOperatorHandler())
        }
    }

    override fun onInitView(view: View) {
        // Passed straight to PageLifecycleHelper, with no redirector check.
        PageLifecycleHelper.dispatchInitView(this, view)
    }

    override fun isHangingDisabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1904, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }

        // Hanging stays disabled unless a redirector returns otherwise.
        return true
    }

    override fun getPageCallback(): ListPage.PageCallback? {
        return PageUtils2.getPageCallback(this)
    }

    override fun isVideoPageEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1904, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }

        return false
    }

    override fun isDetailPageStyle(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1904, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Boolean
        }

        return true
    }
}
