/*
 * Landing page for "/event/video/old", built on EventDetailRootComponentFragment. It supplies an
 * EventVideoPageDataHolder, squares the list corners, gives the header the page operator handler,
 * turns immersive mode off with a skin background, and answers its feature switches with fixed
 * values. View init and intent parsing are passed on to PageLifecycleHelper. Methods with local
 * logic defer to a redirector whenever PatchRedirectCenter returns one.
 */
package com.tencent.news.tag.biz.thing.page.major2

import android.content.Intent
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.autoreport.api.AutoReportApi2
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.framework.logic.PageUtils2
import com.tencent.news.page.framework.PageHandlerSetter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.biz.thing.loader.major2.EventVideoPageDataHolder

@LandingPage(path = ["/event/video/old"], candidateType = 2)
class EventVideoDetailFragment : EventDetailRootComponentFragment() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(1891, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Not redirected: the view-level init goes straight to PageLifecycleHelper with this fragment
     * as the page.
     */
    override fun onInitView(view: View) {
        PageLifecycleHelper.dispatchInitView(this, view)
    }

    override fun onInitView() {
        val redirector = PatchRedirectCenter.getRedirector(1891, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }

        // Base initialisation runs first. The views adjusted below are only read after it and are
        // each null-checked.
        super.onInitView()

        val cornerRadiusSetter = this.listView
        if (cornerRadiusSetter != null) {
            // All four radii are zero, so the list is drawn with square corners.
            cornerRadiusSetter.setCornerRadius(0f, 0f, 0f, 0f)
        }

        // The as? cast yields null for a header that does not implement PageHandlerSetter, so such
        // a header is skipped instead of throwing.
        val pageHandlerSetter = this.headerView as? PageHandlerSetter

        if (pageHandlerSetter != null) {
            pageHandlerSetter.setPageHandler(this.getPageOperatorHandler())
        }
    }

    override fun initImmersive() {
        val redirector = PatchRedirectCenter.getRedirector(1891, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }

        // Immersive mode is switched off. The root background is then set from the attrGroup4Sub16
        // skin attribute through SkinHelper, and mRoot is passed even when it is null.
        this.setImmersiveMode(false)

        val root: View? = this.mRoot
        SkinHelper.setViewBackgroundRes(root, AttrRes2.attrGroup4Sub16)
    }

    override fun onParsePageIntent(intent: Intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent)
    }

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        val redirector = PatchRedirectCenter.getRedirector(1891, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, intent) as DetailPageDataHolder
        }

        // Each call returns a new holder, so every parsed intent gets its own
        // EventVideoPageDataHolder.
        return EventVideoPageDataHolder()
    }

    override fun getPageCallback(): ListPage.PageCallback? {
        return PageUtils2.getPageCallback(this)
    }

    override fun setNavigationBarDarkMode(z: Boolean) {
        // The flag z is not applied here. It is forwarded with this page to
        // AutoReportApi2.applyPageStyle.
        AutoReportApi2.applyPageStyle(this, z)
    }

    override fun isHangingDisabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1891, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }

        // Unless redirected, the defaults are fixed: hanging is disabled, the video page and
        // header are off, the title bar height is 0, and the detail page style is on.
        return true
    }

    override fun isVideoPageEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1891, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this) as Boolean
        }

        return false
    }

    override fun isHeaderEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1891, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }

        return false
    }

    override fun getTitleBarHeight(): Int {
        val redirector = PatchRedirectCenter.getRedirector(1891, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Int
        }

        return 0
    }

    override fun isDetailPageStyle(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1891, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as Boolean
        }

        return true
    }
}
