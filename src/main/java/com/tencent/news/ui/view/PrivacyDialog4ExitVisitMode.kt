/*
 * A dialog that asks the user to agree to the privacy terms before leaving a limited browsing
 * mode. It changes the title, the button labels, the body text and the click handling of
 * PrivacyDialogNewVersion. parseArguments calls the base version first, then sets the fixed texts.
 * The agree button reports the click, calls PrivacyService.setAgreed, clears the pending intent on
 * most pages and ends with onAgreeConfirmed. The disagree button reports the click, stores the
 * visitor choice, dismisses the dialog and shows ExitVisitModeTipFragment.
 */
package com.tencent.news.ui.view

import android.view.View
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.privacy.report.PrivacyReporter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.ActionType
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.startup.privacy.PrivacyPrefs
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.startup.StartupPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.visitor.tips.ExitVisitModeTipFragment

class PrivacyDialog4ExitVisitMode : PrivacyDialogNewVersion() {
    /**
     * Reports the WINDOW3_IMP impression with the pageType and callFrom values the base class
     * holds.
     */
    override fun reportImpression() {
        PrivacyReporter.report(ActionType.WINDOW3_IMP, pageType, callFrom)
    }

    override fun parseArguments() {
        // The base parse runs first, so the three fixed texts below replace whatever it read from
        // the arguments.
        super.parseArguments()
        dialogTitle = "温馨提示"
        positiveText = "同意，及时了解更多热点资讯"
        negativeText = "仅简单浏览"
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                PrivacyIdRes.agreeButton -> {
                    PrivacyReporter.report(ActionType.WINDOW3_YES_CLICK, pageType, callFrom)
                    // This is a safe call: if no PrivacyService is registered, setAgreed is
                    // skipped and the flow still goes on to onAgreeConfirmed.
                    Services.get(PrivacyService::class.java)?.setAgreed(AppUtil.getGlobalApplication(), false)
                    // The pending intent is kept only when pageType is PG_DETAIL; every other page
                    // type clears it.
                    if (pageType != PageType.PG_DETAIL) {
                        StartupPreferences.clearPendingIntent(AppUtil.getGlobalApplication())
                    }
                    onAgreeConfirmed()
                }
                PrivacyIdRes.disagreeButton -> {
                    PrivacyReporter.report(ActionType.WINDOW3_NO_CLICK, pageType, callFrom)
                    // The visitor choice is stored before the dialog closes;
                    // dismissAllowingStateLoss lets it close even after the state has been saved,
                    // and the tip then opens through the same fragmentManager.
                    PrivacyPrefs.markClickToBeVisitor(AppUtil.getGlobalApplication())
                    dismissAllowingStateLoss()
                    ExitVisitModeTipFragment.showRootView(fragmentManager)
                }
            }
            // Any non-null view is recorded, even one whose id matches neither button; a null view
            // is ignored entirely.
            lastClickedView = v
        }
    }

    override fun useWindowAnimations(): Boolean {
        return true
    }

    override fun getContentText(): String {
        return "关闭简单浏览模式，了解更多国内外热点资讯，要关闭吗？\n" +
            "为更好地维护您的利益、保护个人信息安全，请您认真阅读并充分理解《示例资讯软件许可协议》、《示例资讯基本功能隐私保护指引》的相关条款。\n" +
            "示例资讯属于“新闻资讯类”产品，基本业务功能包括“新闻资讯的浏览、搜索、评论”等，您同意《示例资讯基本功能隐私保护指引》仅代表同意示例资讯在提供基本功能时收集、处理您的相关必要个人信息。产品使用过程中，如有其他拓展功能涉及您的个人信息或相关权限，我们会在具体的应用场景中单独征求您的同意，只有获得明确授权后才会开启该项功能。示例资讯将尽全力保障您的信息安全和合法权益。"
    }

    companion object
}
