/*
 * Registers the setting feature as a PreloadableFeature under implName L5_biz_setting, with
 * singleton = false. It reports preloading as always enabled and leaves the preload work to the
 * interface's default implementation. Each call first defers to a PatchRedirectCenter redirector
 * under id 4793 when one is present.
 */
package com.tencent.news.setting

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(
    implName = "L5_biz_setting", singleton = false
)
class SettingDynamicFeature : PreloadableFeature {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4793, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun isPreloadEnabled(): Boolean
        {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4793, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Boolean;
            }
            return true
        }

    override fun preload(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4793, 3.toShort())
        if (redirector != null) {
            return (redirector.redirect(3.toShort(), this) as Boolean);
        }
        // Returns whatever the PreloadableFeature default preload reports; this class adds no
        // preload work of its own.
        return super.preload()
    }
}
