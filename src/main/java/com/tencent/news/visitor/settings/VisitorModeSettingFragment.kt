/*
 * Fragment for the visitor-mode basic settings page: it uses the base_webview layout, sets the
 * title bar text, reports a page click carrying whether visitor mode is on, and gives
 * PrivacyService a basic-intro page bundle to attach its privacy state to the host activity.
 * callFrom records the entry point and is sent with both the privacy report and the bundle. Each
 * method defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.visitor.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.reportClick
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.privacy.PrivacyLayoutRes
import com.tencent.news.privacy.PrivacyStringRes
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.ActionType
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.startup.privacy.PrivacyPageArgs
import com.tencent.news.startup.privacy.PrivacyPrefs
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar

@LandingPage(path = ["/visitor_mode/setting"], candidateType = 2)
class VisitorModeSettingFragment : BaseListFragment() {

    /**
     * Set to "icon" in init, but onViewCreated replaces it with the key_call_from argument, which
     * is null when arguments or that key is absent, before either use.
     */
    @JvmField
    var callFrom: String? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(12101, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            callFrom = "icon"
        }
    }

    override fun getLayoutResID(): Int {
        val redirector = PatchRedirectCenter.getRedirector(12101, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Int
        }
        return PrivacyLayoutRes.base_webview
    }

    /**
     * Without a redirector this does nothing; arguments are read in onViewCreated instead.
     */
    override fun onParseIntentData(intent: Intent?) {
        val redirector = PatchRedirectCenter.getRedirector(12101, 2.toShort())
        redirector?.redirect(2.toShort(), this, intent)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        val redirector = PatchRedirectCenter.getRedirector(12101, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, rootView, savedInstanceState)
            return
        }
        super.onViewCreated(rootView, savedInstanceState)
        callFrom = arguments?.getString("key_call_from")
        // The lookup result is used directly, so the layout must contain webview_title_bar or this
        // line throws.
        rootView.findViewById<BaseTitleBar>(PrivacyIdRes.webview_title_bar)
            .setTitleText(rootView.resources.getString(PrivacyStringRes.basic_setting))
        reportClick(this, "pg_setting_basic", "") {
            // allow_setting_basic is "1" when PrivacyPrefs reports visitor mode on for this
            // context, otherwise "0".
            it.addParam("allow_setting_basic", if (PrivacyPrefs.isVisitorMode(rootView.context)) "1" else "0")
        }
        // Services.get may yield null, in which case this report and the later attach are both
        // skipped silently.
        Services.get(PrivacyService::class.java)?.reportPrivacyAction(ActionType.BASIC_MODE_PGIN, PageType.PG_BASIC_INTRO, callFrom)
        val requestBundle = PrivacyPageArgs.createPageBundle(PageType.PG_BASIC_INTRO).apply {
            putString("key_call_from", callFrom)
        }
        Services.get(PrivacyService::class.java)?.attachPrivacyState(requireActivity(), requestBundle)
    }
}
