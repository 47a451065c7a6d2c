/*
 * Handles the favourite action on a feed item. onFavorClick runs addToFavor behind FavorManager's
 * login guard. addToFavor hands the toggle to FavorManager.applyFavor and then reports an
 * "em_favor" element whose is_favor value is read back from FavorApi. buildFavorText formats the
 * count label through FavorCounter. requestLogin is passed to applyFavor as a lambda. Every
 * method, including the constructor, first asks PatchRedirectCenter (class id 24154) for a
 * redirector and, when one exists, hands the call to it instead of running its own body.
 */
package com.tencent.news.usecase

import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.favor.FavorApi
import com.tencent.news.favor.FavorCounter
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.managers.favor.FavorManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.LoginAssistant
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.CollectPos

class FavorUseCase() {

    /**
     * With a redirector present the new instance is handed to it; the class keeps no state of its
     * own.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24154, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    companion object {

        /**
         * Static, so the lambda built in addToFavor can call it without an instance; it passes
         * null, an empty string and FavorManager.LoginGuide.prefsName to
         * LoginAssistant.runWithLoginGuide.
         */
        @JvmStatic
        fun requestLogin() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24154, 7.toShort())
            if (redirector != null) {
                redirector.redirect(7.toShort())
            } else {
                LoginAssistant.runWithLoginGuide(
                    null, "", FavorManager.LoginGuide.prefsName
                )
            }
        }
    }

    fun onFavorClick(view: View, isCollected: Boolean, item: Item, channel: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24154, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view, isCollected, item, channel)
        } else {
            // addToFavor runs only inside the guard's lambda, so whether it runs at all is decided
            // by FavorManager.runWithLoginGuard.
            FavorManager.runWithLoginGuard(
                view, {
                    addToFavor(view, isCollected, item, channel)
                }
            )
        }
    }

    fun buildFavorText(
        str: String,
        favorNum: Int,
        isCollected: Boolean,
        isTrain: Boolean = false
    ): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24154, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(
                4.toShort(), this, str, Integer.valueOf(favorNum), java.lang.Boolean.valueOf(
                    isCollected
                ), java.lang.Boolean.valueOf(isTrain)
            ) as String
        } else {
            // isTrain only chooses the extra label handed to FavorCounter: "收藏" when true,
            // otherwise empty. For example, buildFavorText(s, 12, true) passes an empty label and
            // leaves all wording to FavorCounter.getCountText.
            val countText = if (isTrain) "收藏" else ""
            FavorCounter.getCountText(
                str, favorNum, isCollected, countText
            )
        }
    }

    fun addToFavor(view: View, isCollected: Boolean, item: Item, channel: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24154, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, view, isCollected, item, channel)
            // Returning here keeps a redirected call from also running the local applyFavor and
            // report steps.
            return
        }
        val flagParams = ShareFilterUtil.FlagParams()
        // Sharing is switched off in the flags that go to applyFavor.
        flagParams.shareEnabled = false
        // This request is tagged with the fixed source "timelineCellFooter" and
        // CollectPos.NOT_AT_DIALOG. channel may be null here, even though onFavorClick always
        // supplies one.
        FavorManager.applyFavor(
            view.getContext(), isCollected, item, "", false, null, channel, flagParams,
            "timelineCellFooter",
            { requestLogin() }, CollectPos.NOT_AT_DIALOG
        )
        // is_favor is 1 when FavorApi.isFavored(item.id, 0) is true and 0 otherwise. It is read
        // only after applyFavor has returned.
        ElementReporter.reportVirtualElement(view, "em_favor", LinkedHashMap<String, Any>().apply {
            put(
                "is_favor",
                if (Services.call(
                        FavorApi::class.java
                    ).isFavored(item.id, 0)) 1 else 0
            )
        })
    }
}
