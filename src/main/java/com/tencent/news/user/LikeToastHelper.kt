/*
 * Shows a configured toast after a like. showLikeToast filters the event, getLikeToastText looks
 * up the text for the item's article type in LikeToastConfig, and ToastHelper2 displays it. Both
 * steps are gated by RemoteValues.isPraiseToastEnabled(). Both defer to a redirector from
 * PatchRedirectCenter (class id 29091) when one is present.
 */
package com.tencent.news.user

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2

object LikeToastHelper {
    @JvmStatic
    fun getLikeToastText(articleType: String?): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29091, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), articleType) as String?
        }
        // The switch is checked here as well as in showLikeToast because this public method can be
        // called on its own.
        if (!RemoteValues.isPraiseToastEnabled()) {
            return null
        }
        val config = AppEnv.getConfig().getConfigManager()
            .getConfig(LikeToastConfig::class.java)
            ?: return null
        if (config.configTable != null) {
            for (data in config.configTable.orEmpty()) {
                // For example, type "4" becomes "[4]", and a null articleType becomes "[null]". If
                // the config or its table is missing, or no row matches, the result is null.
                if (StringUtil.contains(data.articleTypeList, "[" + articleType + "]")) {
                    return data.text
                }
            }
        }
        return null
    }

    @JvmStatic
    fun showLikeToast(item: Item?, action: String?, isOptSelect: Boolean, from: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29091, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                item, action, java.lang.Boolean.valueOf(isOptSelect), from
            )
            return
        }
        if (!RemoteValues.isPraiseToastEnabled()) {
            return
        }
        // Only a "like" action on a non-null item qualifies; double-click likes and calls with
        // isOptSelect set are excluded.
        if (item != null && action == "like" && !("doubleclick" == from) && !isOptSelect) {
            val articleType = item.getArticletype()
            val text: String? = getLikeToastText(articleType)
            // A missing or empty text means no toast is shown.
            if (StringUtil.isEmpty(text)) return
            ToastHelper2.getInstance().showIfEnabled(text)
        }
    }
}
