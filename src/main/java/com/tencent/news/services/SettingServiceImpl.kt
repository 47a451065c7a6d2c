/*
 * Implements ListModeApi by reading flags from the settingInfo of the SettingObservable singleton.
 * Every getter first checks PatchRedirectCenter under id 28519 with its own index; if a redirector
 * exists, the getter returns that redirector's result, cast to the declared type, instead of the
 * setting.
 */
package com.tencent.news.services

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.system.observable.SettingObservable

@Service(
    service = ListModeApi::class
)
class SettingServiceImpl : ListModeApi {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(28519, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * settingInfo is looked up again on every call and nothing is cached in this class, so a
     * changed setting shows up on the next call.
     */
    override fun isIfAutoLoadMore(): Boolean {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(28519, 4.toShort())
            if (redirector != null) {
                // The cast is not checked at compile time, so a redirector that returns null or a
                // non-Boolean makes this call throw instead of falling back to the setting.
                return redirector.redirect(4.toShort(), this) as Boolean;
            }
            return SettingObservable.getInstance().settingInfo.isIfAutoLoadMore
        }
    override fun isTextMode(): Boolean {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(28519, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Boolean;
            }
            return SettingObservable.getInstance().settingInfo.isIfTextMode
        }
    override fun isLoadingEnabled(): Boolean {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(28519, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this) as Boolean;
            }
            return SettingObservable.getInstance().settingInfo.isInNewsTopRecommendMode
        }
    override fun getListType(): Int {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(28519, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as Int;
            }
            return SettingObservable.getInstance().settingInfo.textSize
        }
}
